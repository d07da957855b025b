// Stand-in for Vungle's VunglePub video ads. There is no ad network here: it keeps no state and
// shows nothing.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(final Context pContext, final String pAppId) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}

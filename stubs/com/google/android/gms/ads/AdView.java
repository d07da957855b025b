// Stand-in for Google Mobile Ads' banner AdView: an empty view where the banner would be. There is
// no ad network here, so no banner ever loads into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(final Context pContext) {
        super(pContext);
    }

    public void loadAd(final AdRequest pAdRequest) {
    }
}

// Stand-in for Google Mobile Ads' AdListener. There is no ad network here, so no ad ever loads
// and none of these is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}

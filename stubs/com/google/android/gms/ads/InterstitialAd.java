// Stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here: loadAd asks for
// nothing, no ad ever loads, isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(final Context pContext) {
    }

    public void setAdUnitId(final String pAdUnitId) {
    }

    public void setAdListener(final AdListener pAdListener) {
    }

    public void loadAd(final AdRequest pAdRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

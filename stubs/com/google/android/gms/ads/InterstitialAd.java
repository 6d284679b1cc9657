/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
 * No interstitial ever loads, so there is never one to show.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
    /**
     * Always false, unlike the library.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
 * It keeps only the members that the app calls and reaches no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty; the library starts the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}

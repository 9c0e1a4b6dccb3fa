// Stand-in for the Google Mobile Ads SDK: the listener that hears of a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

// Stand-in for the Google Mobile Ads SDK: an interstitial ad. None is ever loaded here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}

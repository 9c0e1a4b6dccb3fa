// Stand-in for the Google Mobile Ads SDK: an interstitial ad. None is ever loaded here.
package com.google.android.gms.ads.a0;

import android.app.Activity;

public abstract class a {
    public abstract void d(Activity activity);

    public abstract void show(Activity activity);
}

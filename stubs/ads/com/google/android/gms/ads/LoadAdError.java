// Stand-in for the Google Mobile Ads SDK: the error every load reports, since no ad network is reachable.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No ad network is reachable: no fill");
    }
}

package com.solmerix.easyemicalculator.easyemiapps;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. It opens the shared preferences the screens read their ad unit ids from, under
 * the key names below.
 */
public class EasyEmi_AppClass extends Application {
    public static SharedPreferences sharedPrefs;
    public static final String nativeAdKey = "nativeAdKey";
    public static final String nativeAd2Key = "nativeAd2Key";
    public static final String nativeAd4Key = "nativeAd4Key";
    public static final String nativeAd5Key = "nativeAd5Key";
    public static final String bannerAdsKey = "bannerAdsKey";
    public static final String splashAppOpenAdsKey = "splashAppOpenAdsKey";

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPrefs = getSharedPreferences("EasyEmi", MODE_PRIVATE);
    }
}

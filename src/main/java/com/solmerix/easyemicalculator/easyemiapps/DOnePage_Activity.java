package com.solmerix.easyemicalculator.easyemiapps;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Opened by the splash. It owns the interstitial ads the calculators show (none is loaded, so
 * they stay null) and leads on to PrivacyPage_Activity, the hub.
 */
public class DOnePage_Activity extends AppCompatActivity {
    public static InterstitialAd interstitialAd, interstitialAd3, interstitialAd4, fullScreenAd, calculatorFullScreenAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(DOnePage_Activity.this, PrivacyPage_Activity.class));
        finish();
    }
}

/*
 * Serves as a settings-style screen that loads a banner ad into its layout and wires four image
 * buttons. The buttons reopen the calculator menu, open the app's store listing, share a store
 * link through a chooser, and open the privacy policy page. Leaving the screen takes two back
 * presses within two seconds. The exitPending flag is the only state kept across calls:
 * onBackPressed sets it, and a delayed main-thread task clears it.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class PrivacyPage_Activity extends AppCompatActivity {
    ImageView rateAppButton, shareAppButton, privacyPolicyButton, calculatorButton;
    /**
     * True during the two-second window after a first back press; while it is set, the next press
     * exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            return;
        }

        // A second back press within two seconds exits
        exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Posted to the main looper so the reset runs on the UI thread alongside onBackPressed;
        // for example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the
        // toast twice.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_page);

        try {
            // The banner is built in code with the application context, given its unit id from
            // shared preferences and the standard banner size, then added to the banner_adview
            // container; any exception here is swallowed so the buttons below are still wired.
            BaseAdView adView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.setAdUnitId(EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.bannerAdsKey, ""));
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest);

            LinearLayout bannerADView = findViewById(R.id.banner_adview);
            bannerADView.addView(adView);

        } catch (Exception ignored) {

        }
        calculatorButton = findViewById(R.id.btn_calculator);
        rateAppButton = findViewById(R.id.btn_rateapp);
        shareAppButton = findViewById(R.id.btn_shareapp);
        privacyPolicyButton = findViewById(R.id.btn_privacypolicy);

        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Opens the calculator menu on top of this screen without an animation; this
                    // activity is not finished, so back returns here.
                    Intent i = new Intent(PrivacyPage_Activity.this, FirstPage_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
            }
        });
        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no app handles the view intent, ActivityNotFoundException is raised and
                    // turned into a toast instead of a crash.
                    startActivity(
                            new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.solmerix.easyemicalculator.easyemiapps")
                            )
                    );
                } catch (ActivityNotFoundException anfe) {
                    // No app on the device opens the link.
                    Toast.makeText(PrivacyPage_Activity.this, "No app found to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent localIntent = new Intent("android.intent.action.SEND");
                    localIntent.setType("text/plain");
                    localIntent.putExtra("android.intent.extra.SUBJECT", "Quick Loan - Guide");
                    localIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=" + "com.solmerix.easyemicalculator.easyemiapps" + "\n\n");
                    // The chooser lets the user pick the target app each time; any exception
                    // thrown while starting it is caught and dropped with no message.
                    startActivity(Intent.createChooser(localIntent, "choose one"));
                } catch (Exception localException) {
                }
            }
        });
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same pattern as the rate button: a view intent for the policy page, with a
                    // toast if nothing can handle it.
                    startActivity(
                            new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("https://app-policy.example/privacy.html")
                            )
                    );
                } catch (ActivityNotFoundException anfe) {
                    // No app on the device opens the link.
                    Toast.makeText(PrivacyPage_Activity.this, "No app found to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

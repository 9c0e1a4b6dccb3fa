/*
 * Launch screen that, once online, waits 4.5 seconds, tries to show an app open ad, and then moves
 * on to DOnePage_Activity. Each ad outcome starts DOnePage_Activity and finishes the splash: a
 * failed load, a dismissed ad, a failed show, or an exception during setup. When offline, an alert
 * sends the user to system settings, and onRestart rebuilds the screen on return. Below API 23,
 * onCreate starts neither the wait nor the alert.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class SplashScreen_Activity extends AppCompatActivity {
    AppOpenAd.AppOpenAdLoadCallback appOpenAdCallback;
    /**
     * Stays null until startSplashDelay runs; onRestart uses that to tell whether the wait has
     * begun.
     */
    Thread splashScreenThread;



    /**
     * The load callback is built first and passed to AppOpenAd.load. On success it attaches the
     * full-screen callback and shows the ad at once, and navigation then waits for the ad to close
     * or fail to show.
     */
    private void loadAppOpenAd() {
        try {
            appOpenAdCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("Appopenads12", "failed " + loadAdError.toString());
                    Intent intent = new Intent(SplashScreen_Activity.this, DOnePage_Activity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    Log.d("Appopenads12", "load ");
                    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(SplashScreen_Activity.this, DOnePage_Activity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Intent intent = new Intent(SplashScreen_Activity.this, DOnePage_Activity.class);
                            startActivity(intent);
                            finish();
                        }

                        // Nothing happens on show; the next screen opens only on dismissal, so the
                        // ad stays over the splash.
                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                    appOpenAd.show(SplashScreen_Activity.this);
                }
            };
            // The ad unit id comes from shared preferences, with an empty string as the default.
            String splashappopenadid = EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.splashAppOpenAdsKey, "");
            AppOpenAd.load(SplashScreen_Activity.this, splashappopenadid, new AdRequest.Builder().build(), 1, appOpenAdCallback);
        } catch (Exception e) {
            Intent intent = new Intent(SplashScreen_Activity.this, DOnePage_Activity.class);
            startActivity(intent);
            finish();
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public void startSplashDelay() {
        splashScreenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 4500 ms wait runs on a worker thread so the UI thread is not blocked. Ad
                    // loading is posted back to the UI thread because it shows UI and starts
                    // activities, unless the splash was left (by BACK) during the wait.
                    Thread.sleep(4500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                loadAppOpenAd();
                            }

                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        splashScreenThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, so the splash layout is drawn without the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splashscreen_layout);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isInternetAvailable()) {
                startSplashDelay();
            } else {
                // With no connection, the splash is not finished and no delay is started. On
                // returning from settings, onRestart checks connectivity again.
                AlertDialog alertDialog1;
                try {
                    alertDialog1 = new AlertDialog.Builder(this).create();
                    alertDialog1.setTitle("Internet");
                    alertDialog1.setMessage("Internet not available, Cross check your internet connectivity and try again");
                    alertDialog1.setIcon(android.R.drawable.ic_dialog_alert);
                    // OK opens system Settings in a new task; leaving the splash for settings is
                    // what later triggers onRestart.
                    alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Settings.ACTION_SETTINGS);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    });
                    alertDialog1.show();
                } catch (Exception e) {
                    Log.d("", "Show Dialog: " + e.getMessage());
                }

            }
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the settings that the "Internet" alert opened: with no wait started yet, the
        // splash starts over and checks the connection again.
        if (splashScreenThread == null) {
            recreate();
        }
    }
}

/*
 * Tells whether a loan is affordable by the plain rule income ≥ loan, showing "yes" in green or
 * "No" in red. onCreate shows any pending interstitial and requests a native ad, which
 * populateNativeAd lays into frm_nativeads. It then binds the two inputs, the btn_cal layout and
 * the eligibility text. Each tap posts the check to the main looper with a 100 ms delay. The
 * posted task hides the keyboard, validates and parses both fields, then compares them; invalid
 * input leaves the previous answer and its color untouched.
 */
package com.solmerix.easyemicalculator.easyemiapps.LoanCalculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solmerix.easyemicalculator.easyemiapps.DOnePage_Activity;
import com.solmerix.easyemicalculator.easyemiapps.EasyEmi_AppClass;
import com.solmerix.easyemicalculator.easyemiapps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class LoanEligibility_Activity extends AppCompatActivity {
    LinearLayout button;
    EditText incomeInput;
    TextView eligibility;
    /**
     * Parsed income, overwritten by each posted check; loan holds its counterpart from the loan
     * field.
     */
    double income;
    EditText loanInput;
    double loan;
    FrameLayout nativeAdContainer;

    /**
     * Binds headline, icon, body and call-to-action views by id and fills them. An icon, body or
     * call to action the ad lacks is made INVISIBLE (4), keeping its space, and the others are
     * made VISIBLE (0).
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(4);
        } else {
            nativeAdView.getIconView().setVisibility(0);
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            nativeAdView.getBodyView().setVisibility(0);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Registering the ad comes last, after every asset view is set and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.loaneligibility_layout);
        try {
            // The interstitial comes from a static field of DOnePage_Activity and is shown only
            // when it is not null.
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            // The unit id is read from shared preferences under nativeAd5Key. Exceptions anywhere
            // in this ad setup are swallowed, so the inputs and button below are still bound.
            AdLoader.Builder builder = new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clearing before adding keeps a single ad in the container even if more than
                    // one load completes.
                    LoanEligibility_Activity.this.nativeAdContainer = (FrameLayout) LoanEligibility_Activity.this.findViewById(R.id.frm_nativeads);
                    NativeAdView nativeAdView = (NativeAdView) LoanEligibility_Activity.this.getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                    LoanEligibility_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                    LoanEligibility_Activity.this.nativeAdContainer.removeAllViews();
                    LoanEligibility_Activity.this.nativeAdContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("Error : ", loadAdError.toString());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception unused) {
        }
        this.incomeInput = (EditText) findViewById(R.id.income);
        this.loanInput = (EditText) findViewById(R.id.loan);
        this.button = (LinearLayout) findViewById(R.id.btn_cal);
        this.eligibility = (TextView) findViewById(R.id.eligibility);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap posts its own task, so quick repeated taps run the check several
                // times, each 100 ms after its tap.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    @SuppressLint({"WrongConstant"})
                    public void run() {
                        try {
                            // Hiding the keyboard sits in its own try, so a missing focused view
                            // cannot block the check below.
                            InputMethodManager inputMethodManager = (InputMethodManager) LoanEligibility_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(LoanEligibility_Activity.this.getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both fields must be non-empty; otherwise a toast is shown and the task
                        // returns before any parsing.
                        if (LoanEligibility_Activity.this.incomeInput.getText().toString().isEmpty() || LoanEligibility_Activity.this.loanInput.getText().toString().isEmpty()) {
                            Toast.makeText(LoanEligibility_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Decimals and large amounts are taken. Text that is no number, such as a
                        // lone ".", gets the same toast as an empty field.
                        try {
                            // Double.parseDouble also accepts text such as "NaN". NaN fails the
                            // comparison below, so that input shows "No".
                            LoanEligibility_Activity.this.income = Double.parseDouble(LoanEligibility_Activity.this.incomeInput.getText().toString());
                            LoanEligibility_Activity.this.loan = Double.parseDouble(LoanEligibility_Activity.this.loanInput.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(LoanEligibility_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Equal amounts count as eligible: income 50000 with loan 50000 shows
                        // "yes", while income 49999.5 shows "No".
                        if (LoanEligibility_Activity.this.income >= LoanEligibility_Activity.this.loan) {
                            LoanEligibility_Activity.this.eligibility.setText("yes");
                            LoanEligibility_Activity.this.eligibility.setTextColor(Color.GREEN);
                            return;
                        }
                        // Reached only when income is below loan or either value is NaN.
                        LoanEligibility_Activity.this.eligibility.setText("No");
                        LoanEligibility_Activity.this.eligibility.setTextColor(Color.RED);
                    }
                }, 100);
            }
        });
    }
}

/*
 * Runs the main EMI calculator, deriving the monthly instalment with compound monthly interest
 * from a principal, a yearly rate in percent and a term in years. onCreate first shows any
 * interstitial left by DOnePage_Activity and requests a native ad, which populateNativeAd places
 * into frm_nativeads when it arrives. Errors in that setup are ignored, so the form is still
 * wired. The ans tap validates the inputs, computes, and writes EMI plus principal to result and
 * EMI to result2; the reset tap empties the inputs and zeroes both outputs. The fields amount,
 * rate, years and emi are shared between taps and rewritten each time.
 */
package com.solmerix.easyemicalculator.easyemiapps.LoanCalculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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

public class Emical_Activity extends AppCompatActivity {
    LinearLayout ans;
    FrameLayout nativeAdContainer;
    LinearLayout reset;
    TextView result;
    TextView result2;
    EditText principal;
    EditText interest;
    EditText time;
    /**
     * Holds the instalment from the latest calculation; only the ans click handler writes it.
     */
    float emi;
    float amount = 0.0f;
    /**
     * Starts at zero. After a calculation it holds the rate per month as a fraction, for example
     * 0.01 for 12%.
     */
    float rate = 0.0f;
    float years;

    /**
     * Maps the inflated layout's views to the ad's headline, icon, body and call to action, then
     * fills them. A missing icon, body or call to action is made INVISIBLE (4) so the layout does
     * not shift; the others are made VISIBLE (0).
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
        // Called last, so the ad is bound to a view whose assets are already set.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.emical_layout);
        try {
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            // The ad unit id is stored in shared preferences under nativeAd5Key, and the load
            // result arrives later on the callbacks below.
            AdLoader.Builder builder = new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The container is looked up at callback time, and removeAllViews keeps only
                    // the newest ad in it.
                    Emical_Activity.this.nativeAdContainer = (FrameLayout) Emical_Activity.this.findViewById(R.id.frm_nativeads);
                    NativeAdView nativeAdView = (NativeAdView) Emical_Activity.this.getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                    Emical_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                    Emical_Activity.this.nativeAdContainer.removeAllViews();
                    Emical_Activity.this.nativeAdContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Load failures are logged only; no retry is made.
                    Log.e("Error : ", loadAdError.toString());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception unused) {
        }
        this.principal = (EditText) findViewById(R.id.principal);
        this.interest = (EditText) findViewById(R.id.intrest);
        this.time = (EditText) findViewById(R.id.time);
        this.reset = (LinearLayout) findViewById(R.id.reset);
        this.ans = (LinearLayout) findViewById(R.id.ans);
        this.result = (TextView) findViewById(R.id.result);
        this.result2 = (TextView) findViewById(R.id.result2);
        this.ans.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // Counts months during compounding. It is local to each tap, so repeated taps
                // start again from zero.
                int i = 0;
                // Separate try: with no focused view, getCurrentFocus() returns null and the call
                // throws. That is printed and ignored, and the calculation still runs.
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) Emical_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(Emical_Activity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Empty inputs get a toast and skip the else branch, so the previous results
                    // stay.
                    if (Emical_Activity.this.principal.getText().toString().isEmpty() || Emical_Activity.this.interest.getText().toString().isEmpty() || Emical_Activity.this.time.getText().toString().isEmpty()) {
                        Toast.makeText(Emical_Activity.this, "Enter Emi Calculator Value", Toast.LENGTH_SHORT).show();
                    } else {
                        // Unparsable text such as "1.2.3" throws here and falls to the empty
                        // catch, leaving the screen as it was.
                        Emical_Activity.this.amount = Float.parseFloat(Emical_Activity.this.principal.getText().toString());
                        Emical_Activity.this.rate = Float.parseFloat(Emical_Activity.this.interest.getText().toString());
                        Emical_Activity.this.years = Float.parseFloat(Emical_Activity.this.time.getText().toString());
                        // Yearly percentage to monthly fraction
                        Emical_Activity.this.rate /= 1200.0f;
                        float var = 1.0f;
                        // var becomes (1+r)^i. The term is counted up to the next whole month, so
                        // 2.25 years is 27 months and 0.05 years (0.6) is 1 month.
                        while (((float) i) < Emical_Activity.this.years * 12.0f) {
                            var *= Emical_Activity.this.rate + 1.0f;
                            i++;
                        }
                        // Standard EMI formula. For P = 50000, 12% and 1 year: r = 0.01, var ≈
                        // 1.126825, so emi ≈ 4442.44. At a zero rate the principal is spread evenly
                        // over the i months. A zero term makes the denominator zero, and float
                        // division gives Infinity, not an exception.
                        Emical_Activity.this.emi = Emical_Activity.this.rate == 0.0f ? Emical_Activity.this.amount / i : Emical_Activity.this.amount * Emical_Activity.this.rate * (var / (var - 1.0f));
                        TextView resultView = Emical_Activity.this.result;
                        // result gets the instalment plus the principal, about 4442.44 + 50000 =
                        // 54442.44 for the example above.
                        resultView.setText((Emical_Activity.this.emi + Emical_Activity.this.amount) + " ₹ ");
                        Emical_Activity.this.result2.setText(Emical_Activity.this.emi + " ₹ ");
                    }
                } catch (Exception unused) {
                }
            }
        });
        this.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset empties the inputs and result views only; the shared float fields keep
                // their last values.
                Emical_Activity.this.principal.setText("");
                Emical_Activity.this.interest.setText("");
                Emical_Activity.this.time.setText("");
                Emical_Activity.this.result.setText("0");
                Emical_Activity.this.result2.setText("0");
            }
        });
    }
}

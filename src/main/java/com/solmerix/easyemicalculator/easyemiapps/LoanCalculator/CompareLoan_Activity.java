/*
 * Computes a monthly instalment from a principal, a yearly interest percent and a term in years,
 * for the compare screen. onCreate shows a pending interstitial and starts a native ad load that
 * fills frm_nativeads through populateNativeAd. It then binds the three inputs, the two result
 * views and the ans and reset layouts. Tapping ans hides the keyboard, checks that no field is
 * empty and compounds the monthly rate over the months of the term. It writes EMI plus principal
 * to result and the EMI alone to result2. Tapping reset clears the inputs and sets both results to
 * "0".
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

public class CompareLoan_Activity extends AppCompatActivity {
    LinearLayout ans;
    FrameLayout nativeAdContainer;
    LinearLayout reset;
    TextView result;
    TextView result2;
    EditText principal;
    EditText interest;
    EditText time;
    /**
     * Last computed instalment. amount, rate and years are likewise overwritten on each tap, and
     * after a calculation rate holds the monthly fraction, not the typed percent.
     */
    float emi;
    float amount = 0.0f;
    float rate = 0.0f;
    float years;

    /**
     * Attaches the headline, icon, body and call-to-action views by id, then fills each one. An
     * absent icon, body or call to action becomes INVISIBLE (4) and keeps its space; present ones
     * become VISIBLE (0).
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
        // The ad is handed to the view last, once every asset view is in place.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_compare_loan);
        try {
            // Shown only when DOnePage_Activity has left an interstitial in its static field.
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            // The ad unit id comes from shared preferences under nativeAd5Key. Any exception in
            // this ad setup is swallowed, so the input views below are still bound.
            AdLoader.Builder builder = new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clearing the container before adding means a second loaded ad replaces the
                    // first.
                    CompareLoan_Activity.this.nativeAdContainer = (FrameLayout) CompareLoan_Activity.this.findViewById(R.id.frm_nativeads);
                    NativeAdView nativeAdView = (NativeAdView) CompareLoan_Activity.this.getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                    CompareLoan_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                    CompareLoan_Activity.this.nativeAdContainer.removeAllViews();
                    CompareLoan_Activity.this.nativeAdContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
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
                // Month counter, reset to zero on every tap; after the loop it holds the term in
                // whole months.
                int i = 0;
                // Kept in its own try so that a missing focused view does not stop the calculation
                // below.
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) CompareLoan_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(CompareLoan_Activity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Any empty field shows a toast and returns before parsing, leaving earlier
                    // results on screen.
                    if (CompareLoan_Activity.this.principal.getText().toString().isEmpty() || CompareLoan_Activity.this.interest.getText().toString().isEmpty() || CompareLoan_Activity.this.time.getText().toString().isEmpty()) {
                        Toast.makeText(CompareLoan_Activity.this, "Enter Compare Emi Value", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Text such as "." or "abc" makes parseFloat throw, and the empty catch
                    // swallows it silently, so nothing on screen changes.
                    CompareLoan_Activity.this.amount = Float.parseFloat(CompareLoan_Activity.this.principal.getText().toString());
                    CompareLoan_Activity.this.rate = Float.parseFloat(CompareLoan_Activity.this.interest.getText().toString());
                    CompareLoan_Activity.this.years = Float.parseFloat(CompareLoan_Activity.this.time.getText().toString());
                    // Yearly percentage to monthly fraction
                    CompareLoan_Activity.this.rate /= 1200.0f;
                    float var = 1.0f;
                    // The count rounds a fractional term up: 1.5 years gives 18 months, and 1.1
                    // years (13.2) gives 14. A zero or negative term skips the loop, leaving i = 0
                    // and var = 1.
                    while (((float) i) < CompareLoan_Activity.this.years * 12.0f) {
                        var *= CompareLoan_Activity.this.rate + 1.0f;
                        i++;
                    }
                    // EMI = P * r * (1+r)^n / ((1+r)^n - 1). For P = 100000, 12% and 1 year: r =
                    // 0.01, var ≈ 1.126825, so emi ≈ 8884.88. At a zero rate the principal is
                    // spread evenly over the i months. With a zero term, var - 1 is zero, and float
                    // math yields Infinity instead of throwing.
                    CompareLoan_Activity.this.emi = CompareLoan_Activity.this.rate == 0.0f ? CompareLoan_Activity.this.amount / i : CompareLoan_Activity.this.amount * CompareLoan_Activity.this.rate * (var / (var - 1.0f));
                    TextView resultView = CompareLoan_Activity.this.result;
                    // result shows the instalment added to the principal, about 8884.88 + 100000 =
                    // 108884.88 for the example above.
                    resultView.setText((CompareLoan_Activity.this.emi + CompareLoan_Activity.this.amount) + " ₹ ");
                    CompareLoan_Activity.this.result2.setText(CompareLoan_Activity.this.emi + " ₹ ");
                } catch (Exception unused) {
                }
            }
        });
        this.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the visible fields; amount, rate, years and emi keep their last
                // values until the next calculation overwrites them.
                CompareLoan_Activity.this.principal.setText("");
                CompareLoan_Activity.this.interest.setText("");
                CompareLoan_Activity.this.time.setText("");
                // Both results are reset to the text "0" rather than left empty.
                CompareLoan_Activity.this.result.setText("0");
                CompareLoan_Activity.this.result2.setText("0");
            }
        });
    }
}

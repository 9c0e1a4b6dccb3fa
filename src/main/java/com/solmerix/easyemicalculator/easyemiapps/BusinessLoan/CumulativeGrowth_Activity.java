/*
 * Compound-growth calculator: onCreate shows the shared calculator full-screen ad when present and
 * loads a native ad. The click on the calculate text then raises the initial value by the yearly
 * rate over the period and writes the result through setTextFromBuilder. The ad try block swallows
 * any exception, so the views are still bound. The native ad is placed later by the load listener
 * through populateNativeAdView. All parsing and display sit inside one try that catches
 * everything, so bad input leaves the previous result in place.
 */
package com.solmerix.easyemicalculator.easyemiapps.BusinessLoan;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solmerix.easyemicalculator.easyemiapps.DOnePage_Activity;
import com.solmerix.easyemicalculator.easyemiapps.EasyEmi_AppClass;
import com.solmerix.easyemicalculator.easyemiapps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class CumulativeGrowth_Activity extends AppCompatActivity {
    /**
     * Initial value, growth rate in percent, and period; each is read and parsed fresh on every
     * click.
     */
    EditText edtIntial, edtRate, edtTime;
    TextView txtFinalValue, txtCalculate;
    FrameLayout nativeAdContainer;

    /**
     * Binds the ad layout's headline, icon, body and call-to-action views and fills the headline.
     * Each other asset is hidden with INVISIBLE when the ad lacks it, and the ad is registered
     * last with setNativeAd.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cumulative_growth);
        try {
            // show(this) is called only when the field is non-null.
            if (DOnePage_Activity.calculatorFullScreenAd != null) {
                DOnePage_Activity.calculatorFullScreenAd.show(this);
            }
            // The native ad unit id comes from shared preferences under the key nativeAd5Key.
            AdLoader.Builder builder = new AdLoader.Builder(CumulativeGrowth_Activity.this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
            {
                public void onNativeAdLoaded(NativeAd nativeAd)
                {
                    // The container is cleared before adding, so a repeated load replaces the ad
                    // instead of adding another.
                    nativeAdContainer = findViewById(R.id.frm_nativeads);
                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                            .inflate(R.layout.medium_nativeads_layout, null);
                    populateNativeAdView(nativeAd, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("Error : ", loadAdError.toString());
                }
            }).withNativeAdOptions(
                    new NativeAdOptions.Builder()
                            .build()).build().loadAd(
                    new AdRequest.Builder().build());
        } catch (Exception e) {
        }
        // These views are bound after the ad try block, so ad errors do not keep the form from
        // working.
        this.edtRate = (EditText) findViewById(R.id.edtGrowthRate);
        this.edtTime = (EditText) findViewById(R.id.edtPeriod);
        this.edtIntial = (EditText) findViewById(R.id.edtInitialValue);
        this.txtFinalValue = (TextView) findViewById(R.id.txtFinalValue);
        TextView textView = (TextView) findViewById(R.id.txtCalculate);
        this.txtCalculate = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Double.valueOf throws NumberFormatException for empty or non-numeric text.
                    // The outer catch swallows it, and the result view is left unchanged.
                    double r = Double.valueOf(CumulativeGrowth_Activity.this.edtRate.getText().toString()).doubleValue();
                    double t = Double.valueOf(CumulativeGrowth_Activity.this.edtTime.getText().toString()).doubleValue();
                    // Final value = initial × (1 + r/100)^t, and t may be fractional. The product
                    // is shown in Double.toString form with no rounding, so 1000 at 100 for 1
                    // shows "2000.0 ₹ " and 1000000 at 100 for 4 shows "1.6E7 ₹ ". A rate below
                    // -100 with a fractional period makes Math.pow return NaN. The text is set
                    // before the keyboard is hidden on the next line, so a null current focus
                    // throws only after the result is visible.
                    CumulativeGrowth_Activity.setTextFromBuilder(new StringBuilder().append(Double.valueOf(Double.valueOf(CumulativeGrowth_Activity.this.edtIntial.getText().toString()).doubleValue() * Math.pow((r / 100.0d) + 1.0d, 1.0d * t)).toString()).append(" ₹ "), CumulativeGrowth_Activity.this.txtFinalValue);
                    ((InputMethodManager) CumulativeGrowth_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(CumulativeGrowth_Activity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Static helper that turns the builder into a String and sets it on the given TextView. It
     * uses no activity state, so any caller can pass any view.
     */
    public static void setTextFromBuilder(StringBuilder builder, TextView textView) {
        textView.setText(builder.toString());
    }
}

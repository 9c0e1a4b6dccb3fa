/*
 * Recurring-deposit calculator: onCreate shows the shared calculator full-screen ad when present
 * and loads a native ad. The click handler of the calculate layout then sums the compounded value
 * of each monthly deposit and shows the maturity and interest to two decimals. The ad block is
 * wrapped in a try that swallows any exception, so the views below are still bound. Native ads are
 * placed asynchronously by onNativeAdLoaded, through populateNativeAdView, into the frame
 * container. The results live only in the two TextViews; no field keeps them.
 */
package com.solmerix.easyemicalculator.easyemiapps.BankingCalculation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class RecurringDeposit_Activity extends AppCompatActivity {
    EditText amount;
    /**
     * The calculate control is a LinearLayout that acts as a button through its click listener.
     */
    LinearLayout calculateButton;
    EditText rate;
    EditText time;
    TextView maturity;
    TextView interestLabel;
    FrameLayout nativeAdContainer;
    TextView maturityLabel;
    TextView interest;

    /**
     * Wires the headline, icon, body and call-to-action views by id and sets the headline. Each
     * optional asset that is null is hidden with INVISIBLE, and the ad is handed to the view only
     * once the view is filled.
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
        setContentView(R.layout.activity_recurring_deposit);
                try {
            // show(this) runs only when the shared field is non-null.
            if (DOnePage_Activity.calculatorFullScreenAd != null) {
                DOnePage_Activity.calculatorFullScreenAd.show(this);
            }
            // The ad unit id comes from shared preferences under nativeAd5Key, the same key the
            // other calculator screens here read.
            AdLoader.Builder builder = new AdLoader.Builder(RecurringDeposit_Activity.this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
            {
                public void onNativeAdLoaded(NativeAd nativeAd)
                {
                    // Clearing the container before adding means a later load replaces the ad that
                    // is shown.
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
                    // A failed load is only logged.
                    Log.e("Error : ", loadAdError.toString());
                }
            }).withNativeAdOptions(
                    new NativeAdOptions.Builder()
                            .build()).build().loadAd(
                    new AdRequest.Builder().build());
        } catch (Exception e) {}

        // These lookups run after the ad try block, so ad errors cannot leave them unbound.
        calculateButton = findViewById(R.id.calculate);
        amount = findViewById(R.id.amount);
        rate = findViewById(R.id.rate);
        time = findViewById(R.id.time);
        maturity = findViewById(R.id.maturity);
        maturityLabel = findViewById(R.id.mat_text);
        interestLabel = findViewById(R.id.int_text);
        interest = findViewById(R.id.interest);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. The values are parsed as doubles, so decimal input is
                // allowed; text that is no number, such as a lone ".", is answered like an empty
                // field.
                if (!amount.getText().toString().isEmpty() && !rate.getText().toString().isEmpty() && !time.getText().toString().isEmpty()) {
                    try {
                        // The amount is deposited every month for 12 * t months. The rate is a
                        // yearly percent spread over quarters: dividing by 400 is /100 then /4,
                        // and a deposit that stays k months grows by (1 + rate/400)^(k/3). For
                        // example, 1000 a month at 8 for 1 year matures at about 12529.33, with
                        // interest of 529.33.
                        double a = Double.parseDouble(amount.getText().toString());
                        double quarter = 1.0d + (Double.parseDouble(rate.getText().toString()) / 400.0d);
                        // Fractional years are rounded to whole months: 2.5 gives 30, and 1.04
                        // gives round(12.48) = 12. A time below 1/24 of a year rounds to 0 months,
                        // so the loop does not run and both results show 0.00.
                        long months = Math.round(12.0d * Double.parseDouble(time.getText().toString()));
                        // Maturity with quarterly compounding
                        double maturityAmount = 0.0d;
                        // k runs from 1 to months, so the loop runs exactly months times and its
                        // cost grows with the time entered. Writing k / 3.0d keeps the exponent
                        // fractional, where k / 3 with long division would step up only once every
                        // three months.
                        for (long k = 1; k <= months; k++) {
                            maturityAmount += a * Math.pow(quarter, k / 3.0d);
                        }
                        // String.format uses the device's default locale, so the decimal separator
                        // may be a comma instead of a dot; the same holds for the interest line.
                        maturity.setText(String.format("%.2f", Double.valueOf(maturityAmount)) + " ₹ ");
                        // Interest is the unrounded maturity minus all the deposits, so the value is
                        // rounded only once, at display.
                        interest.setText(String.format("%.2f", Double.valueOf(maturityAmount - a * months)) + " ₹ ");
                    } catch (NumberFormatException e) {
                        // Reached only for a non-empty field that fails to parse. "NaN" and
                        // "Infinity" parse without error, and the format shows them as such.
                        Toast.makeText(RecurringDeposit_Activity.this, "Pls Enter Value", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(RecurringDeposit_Activity.this, "Pls Enter Value", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Computes operating margin, operating income as a percentage of revenue rounded to three
 * decimals, on a screen that also carries ads. onCreate shows a waiting interstitial if one exists
 * and requests a native ad. The ad's callback fills an inflated layout through populateNativeAd
 * and places it in the ad container. onCreate then binds the two inputs, the result view and the
 * calculate listener. On a tap, the listener parses both fields, writes the percentage and hides
 * the keyboard, and an empty catch swallows any exception.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class Operating_Margin_Activity extends AppCompatActivity {
    /**
     * Assigned only when a native ad loads, so it is null before then.
     */
    FrameLayout nativeAdContainer;
    EditText operatingIncomeInput;
    EditText revenueInput;
    TextView calculateButton;
    TextView profitView;
    /**
     * Raw field text captured on each click and parsed by the listener.
     */
    private String operatingIncomeText;
    private String revenueText;

    /**
     * Registers the icon, headline, body and call-to-action views of the inflated ad layout and
     * fills them from the ad. The headline is set unconditionally; the other three are hidden when
     * the ad has no value for them.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getIcon() == null) {
            // 4 is View.INVISIBLE, which keeps the hidden view's space in the layout; 0 is
            // View.VISIBLE, which shows it again when the asset is present.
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
        // Runs after all four asset views are registered and filled, binding the ad to the view.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_operating_margin);

        // Ad setup sits in a try with an empty catch, so a failure there does not prevent the
        // input binding below.
        try {
            // Show the pending full-screen ad, then load a native ad into the page
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            // The interstitial comes from a static field of another activity and is shown whenever
            // it is non-null at creation.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }

            // The native ad unit id is read from shared preferences under nativeAd5Key.
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, "")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Operating_Margin_Activity.this.nativeAdContainer = (FrameLayout) Operating_Margin_Activity.this.findViewById(R.id.frm_nativeads);
                            NativeAdView nativeAdView = (NativeAdView) Operating_Margin_Activity.this.getLayoutInflater()
                                    .inflate(R.layout.medium_nativeads_layout, null);
                            Operating_Margin_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                            // Clearing first keeps at most one ad view in the container if several
                            // ads load.
                            Operating_Margin_Activity.this.nativeAdContainer.removeAllViews();
                            Operating_Margin_Activity.this.nativeAdContainer.addView(nativeAdView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A load failure is only logged and leaves the page unchanged.
                            Log.e("Error : ", loadAdError.getMessage());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }

        this.operatingIncomeInput = (EditText) findViewById(R.id.edtOperatingIncome);
        this.revenueInput = (EditText) findViewById(R.id.edtRevenue);
        this.calculateButton = (TextView) findViewById(R.id.txtCalculate);
        this.profitView = (TextView) findViewById(R.id.txtProfit);
        this.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty or non-numeric field makes Double.parseDouble throw, so the result
                    // view keeps its old text.
                    Operating_Margin_Activity.this.operatingIncomeText = Operating_Margin_Activity.this.operatingIncomeInput.getText()
                            .toString();
                    // The ratio is multiplied by 100000, rounded to a long and divided by 1000.0:
                    // income 1 and revenue 3 give 33333.33… → 33333 → "33.333 %". With revenue 0,
                    // income 0 gives NaN, which Math.round turns into 0 and prints "0.0 %". A
                    // nonzero income gives ±Infinity, which rounds to Long.MAX_VALUE or
                    // Long.MIN_VALUE and prints about ±9.22E15 %.
                    Operating_Margin_Activity.this.revenueText = Operating_Margin_Activity.this.revenueInput.getText()
                            .toString();
                    // Percentage rounded to three decimals
                    Operating_Margin_Activity.this.profitView.setText((Math.round((Double.parseDouble(Operating_Margin_Activity.this.operatingIncomeText) / Double.parseDouble(Operating_Margin_Activity.this.revenueText)) * 100000.0d) / 1000.0d) + " %");
                    ((InputMethodManager) Operating_Margin_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Operating_Margin_Activity.this.getCurrentFocus()
                            .getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }
}

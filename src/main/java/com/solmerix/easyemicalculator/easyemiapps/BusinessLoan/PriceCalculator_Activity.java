/*
 * Turns a cost and a gross margin percent into a selling price and a markup percent when the
 * button view is tapped. onCreate first shows a pending interstitial ad. It then starts a native
 * ad load whose callback fills the frm_nativeads container through populateNativeAd, and any
 * failure in that ad setup is swallowed so the calculator views are still bound. The click handler
 * reads both fields as text and rounds them to three decimals. It derives the price as cost × 100
 * / (100 − margin) and the markup as margin / (1 − margin/100), then writes both to the result
 * views.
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

/**
 * Computes a selling price and a markup from a cost and a gross margin percentage. The save_price
 * view shows the price and discounted_price shows the markup percent.
 */
public class PriceCalculator_Activity extends AppCompatActivity {
    private TextView button;
    private EditText cost;
    private EditText gross;
    /**
     * Raw text of the cost field, refreshed on each tap just before it is parsed.
     */
    private String costS;
    /**
     * Raw text of the gross margin field, captured alongside costS on each tap.
     */
    private String grossS;
    private TextView priceView;
    FrameLayout nativeAdContainer;
    private TextView markupView;

    /**
     * Binds the four asset views of the inflated layout by id, then fills them. The headline is
     * always set. Icon, body and call to action are set INVISIBLE (4) when the ad lacks them, so
     * the layout keeps its space, and VISIBLE (0) otherwise.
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
        // The ad is registered only after its asset views are attached and filled, so the view it
        // tracks already holds the content.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Used for the price output: the builder holds Double.toString of the price plus a trailing
     * space, for example "100.0 ".
     */
    public static void setTextFromBuilder(StringBuilder sb, TextView textView) {
        textView.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pricecalculator);
        try {
            // The interstitial lives in a static field of DOnePage_Activity and is shown here only
            // when that field is not null.
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            // The native ad unit id is read from the app's shared preferences under nativeAd5Key.
            AdLoader.Builder builder = new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The container is looked up when the ad arrives and cleared before adding, so
                    // a repeated load replaces the ad instead of stacking another.
                    PriceCalculator_Activity.this.nativeAdContainer = (FrameLayout) PriceCalculator_Activity.this.findViewById(R.id.frm_nativeads);
                    NativeAdView nativeAdView = (NativeAdView) PriceCalculator_Activity.this.getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                    PriceCalculator_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                    PriceCalculator_Activity.this.nativeAdContainer.removeAllViews();
                    PriceCalculator_Activity.this.nativeAdContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed native load is only logged, and the container keeps whatever it
                    // already had.
                    Log.e("Error : ", loadAdError.toString());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception unused) {
        }
        this.cost = (EditText) findViewById(R.id.Cost);
        this.gross = (EditText) findViewById(R.id.Gross);
        this.priceView = (TextView) findViewById(R.id.save_price);
        this.markupView = (TextView) findViewById(R.id.discounted_price);
        this.button = (TextView) findViewById(R.id.button);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PriceCalculator_Activity.this.costS = PriceCalculator_Activity.this.cost.getText().toString();
                    PriceCalculator_Activity.this.grossS = PriceCalculator_Activity.this.gross.getText().toString();
                    // Math.round(x*1000)/1000 keeps three decimals, so a margin of 12.34567
                    // becomes 12.346. Empty or non-numeric text throws NumberFormatException here;
                    // it is caught below and the results stay unchanged.
                    double round = (double) Math.round(Double.parseDouble(PriceCalculator_Activity.this.grossS) * 1000.0d);
                    double d = round / 1000.0d;
                    double round2 = (double) Math.round(Double.parseDouble(PriceCalculator_Activity.this.costS) * 1000.0d);
                    // Share of the selling price left after the gross margin
                    double d2 = 1.0d - d / 100.0d;
                    // d/(100·d2) equals d/(100−d), so price = cost × 100 / (100 − d), rounded to
                    // three decimals. For cost 80 and margin 20: d2 = 0.8, 20/80 = 0.25, and price
                    // = 1.25 × 80 = 100.0.
                    double round3 = (double) Math.round((((d / (100.0d * d2)) + 1.0d) * (round2 / 1000.0d) * 1000.0d));
                    // Markup is relative to cost: for a margin of 20, 20 / 0.8 = 25, shown as
                    // "25.0 %".
                    double round4 = (double) Math.round(((d / d2) * 1000.0d));
                    StringBuilder sb = new StringBuilder();
                    sb.append(round3 / 1000.0d);
                    sb.append(" ");
                    PriceCalculator_Activity.setTextFromBuilder(sb, PriceCalculator_Activity.this.priceView);
                    PriceCalculator_Activity.this.markupView.setText((round4 / 1000.0d) + " %");
                    // The keyboard is hidden only after both results are written, so with no
                    // focused view the thrown exception only skips this step.
                    InputMethodManager inputMethodManager = (InputMethodManager) PriceCalculator_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(PriceCalculator_Activity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    // Parse and focus errors are logged and otherwise ignored.
                    Log.e("AVC : ", e.toString());
                }
            }
        });
    }
}

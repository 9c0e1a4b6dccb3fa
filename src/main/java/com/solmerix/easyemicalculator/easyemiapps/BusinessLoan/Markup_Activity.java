/*
 * Shows markup and margin percentages computed from cost and revenue, on a screen that also
 * carries ads. onCreate shows a waiting interstitial if there is one and starts a native ad load.
 * The load's callback inflates an ad layout, fills it through populateNativeAd and swaps it into
 * the ad container. onCreate then binds the inputs, result views and the calculate listener. A tap
 * parses both fields, writes the two percentages and hides the keyboard, and an empty catch
 * swallows any exception along the way.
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

public class Markup_Activity extends AppCompatActivity {
    /**
     * Set only inside the native-ad callback, so it remains null until an ad arrives.
     */
    FrameLayout nativeAdContainer;
    EditText costInput;
    EditText revenueInput;
    TextView calculateButton;
    TextView markupView;
    TextView profitView;

    /**
     * Connects the layout's icon, headline, body and call-to-action views to the ad view and fills
     * them. The headline is always written; each of the other three is hidden when the ad lacks
     * that asset.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getIcon() == null) {
            // 4 is View.INVISIBLE, which hides the view while keeping its space; 0 is
            // View.VISIBLE, which shows it again when the asset exists.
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
        // Called only after all four asset views are registered and filled, binding the ad to the
        // view.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Copies a builder's text into a view; the click listener uses it for the margin result with
     * its trailing space.
     */
    public static void setTextFromBuilder(StringBuilder sb, TextView textView) {
        textView.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_markup);

        // Everything ad-related is inside a try with an empty catch, so the view binding after it
        // runs even if ad setup fails.
        try {
            // Show the pending full-screen ad, then load a native ad into the page
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            // The interstitial is read from a static field of another activity and shown on each
            // creation of this screen while it is non-null.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }

            // The native ad unit id is looked up in shared preferences under nativeAd5Key.
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, "")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Markup_Activity.this.nativeAdContainer = (FrameLayout) Markup_Activity.this.findViewById(R.id.frm_nativeads);
                            // Inflated with a null parent since addView below attaches it to the
                            // container.
                            NativeAdView nativeAdView = (NativeAdView) Markup_Activity.this.getLayoutInflater()
                                    .inflate(R.layout.medium_nativeads_layout, null);
                            Markup_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                            // Removing old children keeps a single ad view in the container across
                            // repeated loads.
                            Markup_Activity.this.nativeAdContainer.removeAllViews();
                            Markup_Activity.this.nativeAdContainer.addView(nativeAdView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load is only logged, so the ad container keeps its previous
                            // contents.
                            Log.e("Error : ", loadAdError.getMessage());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }

        this.costInput = (EditText) findViewById(R.id.edtCost);
        this.revenueInput = (EditText) findViewById(R.id.edtRevenue);
        this.calculateButton = (TextView) findViewById(R.id.txtCalculate);
        this.markupView = (TextView) findViewById(R.id.txtMarkup);
        this.profitView = (TextView) findViewById(R.id.txtProfit);
        // The listener is set after all views are found, so the click handler can read the two
        // inputs and both result views.
        this.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The text is read into locals on each click. Both values are parsed inside
                    // the first expression, so an empty or non-numeric field throws before either
                    // result view changes.
                    String costText = Markup_Activity.this.costInput.getText()
                            .toString();
                    String revenueText = Markup_Activity.this.revenueInput.getText()
                            .toString();
                    // markupView receives the markup, (revenue − cost) / cost × 100: cost 80 and
                    // revenue 100 give "25.0". A cost of 0 prints Infinity, -Infinity or NaN.
                    Markup_Activity.this.markupView.setText(String.valueOf((Double.valueOf(revenueText)
                            .doubleValue() - Double.valueOf(costText)
                            .doubleValue()) / Double.valueOf(costText)
                            .doubleValue() * 100.0d));
                    // profitView receives the margin, (revenue − cost) / revenue × 100, plus a
                    // trailing space: the same inputs give "20.0 ".
                    Markup_Activity.setTextFromBuilder(new StringBuilder().append(String.valueOf((Double.valueOf(revenueText)
                            .doubleValue() - Double.valueOf(costText)
                            .doubleValue()) / Double.valueOf(revenueText)
                            .doubleValue() * 100.0d)).append(" "), Markup_Activity.this.profitView);
                    ((InputMethodManager) Markup_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Markup_Activity.this.getCurrentFocus()
                            .getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }
}

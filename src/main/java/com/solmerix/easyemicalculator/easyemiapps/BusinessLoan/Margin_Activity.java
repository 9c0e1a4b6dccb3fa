/*
 * Computes two percentages from cost and revenue and shows them on a screen that also carries ads.
 * onCreate shows a waiting interstitial if there is one and starts a native ad load. The load's
 * callback fills an ad layout through populateNativeAd and places it in the ad container. onCreate
 * then binds the inputs and the calculate listener. On a tap, the listener parses both fields,
 * writes the markup over cost into profitView and the margin over revenue into marginView, and
 * hides the keyboard; exceptions there are swallowed.
 */
package com.solmerix.easyemicalculator.easyemiapps.BusinessLoan;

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

public class Margin_Activity extends AppCompatActivity {
    /**
     * Assigned only in the native-ad callback, so it is null until an ad loads.
     */
    FrameLayout nativeAdContainer;
    EditText costInput;
    EditText revenueInput;
    TextView marginView;
    TextView profitView;
    TextView calculateButton;
    /**
     * Raw field text captured on each click and then parsed by the listener.
     */
    private String costText;
    private String revenueText;

    /**
     * Registers the icon, headline, body and call-to-action views of the inflated layout with the
     * ad view and fills them from the ad. The headline is set without a check; the other three are
     * hidden when the ad has no such asset.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getIcon() == null) {
            // 4 is View.INVISIBLE, which keeps the view's space in the layout; 0 is View.VISIBLE,
            // which shows the view again when the asset is present.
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
        // Runs after all four asset views are registered and filled, and binds the ad to its view.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Writes a builder's text into a view; the listener uses it for the first result, which ends
     * with a space.
     */
    public static void setTextFromBuilder(StringBuilder sb, TextView textView) {
        textView.setText(sb.toString());
    }

    @Override
    @SuppressLint({"MissingInflatedId"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_margin);

        // The ad code is wrapped in a try with an empty catch, so a failure there does not stop
        // the input binding below.
        try {
            // Show the pending full-screen ad, then load a native ad into the page
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            // The interstitial comes from a static field on another activity and is shown whenever
            // it is non-null at creation.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }

            // The native ad unit id is read from shared preferences under nativeAd5Key.
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, "")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Margin_Activity.this.nativeAdContainer = (FrameLayout) Margin_Activity.this.findViewById(R.id.frm_nativeads);
                            NativeAdView nativeAdView = (NativeAdView) Margin_Activity.this.getLayoutInflater()
                                    .inflate(R.layout.medium_nativeads_layout, null);
                            Margin_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                            // Clearing first leaves at most one ad view in the container when
                            // several ads load.
                            Margin_Activity.this.nativeAdContainer.removeAllViews();
                            Margin_Activity.this.nativeAdContainer.addView(nativeAdView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A load failure is only logged, and nothing on the page changes.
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
        this.marginView = (TextView) findViewById(R.id.txtMargin);
        this.profitView = (TextView) findViewById(R.id.txtProfit);
        TextView textView = (TextView) findViewById(R.id.txtCalculate);
        this.calculateButton = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty or non-numeric field makes Double.valueOf throw before either view
                    // is written, and the empty catch hides it.
                    Margin_Activity.this.costText = Margin_Activity.this.costInput.getText()
                            .toString();
                    Margin_Activity.this.revenueText = Margin_Activity.this.revenueInput.getText()
                            .toString();
                    // profitView receives (revenue − cost) / cost × 100 followed by a space: cost
                    // 80 and revenue 100 give "25.0 ". A cost of 0 prints Infinity, -Infinity or
                    // NaN instead of throwing.
                    Margin_Activity.setTextFromBuilder(new StringBuilder().append(String.valueOf((Double.valueOf(Margin_Activity.this.revenueText)
                            .doubleValue() - Double.valueOf(Margin_Activity.this.costText)
                            .doubleValue()) / Double.valueOf(Margin_Activity.this.costText)
                            .doubleValue() * 100.0d)).append(" "), Margin_Activity.this.profitView);
                    // marginView receives (revenue − cost) / revenue × 100 with no rounding: the
                    // same inputs give "20.0", and cost 2 with revenue 3 prints every digit
                    // String.valueOf produces for 33.33….
                    Margin_Activity.this.marginView.setText(String.valueOf((Double.valueOf(Margin_Activity.this.revenueText)
                            .doubleValue() - Double.valueOf(Margin_Activity.this.costText)
                            .doubleValue()) / Double.valueOf(Margin_Activity.this.revenueText)
                            .doubleValue() * 100.0d));
                    ((InputMethodManager) Margin_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Margin_Activity.this.getCurrentFocus()
                            .getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }
}

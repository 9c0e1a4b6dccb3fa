/*
 * Calculates the amount saved and the price left after a percentage discount, on a screen that
 * also carries ads. onCreate shows a waiting full-screen ad if there is one and starts loading a
 * native ad. It then binds the price and discount fields and routes the button's clicks to
 * onClick. When a native ad arrives, the loader's callback inflates an ad layout, fills it through
 * populateNativeAd and swaps it into the page's ad container. onClick parses both fields, checks
 * the discount range and writes the two results, or shows a hint in a toast.
 */
package com.solmerix.easyemicalculator.easyemiapps.BusinessLoan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class DiscountCal_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Looked up only inside the native-ad callback, so it stays null until an ad has loaded.
     */
    FrameLayout nativeAdContainer;
    /**
     * Bound in onCreate after the ad setup; onClick reads the two inputs and writes the saving and
     * discounted price into the two result views.
     */
    private TextView calculateButton, savePriceView, discountedPriceView;
    private EditText discountInput, priceInput;

    /**
     * Registers the inflated layout's icon, headline, body and call-to-action views with the ad
     * view, then fills each one from the ad. The headline is set without a check; the other three
     * are hidden when the ad lacks that asset.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getIcon() == null) {
            // 4 is View.INVISIBLE, which hides the view but keeps its space so the layout does not
            // shift; 0 is View.VISIBLE, which shows the view again if an earlier fill hid it.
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
        // Runs last, after all four asset views are registered and filled, and binds the ad to its
        // view.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onClick(View view) {
        String message;

        // Both fields must be non-empty before parsing; if either is empty, the range hint is
        // shown as a toast.
        if (view.getId() == R.id.button) {
            if (priceInput.getText()
                    .toString()
                    .equals("") || discountInput.getText()
                    .toString()
                    .equals("")) {
                message = "Discount 0 to 100 %";
            } else {
                // Text that is no number, such as a lone ".", gets the same hint as an empty field.
                try {
                    double price = Double.parseDouble(priceInput.getText()
                            .toString());
                    double discountPercent = Double.parseDouble(discountInput.getText()
                            .toString());
                    // The range is inclusive, so 0 and 100 are accepted. Example: price 200 and
                    // discount 25 give a saving of 0.25 × 200 = 50.0 and a discounted price of
                    // 150.0, shown as "50.0" and "150.0".
                    if (discountPercent >= 0.0d && discountPercent <= 100.0d) {
                        double saving = (discountPercent / 100.0d) * price;
                        String savingText = String.valueOf(saving);
                        String discountedText = String.valueOf(price - saving);
                        savePriceView.setText(savingText);
                        discountedPriceView.setText(discountedText);
                        // Returning here skips the toast at the end after a successful
                        // calculation.
                        return;
                    }
                    // A discount outside 0–100 also returns here, so neither result view changes
                    // and no toast appears.
                    return;
                } catch (NumberFormatException e) {
                    message = "Discount 0 to 100 %";
                }
            }
        } else {
            // Any view other than the calculate button gets this second hint.
            message = "Only fill in Price and Discount%";
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    @SuppressLint({"MissingInflatedId"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.discountcal_layout);

        // The ad calls sit in a try with an empty catch, so a failure there still lets the view
        // binding below run.
        try {
            // Show the pending full-screen ad, then load a native ad into the page
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            // The interstitial is a static field on another activity; it is shown whenever this
            // screen is created and the field is non-null.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }

            // The native ad unit id is read from the app's shared preferences under nativeAd5Key.
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, "")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            DiscountCal_Activity.this.nativeAdContainer = (FrameLayout) DiscountCal_Activity.this.findViewById(R.id.frm_nativeads);
                            // Inflated with no parent because addView below attaches it to the
                            // container.
                            NativeAdView nativeAdView = (NativeAdView) DiscountCal_Activity.this.getLayoutInflater()
                                    .inflate(R.layout.medium_nativeads_layout, null);
                            DiscountCal_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                            // Clearing the container first keeps at most one ad view in it if the
                            // callback runs more than once.
                            DiscountCal_Activity.this.nativeAdContainer.removeAllViews();
                            DiscountCal_Activity.this.nativeAdContainer.addView(nativeAdView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load is only logged, and the container keeps whatever it
                            // already held.
                            Log.e("Error : ", loadAdError.getMessage());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
        // The button is bound only after the ad setup, so clicks reach onClick whether or not the
        // ad code failed.
        TextView textView = (TextView) findViewById(R.id.button);
        this.calculateButton = textView;
        textView.setOnClickListener(this);
        this.priceInput = (EditText) findViewById(R.id.price);
        this.discountInput = (EditText) findViewById(R.id.discount);
        this.savePriceView = (TextView) findViewById(R.id.save_price);
        this.discountedPriceView = (TextView) findViewById(R.id.discounted_price);
    }

    /**
     * Only forwards to the superclass and adds no handling of its own.
     */
    @Override
    public void onPointerCaptureChanged(boolean z) {
        super.onPointerCaptureChanged(z);
    }
}

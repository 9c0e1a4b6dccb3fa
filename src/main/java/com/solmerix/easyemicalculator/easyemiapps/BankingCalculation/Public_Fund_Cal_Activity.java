/*
 * Simple-interest calculator screen: onCreate first shows a shared full-screen ad if one is ready
 * and starts loading a native ad, then wires the calculate control to read the amount, rate and
 * time fields and write the interest and total. The ad work sits in its own try, so a failure
 * there never stops the calculator setup below it. The native ad arrives later through
 * onNativeAdLoaded, which inflates a layout, fills it through populateNativeAdView and swaps it
 * into the ad container. The two long fields hold the last result and are written only by the
 * click handler.
 */
package com.solmerix.easyemicalculator.easyemiapps.BankingCalculation;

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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Simple-interest screen. The results are kept in whole rupees in the long fields and shown as
 * rupee text.
 */
public class Public_Fund_Cal_Activity extends AppCompatActivity {
    FrameLayout nativeAdContainer;
    EditText amt, interest, tim;
    TextView btn, valuetxt;
    /**
     * Last computed total, which is the truncated interest added to the amount and then cast to
     * long again; it stays 0 until the first successful calculation.
     */
    long totalValue;
    /**
     * Last computed interest. A product beyond the long range, such as from an input of
     * "Infinity", saturates at Long.MAX_VALUE through the cast, while "NaN" becomes 0.
     */
    long interestvalue;
    TextView txt1;

    /**
     * Binds the four asset views of the inflated ad layout, then fills them. The headline is
     * always set, while the icon, body and call to action are made INVISIBLE when absent, which
     * keeps their space in the layout. setNativeAd comes last so the ad is registered with views
     * that are already filled. The casts need the layout's ids to point to an ImageView, a
     * TextView and a Button.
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
        setContentView(R.layout.activity_public_fund_cal);

        try {
            // show(this) is called only when the shared field is non-null.
            if (DOnePage_Activity.fullScreenAd != null) {
                DOnePage_Activity.fullScreenAd.show(this);
            }
            // The native ad unit id is read from the app's shared preferences under nativeAd5Key.
            AdLoader.Builder builder = new AdLoader.Builder(Public_Fund_Cal_Activity.this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
            {
                public void onNativeAdLoaded(NativeAd nativeAd)
                {
                    // The container is looked up on each load and cleared first, so a second
                    // loaded ad replaces the first instead of stacking below it.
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
                    // A failed load is only logged, and the container keeps whatever it already
                    // holds.
                    Log.e("Error : ", loadAdError.toString());
                }
            }).withNativeAdOptions(
                    new NativeAdOptions.Builder()
                            .build()).build().loadAd(
                    new AdRequest.Builder().build());
        } catch (Exception e) {
        }
        // The views are looked up after the ad block, so even if ad setup throws, the fields and
        // the click handler are still wired.
        amt = findViewById(R.id.amt);
        interest = findViewById(R.id.interest);
        tim = findViewById(R.id.tim);
        btn = findViewById(R.id.btn);
        txt1 = findViewById(R.id.txt1);
        valuetxt = findViewById(R.id.valuetxt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks only that each field is non-empty. Text that is no number, such as
                // a lone ".", is answered like an empty field.
                if (!amt.getText().toString().isEmpty() && !interest.getText().toString().isEmpty() && !tim.getText().toString().isEmpty()) {
                    try {
                        double amount = Double.parseDouble(amt.getText().toString());
                        double interests = Double.parseDouble(interest.getText().toString());
                        double times = Double.parseDouble(tim.getText().toString());
                        // The fraction is dropped from the interest and the total. For example,
                        // 1000 at 7 for 3 gives 21000 / 100 = 210, so the total is 1210. For 333 at
                        // 5 for 1, it gives 1665 / 100 = 16.
                        interestvalue = (long) (((interests * amount) * times) / 100);
                        // The amount's own fraction is lost only here: 1000.5 at 10 for 1 gives
                        // interest (long) 100.05 = 100 and total (long) 1100.5 = 1100.
                        totalValue = (long) (amount + interestvalue);

                        // Shows the truncated values as whole numbers followed by the rupee sign,
                        // for example "210 ₹ " and "1210 ₹ ".
                        txt1.setText(String.valueOf(interestvalue) + " ₹ ");
                        valuetxt.setText(String.valueOf(totalValue) + " ₹ ");
                    } catch (NumberFormatException e) {
                        // Reached when a non-empty field does not parse. Inputs such as "NaN" or
                        // "Infinity" parse without error and go on to the cast.
                        Toast.makeText(Public_Fund_Cal_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(Public_Fund_Cal_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

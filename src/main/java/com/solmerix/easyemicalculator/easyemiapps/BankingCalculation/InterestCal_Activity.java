/*
 * Simple interest screen. onCreate shows a pending interstitial ad if one exists, starts a native
 * ad load into frm_nativeads, then binds three inputs and two result views. Each click on the
 * calculate view parses the inputs, computes the interest and the total, and writes both into
 * their text views; nothing else in this class reads the stored results.
 */
package com.solmerix.easyemicalculator.easyemiapps.BankingCalculation;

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

/**
 * Simple interest calculator with results in whole rupees, with a native ad.
 */
public class InterestCal_Activity extends AppCompatActivity {
    /**
     * Principal, rate and time inputs; the formula divides by 100, so the rate is a percent per
     * unit of time and time is counted in that same unit.
     */
    EditText amountField , rateField , timeField;
    TextView calculateButton;
    TextView interestTextView , totalTextView;
    /**
     * Stored as long, so results are always whole rupees.
     */
    long interestAmount = 0;
    long totalAmount = 0;


    FrameLayout nativeAdContainer;

    /**
     * Fills medium_nativeads_layout from the ad. It registers the four asset views, sets the
     * headline, and hides a missing icon, body or call to action with INVISIBLE so its space
     * stays. setNativeAd comes last to attach the ad to the filled view.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        nativeAdView.setNativeAd(nativeAd);
    }


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_cal);

        // Any exception from showing or loading ads is swallowed, so the calculator is still set
        // up below. The interstitial is the static held by DOnePage_Activity and is shown only
        // when non-null.
        try{
            InterstitialAd interstitialAd4 = DOnePage_Activity.interstitialAd4;
            if (interstitialAd4 != null) {
                interstitialAd4.show(this);
            }
            // The native ad unit id comes from shared preferences and defaults to an empty string.
            String nativeAdId5 = EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key,"");
            AdLoader.Builder builder = new AdLoader.Builder(this,nativeAdId5);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            // The container is looked up when the ad arrives and emptied first, so
                            // a later load replaces the earlier ad instead of stacking a second
                            // one.
                            nativeAdContainer = findViewById(R.id.frm_nativeads);
                            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                            populateNativeAd(nativeAd, nativeAdView);
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(nativeAdView);

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.e("Error : ", adError.toString());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build()).build()
                    .loadAd(new AdRequest.Builder().build());
        }
        catch (Exception e){
        }

        amountField = findViewById(R.id.amt);
        rateField = findViewById(R.id.interest);
        timeField = findViewById(R.id.tim);
        calculateButton = findViewById(R.id.btn);
        interestTextView = findViewById(R.id.txt1);
        totalTextView = findViewById(R.id.valuetxt);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty. Decimals such as 7.5 are taken; text that is
                // no number, such as a lone ".", is answered like an empty field.
                if(!amountField.getText().toString().isEmpty() && !rateField.getText().toString().isEmpty() && !timeField.getText().toString().isEmpty()) {
                    try {
                        // Double.parseDouble also accepts forms such as 1e3 or a leading sign, so
                        // these pass as numbers.
                        double amount = Double.parseDouble(amountField.getText().toString());
                        double rate = Double.parseDouble(rateField.getText().toString());
                        double time = Double.parseDouble(timeField.getText().toString());

                        // Simple interest P*R*T/100, cut to whole rupees. 1000*7*3/100 = 210,
                        // while 999*5*1/100 = 49 (49.95 cut).
                        interestAmount = (long) ((amount * rate * time) / 100);
                        // The total is the principal plus the cut interest, also cut to rupees.
                        totalAmount = (long) (amount + interestAmount);

                        // The long values print with no decimals, e.g. "210 ₹ ". Negative results
                        // are cut toward zero too, so -49.95 becomes -49, and the cast holds a
                        // result too large for long at Long.MAX_VALUE.
                        interestTextView.setText(String.valueOf(interestAmount) + " ₹ ");
                        totalTextView.setText(String.valueOf(totalAmount) + " ₹ ");
                    } catch (NumberFormatException e) {
                        Toast.makeText(InterestCal_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(InterestCal_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}

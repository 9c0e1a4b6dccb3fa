/*
 * Break-even calculator: onCreate shows the shared calculator full-screen ad when present and
 * starts a native ad load. It then binds three cost fields and a calculate text whose click
 * computes how many units cover the fixed cost. The ad block's try swallows every exception, so
 * the form is still bound afterwards. The loaded native ad is inflated and placed by the listener
 * through populateNativeAdView. The result appears only in txtUnits, as a rounded whole count.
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

public class Break_Event_Point_Activity extends AppCompatActivity {
    /**
     * Fixed cost, variable cost per unit and selling price per unit. All three are read as text on
     * each click and parsed there.
     */
    EditText txtFixedCost, txtVariableCost, txtSellingPrice;
    /**
     * txtUnits receives the result; txtCalculate is the clickable text that triggers the
     * calculation.
     */
    TextView txtUnits, txtCalculate;
    FrameLayout nativeAdContainer;
    /**
     * Ties the layout's four asset views to the ad and sets the headline. The icon, body and call
     * to action are shown or hidden depending on whether each is null, and setNativeAd is called
     * last to register the ad.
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
    /**
     * Suppresses the lint check that the ids looked up here exist in the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_event_point);
        try {
            // show(this) is called only when the field is non-null.
            if (DOnePage_Activity.calculatorFullScreenAd != null) {
                DOnePage_Activity.calculatorFullScreenAd.show(this);
            }
            // The ad unit id is read from shared preferences under nativeAd5Key.
            AdLoader.Builder builder = new AdLoader.Builder(Break_Event_Point_Activity.this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
            {
                public void onNativeAdLoaded(NativeAd nativeAd)
                {
                    // Old children are removed before adding, which keeps a single ad in the
                    // container if the listener fires again.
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
        // The views are bound after the ad try block, so a failure there leaves the form usable.
        this.txtFixedCost = (EditText) findViewById(R.id.edtFixedCost);
        this.txtVariableCost = (EditText) findViewById(R.id.edtVariableCost);
        this.txtSellingPrice = (EditText) findViewById(R.id.edtSellingPrice);
        this.txtUnits = (TextView) findViewById(R.id.txtUnits);
        // The same TextView is kept both in a local, to attach the listener, and in txtCalculate.
        TextView textView = (TextView) findViewById(R.id.txtCalculate);
        this.txtCalculate = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fixedCost = Break_Event_Point_Activity.this.txtFixedCost.getText().toString();
                String variableCost = Break_Event_Point_Activity.this.txtVariableCost.getText().toString();
                String sellingPrice = Break_Event_Point_Activity.this.txtSellingPrice.getText().toString();
                // Parsing happens inside this try. An empty or non-numeric field throws, the catch
                // swallows it, and the previous result stays shown. A selling price that does not
                // exceed the variable cost has no break-even point, so it is toasted instead. The
                // result is set before the keyboard is hidden, so an exception from a null current
                // focus comes only after the text is shown.
                try {
                    // The check compares the parsed numbers, so equal prices are rejected too.
                    // This keeps the divisor below from being zero or negative; for example, a
                    // selling price of 50 and a variable cost of 50 produce a toast rather than a
                    // division by zero.
                    if (Double.parseDouble(sellingPrice) <= Double.parseDouble(variableCost)) {
                        Toast.makeText(Break_Event_Point_Activity.this, "Selling price must be more than variable cost", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Break-even units = fixed cost / (selling price - variable cost)
                    Break_Event_Point_Activity.this.txtUnits.setText(((int) Math.round(Double.parseDouble(fixedCost) / (Double.parseDouble(sellingPrice) - Double.parseDouble(variableCost)))) + " units");
                    ((InputMethodManager) Break_Event_Point_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Break_Event_Point_Activity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }
}

/*
 * Computes the gain or loss on an investment from what was put in and what came back, shows the
 * period as entered, and fills a native ad slot. onCreate first shows the shared interstitial if
 * one is stored, then starts a native ad request; when an ad arrives, populateNativeAd binds its
 * fields into a freshly inflated view that replaces the frame's contents. After that it binds the
 * input and result views and wires the calculate and reset handlers. Any exception during ad setup
 * is swallowed, so the calculator views are still wired.
 */
package com.solmerix.easyemicalculator.easyemiapps.LoanCalculator;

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

public class ReturnOnInvestment_Activity extends AppCompatActivity {
    /**
     * These four inputs are read on every calculate tap and emptied by reset.
     */
    EditText edt_originalInvestment, edt_month, edt_year, edt_investmentReturn;
    TextView txt_investmentPeriod,txt_gainOrLoss;
    LinearLayout linearLayoutUIResults, linearLayoutUIAnswer, txtReset;
    /**
     * Stays null until the first native ad loads, because it is only looked up inside the load
     * callback.
     */
    FrameLayout frm_nativeAds_details;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_on_investment);
        try {
            // The interstitial is a static field of another activity, so the same object is shown
            // from any screen that reaches this point.
            if (DOnePage_Activity.interstitialAd4!=null){
                DOnePage_Activity.interstitialAd4.show(ReturnOnInvestment_Activity.this);
            }
            // The native ad unit id comes from shared preferences under nativeAd5Key.
            AdLoader.Builder builder = new AdLoader.Builder(ReturnOnInvestment_Activity.this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    frm_nativeAds_details =  findViewById(R.id.frm_nativeads);
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                    populateNativeAd(nativeAd, adView);
                    // The frame is cleared first, so a later ad replaces the earlier one instead
                    // of stacking beside it.
                    frm_nativeAds_details.removeAllViews();
                    frm_nativeAds_details.addView(adView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // A failed load is only logged, and the frame keeps whatever it already holds.
                    Log.e("Error : ", error.toString());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        }catch (Exception e){

        }
        linearLayoutUIResults =  findViewById(R.id.linearLayoutUIResults);
        linearLayoutUIAnswer =  findViewById(R.id.linearLayoutUIAnswer);
        txtReset =  findViewById(R.id.txtReset);
        edt_originalInvestment =  findViewById(R.id.edtOriginalInvestment);
        edt_month =  findViewById(R.id.edtMonth);
        edt_year =  findViewById(R.id.edtYear);
        edt_investmentReturn =  findViewById(R.id.edtInvestmentReturn);
        txt_investmentPeriod =  findViewById(R.id.txtInvestmentPeriod);
        txt_gainOrLoss =  findViewById(R.id.txtGainLoss);
        // The calculate handler hides the keyboard, validates the inputs, then writes the results.
        linearLayoutUIAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    @SuppressLint("WrongConstant") InputMethodManager inputMethodManager = (InputMethodManager) ReturnOnInvestment_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus returns null when no view has focus. The resulting exception
                    // is caught here, so the calculation below still runs.
                    inputMethodManager.hideSoftInputFromWindow(ReturnOnInvestment_Activity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Month and year must be filled even though they are only echoed back and
                    // never used in the arithmetic.
                    if (edt_originalInvestment.getText().toString().isEmpty() || edt_investmentReturn.getText().toString().isEmpty() || edt_year.getText().toString().isEmpty() || edt_month.getText().toString().isEmpty()) {
                        Toast.makeText(ReturnOnInvestment_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                        } else {
                        double originalInvestment = Double.parseDouble(edt_originalInvestment.getText().toString());
                        double investmentReturn = Double.parseDouble(edt_investmentReturn.getText().toString());
                        // Year and month must parse as integers. For example, "1.5" or any
                        // non-numeric text throws, the empty catch below ends the handler, and the
                        // previously shown results stay.
                        int year = Integer.parseInt(edt_year.getText().toString());
                        int month = Integer.parseInt(edt_month.getText().toString());

                        // Shows investmentReturn minus originalInvestment, the gain, or a loss
                        // below zero, with default double formatting, e.g. 1000 and 1500 give
                        // "500.0 ₹ ".
                        txt_gainOrLoss.setText(investmentReturn-originalInvestment+ " ₹ ");
                        // The period is not normalised. For example, year 1 and month 14 display
                        // as "1 yr 14 mo ".
                        txt_investmentPeriod.setText(year +" yr "+month+" mo ");
                    }
                } catch (Exception e) {

                }
            }
        });
        // Reset empties the inputs and restores the result texts to their zero defaults. It hides
        // nothing.
        txtReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                edt_originalInvestment .setText("");
                edt_investmentReturn .setText("");
                edt_year .setText("");
                edt_month .setText("");
                txt_investmentPeriod .setText("0 yr 0 mo");
                txt_gainOrLoss .setText("0");
            }
        });
    }

    /**
     * Registers the layout's asset views with the ad view, fills each one, and hands the ad over
     * last. Assets the ad lacks are made INVISIBLE rather than GONE, so the layout keeps its
     * space.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
        // This is done after every asset view is registered, so the ad view binds to the views
        // that were set above.
        adView.setNativeAd(nativeAd);
    }
}

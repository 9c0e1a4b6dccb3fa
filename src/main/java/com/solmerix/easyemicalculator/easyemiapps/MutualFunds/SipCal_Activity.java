/*
 * Computes what a monthly SIP plus an optional one-time lump sum grows to, and how much of it was
 * paid in. onCreate shows the shared interstitial when one is held, requests a native ad for the
 * ad frame, then binds the inputs. The tenure spinner writes tenureMode, and the calculate click
 * later reads it to treat the tenure as years or months. The click adds up the deposits for the
 * invested figure. It then compounds month by month at one twelfth of the annual rate, adding each
 * month's interest rounded to a whole unit, and shows the final balance as the maturity value.
 */
package com.solmerix.easyemicalculator.easyemiapps.MutualFunds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.solmerix.easyemicalculator.easyemiapps.DOnePage_Activity;
import com.solmerix.easyemicalculator.easyemiapps.EasyEmi_AppClass;
import com.solmerix.easyemicalculator.easyemiapps.model.ScheduleRow;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class SipCal_Activity extends AppCompatActivity {
    /**
     * 0 means the tenure field is in years and is multiplied by 12. Any other value means months.
     * The tenure spinner sets it to the position picked: Years (0) or Months (1).
     */
    public int tenureMode;
    /**
     * Bound to their layout views in onCreate before any listener reads them.
     */
    TextView calculateButton, detailView, investAmountView, maturityAmountView;
    Spinner tenureSpinner;
    EditText rateReturnEdit, sipAmountEdit, lumSumEdit, tunureEdit;
    LinearLayout lldetails;
    CardView llResultView;
    TextView currencyView,currencyTwoView;
    /**
     * Holds the native ad. It stays null until the first ad is delivered, because only
     * onNativeAdLoaded assigns it.
     */
    FrameLayout frameLayout;
    /**
     * Registers the inflated layout's icon, headline, body and action views with the ad view, then
     * fills each one from the ad's assets. An optional asset that is missing is made INVISIBLE
     * rather than GONE, so the layout keeps its space. The headline is set with no null check.
     * setNativeAd runs last, after every asset view has been registered and filled.
     */
    private void populateAdView(NativeAd unifiedNativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
        }

        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        adView.setNativeAd(unifiedNativeAd);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solmerix.easyemicalculator.easyemiapps.R.layout.activity_sip_cal);
        // Ad setup sits in a try with an empty catch, so an exception while showing or loading ads
        // only skips the ads, and the calculator views below are still bound.
        try {
            if (DOnePage_Activity.interstitialAd4 != null) {
                // The interstitial is a static field of another screen. It is shown here whenever
                // that field is non-null.
                DOnePage_Activity.interstitialAd4.show(this);
            }
            // Assumes that your ad unit ID is stored in the
            // sharedpreferences
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""))

                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            // The frame is looked up when an ad arrives rather than in onCreate.
                            frameLayout = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.frm_nativeads);
                            // Inflated with no parent; the frame becomes its parent through
                            // addView below.
                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                    .inflate(com.solmerix.easyemicalculator.easyemiapps.R.layout.medium_nativeads_layout, null);
                            populateAdView(ad, adView);
                            // Clearing the frame first means a later ad replaces the earlier one
                            // instead of stacking under it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load is only logged, and the frame keeps whatever it
                            // already showed.
                            Log.e("Error : ", loadAdError.toString());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }catch (Exception e){}

        sipAmountEdit = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.sipAmount);
        rateReturnEdit = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.rateReturn);
        tunureEdit = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.tunurePer);
        lumSumEdit = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.lumSum);
        investAmountView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.investAmt);
        maturityAmountView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.maturityAmt);
        calculateButton = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.calcSip);
        detailView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.detail);
        tenureSpinner = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.tunure);
        tenureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tenureMode = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        llResultView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.llResultView);
        lldetails = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.lldetails);
        currencyView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.txtCurrency);
        currencyTwoView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.txtCurrencyTwo);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The outer catch swallows any exception from the calculation, such as a
                // NumberFormatException from a lone ".", and shows no message.
                try {
                    // getCurrentFocus() returns null when no view has focus. The inner catch stops
                    // that from ending the calculation before it starts.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String sipAmountStr = sipAmountEdit.getText().toString();
                    String lumSumStr = lumSumEdit.getText().toString();
                    String rateReturnStr = rateReturnEdit.getText().toString();
                    String tunurePerStr = tunureEdit.getText().toString();

                    // The lump sum is optional. The SIP, rate and tenure must all be non-empty, or
                    // only the toast at the end is shown.
                    if (!TextUtils.isEmpty(sipAmountStr) && !TextUtils.isEmpty(rateReturnStr)
                            && !TextUtils.isEmpty(tunurePerStr)) {
                        // The result panels are made visible before any number is parsed, so a
                        // parse failure leaves them visible with their earlier text.
                        lldetails.setVisibility(View.VISIBLE);
                        llResultView.setVisibility(View.VISIBLE);
                        // Each value is parsed as a float and then widened, so it carries float
                        // precision.
                        double sipAmount = Float.parseFloat(sipAmountStr);
                        double lumSumAmount = (TextUtils.isEmpty(lumSumStr)) ? 0 : Float.parseFloat(lumSumStr);
                        float rateReturn = Float.parseFloat(rateReturnStr);
                        float tunurePer = Float.parseFloat(tunurePerStr);

                        double investAmt;
                        if (tenureMode == 0) {
                            // The SIP total is truncated to a whole number before the lump sum is
                            // added. For example, SIP 1000 for 2 years with a 5000 lump sum gives
                            // (int)(1000 * 2 * 12) + 5000 = 29000.
                            investAmt = ((int) (sipAmount * tunurePer * 12) + lumSumAmount);
                        } else {
                            investAmt = ((int) (sipAmount * tunurePer) + lumSumAmount);
                        }

                        // The displayed invested figure drops any fraction, including one that
                        // comes from the lump sum.
                        String investAmtStr = String.valueOf((int) investAmt);
                        investAmountView.setText(investAmtStr + " \u20B9 ");

                        double finalAmt = 0;
                        double balAmt = 0;
                        double interestAmt = 0;
                        double valM=0.0;
                        // The deposit used for compounding is the SIP truncated to a whole unit,
                        // while the invested total above uses the value before truncation.
                        double monthlyAmt = (int) sipAmount;
                        // The first month also receives the lump sum
                        double principalAmt = lumSumAmount + monthlyAmt;
                        // Fractional tenures are truncated: 1.5 years gives 18 months and 2.5
                        // months gives 2. With a duration of 0, the loop runs only month 0, so the
                        // maturity view keeps its earlier text.
                        int duration = 0;
                        if(tenureMode==0) {
                            duration = (int) (tunurePer * 12);
                        }else {
                            duration = (int) tunurePer;
                        }
                        // Pass 0 is the header row. Passes 1..duration each add a deposit to the
                        // previous closing balance and then add interest on that sum, so a deposit
                        // earns interest in the month it is paid.
                        for (int month = 0; month <= duration; month++) {
                            if (month == 0) {
                                ScheduleRow scheduleRow = new ScheduleRow();
                                scheduleRow.setBeginBalance("Start Balance (" + tunureEdit + ")");
                                scheduleRow.setTransferred("Investment (" + tunureEdit + ")");
                                scheduleRow.setInterest("Interest (" + tunureEdit + ")");
                                scheduleRow.setEndBalance("End Balance (" + tunureEdit + ")");
                                scheduleRow.setMonth("Month");
                            } else {
                                // With neither a SIP nor a lump sum no month is compounded, so
                                // finalAmt and the shown maturity stay 0.
                                if(principalAmt!=0) {
                                    ScheduleRow scheduleRow = new ScheduleRow();
                                    if (month == 1) {
                                        scheduleRow.setTransferred(String.valueOf(Math.round(principalAmt)));
                                        balAmt = principalAmt + finalAmt;
                                        // Example at 12% with SIP 1000 and no lump sum: month 1
                                        // has balance 1000 and interest 1000 * 12 / 100 / 12 = 10,
                                        // closing at 1010. Month 2 has balance 2010 and interest
                                        // 20.1, which rounds to 20, closing at 2030.
                                        interestAmt = ((balAmt * rateReturn / 100) / 12);
                                        // Interest is rounded to a whole unit before it is added,
                                        // so the closing balance grows by a whole amount of
                                        // interest each month.
                                        valM = balAmt + (int) Math.round(interestAmt);
                                    } else {
                                        scheduleRow.setTransferred(String.valueOf(Math.round(monthlyAmt)));
                                        balAmt = monthlyAmt + finalAmt;
                                        interestAmt = ((balAmt * rateReturn / 100) / 12);
                                        valM = balAmt + (int) Math.round(interestAmt);
                                    }
                                    scheduleRow.setBeginBalance(String.valueOf(Math.round(finalAmt)));
                                    scheduleRow.setInterest(String.valueOf(Math.round(interestAmt)));
                                    scheduleRow.setEndBalance(String.valueOf(Math.round(valM)));
                                    scheduleRow.setMonth(String.valueOf(month));
                                    // The closing balance becomes the opening balance of the next
                                    // month.
                                    finalAmt = valM;
                                }
                                // Set on every month pass, so after the loop it shows the last
                                // month's closing balance rounded to a whole number.
                                String maturityAmt = String.valueOf(Math.round(finalAmt+0.0));
                                maturityAmountView.setText(maturityAmt + " \u20B9 ");
                            }
                        }
                    } else {
                        // Reached only when one of the three required fields is empty. The panels
                        // and results keep their earlier state.
                        Toast.makeText(getApplicationContext(), getResources().getString(com.solmerix.easyemicalculator.easyemiapps.R.string.plz_fill_info), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){

                }
            }
        });

    }

}

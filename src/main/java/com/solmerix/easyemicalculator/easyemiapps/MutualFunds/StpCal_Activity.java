/*
 * Works out a monthly systematic transfer between two funds and shows the totals, after first
 * showing any pending interstitial ad and loading a native ad into a frame. Pressing calculate
 * reads five text fields and turns the tenure into months. It then steps month by month: the
 * source fund earns interest on its balance minus the transfer, and the target fund earns interest
 * on its balance plus the transfer. The transferred sum, the combined interest and both final
 * balances are rounded and shown. Reset empties the fields and puts placeholders in the results.
 */
package com.solmerix.easyemicalculator.easyemiapps.MutualFunds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.solmerix.easyemicalculator.easyemiapps.DOnePage_Activity;
import com.solmerix.easyemicalculator.easyemiapps.EasyEmi_AppClass;
import com.solmerix.easyemicalculator.easyemiapps.R;
import com.solmerix.easyemicalculator.easyemiapps.model.ScheduleRow;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Monthly STP calculator: a fixed amount moves each month from one fund to another, and the screen
 * shows the amount transferred, the total profit and both end balances.
 */
public class StpCal_Activity extends AppCompatActivity {

    /**
     * Inputs read only when calculate is pressed; all five must be non-empty for anything to be
     * computed.
     */
    EditText stpAmountField, initialInvestmentField, returnFromTransferorField, returnToTransfereeField,
            tenureField;
    TextView calcButton, resetButton;
    TextView transferredAmountView, totalProfitView, transferorBalanceView, transfereeBalanceView, currencyView,
            currencyTwoView;
    CardView resultCardView;
    LinearLayout detailsLayout;
    /**
     * Set to the month count on every loop pass and copied back into the loop bound, so the bound
     * stays the same for the whole run.
     */
    int totalMonths;
    /**
     * 0 means the tenure field holds years, which are multiplied by 12; any other value means it
     * already holds months.
     */
    public int tenureUnit = 0;
    /**
     * Loop counter kept as a field; reset to 0 at the start of each calculation so repeated
     * presses start again from month 0.
     */
    int monthIndex=0;
    FrameLayout nativeAdFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stp_cal);

        // Any exception while setting up ads is swallowed here, so the input fields and buttons
        // below are still wired up.
        try {
            // Shared static interstitial owned by another activity; shown only if one has already
            // been loaded there.
            if (com.solmerix.easyemicalculator.easyemiapps.DOnePage_Activity.interstitialAd != null) {
                com.solmerix.easyemicalculator.easyemiapps.DOnePage_Activity.interstitialAd.show(StpCal_Activity.this);
            }

            // Ad unit id comes from shared preferences, with an empty string as the default.
            AdLoader adLoader = new AdLoader.Builder(StpCal_Activity.this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAdKey, ""))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            // The frame is looked up when the ad arrives; clearing it before
                            // adding means only the latest ad is shown.
                            nativeAdFrame = findViewById(R.id.frm_nativeads);
                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.medium_nativeads_layout, null);

                            populateAdView(unifiedNativeAd, adView);

                            nativeAdFrame.removeAllViews();
                            nativeAdFrame.addView(adView);

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {

                            // A failed load is only logged, and the frame keeps whatever it
                            // already held.
                            Log.e("Error : ", adError.toString());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }

        stpAmountField = findViewById(R.id.stpAmount);
        initialInvestmentField = findViewById(R.id.initial_investment_amount);
        returnFromTransferorField = findViewById(R.id.rateReturn_trasferor);
        returnToTransfereeField = findViewById(R.id.rateReturn_transferee);
        tenureField = findViewById(R.id.tunurePer);
        calcButton = findViewById(R.id.calcSip);
        resetButton = findViewById(R.id.restSip);

        transferredAmountView = findViewById(R.id.amount_transfered);
        totalProfitView = findViewById(R.id.total_profit);
        transferorBalanceView = findViewById(R.id.transderer_bal);
        transfereeBalanceView = findViewById(R.id.transferee_bal);
        resultCardView = findViewById(R.id.llResultView);
        detailsLayout = findViewById(R.id.llDetails);

        // currency symbol views of the layout
        currencyView = findViewById(R.id.txtCurrency);
        currencyTwoView = findViewById(R.id.txtCurrencyTwo);

        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                try {

                    // If no view has focus, getCurrentFocus returns null and the exception is
                    // caught and printed, so the calculation still runs.
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A field that can't be parsed, such as a lone ".", throws here and is caught
                // silently, leaving the shown results unchanged.
                try {

                    String stpAmount = stpAmountField.getText().toString();
                    String initialInvestmentAmount = initialInvestmentField.getText().toString();
                    String returnRateFromTransferor = returnFromTransferorField.getText().toString();
                    String returnRateToTransferee = returnToTransfereeField.getText().toString();
                    String tenure = tenureField.getText().toString();

                    if (!TextUtils.isEmpty(stpAmount) && !TextUtils.isEmpty(initialInvestmentAmount) &&
                            !TextUtils.isEmpty(returnRateFromTransferor) && !TextUtils.isEmpty(returnRateToTransferee) && !TextUtils.isEmpty(tenure)) {

                        // This runs before parsing, so if parsing then throws, the card shows
                        // whatever results it held before.
                        resultCardView.setVisibility(View.VISIBLE);
                        detailsLayout.setVisibility(View.VISIBLE);


                        float stp_Amount = Float.parseFloat(stpAmount);
                        float initialInvestment = Float.parseFloat(initialInvestmentAmount);
                        float returnRateTrasferor = Float.parseFloat(returnRateFromTransferor);
                        float returnRateTransferee = Float.parseFloat(returnRateToTransferee);
                        // Years are converted before the fraction is dropped, e.g. "2.5" years
                        // gives 30 months.
                        float tenureValue = Float.parseFloat(tenure);
                        // With tenureUnit not 0 the value counts as months and the fraction is
                        // dropped, e.g. "2.5" gives 2 months.
                        int tenureInMonth= (int) tenureValue;

                        if (tenureUnit == 0) {
                            tenureInMonth = (int) (tenureValue * 12);
                        }

                        // tansferorBalance stays 0 until month 1 ends, which is why the stop check
                        // below is skipped in month 1.
                        float tansferorBalance = 0, transfereeBalance = 0, totalNetProfit = 0, amountTransferredVal = 0;

                        // start each calculation from the first month again
                        monthIndex = 0;
                        // Runs tenure+1 passes: pass 0 builds only column titles and passes 1..N
                        // do the money. A tenure of 0 months leaves every total at 0.
                        while (monthIndex <= tenureInMonth) {
                            if (monthIndex == 0) {
                                // header rows of the transferor and transferee schedules
                                ScheduleRow ncr_transferor = new ScheduleRow();
                                ncr_transferor.setBeginBalance("Balance at Begin (" + stpAmountField + ")");
                                totalMonths = tenureInMonth;
                                ncr_transferor.setTransferred("Transferred In (" + stpAmountField + ")");
                                ncr_transferor.setInterest("Interest Earned (" + stpAmountField + ")");
                                ncr_transferor.setEndBalance("Balance at End (" + stpAmountField + ")");
                                ncr_transferor.setMonth("Month");

                                ScheduleRow sr_transfree = new ScheduleRow();
                                sr_transfree.setBeginBalance("Balance at Begin (" + stpAmountField + ")");
                                sr_transfree.setTransferred("Transferred Out (" + stpAmountField + ")");
                                sr_transfree.setInterest("Interest Earned (" + stpAmountField + ")");
                                sr_transfree.setEndBalance("Balance at End (" + stpAmountField + ")");
                                sr_transfree.setMonth("Month");
                            } else {

                                totalMonths = (int) tenureInMonth;
                                ScheduleRow ncr = new ScheduleRow();

                                // stop transferring once the transferor balance is used up
                                if (monthIndex > 1) {
                                    // Once the transfer would reach or pass last month's ending
                                    // balance, it drops to 0 and stays 0 for every later month, so
                                    // only interest is added from then on.
                                    if (stp_Amount >= tansferorBalance)
                                        stp_Amount = 0;
                                }
                                // Source interest is a twelfth of the yearly rate on the balance
                                // after this month's transfer. Example: balance 100000, transfer
                                // 1000, rate 12 gives 12/100*99000/12 = 990.
                                float monthlyInterestFrom = (returnRateTrasferor / 100 * (initialInvestment - stp_Amount)) / 12;
                                // The ending balance adds the rounded interest. With the example
                                // above, 990 - 1000 + 100000 = 99990, and this becomes next
                                // month's beginning balance.
                                float NCRForNextMonth = Math.round(monthlyInterestFrom) - stp_Amount + initialInvestment;

                                ncr.setBeginBalance(String.valueOf(Math.round(initialInvestment)));
                                ncr.setTransferred(String.valueOf(Math.round(stp_Amount)));
                                ncr.setInterest(String.valueOf(Math.round(monthlyInterestFrom)));
                                ncr.setEndBalance(String.valueOf(Math.round(NCRForNextMonth)));
                                ncr.setMonth(String.valueOf(monthIndex));

                                // The target earns interest on its balance including this month's
                                // transfer. Example: 0 + 1000 at rate 6 gives 6/100*1000/12 = 5,
                                // so it ends at 1005.
                                float totalAmountTransferredTo = transfereeBalance + stp_Amount;
                                float monthlyInterestTo = returnRateTransferee / 100 * totalAmountTransferredTo / 12;
                                float totalMonthlyAmount = totalAmountTransferredTo + Math.round(monthlyInterestTo);

                                ScheduleRow sr = new ScheduleRow();
                                sr.setBeginBalance(String.valueOf(Math.round(transfereeBalance)));
                                sr.setTransferred(String.valueOf(Math.round(stp_Amount)));
                                sr.setInterest(String.valueOf(Math.round(monthlyInterestTo)));
                                sr.setEndBalance(String.valueOf(Math.round(totalMonthlyAmount)));
                                sr.setMonth(String.valueOf(monthIndex));

                                // Profit adds the unrounded interests, e.g. 990 + 5 = 995 in the
                                // first month, so it can differ from the sum of the rounded row
                                // values.
                                totalNetProfit = totalNetProfit + (monthlyInterestTo + monthlyInterestFrom);
                                amountTransferredVal = amountTransferredVal + stp_Amount;

                                // Carrying both ending balances forward chains the months
                                // together; initialInvestment is reused as the source's running
                                // balance.
                                transfereeBalance = totalMonthlyAmount;
                                initialInvestment = NCRForNextMonth;
                                tansferorBalance = NCRForNextMonth;
                            }
                            monthIndex = monthIndex + 1;
                            tenureInMonth = totalMonths;
                        }

                        // Each total is rounded to a whole number and shown with a rupee sign; the
                        // profit text has two spaces before the sign.
                        String calculatedAmountTransferredVal = String.valueOf(Math.round(amountTransferredVal));
                        transferredAmountView.setText(calculatedAmountTransferredVal + " \u20b9 ");
                        String calculatedFromTransferor = String.valueOf(Math.round(tansferorBalance));
                        transferorBalanceView.setText(calculatedFromTransferor + " \u20b9 ");

                        String calculatedToTransferee = String.valueOf(Math.round(transfereeBalance));
                        transfereeBalanceView.setText(calculatedToTransferee + " \u20b9 ");

                        String calculatedTotalProfit = String.valueOf(Math.round(totalNetProfit));
                        totalProfitView.setText(calculatedTotalProfit + "  \u20b9 ");

                    }
                } catch (Exception e) {
                }
            }
        });

        // Clears the inputs and writes "00.00" into the four results; the visibility of the result
        // card and details is left as it is.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stpAmountField.setText("");
                initialInvestmentField.setText("");
                returnFromTransferorField.setText("");
                returnToTransfereeField.setText("");
                tenureField.setText("");
                transferredAmountView.setText("00.00");
                totalProfitView.setText("00.00");
                transferorBalanceView.setText("00.00");
                transfereeBalanceView.setText("00.00");
            }
        });
    }

    /**
     * Maps the layout's icon, headline, body and call-to-action views onto the ad view, fills them
     * from the ad, and registers the ad last. Missing optional parts are set INVISIBLE rather than
     * GONE, so the layout keeps their space.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {

        // Set the ad assets.
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are checked before trying to display them.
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

        // Register the native ad with its populated view.
        adView.setNativeAd(nativeAd);
    }

}

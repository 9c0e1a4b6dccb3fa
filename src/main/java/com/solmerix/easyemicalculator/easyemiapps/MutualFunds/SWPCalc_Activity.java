/*
 * Simulates systematic withdrawals from a lump sum month by month and shows how long the money
 * lasts. onCreate shows a shared interstitial if one is ready, requests a native ad, binds the
 * form and records the spinner position in durationUnit. Tapping the calculate view hides the
 * keyboard, requires all four fields, converts the duration to months and runs the loop picked by
 * withdrawalType. In that loop each month may take a withdrawal, add interest at rate/12 percent
 * on what remains (rounded to whole units), and stop once the end balance falls below the
 * withdrawal amount. The final end balance, summed interest and summed withdrawals go to three
 * text views through showBuilderText.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class SWPCalc_Activity extends AppCompatActivity {
    /**
     * Set only once a native ad has finished loading.
     */
    FrameLayout adContainer;
    EditText amountInput;
    TextView calcButton;
    EditText durationInput;
    TextView endBalanceView;
    EditText investmentInput;
    LinearLayout detailsLayout;
    /**
     * The position picked in the tenure spinner: 0 for years, 1 for months.
     */
    public int durationUnit;
    TextView noOfWithdrawalView;
    TextView profitView;
    EditText rateInput;
    CardView resultCard;
    Spinner tenureSpinner;
    TextView withdrawalView;
    /**
     * Picks one of the four schedules in the click handler; 1 is monthly. Any other value skips
     * every loop, so all three totals show 0.
     */
    public int withdrawalType = 1;

    /**
     * Binds the asset views of the inflated layout by id and fills them from the ad. Assets the ad
     * lacks are made INVISIBLE (4), keeping their space. setNativeAd is called only after all four
     * asset views are set up.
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
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swpcalc);
        try {
            // Shown before this screen's views are bound, and only when the static field on the
            // other screen holds an ad.
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            // The unit id comes from app-wide preferences and loading is asynchronous. Any
            // exception while building the request is swallowed, so the form setup below still
            // runs.
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, "")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    SWPCalc_Activity.this.adContainer = (FrameLayout) SWPCalc_Activity.this.findViewById(R.id.frm_nativeads);
                    // A null parent drops the XML root's layout params; the removeAllViews that
                    // follows keeps at most one ad in the frame.
                    NativeAdView nativeAdView = (NativeAdView) SWPCalc_Activity.this.getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                    SWPCalc_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                    SWPCalc_Activity.this.adContainer.removeAllViews();
                    SWPCalc_Activity.this.adContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure only a log line is written, and the frame is left as it was.
                    Log.e("Error : ", loadAdError.toString());

                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());

        } catch (Exception ignored) {
        }
        this.investmentInput = (EditText) findViewById(R.id.swpInvestment);
        this.amountInput = (EditText) findViewById(R.id.swpAmount);
        this.rateInput = (EditText) findViewById(R.id.swpRateReturn);
        this.durationInput = (EditText) findViewById(R.id.swpDuration);
        this.tenureSpinner = (Spinner) findViewById(R.id.swpTunure);
        this.tenureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Until this fires the field holds 0, so the duration is read as years.
                SWPCalc_Activity.this.durationUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.withdrawalView = (TextView) findViewById(R.id.widro);
        this.profitView = (TextView) findViewById(R.id.profit);
        this.endBalanceView = (TextView) findViewById(R.id.endblance);
        this.noOfWithdrawalView = (TextView) findViewById(R.id.noOFWidro);
        this.calcButton = (TextView) findViewById(R.id.calcSwp);
        this.resultCard = (CardView) findViewById(R.id.llResultView);
        this.detailsLayout = (LinearLayout) findViewById(R.id.llDetails);
        this.calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view2) {
                try {
                    // Hiding the keyboard has its own try: with no focused view getCurrentFocus
                    // returns null, and that exception is printed without stopping the
                    // calculation.
                    try {
                        InputMethodManager imm = (InputMethodManager) SWPCalc_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SWPCalc_Activity.this.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String amtWdrl = SWPCalc_Activity.this.amountInput.getText().toString();
                    String amtIvst = SWPCalc_Activity.this.investmentInput.getText().toString();
                    String retRt = SWPCalc_Activity.this.rateInput.getText().toString();
                    String strPd = SWPCalc_Activity.this.durationInput.getText().toString();
                    // Any empty field makes the tap do nothing. Non-numeric text passes this check
                    // and throws in parseDouble below, after the result card is already visible,
                    // and the outer catch leaves the old figures in place.
                    if (!TextUtils.isEmpty(amtWdrl) && !TextUtils.isEmpty(amtIvst) && !TextUtils.isEmpty(retRt) && !TextUtils.isEmpty(strPd)) {
                        SWPCalc_Activity.this.resultCard.setVisibility(View.VISIBLE);
                        SWPCalc_Activity.this.detailsLayout.setVisibility(View.VISIBLE);
                        double inWithdrawal = Double.parseDouble(amtWdrl);
                        double investment = Double.parseDouble(amtIvst);
                        double rate = Double.parseDouble(retRt);
                        double time = Double.parseDouble(strPd);
                        // The withdrawal as entered is used for the arithmetic and the stop test,
                        // while schedule rows show it rounded.
                        double rBalance = inWithdrawal;
                        // durationUnit 0 means years, so 1.5 years becomes 18 months. In any other
                        // unit, 7.9 becomes 7 months.
                        int mnth = SWPCalc_Activity.this.durationUnit == 0 ? (int) (time * 12) : (int) time;
                        // These totals start at zero and stay there if no month is simulated.
                        double endBalance = 0.0d;
                        double wdwlTotal = 0.0d;
                        int profitBal = 0;
                        if (SWPCalc_Activity.this.withdrawalType == 1) {
                            // withdrawal every month
                            for (int i = 0; i <= mnth; i++) {
                                if (i == 0) {
                                    ScheduleRow row_1 = new ScheduleRow();
                                    row_1.setBeginBalance("Balance at Begin" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setTransferred("Withdrawal (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setInterest("Interest Earned" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setEndBalance("Balance at End (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setMonth("Month");
                                } else {
                                    // The withdrawal comes out first and interest is earned on the
                                    // rest. With 100000 invested, 10000 withdrawn and rate 12:
                                    // month 1 leaves 90000, interest 12*90000/100/12 = 900, end
                                    // balance 90900; month 2 leaves 80900, interest 809, end
                                    // balance 81709.
                                    double rstBal3 = investment - rBalance;
                                    double interest = (rate * rstBal3) / 100.0d;
                                    double interestByMonth = interest / 12.0d;
                                    endBalance = rstBal3 + (double) Math.round(interestByMonth);
                                    // The row's begin balance is the balance before this month's
                                    // withdrawal.
                                    String rstBal = String.valueOf(Math.round(investment));
                                    String transferred = String.valueOf(Math.round(inWithdrawal));
                                    String intrstAmt = String.valueOf(Math.round(interestByMonth));
                                    String endBal = String.valueOf(Math.round(endBalance));
                                    String month = String.valueOf(i);
                                    ScheduleRow row_2 = new ScheduleRow();
                                    row_2.setBeginBalance(rstBal);
                                    row_2.setTransferred(transferred);
                                    row_2.setInterest(intrstAmt);
                                    row_2.setEndBalance(endBal);
                                    row_2.setMonth(month);
                                    // Interest is summed as the rounded monthly figures, matching
                                    // what is actually added to the balance.
                                    profitBal = (int) (Math.round(interestByMonth) + profitBal);
                                    wdwlTotal += rBalance;
                                    // Rewritten every month, so it ends showing the last month
                                    // processed. In this branch that equals the number of
                                    // withdrawals, since one is taken each month.
                                    SWPCalc_Activity.this.noOfWithdrawalView.setText("" + i);
                                    // The month that drops the balance below the withdrawal amount
                                    // is still counted in the interest, the withdrawal total and
                                    // the count; only later months are skipped.
                                    if (endBalance < rBalance) {
                                        break;
                                    }
                                    // The next month starts from this month's end balance,
                                    // interest included.
                                    investment = endBalance;
                                }
                            }
                        } else if (SWPCalc_Activity.this.withdrawalType == 2) {
                            // withdrawal every third month, starting with month 2
                            double wdrl_amt = 0.0d;
                            int wdwlCount = 0;
                            for (int j = 0; j <= mnth; j++) {
                                if (j == 0) {
                                    ScheduleRow row_1 = new ScheduleRow();
                                    row_1.setBeginBalance("Balance at Begin" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setTransferred("Withdrawal (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setInterest("Interest Earned" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setEndBalance("Balance at End (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setMonth("Month");
                                } else {
                                    // Java's remainder keeps the sign, so month 1 gives (1-2)%3 =
                                    // -1 and no withdrawal; months 2, 5, 8 and so on give 0.
                                    int month2 = (j - 2) % 3;
                                    // Clears the previous month's withdrawal, so months off the
                                    // schedule withdraw nothing.
                                    if (wdrl_amt != 0.0d) {
                                        wdrl_amt = 0.0d;
                                    }
                                    if (month2 == 0) {
                                        wdwlCount++;
                                        wdrl_amt = rBalance;
                                    }
                                    // In months without a withdrawal, the whole balance earns
                                    // interest.
                                    double rstBal7 = investment - wdrl_amt;
                                    double interest2 = (rate * rstBal7) / 100.0d;
                                    double intrstAmt2 = interest2 / 12.0d;
                                    endBalance = (double) Math.round(intrstAmt2) + rstBal7;
                                    String rstBal = String.valueOf(Math.round(investment));
                                    String transferred2 = String.valueOf(Math.round(inWithdrawal));
                                    String intrstAmt3 = String.valueOf(Math.round(intrstAmt2));
                                    String endBal2 = String.valueOf(Math.round(endBalance));
                                    String montCntr = String.valueOf(j);
                                    ScheduleRow row_2 = new ScheduleRow();
                                    row_2.setBeginBalance(rstBal);
                                    row_2.setTransferred(transferred2);
                                    row_2.setInterest(intrstAmt3);
                                    row_2.setEndBalance(endBal2);
                                    row_2.setMonth(montCntr);
                                    // Interest is summed into a temporary first and committed only
                                    // after the stop test. So the month that ends the loop adds
                                    // its withdrawal to the total, but not its interest to the
                                    // profit.
                                    int profitBal4 = (int) (Math.round(intrstAmt2) + profitBal);
                                    wdwlTotal += wdrl_amt;
                                    // Shows the withdrawals actually taken, not the months
                                    // elapsed.
                                    SWPCalc_Activity.this.noOfWithdrawalView.setText("" + wdwlCount);
                                    // The test compares against the withdrawal amount even in
                                    // months with no withdrawal, so the loop can end between
                                    // scheduled withdrawals.
                                    if (endBalance < rBalance) {
                                        break;
                                    }
                                    profitBal = profitBal4;
                                    investment = endBalance;
                                }
                            }
                        } else if (SWPCalc_Activity.this.withdrawalType == 3) {
                            // withdrawal every sixth month, starting with month 5
                            double wdrl_amt2 = 0.0d;
                            int wdwlCount2 = 0;
                            for (int i2 = 0; i2 <= mnth; i2++) {
                                if (i2 == 0) {
                                    ScheduleRow row_1 = new ScheduleRow();
                                    row_1.setBeginBalance("Balance at Begin" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setTransferred("Withdrawal (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setInterest("Interest Earned" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setEndBalance("Balance at End (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setMonth("Month");
                                } else {
                                    // For months 1 to 4 the offset is negative and the Java
                                    // remainder is -4 to -1, never 0. So the first withdrawal
                                    // falls in month 5, then 11, 17 and so on.
                                    int monthOffset = i2 - 5;
                                    if (wdrl_amt2 != 0.0d) {
                                        wdrl_amt2 = 0.0d;
                                    }
                                    if (monthOffset % 6 == 0) {
                                        wdwlCount2++;
                                        wdrl_amt2 = rBalance;
                                    }
                                    double rstBal10 = investment - wdrl_amt2;
                                    double interest3 = (rate * rstBal10) / 100.0d;
                                    double intrstAmt4 = interest3 / 12.0d;
                                    endBalance = rstBal10 + (double) Math.round(intrstAmt4);
                                    String rstBal = String.valueOf(Math.round(investment));
                                    String wthdAmt = String.valueOf(Math.round(inWithdrawal));
                                    String intrstAmt5 = String.valueOf(Math.round(intrstAmt4));
                                    String rnblBal = String.valueOf(Math.round(endBalance));
                                    String montCntr2 = String.valueOf(i2);
                                    ScheduleRow row_2 = new ScheduleRow();
                                    row_2.setBeginBalance(rstBal);
                                    row_2.setTransferred(wthdAmt);
                                    row_2.setInterest(intrstAmt5);
                                    row_2.setEndBalance(rnblBal);
                                    row_2.setMonth(montCntr2);
                                    // As in the every-third-month branch, the interest sum is
                                    // committed only after the stop test, so the stopping month's
                                    // interest is left out of the profit while its withdrawal is
                                    // counted.
                                    int profitBal6 = (int) (Math.round(intrstAmt4) + profitBal);
                                    wdwlTotal += wdrl_amt2;
                                    // Shows the count of withdrawals taken so far, not the month
                                    // number.
                                    SWPCalc_Activity.this.noOfWithdrawalView.setText("" + wdwlCount2);
                                    if (endBalance < rBalance) {
                                        break;
                                    }
                                    profitBal = profitBal6;
                                    investment = endBalance;
                                }
                            }
                        } else if (SWPCalc_Activity.this.withdrawalType == 4) {
                            // withdrawal every twelfth month, starting with month 11; totals stay at zero
                            double wdrl_amt3 = 0.0d;
                            int wdwlCount3 = 0;
                            for (int i3 = 0; i3 <= mnth; i3++) {
                                if (i3 == 0) {
                                    ScheduleRow row_1 = new ScheduleRow();
                                    row_1.setBeginBalance("Balance at Begin" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setTransferred("Withdrawal (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setInterest("Interest Earned" + " (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setEndBalance("Balance at End (" + SWPCalc_Activity.this.rateInput + ")");
                                    row_1.setMonth("Month");
                                } else {
                                    if (wdrl_amt3 != 0.0d) {
                                        wdrl_amt3 = 0.0d;
                                    }
                                    // Months 11, 23, 35 and so on give a remainder of 0; earlier
                                    // months give a negative remainder.
                                    if ((i3 - 11) % 12 == 0) {
                                        wdwlCount3++;
                                        wdrl_amt3 = rBalance;
                                    }
                                    double rstBal12 = investment - wdrl_amt3;
                                    double interest4 = (rate * rstBal12) / 100.0d;
                                    double intrstAmt6 = interest4 / 12.0d;
                                    // This branch keeps its balance in a local rather than in
                                    // endBalance, and never adds to profitBal or wdwlTotal. Only
                                    // the count view and the number of months run depend on it.
                                    double rstBal13 = (double) Math.round(intrstAmt6) + rstBal12;
                                    String rstBal = String.valueOf(Math.round(investment));
                                    String wthdAmt2 = String.valueOf(Math.round(inWithdrawal));
                                    String intrstAmt7 = String.valueOf(Math.round(intrstAmt6));
                                    String rnblBal2 = String.valueOf(Math.round(rstBal13));
                                    String montCnt = String.valueOf(i3);
                                    ScheduleRow row_2 = new ScheduleRow();
                                    row_2.setBeginBalance(rstBal);
                                    row_2.setTransferred(wthdAmt2);
                                    row_2.setInterest(intrstAmt7);
                                    row_2.setEndBalance(rnblBal2);
                                    row_2.setMonth(montCnt);
                                    SWPCalc_Activity.this.noOfWithdrawalView.setText("" + wdwlCount3);
                                    // Stops once the balance after interest falls below the
                                    // withdrawal amount, even in a month with no withdrawal.
                                    if (rstBal13 < rBalance) {
                                        break;
                                    }
                                    investment = rstBal13;
                                }
                            }
                        }
                        // endBalance holds the last month computed, including the month that
                        // stopped the loop.
                        SWPCalc_Activity.showBuilderText(new StringBuilder().append("" + Math.round(endBalance)).append(" ₹ "), SWPCalc_Activity.this.endBalanceView);
                        SWPCalc_Activity.showBuilderText(new StringBuilder().append("" + Math.round(profitBal)).append(" ₹ "), SWPCalc_Activity.this.profitView);
                        SWPCalc_Activity.showBuilderText(new StringBuilder().append("" + Math.round(wdwlTotal)).append(" ₹ "), SWPCalc_Activity.this.withdrawalView);
                    }
                } catch (Exception e2) {
                }
            }
        });
    }


    /**
     * Writes the builder's text into the given view; the click handler uses it for all three
     * result figures.
     */
    public static void showBuilderText(StringBuilder s, TextView v) {
        v.setText(s.toString());
    }
}

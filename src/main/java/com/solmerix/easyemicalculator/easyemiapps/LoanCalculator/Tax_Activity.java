/*
 * Splits an amount into net value, GST and total for a rate of at most 50. optionTaxType chooses
 * whether the entered amount already includes GST or has GST added on top. The shown code never
 * changes optionTaxType from its initial value. Each result is shown as an integer when it is
 * whole and otherwise rounded half-up to two decimals, and that rounded value is also written back
 * to its field. Ad handling matches the other calculator screens: the shared interstitial is shown
 * if present, then a native ad is loaded into the frame.
 */
package com.solmerix.easyemicalculator.easyemiapps.LoanCalculator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Tax_Activity extends AppCompatActivity {
    EditText amount;
    EditText rate;
    /**
     * button and btnReset are plain TextViews used as tap targets.
     */
    TextView button, btnReset, netamount, gstamount, totalamount;
    /**
     * It is compared with contentEquals. Any other text selects the branch that adds GST on top of
     * the amount.
     */
    public String optionTaxType = "GST is Added";
    LinearLayout llResult;
    /**
     * These hold the last computed net, GST, rate and total. The calculate handler overwrites all
     * of them together.
     */
    public double amountTax, valueGst, rateGst, Total_Value;
    // message resource for invalid input
    int lnres = 0;
    /**
     * The parsed amount input, which both formulas start from.
     */
    public double normalAmount = 0.0d;
    FrameLayout frm_nativeAds_details;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax);
        try {
            // The interstitial is shown only when the shared static field holds one.
            if (DOnePage_Activity.interstitialAd4!=null){
                DOnePage_Activity.interstitialAd4.show(Tax_Activity.this);
            }
            AdLoader.Builder builder = new AdLoader.Builder(Tax_Activity.this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The frame is looked up when an ad arrives, so the field stays null until
                    // then.
                    frm_nativeAds_details =  findViewById(R.id.frm_nativeads);
                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                            .inflate(R.layout.medium_nativeads_layout, null);
                    populateNativeAd(nativeAd, adView);
                    // Clearing the frame first makes each new ad replace the previous one.
                    frm_nativeAds_details.removeAllViews();
                    frm_nativeAds_details.addView(adView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Failures are only logged, and the frame keeps its current content.
                    Log.e("Error : ", error.toString());
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        }catch (Exception e){

        }
        // Views are bound even if ad setup threw, because that block ignores exceptions.
        this.button = (TextView) findViewById(R.id.btnTaxCal);
        this.btnReset = (TextView) findViewById(R.id.resetTaxCal);
        this.netamount = (TextView) findViewById(R.id.netamount);
        this.gstamount = (TextView) findViewById(R.id.gstamount);
        this.totalamount = (TextView) findViewById(R.id.totalamount);

        this.amount = (EditText) findViewById(R.id.amount);
        this.rate = (EditText) findViewById(R.id.rateoftax);
        this.llResult = (LinearLayout) findViewById(R.id.llResultView);
        button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                // The scroll to the bottom happens before validation, so it occurs even when the
                // input is rejected. Any exception below, such as non-numeric text, ends the
                // handler without a message.
                try {
                    ((ScrollView) Tax_Activity.this.findViewById(R.id.scroll)).fullScroll(View.FOCUS_DOWN);
                    // On invalid input the message in lnres is toasted, and the handler returns
                    // before llResult is shown, so any earlier results remain.
                    if (String.valueOf(Tax_Activity.this.amount.getText()).isEmpty() || String.valueOf(Tax_Activity.this.rate.getText()).isEmpty()) {
                        lnres = R.string.enterthevalue;
                        Toast.makeText(Tax_Activity.this, lnres, Toast.LENGTH_SHORT).show();
                        return;
                    }else if (!(parseEditTextDouble(Tax_Activity.this.rate) <= 50.0d)) {
                        lnres = R.string.lessthen50per;
                        Toast.makeText(Tax_Activity.this, lnres, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The panel is shown before the amount is parsed. If the amount text is not
                    // numeric, parsing throws and the panel stays visible with its earlier values.
                    Tax_Activity.this.llResult.setVisibility(View.VISIBLE);
                    Tax_Activity.this.normalAmount = Double.parseDouble(String.valueOf(Tax_Activity.this.amount.getText()));
                    Tax_Activity.this.rateGst = Double.parseDouble(String.valueOf(Tax_Activity.this.rate.getText()));
                    if (Tax_Activity.this.optionTaxType.contentEquals("GST is Added")) {
                        // the entered amount already includes GST
                        Tax_Activity.this.Total_Value = Tax_Activity.this.normalAmount;
                        // Worked example: amount 118 at rate 18 gives GST 18 × 118 / 118 = 18, net
                        // 100 and total 118.
                        Tax_Activity.this.valueGst = (Tax_Activity.this.rateGst * Tax_Activity.this.normalAmount) / (Tax_Activity.this.rateGst + 100.0d);
                        Tax_Activity.this.amountTax = Tax_Activity.this.normalAmount - Tax_Activity.this.valueGst;
                    } else {
                        // GST goes on top of the entered amount
                        Tax_Activity.this.valueGst = (Tax_Activity.this.rateGst * Tax_Activity.this.normalAmount) / 100.0d;
                        Tax_Activity.this.amountTax = Tax_Activity.this.normalAmount;
                        Tax_Activity.this.Total_Value = Tax_Activity.this.normalAmount + Tax_Activity.this.valueGst;
                    }
                    double valueGstAmount = Tax_Activity.this.valueGst;
                    // A value counts as whole when truncating it to int loses nothing. For
                    // example, 18.0 prints as "18 ₹ " while 15.254 goes to the rounding branch.
                    if (((int) valueGstAmount) == valueGstAmount){
                        setTextFromBuilder(new StringBuilder().append(String.valueOf((int) valueGstAmount)).append(" ₹ "), gstamount);
                    }else {
                        // BigDecimal rounds half-up to two places. For example, 15.254 becomes
                        // 15.25 and 15.256 becomes 15.26.
                        double round = new BigDecimal(Tax_Activity.this.valueGst).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        // The field keeps the rounded value rather than the raw one.
                        Tax_Activity.this.valueGst = round;
                        setTextFromBuilder(new StringBuilder().append(String.valueOf(round)).append(" ₹ "), gstamount);
                    }

                    // Net value follows the same whole-or-rounded rule as the GST amount.
                    double amountTaxAmount = Tax_Activity.this.amountTax;
                    if (((int) amountTaxAmount) == amountTaxAmount){
                        setTextFromBuilder(new StringBuilder().append(String.valueOf((int) amountTaxAmount)).append(" ₹ "), netamount);
                    }else {
                        double round2 = new BigDecimal(Tax_Activity.this.amountTax).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        Tax_Activity.this.amountTax = round2;
                        setTextFromBuilder(new StringBuilder().append(String.valueOf(round2)).append(" ₹ "), netamount);
                    }

                    // Total follows the same rule. In the included case it equals the entered
                    // amount.
                    double totalValueAmount = Tax_Activity.this.Total_Value;
                    if (((int) totalValueAmount) == totalValueAmount){
                        setTextFromBuilder(new StringBuilder().append(String.valueOf((int) totalValueAmount)).append(" ₹ "), totalamount);
                    }else {
                        double round3 = new BigDecimal(Tax_Activity.this.Total_Value).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        Tax_Activity.this.Total_Value = round3;
                        setTextFromBuilder(new StringBuilder().append(String.valueOf(round3)).append(" ₹ "), totalamount);
                    }
                } catch (Exception e) {
                }
            }
        });
        // Reset clears the inputs and result texts only. The result panel stays visible and the
        // stored double fields keep their last values.
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                amount.setText("");
                rate.setText("");
                netamount.setText("0");
                gstamount.setText("0");
                totalamount.setText("0");
            }
        });
    }

    /**
     * Sets the text view to the builder's current content as a String.
     */
    public static void setTextFromBuilder(StringBuilder builder, TextView textView) {
        textView.setText(builder.toString());
    }
    /**
     * Registers the asset views, fills them, and marks missing assets INVISIBLE so their space is
     * kept. setNativeAd is called last, after every view is registered.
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
        adView.setNativeAd(nativeAd);
    }
    /**
     * Double.parseDouble trims surrounding whitespace but throws on empty or non-numeric text.
     * Callers rely on their own try blocks to catch that.
     */
    public static double parseEditTextDouble(EditText editText) {
        return Double.parseDouble(editText.getText().toString());
    }


}

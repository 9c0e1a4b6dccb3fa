/*
 * Computes how a fixed monthly deposit grows and shows the result on a screen that also carries
 * ads. onCreate first shows a shared interstitial when one is ready and starts loading a native ad
 * into the frame with id frm_nativeads. It then binds the form views and attaches a click listener
 * to the calculate view. The listener checks that a name was entered, parses the amount, rate and
 * tenure, and runs the compounding loop, writing the total deposited and the final value into two
 * text views. Any exception in the ad setup or in the calculation is swallowed, so bad input
 * leaves the previous figures on screen.
 */
package com.solmerix.easyemicalculator.easyemiapps.MutualFunds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
 * Screen that takes a monthly amount, an annual rate and a tenure in years. Tapping the calculate
 * view runs a month-by-month compounding loop and shows the amount invested and the maturity amount.
 */
public class AddInvestment_Activity extends AppCompatActivity {
    int pendingMode = -1;
    public int mode = 1;
    public TextView calcSipView;
    public TextView detailView;
    public TextView dateView;
    public TextView investAmountView;
    public TextView maturityAmountView;
    public EditText monthlyInvestmentInput;
    public EditText nameInput;
    public TextView restSpView;
    public CardView resultCard;
    public EditText rateInput;
    public final String prefsName = "PlanList";
    public EditText tenureInput;
    /**
     * Looked up only when a native ad has finished loading, so it stays null until then.
     */
    FrameLayout adContainer;


    /**
     * Wires the four asset views of the inflated ad layout to the ad by id and fills each asset
     * the ad supplies. Missing icon, body or call-to-action views are set to INVISIBLE (4) rather
     * than GONE, so they keep their space in the layout. setNativeAd runs last, after every asset
     * view is registered and filled, so the ad view is bound with its final content.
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
        setContentView(R.layout.activity_add_investment);
        // Any exception from the ad setup is caught here, so the form below is still bound.
        try {
            // The interstitial lives in a static field of another screen; it is shown only when
            // that field is non-null, and before any view of this screen is bound.
            InterstitialAd interstitialAd = DOnePage_Activity.interstitialAd4;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            // The native ad unit id is read from the app-wide preferences under nativeAd5Key;
            // loading is asynchronous, so the listeners below run later.
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, "")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    AddInvestment_Activity.this.adContainer = (FrameLayout) AddInvestment_Activity.this.findViewById(R.id.frm_nativeads);
                    // Inflated with a null parent, so the XML root's layout params are dropped and
                    // the frame's defaults apply once the view is added.
                    NativeAdView nativeAdView = (NativeAdView) AddInvestment_Activity.this.getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                    AddInvestment_Activity.this.populateNativeAd(nativeAd, nativeAdView);
                    // Clearing first means a later load replaces the ad instead of stacking a
                    // second one.
                    AddInvestment_Activity.this.adContainer.removeAllViews();
                    AddInvestment_Activity.this.adContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load only writes a log line; the frame keeps whatever it already
                    // held.
                    Log.e("Error : ", loadAdError.toString());

                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());

        } catch (Exception ignored) {
        }
        this.nameInput = (EditText) findViewById(R.id.name);
        this.monthlyInvestmentInput = (EditText) findViewById(R.id.mnthly_investment);
        this.rateInput = (EditText) findViewById(R.id.rateReturn);
        this.tenureInput = (EditText) findViewById(R.id.tunurePer);
        this.investAmountView = (TextView) findViewById(R.id.investAmt);
        this.maturityAmountView = (TextView) findViewById(R.id.maturityAmt);
        this.calcSipView = (TextView) findViewById(R.id.calcSip);
        this.detailView = (TextView) findViewById(R.id.detail);
        this.dateView = (TextView) findViewById(R.id.et_dt);
        this.restSpView = (TextView) findViewById(R.id.restSP);
        this.resultCard = (CardView) findViewById(R.id.llResultView);
        // All of the arithmetic happens in this listener; nothing is computed until the view is
        // tapped.
        this.calcSipView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view2) {
                try {
                    AddInvestment_Activity.this.getApplicationContext().getSharedPreferences("PlanList", MODE_PRIVATE);
                    // The calculation runs in mode 1, the mode the screen starts in.
                    if (AddInvestment_Activity.this.mode == 1) {
                        // Only the name is checked for empty. An empty or non-numeric amount, rate
                        // or tenure makes parseFloat throw, and the outer catch drops the tap
                        // without any message.
                        if (TextUtils.isEmpty(AddInvestment_Activity.this.nameInput.getText().toString())) {
                            Toast.makeText(AddInvestment_Activity.this.getApplicationContext(), AddInvestment_Activity.this.getResources().getString(R.string.plz_fill_info), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String investStr = AddInvestment_Activity.this.monthlyInvestmentInput.getText().toString();
                        String rateStr = AddInvestment_Activity.this.rateInput.getText().toString();
                        String timeStr = AddInvestment_Activity.this.tenureInput.getText().toString();
                        // The amount is truncated to whole units, so 1500.75 becomes 1500; the
                        // rate is a yearly percent and the time is in years.
                        double amount = (double) ((int) Float.parseFloat(investStr));
                        double rate = (double) Float.parseFloat(rateStr);
                        double time = (double) Float.parseFloat(timeStr);
                        double totalInvestment = 0.0d;
                        double totalRate = 0.0d;
                        double totalInvestWithRate = 0.0d;
                        // one step per month, whole months only
                        for (int i = 0; i < (int) (time * 12); i++) {
                            // With a zero amount no month adds anything, so both results show 0.
                            if (amount != 0.0d) {
                                // A month's interest is charged on the running value plus this
                                // month's deposit, so each deposit earns from the month it is
                                // made. With 1000 a month at 12: month 1 gives 12*1000/100/12 =
                                // 10, value 1010; month 2 gives 12*(1010+1000)/100/12 = 20.1,
                                // rounded to 20, value 2030.
                                double temprate = (rate * (totalInvestWithRate + amount)) / 100.0d;
                                double monthlyInterest = temprate / 12.0d;
                                // Each month's interest is rounded to a whole number before it is
                                // added, so the rounding compounds along with the interest.
                                double roundedMonthlyInterest = (double) ((int) Math.round(monthlyInterest));
                                totalInvestment += amount;
                                totalRate += roundedMonthlyInterest;
                                totalInvestWithRate = totalInvestment + totalRate;
                            }
                        }
                        // Totals are cast to int, dropping any fraction, and shown with a trailing
                        // rupee sign.
                        AddInvestment_Activity.this.investAmountView.setText(((int) totalInvestment) + " \u20B9 ");
                        AddInvestment_Activity.this.maturityAmountView.setText(((int) totalInvestWithRate) + " \u20B9 ");
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}

/*
 * Serves as the calculator menu screen. On creation it shows a pending interstitial ad if one
 * exists, then starts two native ad loads that fill two frames in the layout. It also binds each
 * of twenty-two image buttons to launch its own calculator activity without a transition
 * animation. The ad loads are asynchronous, so the buttons are wired right away and the ad frames
 * fill in later, whenever the SDK calls back with a loaded ad. populateNativeAdView is the shared
 * step both load callbacks use to copy an ad's assets into a freshly inflated view.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solmerix.easyemicalculator.easyemiapps.BankingCalculation.FixedDeposit_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BankingCalculation.InterestCal_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BankingCalculation.Public_Fund_Cal_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BankingCalculation.RecurringDeposit_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.Break_Event_Point_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.CumulativeGrowth_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.DiscountCal_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.MarginWithSales_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.Margin_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.Markup_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.Operating_Margin_Activity;
import com.solmerix.easyemicalculator.easyemiapps.BusinessLoan.PriceCalculator_Activity;
import com.solmerix.easyemicalculator.easyemiapps.LoanCalculator.CompareLoan_Activity;
import com.solmerix.easyemicalculator.easyemiapps.LoanCalculator.Emical_Activity;
import com.solmerix.easyemicalculator.easyemiapps.LoanCalculator.LoanEligibility_Activity;
import com.solmerix.easyemicalculator.easyemiapps.LoanCalculator.ReturnOnInvestment_Activity;
import com.solmerix.easyemicalculator.easyemiapps.LoanCalculator.Tax_Activity;
import com.solmerix.easyemicalculator.easyemiapps.MutualFunds.AddInvestment_Activity;
import com.solmerix.easyemicalculator.easyemiapps.MutualFunds.SWPCalc_Activity;
import com.solmerix.easyemicalculator.easyemiapps.MutualFunds.SipCal_Activity;
import com.solmerix.easyemicalculator.easyemiapps.MutualFunds.SipPlanner_Activity;
import com.solmerix.easyemicalculator.easyemiapps.MutualFunds.StpCal_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds references only to views it wires in onCreate; no other state is kept, so a recreated
 * activity rebuilds everything and requests both ads again.
 */
public class FirstPage_Activity extends AppCompatActivity {
    /**
     * Frames that receive the two native ads; each is looked up only inside its own load callback,
     * so it stays null until that ad arrives and nothing else here reads it.
     */
    FrameLayout nativeAdFrame1, nativeAdFrame2;
    /**
     * Image views acting as menu buttons, one per calculator screen; each is bound to exactly one
     * target activity in onCreate.
     */
    ImageView emiButton, eligibilityButton, compareButton, returnOnInvestmentButton, taxButton, fixedDepositButton, recurringDepositButton, providentFundButton,
            interestButton, sipButton, swpButton, sipPlannerButton, addInvestmentButton, stpButton, discountButton, priceButton, operatingMarginButton,
            breakEvenButton, markupButton, marginButton, marginWithSalesButton,
            cumulativeGrowthButton;
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the ones made later from
        // the ad callbacks, since they all search this content view.
        setContentView(R.layout.firstpage_layout);


        // Every ad step sits in one try block: if any of it throws, the remaining ad steps are
        // skipped, but the exception is swallowed so the button wiring below still runs.
        try {
            // An interstitial held in a static field of DOnePage_Activity is shown as this menu
            // opens; the null check skips it when none is available.
            if (DOnePage_Activity.interstitialAd3 != null) {
                DOnePage_Activity.interstitialAd3.show(FirstPage_Activity.this);
            }

            // First native ad: the ad unit id is read from the shared preferences under
            // nativeAd4Key, and a successful load lands in the first frame.
            AdLoader adLoader1 = new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd4Key, ""))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            // Runs when the ad arrives, after onCreate has returned, so the frame
                            // lookup works against the already inflated layout.
                            nativeAdFrame1 = findViewById(R.id.frm_nativeads1);
                            // Inflated with a null parent because it is attached by hand a few
                            // lines below; the cast holds only if the root of that layout is a
                            // NativeAdView.
                            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.large_nativeads_layout, null);
                            populateNativeAdView(unifiedNativeAd, adView);
                            // Clearing first means that if this callback fires again, the new ad
                            // replaces the old one instead of stacking beside it.
                            nativeAdFrame1.removeAllViews();
                            nativeAdFrame1.addView(adView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load is only logged; the frame keeps whatever the layout
                            // put in it and the rest of the screen is unaffected.
                            Log.e("Error : ", loadAdError.getMessage());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

            // loadAd returns at once; the result arrives later through the listeners registered
            // above.
            adLoader1.loadAd(new AdRequest.Builder().build());
            // Second native ad, same flow as the first but using nativeAd2Key and the second
            // frame; the two requests are independent, so either can succeed or fail on its own.
            AdLoader adLoader = new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd2Key, ""))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            nativeAdFrame2 = findViewById(R.id.frm_nativeads2);
                            // Inflates its own copy of the same ad layout, so the two frames never
                            // share a view.
                            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.large_nativeads_layout, null);
                            populateNativeAdView(unifiedNativeAd, adView);
                            nativeAdFrame2.removeAllViews();
                            nativeAdFrame2.addView(adView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("Error : ", loadAdError.getMessage());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

            // Both loads are now in flight at the same time; neither waits for the other.
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception ignored) {

        }
        // Each id must exist in firstpage_layout, since the setOnClickListener calls below use
        // every field without a null check.
        emiButton = findViewById(R.id.aa_emi);
        eligibilityButton = findViewById(R.id.bb_eligibility);
        compareButton = findViewById(R.id.cc_compare);
        returnOnInvestmentButton = findViewById(R.id.dd_returnoninvestment);
        taxButton = findViewById(R.id.ee_tax);
        fixedDepositButton = findViewById(R.id.ff_fixeddeposit);
        recurringDepositButton = findViewById(R.id.gg_recurring_deposit);
        providentFundButton = findViewById(R.id.hh_provident);
        interestButton = findViewById(R.id.ii_interest);

        sipButton = findViewById(R.id.jj_sip);
        swpButton = findViewById(R.id.kk_swp);
        sipPlannerButton = findViewById(R.id.ll_sipplanner);
        addInvestmentButton = findViewById(R.id.mm_addinvestment);
        stpButton = findViewById(R.id.ll_stp);
        discountButton = findViewById(R.id.nn_discount);
        priceButton = findViewById(R.id.oo_price);
        operatingMarginButton = findViewById(R.id.pp_operating);
        breakEvenButton = findViewById(R.id.qq_breakevent);
        markupButton = findViewById(R.id.rr_markup);
        marginButton = findViewById(R.id.ss_margin);
        marginWithSalesButton = findViewById(R.id.tt_marginwithsales);

        cumulativeGrowthButton = findViewById(R.id.xx_cumulative);


        // Every listener below follows one pattern: an explicit intent for one calculator
        // activity, FLAG_ACTIVITY_NO_ANIMATION so the new screen appears without the window
        // transition, and startActivity from this activity, which is not finished and so stays
        // beneath the calculator on the back stack.
        emiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, Emical_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        eligibilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, LoanEligibility_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            }
        });
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, CompareLoan_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        returnOnInvestmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, ReturnOnInvestment_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        taxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, Tax_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        fixedDepositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, FixedDeposit_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        recurringDepositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, RecurringDeposit_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            }
        });
        providentFundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, Public_Fund_Cal_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        interestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, InterestCal_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        sipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, SipCal_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        swpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, SWPCalc_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        sipPlannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, SipPlanner_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            }
        });
        addInvestmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, AddInvestment_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        stpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, StpCal_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        discountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, DiscountCal_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, PriceCalculator_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        operatingMarginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, Operating_Margin_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        breakEvenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, Break_Event_Point_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        markupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, Markup_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        marginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, Margin_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        marginWithSalesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, MarginWithSales_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        // Last binding; after it onCreate ends, and the two ad frames fill in only when their
        // loads complete.
        cumulativeGrowthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FirstPage_Activity.this, CumulativeGrowth_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });

    }

    /**
     * Maps each asset slot in the inflated ad layout to the view that shows it, fills those views
     * from the ad, and finally attaches the ad. Registration comes first so the getter calls below
     * return these views; setNativeAd comes last, once every registered view has its content.
     */
    private void populateNativeAdView(NativeAd unifiedNativeAd, NativeAdView adView) {
        // The media view is registered but not filled by this method; its content reaches it
        // through the ad passed to setNativeAd.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // Set the Headline View
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // Set the Icon View
        if (unifiedNativeAd.getIcon() == null) {
            // A missing icon hides the view with INVISIBLE rather than GONE, so it still takes its
            // space and the rest of the ad layout does not shift.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // Made visible explicitly so the result does not depend on the visibility set in the
            // layout file.
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }

        // Set the Body View
        if (unifiedNativeAd.getBody() == null) {
            // Body text follows the same rule as the icon: when absent, the view is hidden but
            // keeps its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        // Set the Call to Action View
        if (unifiedNativeAd.getCallToAction() == null) {
            // The call-to-action view is cast to Button when present, so ad_call_to_action in the
            // layout must be a Button or a subclass of it.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // Binds the ad to this view last, after every asset view has been filled.
        adView.setNativeAd(unifiedNativeAd);
    }

}

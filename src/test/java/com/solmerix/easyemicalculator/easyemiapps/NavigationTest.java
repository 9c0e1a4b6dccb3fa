/*
 * Robolectric tests of the app's navigation. They cover the splash screen's network check, the
 * done page leading to the hub, the hub's links, its double-back exit, and every button of the
 * calculator list. Screens clicks views and idles the main looper. It then reads the intents
 * Robolectric recorded and starts the named activity with setup(). getNextStartedActivity removes
 * the intent it returns, so a test that reads one intent leaves only later ones for its next read.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The rate intent's data must equal this exactly. The share text further down is checked for
     * the https form instead.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.solmerix.easyemicalculator.easyemiapps";

    /**
     * Starts the done page and opens whatever it starts, which is PrivacyPage_Activity per
     * donePageLeadsOnToTheHub. Screens.next throws AssertionError if the done page started
     * nothing.
     */
    private static Activity hub() throws Exception {
        return Screens.next(Robolectric.buildActivity(DOnePage_Activity.class).setup().get());
    }

    @Test
    public void withoutANetworkTheSplashAsksForSettingsAndGoesNoFurther() {
        ActivityController<SplashScreen_Activity> controller = Robolectric.buildActivity(SplashScreen_Activity.class);
        // Set before setup() so that the lifecycle run by setup already finds no active network.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen_Activity splash = controller.setup().get();

        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet", shadowOf(alert).getTitle().toString());
        // Without a network, no next screen may be started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work the click posted runs before the started intent is
        // read.
        Screens.idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        // The settings screen must be started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The splash must stay alive so that it can check the network again when the user returns.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backFromSettingsWithANetworkTheSplashGoesOn() throws Exception {
        ActivityController<SplashScreen_Activity> controller = Robolectric.buildActivity(SplashScreen_Activity.class);
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.setup();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // Takes the settings intent off the queue, so waitForNext below can only see the screen
        // opened after returning.
        shadowOf(controller.get()).getNextStartedActivity();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Plays the lifecycle of leaving for settings and coming back. The test expects the splash
        // to recheck the network on this return.
        controller.pause().stop().restart().start().resume();
        // Polls up to 55 times, sleeping 100 ms of real time and idling the looper each time,
        // which is about 5.5 s in all.
        Intent opened = Screens.waitForNext(controller.get());
        assertNotNull("the splash checked the network again", opened);
        assertEquals(DOnePage_Activity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void leftByBackDuringTheWaitTheSplashOpensNothing() throws Exception {
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        splash.onBackPressed();
        // Back during the splash wait must finish the splash.
        assertTrue(splash.isFinishing());
        // After the full 5.5 s of polling, nothing may have been started by the splash's delayed
        // step.
        assertNull(Screens.waitForNext(splash));
    }

    @Test
    public void donePageLeadsOnToTheHub() throws Exception {
        assertEquals(PrivacyPage_Activity.class, hub().getClass());
    }

    @Test
    public void hubOpensTheCalculatorListTheStoreThePolicyAndTheShareChooser() throws Exception {
        Activity hub = hub();
        // tap clicks the button and starts the screen that the hub opened.
        Activity list = Screens.tap(hub, R.id.btn_calculator);
        assertEquals(FirstPage_Activity.class, list.getClass());

        // click rather than tap, so the intent stays queued on the hub and is read on the next
        // line.
        Screens.click(hub, R.id.btn_rateapp);
        Intent rate = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        Screens.click(hub, R.id.btn_privacypolicy);
        Intent policy = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://app-policy.example/privacy.html", policy.getDataString());

        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. The app must catch this and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int link : new int[]{R.id.btn_rateapp, R.id.btn_privacypolicy}) {
            // Clears earlier toasts so that each pass checks only the toast from its own click.
            ShadowToast.reset();
            Screens.click(hub, link);
            assertEquals("with no app for a link", "No app found to open the link", ShadowToast.getTextOfLatestToast());
        }
        // Turned off again so that the share chooser is recorded instead of failing to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        Screens.click(hub, R.id.btn_shareapp);
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Quick Loan - Guide", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.solmerix.easyemicalculator.easyemiapps"));
    }

    @Test
    public void hubLeavesOnlyOnASecondBackWithinTwoSeconds() throws Exception {
        Activity hub = hub();
        hub.onBackPressed();
        // The first press only warns with a toast and keeps the hub open.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());

        // Advances the simulated clock by 2001 ms, just past the 2 s window, so the next press
        // counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        ShadowToast.reset();
        hub.onBackPressed();
        assertEquals("after 2 s one press is needed again", "Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());

        // This time 1900 ms pass, which is inside the 2 s window after the previous press, so this
        // press must finish the hub.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void eachCalculatorButtonOpensItsOwnCalculator() throws Exception {
        // Pairs each list button's view id with the activity class it must start.
        Object[][] buttons = {
                {R.id.aa_emi, Emical_Activity.class}, {R.id.bb_eligibility, LoanEligibility_Activity.class},
                {R.id.cc_compare, CompareLoan_Activity.class}, {R.id.dd_returnoninvestment, ReturnOnInvestment_Activity.class},
                {R.id.ee_tax, Tax_Activity.class}, {R.id.ff_fixeddeposit, FixedDeposit_Activity.class},
                {R.id.gg_recurring_deposit, RecurringDeposit_Activity.class}, {R.id.hh_provident, Public_Fund_Cal_Activity.class},
                {R.id.ii_interest, InterestCal_Activity.class}, {R.id.jj_sip, SipCal_Activity.class},
                {R.id.kk_swp, SWPCalc_Activity.class}, {R.id.ll_sipplanner, SipPlanner_Activity.class},
                {R.id.mm_addinvestment, AddInvestment_Activity.class}, {R.id.ll_stp, StpCal_Activity.class},
                {R.id.nn_discount, DiscountCal_Activity.class}, {R.id.oo_price, PriceCalculator_Activity.class},
                {R.id.pp_operating, Operating_Margin_Activity.class}, {R.id.qq_breakevent, Break_Event_Point_Activity.class},
                {R.id.rr_markup, Markup_Activity.class}, {R.id.ss_margin, Margin_Activity.class},
                {R.id.tt_marginwithsales, MarginWithSales_Activity.class}, {R.id.xx_cumulative, CumulativeGrowth_Activity.class},
        };
        // The list is opened once and reused. Because each read removes its intent, every pass
        // sees only the intent from its own click.
        Activity list = Screens.tap(hub(), R.id.btn_calculator);
        for (Object[] button : buttons) {
            Screens.click(list, (Integer) button[0]);
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
            // Every calculator must be started with FLAG_ACTIVITY_NO_ANIMATION.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
            // Screens.open runs setup() on the named class with this intent, so the calculator's
            // create, start and resume must run without throwing.
            assertEquals(button[1], Screens.open(opened).getClass());
        }
    }
}

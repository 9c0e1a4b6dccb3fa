/*
 * Checks the SIP, SWP, SIP planner, added investment and STP screens: each test fills the listed
 * fields through the shared Screens helpers, clicks calculate and compares result texts, mostly
 * whole figures with a spaced rupee suffix. The tenure spinner switches the duration from years to
 * months on the SIP and SWP screens. Planner results are also exported to SipPlanner.pdf and read
 * back, and the empty-input checks show which screens toast and which stay silent.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import static com.solmerix.easyemicalculator.easyemiapps.Screens.amount;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.calculate;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.calculator;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.click;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MutualFundsTest {
    /**
     * Suffix on most amounts: a space, the rupee sign and a space.
     */
    private static final String RUPEE = " \u20B9 ";

    @Test
    public void sipShowsTheAmountInvestedAndTheMaturityAmount() throws Exception {
        Activity sip = calculate(R.id.jj_sip, R.id.calcSip,
                new int[]{R.id.sipAmount, R.id.rateReturn, R.id.tunurePer}, "1000", "12", "1");
        // 12 monthly deposits of 1000, each month earning 1 % on the balance, rounded to whole units
        assertEquals("12000" + RUPEE, text(sip, R.id.investAmt));
        assertEquals("12811" + RUPEE, text(sip, R.id.maturityAmt));
    }

    @Test
    public void sipAddsALumpSumToTheFirstMonth() throws Exception {
        Activity sip = calculate(R.id.jj_sip, R.id.calcSip,
                new int[]{R.id.sipAmount, R.id.lumSum, R.id.rateReturn, R.id.tunurePer}, "1000", "5000", "12", "1");
        // Invested is the 12000 of monthly deposits plus the 5000 lump sum.
        assertEquals("17000" + RUPEE, text(sip, R.id.investAmt));
        assertEquals("18443" + RUPEE, text(sip, R.id.maturityAmt));

        // A monthly amount of 0 is accepted when a lump sum is given.
        sip = calculate(R.id.jj_sip, R.id.calcSip,
                new int[]{R.id.sipAmount, R.id.lumSum, R.id.rateReturn, R.id.tunurePer}, "0", "10000", "12", "1");
        assertEquals("10000" + RUPEE, text(sip, R.id.investAmt));
        assertEquals("a lump sum alone grows too", "11267" + RUPEE, text(sip, R.id.maturityAmt));
    }

    @Test
    public void sipAndSwpTakeTheTenureInMonthsWhenMonthsArePicked() throws Exception {
        // Spinner position 1 picks months, so a tenure of 6 means six deposits of 1000, invested
        // 6000.
        Activity sip = Screens.calculator(R.id.jj_sip);
        ((Spinner) sip.findViewById(R.id.tunure)).setSelection(1);
        Screens.type(sip, R.id.sipAmount, "1000");
        Screens.type(sip, R.id.rateReturn, "12");
        Screens.type(sip, R.id.tunurePer, "6");
        click(sip, R.id.calcSip);
        assertEquals("6000" + RUPEE, text(sip, R.id.investAmt));
        assertEquals("6214" + RUPEE, text(sip, R.id.maturityAmt));

        // With months picked on the SWP spinner, 6 gives six withdrawals of 1000.
        Activity swp = Screens.calculator(R.id.kk_swp);
        ((Spinner) swp.findViewById(R.id.swpTunure)).setSelection(1);
        Screens.type(swp, R.id.swpInvestment, "100000");
        Screens.type(swp, R.id.swpAmount, "1000");
        Screens.type(swp, R.id.swpRateReturn, "12");
        Screens.type(swp, R.id.swpDuration, "6");
        click(swp, R.id.calcSwp);
        assertEquals("6", text(swp, R.id.noOFWidro));
        assertEquals("6000" + RUPEE, text(swp, R.id.widro));
    }

    @Test
    public void swpShowsBalanceProfitWithdrawalsAndTheirNumber() throws Exception {
        // Profit is the end balance plus the withdrawals less the investment: 99874 + 12000 -
        // 100000 = 11874.
        Activity swp = calculate(R.id.kk_swp, R.id.calcSwp,
                new int[]{R.id.swpInvestment, R.id.swpAmount, R.id.swpRateReturn, R.id.swpDuration}, "100000", "1000", "12", "1");
        assertEquals("99874" + RUPEE, text(swp, R.id.endblance));
        assertEquals("11874" + RUPEE, text(swp, R.id.profit));
        assertEquals("12000" + RUPEE, text(swp, R.id.widro));
        assertEquals("12", text(swp, R.id.noOFWidro));
    }

    @Test
    public void swpStopsWhenTheBalanceCanNoLongerCoverAWithdrawal() throws Exception {
        Activity swp = calculate(R.id.kk_swp, R.id.calcSwp,
                new int[]{R.id.swpInvestment, R.id.swpAmount, R.id.swpRateReturn, R.id.swpDuration}, "25000", "10000", "12", "1");
        // 25000 - 10000 + 150, then 15150 - 10000 + 52 = 5202, which no longer covers 10000
        assertEquals("2", text(swp, R.id.noOFWidro));
        assertEquals("20000" + RUPEE, text(swp, R.id.widro));
        assertEquals("5202" + RUPEE, text(swp, R.id.endblance));
        // The same rule gives 5202 + 20000 - 25000 = 202.
        assertEquals("202" + RUPEE, text(swp, R.id.profit));
    }

    @Test
    public void sipPlannerShowsTheMonthlySipExportsItToPdfAndResets() throws Exception {
        Activity planner = calculate(R.id.ll_sipplanner, R.id.calcSP,
                new int[]{R.id.spAmount, R.id.spRateReturn, R.id.spDuration}, "100000", "12", "1");
        // y = 100000 / (((1.01^12 - 1) / 0.01) * 1.01), deposited 12 times
        assertEquals(7807, amount(planner, R.id.profit), 0);
        // 93682 matches the unrounded 7806.8 × 12 ≈ 93681.6, not the shown 7807 × 12 = 93684.
        assertEquals(93682, amount(planner, R.id.widro), 0);

        // The PDF must hold the texts just shown, and it is read back as UTF-8 from external
        // storage.
        click(planner, R.id.sippdf);
        assertEquals("PDF file generated successfully.", ShadowToast.getTextOfLatestToast());
        String pdf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "SipPlanner.pdf").toPath()), StandardCharsets.UTF_8);
        assertTrue(pdf.contains("Investment Amount :- 93682" + RUPEE));
        assertTrue(pdf.contains("You Will Make Sip Of : - 7807" + RUPEE));

        // Reset clears the target amount and puts the spaced placeholder 00.00 into both results.
        click(planner, R.id.restSP);
        assertEquals("", text(planner, R.id.spAmount));
        assertEquals(" 00.00 ", text(planner, R.id.profit));
        assertEquals(" 00.00 ", text(planner, R.id.widro));
    }

    @Test
    public void sipPlannerExportsBeforeACalculationAndTakesHalfYearsZeroRatesAndStrayPoints() throws Exception {
        Activity planner = Screens.calculator(R.id.ll_sipplanner);
        // Exporting before any calculation still reports success.
        click(planner, R.id.sippdf);
        assertEquals("PDF file generated successfully.", ShadowToast.getTextOfLatestToast());

        // A zero rate divides the target evenly: 12000 over 12 deposits is 1000.
        planner = calculate(R.id.ll_sipplanner, R.id.calcSP, new int[]{R.id.spAmount, R.id.spRateReturn, R.id.spDuration}, "12000", "0", "1");
        assertEquals("1000" + RUPEE, text(planner, R.id.profit));
        assertEquals("12000" + RUPEE, text(planner, R.id.widro));

        planner = calculate(R.id.ll_sipplanner, R.id.calcSP, new int[]{R.id.spAmount, R.id.spRateReturn, R.id.spDuration}, "60000", "0", "0.5");
        assertEquals("half a year is six deposits", "10000" + RUPEE, text(planner, R.id.profit));

        // A lone point as the target leaves the result empty; no toast text is checked here.
        planner = calculate(R.id.ll_sipplanner, R.id.calcSP, new int[]{R.id.spAmount, R.id.spRateReturn, R.id.spDuration}, ".", "12", "1");
        assertEquals("", text(planner, R.id.profit));
    }

    @Test
    public void addInvestmentShowsTheAmountInvestedAndTheMaturityAmount() throws Exception {
        // The name field comes first and takes text; with the same figures as the plain SIP test,
        // the results match it.
        Activity investment = calculate(R.id.mm_addinvestment, R.id.calcSip,
                new int[]{R.id.name, R.id.mnthly_investment, R.id.rateReturn, R.id.tunurePer}, "Gold", "1000", "12", "1");
        assertEquals("12000" + RUPEE, text(investment, R.id.investAmt));
        assertEquals("12811" + RUPEE, text(investment, R.id.maturityAmt));
    }

    @Test
    public void stpShowsTransfersProfitAndBothBalancesAndResets() throws Exception {
        // Twelve monthly transfers of 500 move 6000.
        Activity stp = calculate(R.id.ll_stp, R.id.calcSip,
                new int[]{R.id.initial_investment_amount, R.id.stpAmount, R.id.rateReturn_trasferor, R.id.rateReturn_transferee, R.id.tunurePer}, "10000", "500", "12", "10", "1");
        assertEquals("6000" + RUPEE, text(stp, R.id.amount_transfered));
        // Profit is both balances less the investment, 4864 + 6335 - 10000 = 1199, followed by two
        // spaces before the rupee sign.
        assertEquals("1199  \u20B9 ", text(stp, R.id.total_profit));
        assertEquals("4864" + RUPEE, text(stp, R.id.transderer_bal));
        assertEquals("6335" + RUPEE, text(stp, R.id.transferee_bal));

        // Reset empties the inputs and writes 00.00 with no spaces around it, unlike the planner's
        // reset.
        click(stp, R.id.restSip);
        assertEquals("", text(stp, R.id.stpAmount));
        assertEquals("00.00", text(stp, R.id.amount_transfered));
        assertEquals("00.00", text(stp, R.id.transferee_bal));
    }

    @Test
    public void stpStopsTransferringOnceTheTransferorBalanceIsUsedUp() throws Exception {
        // At 0 % money only moves: 2500 covers two transfers of 1000, then 500 is too little for a
        // third and stays with the transferor.
        Activity stp = calculate(R.id.ll_stp, R.id.calcSip,
                new int[]{R.id.initial_investment_amount, R.id.stpAmount, R.id.rateReturn_trasferor, R.id.rateReturn_transferee, R.id.tunurePer}, "2500", "1000", "0", "0", "1");
        assertEquals("2000" + RUPEE, text(stp, R.id.amount_transfered));
        assertEquals("500" + RUPEE, text(stp, R.id.transderer_bal));
        assertEquals("2000" + RUPEE, text(stp, R.id.transferee_bal));
    }

    @Test
    public void emptyFieldsCalculateNothing() throws Exception {
        // Only the amount is filled, so rate and tenure are empty and the SIP screen toasts.
        Activity sip = calculate(R.id.jj_sip, R.id.calcSip, new int[]{R.id.sipAmount}, "1000");
        assertEquals(sip.getString(R.string.plz_fill_info), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(sip, R.id.investAmt));

        // Every figure is filled but the name, and that alone makes the screen refuse.
        Activity investment = calculate(R.id.mm_addinvestment, R.id.calcSip,
                new int[]{R.id.mnthly_investment, R.id.rateReturn, R.id.tunurePer}, "1000", "12", "1");
        assertEquals(investment.getString(R.string.plz_fill_info), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(investment, R.id.investAmt));

        // With the record cleared, the null check at the end shows the three screens below refuse
        // empty input without any toast.
        ShadowToast.reset();
        Object[][] screens = {
                {R.id.kk_swp, R.id.calcSwp, R.id.endblance},
                {R.id.ll_sipplanner, R.id.calcSP, R.id.profit},
                {R.id.ll_stp, R.id.calcSip, R.id.amount_transfered},
        };
        for (Object[] screen : screens) {
            Activity calculator = calculator((Integer) screen[0]);
            click(calculator, (Integer) screen[1]);
            assertEquals("", text(calculator, (Integer) screen[2]));
        }
        assertNull(ShadowToast.getLatestToast());
    }
}

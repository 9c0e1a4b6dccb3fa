package com.solmerix.easyemicalculator.easyemiapps;

import static com.solmerix.easyemicalculator.easyemiapps.Screens.amount;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.calculator;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.click;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.text;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MutualFundsTest {
    private static final String RUPEE = " \u20B9 ";

    @Test
    public void sipShowsTheAmountInvestedAndTheMaturityAmount() throws Exception {
        Activity sip = calculator(R.id.jj_sip);
        type(sip, R.id.sipAmount, "1000");
        type(sip, R.id.rateReturn, "12");
        type(sip, R.id.tunurePer, "1");
        click(sip, R.id.calcSip);
        // 12 monthly deposits of 1000, each month earning 1 % on the balance, rounded to whole units
        assertEquals("12000" + RUPEE, text(sip, R.id.investAmt));
        assertEquals("12811" + RUPEE, text(sip, R.id.maturityAmt));
    }

    @Test
    public void sipAddsALumpSumToTheFirstMonth() throws Exception {
        Activity sip = calculator(R.id.jj_sip);
        type(sip, R.id.sipAmount, "1000");
        type(sip, R.id.lumSum, "5000");
        type(sip, R.id.rateReturn, "12");
        type(sip, R.id.tunurePer, "1");
        click(sip, R.id.calcSip);
        assertEquals("17000" + RUPEE, text(sip, R.id.investAmt));
        assertEquals("18443" + RUPEE, text(sip, R.id.maturityAmt));
    }

    @Test
    public void swpShowsBalanceProfitWithdrawalsAndTheirNumber() throws Exception {
        Activity swp = calculator(R.id.kk_swp);
        type(swp, R.id.swpInvestment, "100000");
        type(swp, R.id.swpAmount, "1000");
        type(swp, R.id.swpRateReturn, "12");
        type(swp, R.id.swpDuration, "1");
        click(swp, R.id.calcSwp);
        assertEquals("99874" + RUPEE, text(swp, R.id.endblance));
        assertEquals("11874" + RUPEE, text(swp, R.id.profit));
        assertEquals("12000" + RUPEE, text(swp, R.id.widro));
        assertEquals("12", text(swp, R.id.noOFWidro));
    }

    @Test
    public void swpStopsWhenTheBalanceCanNoLongerCoverAWithdrawal() throws Exception {
        Activity swp = calculator(R.id.kk_swp);
        type(swp, R.id.swpInvestment, "25000");
        type(swp, R.id.swpAmount, "10000");
        type(swp, R.id.swpRateReturn, "12");
        type(swp, R.id.swpDuration, "1");
        click(swp, R.id.calcSwp);
        // 25000 - 10000 + 150, then 15150 - 10000 + 52 = 5202, which no longer covers 10000
        assertEquals("2", text(swp, R.id.noOFWidro));
        assertEquals("20000" + RUPEE, text(swp, R.id.widro));
        assertEquals("5202" + RUPEE, text(swp, R.id.endblance));
        assertEquals("202" + RUPEE, text(swp, R.id.profit));
    }

    @Test
    public void sipPlannerShowsTheMonthlySipExportsItToPdfAndResets() throws Exception {
        Activity planner = calculator(R.id.ll_sipplanner);
        type(planner, R.id.spAmount, "100000");
        type(planner, R.id.spRateReturn, "12");
        type(planner, R.id.spDuration, "1");
        click(planner, R.id.calcSP);
        // y = 100000 / (((1.01^12 - 1) / 0.01) * 1.01), deposited 12 times
        assertEquals(7807, amount(planner, R.id.profit), 0);
        assertEquals(93682, amount(planner, R.id.widro), 0);

        click(planner, R.id.sippdf);
        assertEquals("PDF file generated successfully.", ShadowToast.getTextOfLatestToast());
        String pdf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "SipPlanner.pdf").toPath()), StandardCharsets.UTF_8);
        assertTrue(pdf.contains("Investment Amount :- 93682" + RUPEE));
        assertTrue(pdf.contains("You Will Make Sip Of : - 7807" + RUPEE));

        click(planner, R.id.restSP);
        assertEquals("", text(planner, R.id.spAmount));
        assertEquals(" 00.00 ", text(planner, R.id.profit));
        assertEquals(" 00.00 ", text(planner, R.id.widro));
    }

    @Test
    public void addInvestmentShowsTheAmountInvestedAndTheMaturityAmount() throws Exception {
        Activity investment = calculator(R.id.mm_addinvestment);
        type(investment, R.id.name, "Gold");
        type(investment, R.id.mnthly_investment, "1000");
        type(investment, R.id.rateReturn, "12");
        type(investment, R.id.tunurePer, "1");
        click(investment, R.id.calcSip);
        assertEquals("12000" + RUPEE, text(investment, R.id.investAmt));
        assertEquals("12811" + RUPEE, text(investment, R.id.maturityAmt));
    }

    @Test
    public void stpShowsTransfersProfitAndBothBalancesAndResets() throws Exception {
        Activity stp = calculator(R.id.ll_stp);
        type(stp, R.id.initial_investment_amount, "10000");
        type(stp, R.id.stpAmount, "500");
        type(stp, R.id.rateReturn_trasferor, "12");
        type(stp, R.id.rateReturn_transferee, "10");
        type(stp, R.id.tunurePer, "1");
        click(stp, R.id.calcSip);
        assertEquals("6000" + RUPEE, text(stp, R.id.amount_transfered));
        assertEquals("1199  \u20B9 ", text(stp, R.id.total_profit));
        assertEquals("4864" + RUPEE, text(stp, R.id.transderer_bal));
        assertEquals("6335" + RUPEE, text(stp, R.id.transferee_bal));

        click(stp, R.id.restSip);
        assertEquals("", text(stp, R.id.stpAmount));
        assertEquals("00.00", text(stp, R.id.amount_transfered));
        assertEquals("00.00", text(stp, R.id.transferee_bal));
    }

    @Test
    public void stpStopsTransferringOnceTheTransferorBalanceIsUsedUp() throws Exception {
        Activity stp = calculator(R.id.ll_stp);
        type(stp, R.id.initial_investment_amount, "2500");
        type(stp, R.id.stpAmount, "1000");
        type(stp, R.id.rateReturn_trasferor, "0");
        type(stp, R.id.rateReturn_transferee, "0");
        type(stp, R.id.tunurePer, "1");
        click(stp, R.id.calcSip);
        assertEquals("2000" + RUPEE, text(stp, R.id.amount_transfered));
        assertEquals("500" + RUPEE, text(stp, R.id.transderer_bal));
        assertEquals("2000" + RUPEE, text(stp, R.id.transferee_bal));
    }

    @Test
    public void emptyFieldsCalculateNothing() throws Exception {
        Activity sip = calculator(R.id.jj_sip);
        type(sip, R.id.sipAmount, "1000");
        click(sip, R.id.calcSip);
        assertEquals(sip.getString(R.string.plz_fill_info), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(sip, R.id.investAmt));

        Activity investment = calculator(R.id.mm_addinvestment);
        type(investment, R.id.mnthly_investment, "1000");
        type(investment, R.id.rateReturn, "12");
        type(investment, R.id.tunurePer, "1");
        click(investment, R.id.calcSip);
        assertEquals(investment.getString(R.string.plz_fill_info), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(investment, R.id.investAmt));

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

/*
 * Covers the loan, banking and deposit calculators: tests fill a screen, click its calculate view
 * and compare result texts or parsed amounts with expected figures. Most amounts end in a spaced
 * rupee sign, and the GST, provident fund and interest screens drop decimals from whole figures.
 * It also checks toasts for empty or lone-point input, reset buttons, the fixed deposit screen's
 * storage permission request, and its PDF export read back from external storage.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import static com.solmerix.easyemicalculator.easyemiapps.Screens.amount;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.calculate;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.calculator;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.click;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.text;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoanBankingTest {
    /**
     * Write before read, the order the fixed deposit screen is expected to request them in;
     * assertArrayEquals fails on any other order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void emiShowsTheMonthlyEmiAndTheTotalAndResets() throws Exception {
        // P = 50000, r = 12 / 1200 = 0.01, n = 12: 1.01^12 ≈ 1.126825, so 500 × 1.126825 /
        // 0.126825 ≈ 4442.44.
        Activity emi = calculate(R.id.aa_emi, R.id.ans, new int[]{R.id.principal, R.id.intrest, R.id.time}, "50000", "12", "1");
        // P r (1+r)^n / ((1+r)^n - 1) with r = 1 % a month over 12 months
        assertEquals(4442.44, amount(emi, R.id.result2), 0.01);
        // result is asserted at 54442.44, which is the principal plus one EMI, 50000 + 4442.44.
        assertEquals(54442.44, amount(emi, R.id.result), 0.01);
        // Reset empties the inputs but writes a literal 0 into both results.
        click(emi, R.id.reset);
        assertEquals("", text(emi, R.id.principal));
        assertEquals("0", text(emi, R.id.result));
        assertEquals("0", text(emi, R.id.result2));
    }

    @Test
    public void emiAndCompareLoanAtAZeroRateSpreadThePrincipalOverTheMonths() throws Exception {
        // At r = 0 the annuity form is 0 / 0, so both screens are expected to give 12000 / 12 =
        // 1000 exactly, with no tolerance.
        for (int button : new int[]{R.id.aa_emi, R.id.cc_compare}) {
            Activity loan = calculate(button, R.id.ans, new int[]{R.id.principal, R.id.intrest, R.id.time}, "12000", "0", "1");
            assertEquals(1000, amount(loan, R.id.result2), 0);
        }
    }

    @Test
    public void compareLoanShowsTheMonthlyEmiAndTheTotal() throws Exception {
        Activity compare = calculate(R.id.cc_compare, R.id.ans,
                new int[]{R.id.principal, R.id.intrest, R.id.time}, "100000", "6", "2");
        // r = 0.005 over 24 months: 1.005^24 ≈ 1.12716 and 500 × 1.12716 / 0.12716 ≈ 4432.06;
        // result is again the principal plus that EMI.
        assertEquals(4432.06, amount(compare, R.id.result2), 0.05);
        assertEquals(104432.06, amount(compare, R.id.result), 0.05);
    }

    @Test
    public void eligibilityIsYesInGreenFromIncomeEqualToTheLoanAndNoInRedBelowIt() throws Exception {
        // An income of 50000 against a loan of 50000 counts as eligible, so an income equal to the
        // loan passes.
        Activity eligibility = calculate(R.id.bb_eligibility, R.id.btn_cal, new int[]{R.id.income, R.id.loan}, "50000", "50000");
        // The answer is read only after the main looper has run 100 ms, so an update posted with a
        // delay is shown by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView answer = eligibility.findViewById(R.id.eligibility);
        assertEquals("yes", answer.getText().toString());
        assertEquals(Color.GREEN, answer.getCurrentTextColor());

        // One rupee less turns the answer to No in red; the same TextView is read again.
        type(eligibility, R.id.income, "49999");
        click(eligibility, R.id.btn_cal);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("No", answer.getText().toString());
        assertEquals(Color.RED, answer.getCurrentTextColor());

        // Values past the int range, one with a fractional part, are still read and compared,
        // giving yes.
        type(eligibility, R.id.income, "3000000000.5");
        type(eligibility, R.id.loan, "3000000000");
        click(eligibility, R.id.btn_cal);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("yes", answer.getText().toString());
    }

    @Test
    public void returnOnInvestmentShowsTheDifferenceAndThePeriodAndResets() throws Exception {
        // On this screen the view with id linearLayoutUIAnswer is the one clicked to calculate;
        // 1500 - 1000 = 500.0 is the gain, and the years and months are echoed back.
        Activity roi = calculate(R.id.dd_returnoninvestment, R.id.linearLayoutUIAnswer,
                new int[]{R.id.edtOriginalInvestment, R.id.edtInvestmentReturn, R.id.edtYear, R.id.edtMonth}, "1000", "1500", "2", "3");
        assertEquals("a return above the amount invested is a gain", "500.0 \u20B9 ", text(roi, R.id.txtGainLoss));
        assertEquals("2 yr 3 mo ", text(roi, R.id.txtInvestmentPeriod));
        click(roi, R.id.txtReset);
        // After reset the period reads 0 yr 0 mo, without the trailing space the calculated text
        // carries.
        assertEquals("0 yr 0 mo", text(roi, R.id.txtInvestmentPeriod));
        assertEquals("0", text(roi, R.id.txtGainLoss));
    }

    @Test
    public void gstShowsWholeFiguresWithoutDecimalsAndOthersRoundedToTwoPlaces() throws Exception {
        // 118 includes 18 % tax: net 118 / 1.18 = 100 and tax 18, each shown without decimals
        // because they are whole.
        Activity tax = calculate(R.id.ee_tax, R.id.btnTaxCal, new int[]{R.id.amount, R.id.rateoftax}, "118", "18");
        assertEquals("100 \u20B9 ", text(tax, R.id.netamount));
        assertEquals("18 \u20B9 ", text(tax, R.id.gstamount));
        assertEquals("118 \u20B9 ", text(tax, R.id.totalamount));

        type(tax, R.id.amount, "100");
        click(tax, R.id.btnTaxCal);
        // 100 / 1.18 = 84.7457... shows as 84.75 and the tax as 15.25; the total stays whole, so
        // it keeps no decimals.
        assertEquals("84.75 \u20B9 ", text(tax, R.id.netamount));
        assertEquals("15.25 \u20B9 ", text(tax, R.id.gstamount));
        assertEquals("100 \u20B9 ", text(tax, R.id.totalamount));

        // Reset empties the amount field and writes 0 into the tax result.
        click(tax, R.id.resetTaxCal);
        assertEquals("", text(tax, R.id.amount));
        assertEquals("0", text(tax, R.id.gstamount));
    }

    @Test
    public void gstAboveFiftyPercentOrEmptyIsToastedAndLeavesTheResults() throws Exception {
        Activity tax = calculate(R.id.ee_tax, R.id.btnTaxCal, new int[]{R.id.amount, R.id.rateoftax}, "118", "18");
        // 50.5 is over the limit: a toast appears and the previous tax of 18 stays.
        type(tax, R.id.rateoftax, "50.5");
        click(tax, R.id.btnTaxCal);
        assertEquals(tax.getString(R.string.lessthen50per), ShadowToast.getTextOfLatestToast());
        assertEquals("18 \u20B9 ", text(tax, R.id.gstamount));
        // Exactly 50 is still allowed: 118 / 1.5 ≈ 78.67, leaving 39.33 of tax.
        type(tax, R.id.rateoftax, "50");
        click(tax, R.id.btnTaxCal);
        assertEquals("39.33 \u20B9 ", text(tax, R.id.gstamount));
        // Emptying the amount brings a different toast from the rate limit.
        type(tax, R.id.amount, "");
        click(tax, R.id.btnTaxCal);
        assertEquals(tax.getString(R.string.enterthevalue), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreToastedAndCalculateNothing() throws Exception {
        // Each row names the hub button, the calculate view, a result view and the expected toast;
        // the recurring deposit screen words its toast differently from the others.
        Object[][] screens = {
                {R.id.aa_emi, R.id.ans, R.id.result, "Enter Emi Calculator Value"},
                {R.id.cc_compare, R.id.ans, R.id.result, "Enter Compare Emi Value"},
                {R.id.dd_returnoninvestment, R.id.linearLayoutUIAnswer, R.id.txtGainLoss, "Enter Value"},
                {R.id.ff_fixeddeposit, R.id.calculate, R.id.maturity, "Enter Value"},
                {R.id.gg_recurring_deposit, R.id.calculate, R.id.maturity, "Pls Enter Value"},
                {R.id.hh_provident, R.id.btn, R.id.valuetxt, "Enter Value"},
                {R.id.ii_interest, R.id.btn, R.id.valuetxt, "Enter Value"},
        };
        for (Object[] screen : screens) {
            // Nothing is typed, so every field is empty when calculate is clicked.
            Activity calculator = calculator((Integer) screen[0]);
            click(calculator, (Integer) screen[1]);
            assertEquals(screen[3], ShadowToast.getTextOfLatestToast());
            assertEquals("", text(calculator, (Integer) screen[2]));
        }
        // Only the income is filled; the empty loan field must still bring the toast and leave the
        // answer blank.
        Activity eligibility = calculate(R.id.bb_eligibility, R.id.btn_cal, new int[]{R.id.income}, "100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Enter Value", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(eligibility, R.id.eligibility));
    }

    @Test
    public void fixedDepositCompoundsQuarterlyAndExportsTheLastResultsToPdf() throws Exception {
        // Quarterly compounding at 8 %: 10000 × 1.02^4 = 10824.32, of which 824.32 is interest.
        Activity deposit = calculate(R.id.ff_fixeddeposit, R.id.calculate,
                new int[]{R.id.amount, R.id.rate, R.id.time}, "10000", "8", "1");
        assertEquals("10824.32 \u20B9 ", text(deposit, R.id.maturity));
        assertEquals("824.32 \u20B9 ", text(deposit, R.id.interest));

        // On this screen the view with id clear is the one that triggers the PDF export.
        click(deposit, R.id.clear);
        assertEquals("PDF file generated successfully.", ShadowToast.getTextOfLatestToast());
        // The file is decoded as UTF-8 and searched for the labelled lines, so the result texts
        // must appear in it verbatim, rupee sign included.
        String pdf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "FixedDeposit.pdf").toPath()), StandardCharsets.UTF_8);
        assertTrue(pdf.contains("Amount on Maturity :- 10824.32 \u20B9 "));
        assertTrue(pdf.contains("Interest Earned : - 824.32 \u20B9 "));
    }

    @Test
    public void fixedDepositAsksForStorageAndClosesWhenItIsDenied() throws Exception {
        Activity deposit = calculator(R.id.ff_fixeddeposit);
        // Opening the screen is enough to raise the storage request, with request code 200.
        ShadowActivity.PermissionsRequest request = shadowOf(deposit).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Both granted: a toast confirms it and the screen stays open.
        deposit.onRequestPermissionsResult(200, STORAGE, new int[]{granted, granted});
        assertEquals("Permission Granted..", ShadowToast.getTextOfLatestToast());
        assertFalse(deposit.isFinishing());
        // One denial out of the two is enough to toast and finish the screen.
        deposit.onRequestPermissionsResult(200, STORAGE, new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertTrue(deposit.isFinishing());
    }

    @Test
    public void recurringDepositShowsMaturityAndInterest() throws Exception {
        Activity deposit = calculate(R.id.gg_recurring_deposit, R.id.calculate,
                new int[]{R.id.amount, R.id.rate, R.id.time}, "5000", "4", "2");
        // 24 monthly deposits of 5000, the one that stays k months growing by (1 + 4/400)^(k/3)
        assertEquals("125112.71 \u20B9 ", text(deposit, R.id.maturity));
        // Interest is the maturity less the 24 × 5000 = 120000 deposited.
        assertEquals("5112.71 \u20B9 ", text(deposit, R.id.interest));
    }

    @Test
    public void providentFundShowsWholeRupeeInterestAndTotal() throws Exception {
        // Simple interest rounded to whole rupees: 1234 × 7 % = 86.38 shows as 86, and the total
        // is 1234 + 86 = 1320.
        Activity fund = calculate(R.id.hh_provident, R.id.btn, new int[]{R.id.amt, R.id.interest, R.id.tim}, "1234", "7", "1");
        assertEquals("86 \u20B9 ", text(fund, R.id.txt1));
        assertEquals("1320 \u20B9 ", text(fund, R.id.valuetxt));

        // 10000000 × 7.1 % × 15 = 10650000, so the interest is simple, not compounded over the 15
        // years.
        fund = calculate(R.id.hh_provident, R.id.btn, new int[]{R.id.amt, R.id.interest, R.id.tim}, "10000000", "7.1", "15");
        assertEquals("10650000 \u20B9 ", text(fund, R.id.txt1));
        assertEquals("20650000 \u20B9 ", text(fund, R.id.valuetxt));
    }

    @Test
    public void simpleInterestShowsInterestAndTotal() throws Exception {
        Activity interest = calculate(R.id.ii_interest, R.id.btn,
                new int[]{R.id.amt, R.id.interest, R.id.tim}, "5000", "10", "3");
        assertEquals("1500 \u20B9 ", text(interest, R.id.txt1));
        assertEquals("6500 \u20B9 ", text(interest, R.id.valuetxt));

        // 10000000 × 10 × 30 = 3000000000 is past the int range before the division by 100; the
        // expected 30000000 needs that product kept intact.
        interest = calculate(R.id.ii_interest, R.id.btn, new int[]{R.id.amt, R.id.interest, R.id.tim}, "10000000", "10", "30");
        assertEquals("30000000 \u20B9 ", text(interest, R.id.txt1));
        assertEquals("40000000 \u20B9 ", text(interest, R.id.valuetxt));
        // A fractional rate: 1000 × 7.5 % × 2 = 150.
        interest = calculate(R.id.ii_interest, R.id.btn, new int[]{R.id.amt, R.id.interest, R.id.tim}, "1000", "7.5", "2");
        assertEquals("150 \u20B9 ", text(interest, R.id.txt1));
    }

    @Test
    public void aLoneDecimalPointIsToastedLikeAnEmptyField() throws Exception {
        Object[][] screens = {
                {R.id.ii_interest, R.id.btn, new int[]{R.id.amt, R.id.interest, R.id.tim}, R.id.valuetxt, "Enter Value"},
                {R.id.hh_provident, R.id.btn, new int[]{R.id.amt, R.id.interest, R.id.tim}, R.id.valuetxt, "Enter Value"},
                {R.id.ff_fixeddeposit, R.id.calculate, new int[]{R.id.amount, R.id.rate, R.id.time}, R.id.maturity, "Enter Value"},
                {R.id.gg_recurring_deposit, R.id.calculate, new int[]{R.id.amount, R.id.rate, R.id.time}, R.id.maturity, "Pls Enter Value"},
        };
        for (Object[] screen : screens) {
            // The rate field gets a lone point while the others hold numbers; each screen must
            // toast and leave its result empty.
            Activity calculator = calculate((Integer) screen[0], (Integer) screen[1], (int[]) screen[2], "1000", ".", "1");
            assertEquals(screen[4], ShadowToast.getTextOfLatestToast());
            assertEquals("", text(calculator, (Integer) screen[3]));
        }
        // Clearing the toast record keeps an earlier toast from satisfying the eligibility check.
        ShadowToast.reset();
        // Here the income is the lone point, and the answer is read after the looper has run 100
        // ms, as above.
        calculate(R.id.bb_eligibility, R.id.btn_cal, new int[]{R.id.income, R.id.loan}, ".", "100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Enter Value", ShadowToast.getTextOfLatestToast());
    }
}

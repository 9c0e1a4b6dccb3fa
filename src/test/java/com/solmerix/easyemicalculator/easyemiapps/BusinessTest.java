/*
 * Drives the business calculators through the shared Screens helpers, passing each call the hub
 * button id, the calculate view id, the input field ids and their values, then reading result
 * texts back. The expected strings pin the exact formatting, including trailing spaces, decimal
 * counts and percent signs. Several checks show that rejected or empty input leaves the earlier
 * result on screen rather than clearing it.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import static com.solmerix.easyemicalculator.easyemiapps.Screens.calculate;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.click;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.text;
import static com.solmerix.easyemicalculator.easyemiapps.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {
    @Test
    public void discountShowsTheSavingAndTheDiscountedPrice() throws Exception {
        // 15 % of 200 is saved, 30.0, leaving 170.0; both are printed as plain doubles with one
        // decimal.
        Activity discount = calculate(R.id.nn_discount, R.id.button, new int[]{R.id.price, R.id.discount}, "200", "15");
        assertEquals("30.0", text(discount, R.id.save_price));
        assertEquals("170.0", text(discount, R.id.discounted_price));
    }

    @Test
    public void discountOutsideZeroToHundredChangesNothingAndAnEmptyFieldIsToasted() throws Exception {
        // A discount of exactly 100 is accepted: the saving is the whole 200.0 and the price falls
        // to 0.0, so the range is inclusive at the top.
        Activity discount = calculate(R.id.nn_discount, R.id.button, new int[]{R.id.price, R.id.discount}, "200", "100");
        assertEquals("200.0", text(discount, R.id.save_price));
        assertEquals("0.0", text(discount, R.id.discounted_price));
        // 100.5 and -1 lie outside 0 to 100; the asserts after them show the previous results stay
        // and no toast is raised for either.
        type(discount, R.id.discount, "100.5");
        click(discount, R.id.button);
        type(discount, R.id.discount, "-1");
        click(discount, R.id.button);
        assertEquals("200.0", text(discount, R.id.save_price));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Only an empty field brings the toast, and its text is the range message rather than one
        // about a missing value.
        type(discount, R.id.price, "");
        click(discount, R.id.button);
        assertEquals("Discount 0 to 100 %", ShadowToast.getTextOfLatestToast());
        // Resetting the toast record makes the next assert prove that the lone point raised a
        // toast of its own.
        ShadowToast.reset();
        type(discount, R.id.price, ".");
        click(discount, R.id.button);
        assertEquals("a lone point is answered like an empty field", "Discount 0 to 100 %", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceShowsTheSellingPriceAndTheMarkupRoundedToThreeDecimals() throws Exception {
        Activity price = calculate(R.id.oo_price, R.id.button, new int[]{R.id.Cost, R.id.Gross}, "1", "10");
        // 1 / (1 - 10 %) = 1.1111..., and a markup of 10 / 0.9 = 11.111... %
        assertEquals("1.111 ", text(price, R.id.save_price));
        assertEquals("11.111 %", text(price, R.id.discounted_price));
    }

    @Test
    public void operatingMarginIsIncomeOverRevenueInPercentRoundedToThreeDecimals() throws Exception {
        // 2 / 3 × 100 = 66.666..., rounded to 66.667 and followed by a spaced percent sign.
        Activity margin = calculate(R.id.pp_operating, R.id.txtCalculate, new int[]{R.id.edtOperatingIncome, R.id.edtRevenue}, "2", "3");
        assertEquals("66.667 %", text(margin, R.id.txtProfit));
    }

    @Test
    public void breakEvenPointIsFixedCostOverUnitContribution() throws Exception {
        // Each unit contributes 45 - 20 = 25, so 10000 / 25 = 400 units.
        Activity breakEven = calculate(R.id.qq_breakevent, R.id.txtCalculate,
                new int[]{R.id.edtFixedCost, R.id.edtVariableCost, R.id.edtSellingPrice}, "10000", "20", "45");
        assertEquals("400 units", text(breakEven, R.id.txtUnits));

        // A price equal to the variable cost, where the contribution would be zero, is refused the
        // same as a lower one, and the earlier 400 units stay.
        for (String price : new String[]{"20", "15"}) {
            type(breakEven, R.id.edtSellingPrice, price);
            click(breakEven, R.id.txtCalculate);
            assertEquals("Selling price must be more than variable cost", ShadowToast.getTextOfLatestToast());
            assertEquals("400 units", text(breakEven, R.id.txtUnits));
        }
    }

    @Test
    public void markupShowsProfitOverCostAndOverRevenue() throws Exception {
        // Profit is 100 - 80 = 20: txtMarkup shows 20 / 80 = 25.0 and txtProfit shows 20 / 100 =
        // 20.0 with a trailing space.
        Activity markup = calculate(R.id.rr_markup, R.id.txtCalculate, new int[]{R.id.edtCost, R.id.edtRevenue}, "80", "100");
        assertEquals("the markup is the profit over the cost", "25.0", text(markup, R.id.txtMarkup));
        assertEquals("20.0 ", text(markup, R.id.txtProfit));
    }

    @Test
    public void marginShowsProfitOverRevenueAndOverCost() throws Exception {
        // Unlike the markup screen, txtMargin holds profit over revenue, 40 / 100 = 40.0, and
        // txtProfit holds profit over cost, 40 / 60, unrounded with a trailing space.
        Activity margin = calculate(R.id.ss_margin, R.id.txtCalculate, new int[]{R.id.edtCost, R.id.edtRevenue}, "60", "100");
        assertEquals("40.0", text(margin, R.id.txtMargin));
        assertEquals("66.66666666666666 ", text(margin, R.id.txtProfit));
    }

    @Test
    public void marginWithSalesTaxShowsMarkupMarginProfitAndNetPrice() throws Exception {
        // With cost 80 and price 100 the markup is 20 / 80 and the margin 20 / 100, both shown to
        // two places; the 10 % tax touches only the net price, 100 × 1.10 = 110.00.
        Activity margin = calculate(R.id.tt_marginwithsales, R.id.txtCalculate,
                new int[]{R.id.edtCost, R.id.edtRevenue, R.id.edtSalesTax}, "80", "100", "10");
        assertEquals("25.00", text(margin, R.id.txtMarkup));
        assertEquals("20.00", text(margin, R.id.txtMargin));
        assertEquals("20.00 \u20B9 ", text(margin, R.id.txtProfit));
        assertEquals("the tax is on the selling price", "110.00 \u20B9 ", text(margin, R.id.txtNetPrice));
    }

    @Test
    public void cumulativeGrowthCompoundsTheInitialValue() throws Exception {
        // Two periods at 50 %: 1000 × 1.5 × 1.5 = 2250.0.
        Activity growth = calculate(R.id.xx_cumulative, R.id.txtCalculate,
                new int[]{R.id.edtInitialValue, R.id.edtGrowthRate, R.id.edtPeriod}, "1000", "50", "2");
        assertEquals("2250.0 \u20B9 ", text(growth, R.id.txtFinalValue));
    }

    @Test
    public void aFieldLeftEmptyLeavesTheEarlierResult() throws Exception {
        // Each row holds the hub button, the calculate view, the input fields and one result view
        // to watch.
        Object[][] screens = {
                {R.id.oo_price, R.id.button, new int[]{R.id.Cost, R.id.Gross}, R.id.save_price},
                {R.id.pp_operating, R.id.txtCalculate, new int[]{R.id.edtOperatingIncome, R.id.edtRevenue}, R.id.txtProfit},
                {R.id.qq_breakevent, R.id.txtCalculate, new int[]{R.id.edtFixedCost, R.id.edtVariableCost, R.id.edtSellingPrice}, R.id.txtUnits},
                {R.id.rr_markup, R.id.txtCalculate, new int[]{R.id.edtCost, R.id.edtRevenue}, R.id.txtMarkup},
                {R.id.ss_margin, R.id.txtCalculate, new int[]{R.id.edtCost, R.id.edtRevenue}, R.id.txtMargin},
                {R.id.tt_marginwithsales, R.id.txtCalculate, new int[]{R.id.edtCost, R.id.edtRevenue, R.id.edtSalesTax}, R.id.txtMargin},
                {R.id.xx_cumulative, R.id.txtCalculate, new int[]{R.id.edtInitialValue, R.id.edtGrowthRate, R.id.edtPeriod}, R.id.txtFinalValue},
        };
        for (Object[] screen : screens) {
            int[] fields = (int[]) screen[2];
            // The same three values go to every screen; for break-even they give 40 / (100 - 80) =
            // 2 units, so there is a non-empty result before the first field is cleared.
            Activity calculator = calculate((Integer) screen[0], (Integer) screen[1], fields, "40", "80", "100");
            String earlier = text(calculator, (Integer) screen[3]);
            assertFalse(earlier.isEmpty());
            // Clearing only the first field is enough to block the calculation, and the result
            // read before must survive the click unchanged.
            type(calculator, fields[0], "");
            click(calculator, (Integer) screen[1]);
            assertEquals(earlier, text(calculator, (Integer) screen[3]));
        }
    }
}

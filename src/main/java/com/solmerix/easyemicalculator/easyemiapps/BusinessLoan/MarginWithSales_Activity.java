/*
 * Works out profit, markup, margin and a tax-inclusive price from cost, revenue and a sales-tax
 * percentage when the calculate view is tapped. onCreate binds the three inputs and four result
 * views. The click listener parses the fields, formats each result to two decimals and hides the
 * keyboard. Any exception is swallowed by an empty catch, so results written before the failure
 * stay on screen.
 */
package com.solmerix.easyemicalculator.easyemiapps.BusinessLoan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solmerix.easyemicalculator.easyemiapps.R;

import java.text.DecimalFormat;

public class MarginWithSales_Activity extends AppCompatActivity {
    EditText costInput;
    EditText revenueInput;
    EditText salesTaxInput;
    TextView marginView;
    TextView markupView;
    TextView netPriceView;
    TextView profitView;
    TextView calculateButton;
    /**
     * Raw field text from the latest click. The calculation itself re-reads the EditTexts instead
     * of using these strings.
     */
    private String costText;
    private String revenueText;
    private String salesTaxText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_margin_with_sales);
        this.costInput = (EditText) findViewById(R.id.edtCost);
        this.revenueInput = (EditText) findViewById(R.id.edtRevenue);
        this.salesTaxInput = (EditText) findViewById(R.id.edtSalesTax);
        this.marginView = (TextView) findViewById(R.id.txtMargin);
        this.markupView = (TextView) findViewById(R.id.txtMarkup);
        this.netPriceView = (TextView) findViewById(R.id.txtNetPrice);
        this.profitView = (TextView) findViewById(R.id.txtProfit);
        TextView textView = (TextView) findViewById(R.id.txtCalculate);
        this.calculateButton = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MarginWithSales_Activity.this.costText = MarginWithSales_Activity.this.costInput.getText()
                            .toString();
                    MarginWithSales_Activity.this.revenueText = MarginWithSales_Activity.this.revenueInput.getText()
                            .toString();
                    MarginWithSales_Activity.this.salesTaxText = MarginWithSales_Activity.this.salesTaxInput.getText()
                            .toString();
                    // The pattern always keeps two fraction digits and forces no integer digit, so
                    // 0.5 prints ".50" and 1234.5 prints "1234.50".
                    DecimalFormat decimalFormat = new DecimalFormat("##.00");
                    // An empty or non-numeric cost or revenue throws here, before any result view
                    // changes.
                    double cost = Double.valueOf(MarginWithSales_Activity.this.costInput.getText()
                            .toString())
                            .doubleValue();
                    double revenue = Double.valueOf(MarginWithSales_Activity.this.revenueInput.getText()
                            .toString())
                            .doubleValue();
                    // Example: cost 80, revenue 100 and tax 5 give profit 20.00, markup 25.00,
                    // margin 20.00 and net price 105.00. A zero cost or revenue divides as a
                    // double and prints an infinity or NaN symbol instead of throwing.
                    double profit = revenue - cost;
                    MarginWithSales_Activity.this.markupView.setText("" + decimalFormat.format((profit / cost) * 100.0d));
                    MarginWithSales_Activity.this.marginView.setText("" + decimalFormat.format((profit / revenue) * 100.0d));
                    // Profit and net price are followed by the rupee sign (U+20B9) with a space on
                    // each side.
                    MarginWithSales_Activity.this.profitView.setText(decimalFormat.format(profit) + " \u20b9 ");
                    // Tax is parsed only after profit, markup and margin are shown. An empty tax
                    // field therefore updates those three and leaves the net price from the
                    // previous click.
                    double salesTax = Double.valueOf(MarginWithSales_Activity.this.salesTaxInput.getText()
                            .toString())
                            .doubleValue();
                    // Tax is added as a percentage of revenue: revenue 200 and tax 18 give 200 +
                    // 36, shown as "236.00 ₹ ".
                    MarginWithSales_Activity.this.netPriceView.setText(decimalFormat.format(revenue + ((salesTax * revenue) / 100.0d)) + " \u20b9 ");
                    ((InputMethodManager) MarginWithSales_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MarginWithSales_Activity.this.getCurrentFocus()
                            .getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }
}

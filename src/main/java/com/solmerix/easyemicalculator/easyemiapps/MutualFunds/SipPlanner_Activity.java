/*
 * Works out the monthly SIP needed to reach a target amount over a number of years at an annual
 * return, and can write the result into a one-page PDF. onCreate shows the shared interstitial,
 * requests a native ad, binds the views and asks for storage read and write access. The answer
 * arrives in onRequestPermissionsResult, which closes the screen if it is refused. The calculate
 * click steps through a month-by-month schedule, then shows the total deposited and the monthly
 * SIP and keeps both as text for createPdf. The reset click clears the inputs and the two result
 * labels.
 */
package com.solmerix.easyemicalculator.easyemiapps.MutualFunds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solmerix.easyemicalculator.easyemiapps.DOnePage_Activity;
import com.solmerix.easyemicalculator.easyemiapps.EasyEmi_AppClass;
import com.solmerix.easyemicalculator.easyemiapps.model.ScheduleRow;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SipPlanner_Activity extends AppCompatActivity {
    TextView calculateButton, detailView, profitView,resetButton, withdrawView,pdfButton;
    EditText amountEdit, durationEdit, rateEdit;
    double balance = 0.0;
    StringBuilder investmentText = new StringBuilder(), monthlyText = new StringBuilder();
    /**
     * Month label for schedule rows. It is set to 0 at the start of each calculation and advanced
     * once per loop pass, header included, so row i is labelled i.
     */
    int monthIndex=0;
    CardView llResultView;
    LinearLayout lldetails;
    FrameLayout frameLayout;
    /**
     * Page size in PDF points of 1/72 inch: 792 wide by 1120 high. Every coordinate createPdf
     * draws at is measured on this page.
     */
    int pageHeight = 1120;
    int pageWidth = 792;
    /**
     * Returns true only when both write and read external storage are granted. Either one alone
     * counts as not granted.
     */
    private boolean hasStoragePermission(){
        int write=  ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read=  ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return write==PackageManager.PERMISSION_GRANTED && read==PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Builds a one-page document in memory, draws the title, a quote and the two stored result
     * strings at fixed positions, then writes the file and reports the outcome in a toast. Each y
     * coordinate is a text baseline in points, so the result lines at 500 and 570 sit below the
     * quote lines at 210 to 285.
     */
    private void createPdf(){
        PdfDocument pdfDocument=new PdfDocument();

        Paint titlePaint=new Paint();
        Paint paint=new Paint();
        Paint paint1=new Paint();
        Paint paint2=new Paint();
        Paint paint3=new Paint();
        Paint paint4=new Paint();
        Paint paint5=new Paint();

        // The page is numbered 1. It must be finished before the document is written, which is why
        // finishPage comes before the file is opened.
        PdfDocument.PageInfo pageInfo= new PdfDocument.PageInfo.Builder(pageWidth,pageHeight,1).create();
        PdfDocument.Page page= pdfDocument.startPage(pageInfo);
        Canvas canvas=page.getCanvas();

        // Only paint, paint3 and paint4 are made bold. The title and the two result lines use the
        // default typeface.
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        paint.setTextSize(15);
        titlePaint.setTextSize(35);
        paint1.setTextSize(40);
        paint2.setTextSize(40);
        paint3.setTextSize(25);
        paint4.setTextSize(25);

        paint.setColor(ContextCompat.getColor(this,com.solmerix.easyemicalculator.easyemiapps.R.color.black));
        paint3.setColor(ContextCompat.getColor(this,com.solmerix.easyemicalculator.easyemiapps.R.color.gray));
        paint4.setColor(ContextCompat.getColor(this,com.solmerix.easyemicalculator.easyemiapps.R.color.gray));
        titlePaint.setColor(ContextCompat.getColor(this,com.solmerix.easyemicalculator.easyemiapps.R.color.black));
        paint1.setColor(ContextCompat.getColor(this,com.solmerix.easyemicalculator.easyemiapps.R.color.black));
        paint1.setColor(ContextCompat.getColor(this,com.solmerix.easyemicalculator.easyemiapps.R.color.black));

        canvas.drawText("Sip Planner",300,80,titlePaint);
        canvas.drawText("Investment Amount :- "+ investmentText.toString(),80,500,paint1);
        canvas.drawText("You Will Make Sip Of : - "+monthlyText.toString(),80,570,paint2);
        canvas.drawText("Financial Freedom is a mental , emotional and educational",70,210,paint3);
        canvas.drawText("process",70,245,paint3);
        canvas.drawText("- Robert Kiyosaki",60,285,paint4);

        // paint is switched to a normal gray style after its bold setup. Only the footer uses it.
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        paint.setColor(ContextCompat.getColor(this,com.solmerix.easyemicalculator.easyemiapps.R.color.gray));

        paint.setTextSize(15);
        // With CENTER alignment, x is the midpoint of the text, and 396 is half of the 792-point
        // page width, so the footer is centred.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("This is sample document.",396,1050,paint);

        // Finish the page
        pdfDocument.finishPage(page);

        // Write the document content
        File file = new File(Environment.getExternalStorageDirectory(), "SipPlanner.pdf");
        // Writes SipPlanner.pdf at the root of external storage and replaces any file with that
        // name.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources whether or not writeTo succeeds. The
            // document itself is closed after the catch on both paths.
            pdfDocument.writeTo(out);
            Toast.makeText(this, "PDF file generated successfully.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "PDF file could not be generated.", Toast.LENGTH_SHORT).show();
        }

        // Close the document
        pdfDocument.close();
    }
    /**
     * Links the layout's icon, headline, body and action views to the ad view and fills them from
     * the ad. Any optional asset the ad lacks is hidden as INVISIBLE, so its space remains. The
     * headline text is set without a check. setNativeAd is called only after every asset view is
     * in place.
     */
    private void populateAdView(NativeAd unifiedNativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
        }

        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        adView.setNativeAd(unifiedNativeAd);
    }
    /**
     * Asks for write and then read under request code 300. onRequestPermissionsResult matches that
     * code and reads the answers by index in this same order.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
    }
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solmerix.easyemicalculator.easyemiapps.R.layout.activity_sip_planner);
        // Ad setup is wrapped in a try with an empty catch, so a failure while showing or loading
        // ads leaves the rest of onCreate to run.
        try {
            if (DOnePage_Activity.interstitialAd4 != null) {
                // Shown whenever the other screen's static interstitial is non-null.
                DOnePage_Activity.interstitialAd4.show(this);
            }
            // Assumes that your ad unit ID is stored in the
            // sharedpreferences
            new AdLoader.Builder(this, EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, ""))

                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            // The frame is found only once an ad has been delivered.
                            frameLayout = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.frm_nativeads);

                            // Inflated without a parent; addView below attaches it to the frame.
                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                    .inflate(com.solmerix.easyemicalculator.easyemiapps.R.layout.medium_nativeads_layout, null);
                            populateAdView(ad, adView);

                            // Emptying the frame first makes each newly delivered ad replace the
                            // one before it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Load failures are logged only; the ad frame is left as it was.
                            Log.e("Error : ", loadAdError.toString());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }catch (Exception e){}
        amountEdit = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.spAmount);
        rateEdit = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.spRateReturn);
        durationEdit = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.spDuration);
        calculateButton = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.calcSP);
        pdfButton=findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.sippdf);
        resetButton=findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.restSP);
        detailView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.detail);
        profitView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.profit);
        withdrawView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.widro);
        llResultView = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.llResultView);
        lldetails = findViewById(com.solmerix.easyemicalculator.easyemiapps.R.id.llDetails);
        // Checked on every creation of the screen. If access is already granted, only a toast
        // appears. Otherwise the system prompt follows, and its result comes back in
        // onRequestPermissionsResult.
        if(hasStoragePermission()){
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
        }else{
            requestStoragePermission();
        }

        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draws whatever result text is stored at the moment of the tap and does not check
                // permission again.
                createPdf();
            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                String amountStr = amountEdit.getText().toString();
                String rateReturnStr = rateEdit.getText().toString();
                String durationStr = durationEdit.getText().toString();
                // If any field is empty, or holds text that is no number such as a lone ".", the
                // click calculates nothing and shows no message.
                if (!TextUtils.isEmpty(amountStr) && !TextUtils.isEmpty(rateReturnStr)
                        && !TextUtils.isEmpty(durationStr)) {
                    try {
                        // The panels are made visible before parsing, so a parse failure swallowed
                        // below still leaves them shown.
                        llResultView.setVisibility(View.VISIBLE);
                        lldetails.setVisibility(View.VISIBLE);
                        // The target is parsed as a float and widened, then truncated to a whole
                        // number further down.
                        double x = Float.parseFloat(amountStr);
                        float rate = Float.parseFloat(rateReturnStr);
                        // Years become months before the cast, so 2.5 years gives 30 months and half
                        // a year 6.
                        int months = (int) (Float.parseFloat(durationStr) * 12);
                        // Converts an annual percentage to a monthly fraction, so 12 becomes 0.01.
                        rate = rate / 100 / 12;
                        float rate2 = rate + 1;
                        // Future-value factor of a deposit made at the start of each month: ((1 + r)^n
                        // - 1) / r * (1 + r). For r = 0.01 and n = 12: 1.01^12 = 1.1268, inVal =
                        // 12.68, val2 = 12.81. At a zero rate the factor is the month count itself.
                        float rate1 = (float) Math.pow(rate2, months);
                        // With zero months, inVal is 0 on either branch, so val2 is 0. The float
                        // division then gives infinity, or NaN for a zero target, rather than
                        // throwing.
                        float inVal = rate == 0 ? months : ((rate1 - 1) / rate);
                        float val2 = inVal * rate2;
                        // Example: a target of 120000 at 12% over 1 year gives val2 of about
                        // 12.81, so the monthly SIP y is about 9368.
                        x = (int) x;
                        // Monthly SIP needed to reach the target amount
                        float y = (float) x / val2;
                        // paidValue carries each month's closing balance into the next month, and
                        // deposit adds up the monthly SIPs. In the example above, deposit ends
                        // near 12 * 9368 = 112412.
                        float paidValue = 0;
                        float deposit = 0.0f;
                        // Reset so that each calculation numbers its rows from the header again.
                        monthIndex=0;

                        // Row 0 is the header. Rows 1..months each add y and then earn one month's
                        // interest on the whole balance, including that month's deposit. This matches
                        // the (1 + r) term in val2, so the last closing balance comes out near the
                        // target.
                        for (int i = 0; i <= months; i++) {
                            if (i == 0) {
                                ScheduleRow scheduleRow = new ScheduleRow();
                                scheduleRow.setBeginBalance("Start Balance (" + balance + ")");
                                scheduleRow.setTransferred("Investment (" + balance + ")");
                                scheduleRow.setInterest("Interest (" + balance + ")");
                                scheduleRow.setEndBalance("End Balance (" + balance + ")");
                                scheduleRow.setMonth("Month");
                            } else {
                                // The opening balance plus this month's deposit earns one month's
                                // interest at the monthly fraction.
                                float balance1 = paidValue + y;
                                float interest = balance1 * (rate);
                                float closing = balance1 + interest;
                                ScheduleRow scheduleRow = new ScheduleRow();
                                scheduleRow.setBeginBalance(String.valueOf(Math.round(paidValue)));
                                scheduleRow.setTransferred(String.valueOf(Math.round(y)));
                                scheduleRow.setInterest(String.valueOf(Math.round(interest)));
                                scheduleRow.setEndBalance(String.valueOf(Math.round(closing)));
                                scheduleRow.setMonth(String.valueOf(Math.round(monthIndex)));
                                // The sum is kept unrounded and is rounded only once, for display.
                                deposit += y;
                                paidValue = closing;
                            }
                            monthIndex++;
                        }

                        // These builders are filled only here, and createPdf reads them. Before any
                        // calculation they are empty, and the PDF always shows the last calculated
                        // values.
                        investmentText=new StringBuilder();
                        // Math.round on a float returns an int, so the total is shown with no
                        // decimals.
                        investmentText.append(Math.round(deposit));
                        investmentText.append(" ₹ ");
                        withdrawView.setText(investmentText.toString());
                        monthlyText=new StringBuilder();
                        monthlyText.append(Math.round(y));
                        monthlyText.append(" ₹ ");
                        profitView.setText(monthlyText.toString());
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard after the results have been written.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (NumberFormatException e) {
                    }
                }
            }

        });
        // Clears the three inputs and puts placeholder text in the two result labels. The stored
        // result text and the visible panels are left unchanged.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEdit.setText("");
                rateEdit.setText("");
                durationEdit.setText("");
                withdrawView.setText(" 00.00 ");
                profitView.setText(" 00.00 ");

            }
        });
    }
    /**
     * Acts only on request code 300 from requestStoragePermission. Index 0 holds the write answer
     * and index 1 the read answer, matching the order they were requested in.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300 && grantResults.length > 0) {
            boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // Both must be granted. Refusing either one shows a toast and closes the screen with
            // finish().
            if (writePermission && readPermission) {
                Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}

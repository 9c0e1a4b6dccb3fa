/*
 * Fixed deposit calculator screen that compounds a principal quarterly and can export the last
 * result as a one-page PDF. onCreate shows a pending interstitial ad, starts a native ad load,
 * binds the views, asks for storage permissions if either is missing, and wires two click
 * handlers. The calculate handler stores maturityAmount and interestEarned, and generatePdf later
 * reads them, so exporting before any successful calculation prints 0.00 for both. A denial of
 * either permission closes the screen.
 */
package com.solmerix.easyemicalculator.easyemiapps.BankingCalculation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FixedDeposit_Activity extends AppCompatActivity {


    /**
     * Last computed maturity value, written by the calculate handler and drawn into the PDF by
     * generatePdf; it stays 0 until a calculation succeeds.
     */
    double maturityAmount;
    TextView maturityLabel, maturityTextView;
    double interestEarned;
    TextView interestLabel, interestTextView;
    LinearLayout calculateButton, pdfButton;
    EditText amountField, rateField, timeField;
    String title = "Business Calculator";
    /**
     * PDF page size in points, 792 wide by 1120 high; the footer is centered at x = 396, half of
     * pageWidth, so a new width means moving it too.
     */
    int pageHeight = 1120;
    int pageWidth = 792;

    /**
     * Returns true only when both write and read external storage are granted; one granted alone
     * counts as missing and makes onCreate request both.
     */
    private boolean hasStoragePermission() {
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds one page on a PdfDocument, draws the title, a quote and the two stored results at
     * fixed coordinates, then writes the file. The page must be finished before writeTo, and the
     * document is closed after the write attempt whether it succeeded or hit an IOException.
     */
    private void generatePdf() {
        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();
        Paint titlePaint = new Paint();
        Paint maturityTitle = new Paint();
        Paint interestTitle = new Paint();
        Paint quotePaint = new Paint();
        Paint quoteAuthorPaint = new Paint();


        // Page number 1; this document gets no second page.
        PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();

        PdfDocument.Page myPage = pdfDocument.startPage(myPageInfo);

        Canvas canvas = myPage.getCanvas();

        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        quotePaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        quoteAuthorPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        paint.setTextSize(15);
        titlePaint.setTextSize(35);
        maturityTitle.setTextSize(40);
        interestTitle.setTextSize(40);
        quotePaint.setTextSize(25);
        quoteAuthorPaint.setTextSize(25);

        paint.setColor(ContextCompat.getColor(this, R.color.black));
        quotePaint.setColor(ContextCompat.getColor(this, R.color.gray));
        quoteAuthorPaint.setColor(ContextCompat.getColor(this, R.color.gray));

        titlePaint.setColor(ContextCompat.getColor(this, R.color.black));
        maturityTitle.setColor(ContextCompat.getColor(this, R.color.black));
        maturityTitle.setColor(ContextCompat.getColor(this, R.color.black));

        canvas.drawText("Fixed Deposit", 300, 80, titlePaint);
        // Baselines are absolute y values from the top of the page: the title sits at 80, the
        // quote at 210 to 285, the results at 500 and 570 and the footer at 1050.
        canvas.drawText("Amount on Maturity :- " + String.format("%.2f", maturityAmount) + " ₹ ", 80, 500, maturityTitle);
        canvas.drawText("Interest Earned : - " + String.format("%.2f", interestEarned) + " ₹ ", 80, 570, interestTitle);
        canvas.drawText("Financial Freedom is a mental , emotional and educational",70, 210, quotePaint);
        canvas.drawText("process", 70, 245, quotePaint);
        canvas.drawText("- Robert Kiyosaki", 60, 285, quoteAuthorPaint);

        // The body paint is reused for the footer, so its style, color, size and alignment are
        // reset here after the bold black setup above.
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        paint.setColor(ContextCompat.getColor(this, R.color.gray));
        paint.setTextSize(15);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("This is sample document.", 396, 1050, paint);


        pdfDocument.finishPage(myPage);


        // A fixed name at the root of external storage, so each export replaces the previous file.
        File file = new File(Environment.getExternalStorageDirectory(), "FixedDeposit.pdf");

        // try-with-resources closes the stream before the toast and before pdfDocument.close runs.
        try (FileOutputStream out = new FileOutputStream(file)) {
            pdfDocument.writeTo(out);
            Toast.makeText(this, "PDF file generated successfully.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "PDF file could not be generated.", Toast.LENGTH_SHORT).show();
        }


        pdfDocument.close();
    }


    /**
     * Looked up inside the native ad callback; each loaded ad replaces whatever the container
     * held.
     */
    FrameLayout nativeAdContainer;

    /**
     * Binds the ad to the views of medium_nativeads_layout. It registers the icon, headline, body
     * and call-to-action views and fills them, hiding with INVISIBLE any piece the ad lacks so the
     * layout keeps its space. setNativeAd comes last so the ad is attached to a view that is
     * already filled.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeAdView.setNativeAd(nativeAd);
    }


    /**
     * Asks for both storage permissions at once under request code 200; the answer arrives in
     * onRequestPermissionsResult, which checks for the same code.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_deposit);

        // Ad setup sits in a catch-all that swallows any exception, so a failure here does not
        // stop the calculator views from being bound below. The interstitial is a static held by
        // DOnePage_Activity and is shown only when non-null.
        try {
            InterstitialAd interstitialAd4 = DOnePage_Activity.interstitialAd4;
            if (interstitialAd4 != null) {
                interstitialAd4.show(this);
            }
            // The native ad unit id is read from the app's shared preferences, with an empty
            // string as the default.
            String nativeAdId5 = EasyEmi_AppClass.sharedPrefs.getString(EasyEmi_AppClass.nativeAd5Key, "");
            AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdId5);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            nativeAdContainer = findViewById(R.id.frm_nativeads);
                            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.medium_nativeads_layout, null);
                            populateNativeAd(nativeAd, nativeAdView);
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(nativeAdView);

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.e("Error : ", adError.toString());
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build()).build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }


        calculateButton = findViewById(R.id.calculate);
        amountField = findViewById(R.id.amount);
        rateField = findViewById(R.id.rate);
        timeField = findViewById(R.id.time);
        maturityTextView = findViewById(R.id.maturity);
        maturityLabel = findViewById(R.id.mat_text);
        interestLabel = findViewById(R.id.int_text);
        interestTextView = findViewById(R.id.interest);
        pdfButton = findViewById(R.id.clear);


        // Checked on every creation; a toast confirms when both permissions are already granted.
        if (hasStoragePermission()) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            requestStoragePermission();
        }

        // The view with id clear exports the PDF.
        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generatePdf();
            }
        });


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields are rejected here, and text that is no number, such as a lone ".",
                // the same way.
                if (!amountField.getText().toString().isEmpty() && !rateField.getText().toString().isEmpty() && !timeField.getText().toString().isEmpty()) {
                    try {
                        double amount = Double.parseDouble(amountField.getText().toString());
                        double rate = Double.parseDouble(rateField.getText().toString());
                        double time = Double.parseDouble(timeField.getText().toString());

                        // Quarterly compounding: the annual percent rate is split into quarters
                        // (rate/400) and compounded 4 times per year. For 10000 at 8 for 1 year,
                        // 1.02^4 = 1.08243216, so the maturity is 10824.32 and the interest
                        // 824.32. Fractional years work too: 2.5 years gives an exponent of 10.
                        double maturity = amount * Math.pow((1 + rate / 400), 4 * time);
                        maturityAmount = maturity;

                        maturityTextView.setText(String.format("%.2f", maturityAmount) + " ₹ ");

                        // Interest is derived from the stored maturity rather than recomputed, so
                        // principal plus interest gives back the maturity value.
                        interestEarned = maturityAmount - amount;
                        interestTextView.setText(String.format("%.2f", interestEarned) + " ₹ ");
                    } catch (NumberFormatException e) {
                        Toast.makeText(FixedDeposit_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(FixedDeposit_Activity.this, "Enter Value", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);


        // Results are read in the order requested: index 0 is write and index 1 is read. Both must
        // be granted, otherwise finish() closes the screen.
        if (requestCode == 200) {
            if (grantResults.length > 0) {

                boolean storagePermission = grantResults[0]
                        == PackageManager.PERMISSION_GRANTED;
                boolean readStoragePermission = grantResults[1]
                        == PackageManager.PERMISSION_GRANTED;

                if (storagePermission && readStoragePermission) {
                    Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

}

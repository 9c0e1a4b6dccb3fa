// Stand-in for Android's PDF renderer, which Robolectric does not implement: a Robolectric shadow
// of PdfDocument, registered for every test run in robolectric.properties. A page's canvas keeps
// each string drawn on it, and writeTo writes them, a line each, so the app's own export code runs
// to its file.
package com.solmerix.easyemicalculator.easyemiapps.shadows;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<String> lines = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(text);
            }
        };
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        for (String line : lines) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    @Implementation
    protected void close() {
    }
}

package com.solmerix.easyemicalculator.easyemiapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: drives the app's screens the way a user does and follows the screens they open. */
public final class Screens {
    private Screens() {
    }

    /** Starts the activity that the intent names, as Android would on startActivity. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the given one opened last, started for real. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return open(intent);
    }

    /** The screen that the splash opens within its 4.5 s wait and a second, or null. */
    public static Intent waitForNext(Activity splash) throws InterruptedException {
        Intent opened = null;
        for (int wait = 0; opened == null && wait < 55; wait++) {
            Thread.sleep(100);
            idle();
            opened = shadowOf(splash).getNextStartedActivity();
        }
        return opened;
    }

    /** Opens the calculator list and, from it, the calculator behind the given button. */
    public static Activity calculator(int button) throws ClassNotFoundException {
        return tap(open(new Intent(RuntimeEnvironment.getApplication(), FirstPage_Activity.class)), button);
    }

    /** Opens the calculator behind the list's button, types the values into the fields and calculates. */
    public static Activity calculate(int button, int calculate, int[] fields, String... values) throws ClassNotFoundException {
        Activity screen = calculator(button);
        for (int i = 0; i < fields.length; i++) {
            type(screen, fields[i], values[i]);
        }
        click(screen, calculate);
        return screen;
    }

    /** Clicks the view with the given id on the screen and opens the screen that it starts. */
    public static Activity tap(Activity from, int id) throws ClassNotFoundException {
        click(from, id);
        return next(from);
    }

    public static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The number a result view shows before its currency sign. */
    public static double amount(Activity screen, int id) {
        return Double.parseDouble(text(screen, id).replace("\u20B9", "").trim());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

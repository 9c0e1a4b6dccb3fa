/*
 * Follows the app from its launcher to the hub under Robolectric. The launcher activity is found
 * through the package manager, each started intent is opened in turn, and each screen must be
 * finishing once it has handed over. The splash is expected to hold its next start back past one
 * idle pass, then open the done page, which forwards at once to PrivacyPage_Activity.
 */
package com.solmerix.easyemicalculator.easyemiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Starts the manifest's launcher activity and follows the app to the hub. */
    @Test
    public void launcherWaitsThenLandsOnTheHubByWayOfDOnePage() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The splash class is never named here: the package manager is asked which activity
        // answers the launcher intent, so a change of launcher in the manifest is caught by the
        // class check below.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity splash = Screens.open(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        assertEquals(SplashScreen_Activity.class, splash.getClass());

        Screens.idle();
        // One idle pass starts nothing, so any forward from the splash has to come after a wait,
        // which waitForNext then lets run.
        assertNull("the splash waits before it goes on", shadowOf(splash).getNextStartedActivity());
        Intent opened = Screens.waitForNext(splash);
        assertNotNull("the splash opened no screen", opened);
        assertTrue(splash.isFinishing());
        Activity done = Screens.open(opened);
        assertEquals(DOnePage_Activity.class, done.getClass());
        Activity hub = Screens.next(done);
        assertTrue(done.isFinishing());
        assertEquals(PrivacyPage_Activity.class, hub.getClass());
        System.out.println("The app started at " + splash.getClass().getSimpleName() + " and landed on " + hub.getClass().getSimpleName());
    }
}

/*
 * Runs the activity under Robolectric against a shadow package manager seeded with fake apps, and
 * checks listing, refresh on resume, search filtering, and the intents sent by tap and long press.
 * Each row is read back as name, package and version joined by spaces, so expectations are plain
 * strings.
 */
package com.elrivan.AppSender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected row text for the two apps installed before each test, in name, package, version
     * order.
     */
    static final String ALPHA = "Alpha test.alpha 1", BETA = "Beta test.beta 2";
    ActivityController<MainActivity> controller;
    ListView list;

    /**
     * Derives the package name and APK path from the label, e.g. Beta gives test.beta and
     * /Beta.apk, matching the strings the send tests check.
     */
    static void install(String label, String version) {
        PackageInfo p = new PackageInfo();
        p.packageName = "test." + label.toLowerCase();
        p.versionName = version;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.nonLocalizedLabel = label;
        p.applicationInfo.sourceDir = "/" + label + ".apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    @Before
    public void start() {
        install("Alpha", "1");
        install("Beta", "2");
        // Apps must be installed before setup, because the list is filled when the fragment first
        // resumes.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get().findViewById(android.R.id.list);
    }

    List<String> rows() {
        // Filter results and list layout are posted to the main looper, so it is drained before
        // reading children; only laid-out rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tvName) + " " + text(row, R.id.tvPackage) + " " + text(row, R.id.tvVersion));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsInstalledAppsAndRefreshesOnResume() {
        // The list may hold more packages than the two seeded ones, so only inclusion is checked.
        assertTrue(rows().containsAll(List.of(ALPHA, BETA)));
        install("Gamma", "3");
        controller.pause().resume();
        assertTrue(rows().contains("Gamma test.gamma 3"));
    }

    @Test
    public void searchFiltersByNameOrPackage() {
        int all = rows().size();
        SearchView search = (SearchView) shadowOf(controller.get()).getOptionsMenu().getItem(0).getActionView();
        // Mixed case matching only Alpha shows the filter ignores case; "test" then matches both
        // by package name, and empty text restores the full count.
        search.setQuery("aLPHA", false);
        assertEquals(List.of(ALPHA), rows());
        search.setQuery("test", false);
        assertEquals(List.of(ALPHA, BETA), rows());
        search.setQuery("", false);
        assertEquals(all, rows().size());
    }

    @Test
    public void tapSendsApkThroughChooser() {
        list.getChildAt(rows().indexOf(BETA)).performClick();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("file:///Beta.apk", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void longPressSendsApkByBluetoothOnly() {
        View row = list.getChildAt(rows().indexOf(ALPHA));
        // Holding the touch past the long-press timeout plus a margin fires the long click before
        // the up event; the final null check shows the tap handler did not also start a chooser.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent bluetooth = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.android.bluetooth", bluetooth.getPackage());
        assertEquals("file:///Alpha.apk", bluetooth.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}

/*
 * Drives the app under Robolectric from its launcher entry and checks each screen by what the user
 * sees. Every test starts a fresh MainActivity through launch(), then taps list rows, buttons and
 * Back through helpers that drain the main looper after each step, because fragment commits and
 * clicks queue work there. Home rows pick a section by position, and section rows start
 * WebViewActivity with a "url" extra. The gems screen turns a field's number into a popup or a
 * toast, and the static GuideFragment.isGuide flag shows which screen the activity believes is up.
 */
package com.pelrifen.castleguiders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.pelrifen.castleguiders.fragments.BuildingsFragment;
import com.pelrifen.castleguiders.fragments.CharachtersFragment;
import com.pelrifen.castleguiders.fragments.GemsFragment;
import com.pelrifen.castleguiders.fragments.GuideFragment;
import com.pelrifen.castleguiders.fragments.GuideInAppFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Starts the app as the launcher does and works each screen through it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Resolves the manifest's launcher entry and starts it with the launcher's intent. */
    private static MainActivity launch() {
        // Limiting the query to this package keeps other packages' launcher activities out of the
        // count.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Fails if the manifest gains a second launcher entry or points it elsewhere, so the tests
        // start what a device would.
        assertEquals(1, entries.size());
        assertEquals(MainActivity.class.getName(), entries.get(0).activityInfo.name);
        launcher.setClassName(entries.get(0).activityInfo.packageName, entries.get(0).activityInfo.name);
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // layout exists before any tap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // FragmentTransaction.commit only schedules the home fragment, so the queue must run
        // before shown() can find it.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // Builds the row through the adapter instead of using an on-screen child, so any position
        // can be tapped; ArrayAdapter uses the position as the row id, which is why it is passed
        // twice.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String header(MainActivity activity) {
        return ((Button) activity.findViewById(R.id.btn_header)).getText().toString();
    }

    /** Opens a home section, taps one of its entries and returns the intent that tap started. */
    private static Intent openPage(int section, int listId, int position) {
        MainActivity activity = launch();
        tap(activity, R.id.listView_itemlist, section);
        tap(activity, listId, position);
        // The activity is new for each call, so the next started intent is the one from the
        // section row tap.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void start() {
        MainActivity activity = launch();
        assertTrue(shown(activity) instanceof GuideFragment);
        ListView list = (ListView) activity.findViewById(R.id.listView_itemlist);
        String[] entries = {"Characters", "Gems", "Buildings", "Guide"};
        // Four home rows; positions 0 to 3 are the section indexes that openPage and the other
        // tests pass.
        assertEquals(entries.length, list.getAdapter().getCount());
        // The rows are laid out on screen, not squeezed out by the banner.
        assertEquals(entries.length, list.getChildCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], list.getAdapter().getItem(i));
        }
        RelativeLayout banner = (RelativeLayout) activity.findViewById(R.id.bannerAdContainer);
        // Checks only that an ad view sits in the container, not that anything loaded into it.
        assertTrue(banner.getChildAt(0) instanceof PublisherAdView);
        assertEquals("Castle Guide", header(activity));
    }

    @Test
    public void homeOpensEachSectionAndBackReturnsHome() {
        MainActivity activity = launch();
        String[] headers = {"Character", "Gems", "Building", "Guide"};
        Class<?>[] sections = {CharachtersFragment.class, GemsFragment.class, BuildingsFragment.class,
                GuideInAppFragment.class};
        // Header text and fragment class for each position; the header can differ from the row
        // text, e.g. row "Characters" gives header "Character".
        for (int i = 0; i < headers.length; i++) {
            tap(activity, R.id.listView_itemlist, i);
            assertEquals(headers[i], header(activity));
            assertEquals(sections[i], shown(activity).getClass());
            // Opening a section must clear the static flag, because MainActivity's back handler
            // reads it to restore the app name.
            assertFalse(GuideFragment.isGuide);

            // Back pops the single transaction the section added, which brings home back.
            activity.onBackPressed();
            idle();
            assertTrue(shown(activity) instanceof GuideFragment);
            assertTrue(GuideFragment.isGuide);
            assertEquals("Castle Guide", header(activity));
        }
        // Home was shown without a back stack entry, so this Back has nothing to pop and finishes
        // the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void characterTapOpensItsPage() {
        // Rows 0 and 9 are both checked, so the character list must keep at least ten rows in this
        // order.
        assertEquals("http://guides.example/angel/",
                openPage(0, R.id.listView_charachterlist, 0).getStringExtra("url"));
        assertEquals("http://guides.example/Thunder-God/",
                openPage(0, R.id.listView_charachterlist, 9).getStringExtra("url"));
    }

    @Test
    public void buildingTapOpensItsPage() {
        assertEquals("http://guides.example/Town-Hall/",
                openPage(2, R.id.listView_buildinglist, 0).getStringExtra("url"));
    }

    @Test
    public void guideTopicTapOpensItsPage() {
        assertEquals("http://guides.example/Guilds/",
                openPage(3, R.id.listView_levellist, 5).getStringExtra("url"));
    }

    @Test
    public void webPageLoadsTheUrlItIsGiven() {
        Intent page = openPage(3, R.id.listView_levellist, 2);
        // Reuses the exact intent the tap built, so the "url" extra goes to loadUrl unchanged.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals("http://guides.example/Arena/", shadowOf(webView).getLastLoadedUrl());
    }

    private static MainActivity openGems() {
        MainActivity activity = launch();
        tap(activity, R.id.listView_itemlist, 1);
        return activity;
    }

    private static Dialog calculate(MainActivity activity, int fieldId, int buttonId, String value) {
        ((EditText) activity.findViewById(fieldId)).setText(value);
        activity.findViewById(buttonId).performClick();
        idle();
        // Returns the most recently shown dialog, which is the popup if the click opened one; a
        // toast leaves it unchanged.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachGemsButtonShowsItsFieldInThePopup() {
        MainActivity activity = openGems();
        // Field 1 goes with the dark button; the value appears with five spaces before it and "  x
        // " after it.
        Dialog popup = calculate(activity, R.id.editTxtValue1, R.id.btn_dark_elixer, "250");
        assertTrue(popup.isShowing());
        assertEquals("Gems : ", ((TextView) popup.findViewById(R.id.txtDonuts)).getText().toString());
        assertEquals("     250  x  ", ((TextView) popup.findViewById(R.id.donutscount)).getText().toString());
        ImageView image = (ImageView) popup.findViewById(R.id.donutsImage);
        assertEquals(R.drawable.character, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Field 2 and the golden button show only their own value, so neither button reads the
        // other's field.
        popup = calculate(activity, R.id.editTxtValue2, R.id.btn_golden_elixer, "17");
        assertEquals("     17  x  ", ((TextView) popup.findViewById(R.id.donutscount)).getText().toString());
    }

    @Test
    public void gemsButtonRejectsAnEmptyFieldAndANonInt() {
        MainActivity activity = openGems();
        calculate(activity, R.id.editTxtValue1, R.id.btn_dark_elixer, "");
        assertEquals("One Field is required", ShadowToast.getTextOfLatestToast());
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it cannot be read as an int and
        // must give the invalid-value toast instead of a popup.
        calculate(activity, R.id.editTxtValue2, R.id.btn_golden_elixer, "3000000000");
        assertEquals("Invalid Value..!", ShadowToast.getTextOfLatestToast());
        // Neither rejected input may have opened a dialog at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void popupGetGemsOpensTheGuideAndCancelCloses() {
        MainActivity activity = openGems();
        Dialog popup = calculate(activity, R.id.editTxtValue1, R.id.btn_dark_elixer, "5");
        // The get button must dismiss the popup and also start the gems page.
        popup.findViewById(R.id.btn_get_donuts).performClick();
        idle();
        assertFalse(popup.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://guides.example/gems/", started.getStringExtra("url"));

        // A fresh popup is needed for the cancel check, since the first one is already dismissed.
        popup = calculate(activity, R.id.editTxtValue1, R.id.btn_dark_elixer, "5");
        popup.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(popup.isShowing());
    }
}

/*
 * Tests the launch, policy, main-tab and exit flows and the interstitial counter kept in App,
 * under Robolectric. Screens are built with buildActivity().setup(), and time moves only when the
 * main looper is idled, so the splash timer and fragment transactions run exactly when a test lets
 * them. Started activities are read from the shadow's queue and never launched, so each check is
 * on the intent a screen sends. Several tests set the static App.interstitialCallCount to 2, so
 * that the next counted call is the third and shows an ad.
 */
package com.la.scan.qr.code.reader.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.la.scan.qr.code.reader.free.fragments.GenerateFragment;
import com.la.scan.qr.code.reader.free.fragments.HistoryFragment;
import com.la.scan.qr.code.reader.free.fragments.ScanFragment;
import com.la.scan.qr.code.reader.free.fragments.SettingsFragment;
import com.la.scan.qr.code.reader.free.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Runs every main-looper task due within the given time. idle(0) runs only what is already
     * due, such as a fragment transaction just committed.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes the next started intent off the queue, so two calls return two different starts. It
     * throws if nothing was started.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchOpensThePolicyOnAFirstStartAndMainOnceAccepted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // By the time the splash exists, App has opened App.realm and its interstitial reports
        // loaded.
        assertNotNull(App.realm);
        assertTrue(App.mInterstitialAd.isAdLoaded());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        // 2900 ms and then 100 ms pin the splash delay at 3 s: the splash is not finishing just
        // before, and the policy has started right at 3 s.
        idle(2900);
        assertFalse(splash.isFinishing());
        idle(100);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());

        // commit() writes synchronously, so the second splash reads the accepted flag and goes to
        // MainActivity instead.
        PreferenceManager.getDefaultSharedPreferences(splash).edit().putBoolean("isPolicyAccepted", true).commit();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void acceptingThePolicyStoresItAndOpensMain() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        Button start = policy.findViewById(R.id.privacy_policy_activity_startButton);
        CheckBox box = policy.findViewById(R.id.activity_privicy_policy_checkBox);
        // The start button is enabled only while the box is checked, and the background is checked
        // in the enabled state.
        assertFalse(start.isEnabled());
        box.performClick();
        assertTrue(start.isEnabled());
        assertEquals(R.drawable.background_button, shadowOf(start.getBackground()).getCreatedFromResId());
        box.performClick();
        assertFalse(start.isEnabled());

        policy.findViewById(R.id.activity_privacy_policy_policyTextView).performClick();
        assertEquals(ReadPrivacyPolicyActivity.class.getName(), nextStarted(policy));

        box.performClick();
        // Accepting stores isPolicyAccepted, the flag the first test shows sends later launches
        // straight to MainActivity.
        start.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(policy).getBoolean("isPolicyAccepted", false));
        assertEquals(MainActivity.class.getName(), nextStarted(policy));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void readingThePolicyShowsItUnderItsTitleAndUpCloses() {
        ReadPrivacyPolicyActivity read = Robolectric.buildActivity(ReadPrivacyPolicyActivity.class).setup().get();
        assertEquals("Privacy Policy", read.getSupportActionBar().getTitle());
        TextView text = read.findViewById(R.id.activity_read_privacy_policy_textView);
        assertTrue(text.getText().toString().contains("Intellectual Property"));
        // android.R.id.home is the menu id sent by the action bar's up arrow.
        shadowOf(read).clickMenuItem(android.R.id.home);
        assertTrue(read.isFinishing());
    }

    /**
     * The fragment now placed in frame_container, the content of the selected tab.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void mainShowsTheFourTabsAndBackReturnsToScanThenAsksToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Each idle(0) lets the tab's fragment transaction run before the check.
        idle(0);
        assertTrue(shown(main) instanceof ScanFragment);
        nav.setSelectedItemId(R.id.navigation_history);
        idle(0);
        assertTrue(shown(main) instanceof HistoryFragment);
        nav.setSelectedItemId(R.id.navigation_generate);
        idle(0);
        assertTrue(shown(main) instanceof GenerateFragment);

        // With the count at 2, selecting settings is the third counted call, so the ad shows and
        // App puts a new one in mInterstitialAd. The check on object identity detects that show.
        App.interstitialCallCount = 2;
        InterstitialAd ad = App.mInterstitialAd;
        nav.setSelectedItemId(R.id.navigation_settings);
        assertNotSame("Settings counts toward the interstitial", ad, App.mInterstitialAd);
        idle(200);
        assertTrue(shown(main) instanceof SettingsFragment);

        // Back from a tab other than scan selects scan; back on scan opens the exit dialog and
        // does not finish.
        main.onBackPressed();
        idle(0);
        assertEquals(R.id.navigation_scan, nav.getSelectedItemId());
        assertTrue(shown(main) instanceof ScanFragment);
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitDialogClosesRatesOrGoesAway() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utility.showExitDialog(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_dialog_noTextView).performClick();
        assertFalse(dialog.isShowing());

        // The "no" tap dismissed the first dialog, so a new one is shown and read again.
        Utility.showExitDialog(main);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_dialog_rateTextView).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.la.scan.qr.code.reader.free", rate.getDataString());
        // The first rate tap only records its intent. With checkActivities(true), a start that no
        // activity resolves throws, and the dialog reports that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.exit_dialog_rateTextView).performClick();
        assertEquals("Operation Not Supported", ShadowToast.getTextOfLatestToast());

        // Exit finishes the activity the dialog was shown for.
        dialog.findViewById(R.id.exit_dialog_exitTextView).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsEntryOpensThePolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        idle(200);
        main.findViewById(R.id.settings_fragment_privacyPolicyTextView).performClick();
        assertEquals(ReadPrivacyPolicyActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void everyThirdCountedCallShowsTheInterstitialAndANewOneLoads() {
        // From 2, this call is the third: the ad shows, a new one loads and the count returns to
        // 0. After that, calls one and two keep the same ad, and call three replaces it.
        App.interstitialCallCount = 2;
        InterstitialAd ad = App.mInterstitialAd;
        App.showInterstitialAd();
        assertNotSame(ad, App.mInterstitialAd);
        assertTrue(App.mInterstitialAd.isAdLoaded());
        assertEquals(0, App.interstitialCallCount);

        ad = App.mInterstitialAd;
        App.showInterstitialAd();
        App.showInterstitialAd();
        assertSame(ad, App.mInterstitialAd);
        App.showInterstitialAd();
        assertNotSame(ad, App.mInterstitialAd);

        ad = App.mInterstitialAd;
        // A forced show replaces the ad whatever the count is, and leaves the count at 0.
        App.showInterstitialAdForced();
        assertNotSame(ad, App.mInterstitialAd);
        assertEquals("a forced show leaves the count", 0, App.interstitialCallCount);
    }

    @Test
    public void anAdNotReadyOnTheThirdCallWaitsThreeMoreCalls() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A destroyed ad is not loaded, so the third call cannot show it. The count goes on to 3
        // instead of resetting.
        App.mInterstitialAd.destroy();
        App.interstitialCallCount = 2;
        App.showInterstitialAd();
        assertEquals(3, App.interstitialCallCount);

        App.mInterstitialAd = new InterstitialAd(app, "placement");
        // App's own listener is attached, so this ad reacts to loading and showing as App's ads
        // do.
        App.mInterstitialAd.setAdListener(app.listener);
        App.mInterstitialAd.loadAd();
        // From 3, two calls reach 5, and the next one shows and resets to 0. After a missed show,
        // the next try comes three calls later.
        App.showInterstitialAd();
        App.showInterstitialAd();
        assertEquals(5, App.interstitialCallCount);
        App.showInterstitialAd();
        assertEquals(0, App.interstitialCallCount);
    }
}

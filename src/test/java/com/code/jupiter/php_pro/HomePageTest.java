/*
 * Drives the home activity through Robolectric. It covers the privacy dialog on first launch and
 * from the drawer, and progress bars filled from stored counters. It also covers the cards and
 * drawer items that start other screens, the network check before the programming room, and the
 * back-button flow with its rating prompt. Tests share state with the app through a storage helper
 * opened on the app's own file name, and read outcomes from Robolectric's records of started
 * intents and shown dialogs. Helpers idle the main looper after clicks and step the drawer's slide
 * by hand, so posted work finishes before assertions.
 */
package com.code.jupiter.php_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Opens the file named by R.string.filename, the one the activity reads, so values written
     * here are what the page sees at creation.
     */
    static DataStorage storage() {
        Context ctx = RuntimeEnvironment.getApplication();
        return new DataStorage(ctx, ctx.getString(R.string.filename));
    }

    /**
     * setup runs create through resume, so dialogs and views made during start-up exist when this
     * returns.
     */
    static HomePage home() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    /**
     * Marks the policy as accepted before creation, so the policy dialog does not open and later
     * dialog checks see only the dialog under test.
     */
    static HomePage homeWithPrivacyAccepted() {
        storage().write("show_privacy", 1);
        return home();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call after a click sees only
     * that click's start. A null result means nothing was started.
     */
    static String nextStarted(HomePage page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Runs tasks posted to the main thread, such as dialog button handlers, before the test reads
     * their effects.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** closeDrawer slides, and the slide moves only in computeScroll, which nothing draws to call. */
    static void settle(DrawerLayout drawer) {
        // 100 steps of 16 ms advance the clock 1.6 seconds in frame-sized steps.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static String titleOf(Dialog dialog) {
        // alertTitle is the title view of the support AlertDialog layout; a dialog without it
        // makes this throw a NullPointerException.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    static WebView webViewIn(View view) {
        // Searches the view tree depth-first and returns the first WebView found, or null when
        // there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void assertPrivacyDialog(Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertEquals("Privacy Policy", titleOf(dialog));
        // Checks the loaded URL instead of page text, since Robolectric's WebView renders nothing
        // and only records what was loaded.
        assertEquals("file:///android_asset/privacy_term/privacy_policy.html",
                shadowOf(webViewIn(dialog.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void privacyShowsUntilAcceptedAndFromTheDrawerAlways() {
        // With no stored acceptance, creating the page alone brings up the policy dialog.
        home();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertPrivacyDialog(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting stores show_privacy as 1.
        assertEquals(1, storage().read(DataStorage.INTEGER, "show_privacy"));

        // Clears the recorded dialogs, so the null check below proves the second launch showed
        // none instead of finding the first dialog.
        ShadowDialog.reset();
        HomePage page = home();
        assertNull(ShadowDialog.getLatestDialog());

        NavigationView nav = page.findViewById(R.id.nav_view);
        // The drawer item opens the policy even after it was accepted.
        nav.getMenu().performIdentifierAction(R.id.privacy, 0);
        assertPrivacyDialog(ShadowDialog.getLatestDialog());
    }

    @Test
    public void progressBarsShowTheStoredCounters() throws InterruptedException {
        DataStorage storage = storage();
        storage.write("basic_count", 3);
        storage.write("advance_count", 5);
        storage.write("program_count", 2);
        storage.write("interview_count", 1);
        // Counters are written before creation because the page reads them while starting.
        HomePage page = homeWithPrivacyAccepted();

        int[] ids = {R.id.progress_bar_basic_tutorial, R.id.progress_bar_advance_tutorial,
                R.id.progress_bar_php_program, R.id.progress_bar_interview_question};
        int[] progress = {3, 5, 2, 1};
        int[] max = {32, 36, 33, 1};
        for (int i = 0; i < ids.length; i++) {
            ProgressBar bar = page.findViewById(ids[i]);
            // The counters are read on a worker thread.
            for (int wait = 0; wait < 100 && bar.getProgress() != progress[i]; wait++) Thread.sleep(20);
            // A bar that never updates fails here after about two seconds of polling (100 waits of
            // 20 ms). The maximums are checked as fixed numbers, unaffected by the counters
            // written above.
            assertEquals(progress[i], bar.getProgress());
            assertEquals(max[i], bar.getMax());
        }
    }

    @Test
    public void cardsOpenTheirSections() {
        HomePage page = homeWithPrivacyAccepted();
        page.findViewById(R.id.card_basic_tutorial).performClick();
        // Each nextStarted call takes the single intent started by the click just before it.
        assertEquals(BasicTutorialList.class.getName(), nextStarted(page));
        page.findViewById(R.id.card_advance_tutorial).performClick();
        assertEquals(AdvanceTutorialList.class.getName(), nextStarted(page));
        page.findViewById(R.id.card_php_programs).performClick();
        assertEquals(ProgramList.class.getName(), nextStarted(page));

        page.findViewById(R.id.card_interview_question).performClick();
        assertEquals(InterviewQuestion.class.getName(), nextStarted(page));
        // Opening the interview card also raises its counter from 0 to 1.
        assertEquals(1, storage().read(DataStorage.INTEGER, "interview_count"));

        page.findViewById(R.id.card_programming_room).performClick();
        assertEquals(ProgrammingRoom.class.getName(), nextStarted(page));
    }

    @Test
    public void programmingRoomShowsANoticeWithoutNetworkAndOpensOnWifiAlone() {
        HomePage page = homeWithPrivacyAccepted();
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type 0 is ConnectivityManager.TYPE_MOBILE. With it disconnected and no other network
        // set, the card shows a notice titled Programming Room instead of starting the room.
        shadowOf(cm).setNetworkInfo(0, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                0, 0, true, NetworkInfo.State.DISCONNECTED));
        page.findViewById(R.id.card_programming_room).performClick();
        assertNull(nextStarted(page));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Programming Room", titleOf(notice));

        // A wifi-only device has no network info for the mobile type.
        shadowOf(cm).setNetworkInfo(0, null);
        // Type 1 is TYPE_WIFI. A connected wifi alone must be enough while the mobile info is
        // null, so the check cannot depend on mobile info being present.
        shadowOf(cm).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                1, 0, true, NetworkInfo.State.CONNECTED));
        page.findViewById(R.id.card_programming_room).performClick();
        assertEquals(ProgrammingRoom.class.getName(), nextStarted(page));
    }

    @Test
    public void backClosesTheDrawerThenPromptsForARatingOnEveryFourthExit() {
        HomePage page = homeWithPrivacyAccepted();
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it, with no prompt and no finish.
        page.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // The stored show count is 0 here, and this exit brings the rating prompt titled with the
        // app name.
        page.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.app_name), titleOf(prompt));
        // The negative button raises the count to 1 and leaves the page open without starting
        // anything.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, storage().read(DataStorage.INTEGER, "show"));
        assertFalse(page.isFinishing());
        assertNull(nextStarted(page));

        // At count 1, back raises the count to 2 and finishes with no prompt.
        page.onBackPressed();
        assertEquals(2, storage().read(DataStorage.INTEGER, "show"));
        assertTrue(page.isFinishing());

        // Count 4 brings the prompt back, as the every-fourth-exit rule in the test name expects.
        // The positive button raises it to 5 and opens the market details page for this package
        // while the page stays open.
        storage().write("show", 4);
        page = home();
        page.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5, storage().read(DataStorage.INTEGER, "show"));
        assertEquals("market://details?id=com.code.jupiter.php_pro",
                shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void drawerLinksStartTheirIntentsAndCloseTheDrawer() {
        HomePage page = homeWithPrivacyAccepted();
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        NavigationView nav = page.findViewById(R.id.nav_view);
        // Each pass reopens the drawer, because every item also closes it, and collects the one
        // intent that item started.
        int[] items = {R.id.reviews, R.id.insta, R.id.mail, R.id.more_apps, R.id.share};
        Intent[] started = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            started[i] = shadowOf(page).getNextStartedActivity();
            assertNotNull(started[i]);
        }
        assertEquals("market://details?id=com.code.jupiter.php_pro", started[0].getDataString());
        assertEquals(Intent.ACTION_VIEW, started[1].getAction());
        assertTrue(started[1].getDataString().startsWith("https://"));

        // Mail and share are wrapped in chooser intents, so the real send intent is read from
        // EXTRA_INTENT; the mail carries exactly one recipient.
        Intent mail = started[2].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, started[2].getAction());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        assertEquals(Intent.ACTION_VIEW, started[3].getAction());
        assertTrue(started[3].getDataString().startsWith("https://"));

        Intent share = started[4].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must contain both the package's details path and the share_text string.
        assertTrue(text.contains("details?id=com.code.jupiter.php_pro"));
        assertTrue(text.contains(page.getString(R.string.share_text)));
    }
}

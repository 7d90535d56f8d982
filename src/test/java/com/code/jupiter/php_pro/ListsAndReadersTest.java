/*
 * Checks the three lesson lists, their reader screens and the interview page, using the same
 * storage file as the app. tapThroughList runs one shared scenario for any list. The row count
 * must match its title array, and tapping a row counts it once, stores a flag for that row and
 * shows a tick. The tap also starts a reader that loads the matching asset page. Other tests check
 * that every title has an asset page under that heading, and that each reader maps the last
 * position to the last page.
 */
package com.code.jupiter.php_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ListsAndReadersTest {

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that are laid out, so the positions used
     * here must be on screen.
     */
    static View row(Activity list, int recyclerId, int position) {
        RecyclerView recycler = list.findViewById(recyclerId);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static int tickOf(Activity list, int recyclerId, int position) {
        return row(list, recyclerId, position).findViewById(R.id.img_checked).getVisibility();
    }

    /**
     * Builds the reader from the given intent, so it sees exactly the extras the list or the test
     * put there.
     */
    static Activity read(Class<? extends Activity> reader, Intent intent) {
        return Robolectric.buildActivity(reader, intent).setup().get();
    }

    static String loadedUrl(Activity reader, int webId) {
        return shadowOf((WebView) reader.findViewById(webId)).getLastLoadedUrl();
    }

    /**
     * Taps the third row twice: one count, one stored tick, and each tap opens the reader on that
     * row's page under its title; up closes the reader; a new list shows the stored tick.
     */
    static void tapThroughList(Class<? extends Activity> listClass, int recyclerId, int arrayId, String counter,
                               String flagPrefix, Class<? extends Activity> reader, int webId, String page) {
        String[] titles = ctx().getResources().getStringArray(arrayId);
        Activity list = Robolectric.buildActivity(listClass).setup().get();
        RecyclerView recycler = list.findViewById(recyclerId);
        assertEquals(titles.length, recycler.getAdapter().getItemCount());
        // The tick starts hidden because a fresh test has no stored flags.
        assertEquals(View.INVISIBLE, tickOf(list, recyclerId, 2));

        // Tapping twice proves a row is counted once: the counter ends at 1, not 2. The flag key
        // is the prefix plus the zero-based position, for example basic_list_2.
        row(list, recyclerId, 2).performClick();
        row(list, recyclerId, 2).performClick();
        DataStorage storage = HomePageTest.storage();
        assertEquals(1, storage.read(DataStorage.INTEGER, counter));
        assertEquals(true, storage.read(DataStorage.BOOLEAN, flagPrefix + 2));
        assertEquals(View.VISIBLE, tickOf(list, recyclerId, 2));

        // Each tap queued its own start, so this loop takes two intents. Both open a reader titled
        // with titles[2] and loading file number 3, because positions start at 0 and page files
        // start at 1.
        for (int tap = 0; tap < 2; tap++) {
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(reader.getName(), intent.getComponent().getClassName());
            Activity opened = read(reader, intent);
            assertEquals(titles[2], opened.getTitle().toString());
            assertEquals("file:///android_asset/" + page + "3.html", loadedUrl(opened, webId));
            // Up in the action bar must finish the reader.
            shadowOf(opened).clickMenuItem(android.R.id.home);
            assertTrue(opened.isFinishing());
        }

        // A new list reads the stored flags, so row 2 keeps its tick while the untouched row 1
        // stays hidden.
        Activity again = Robolectric.buildActivity(listClass).setup().get();
        assertEquals(View.VISIBLE, tickOf(again, recyclerId, 2));
        assertEquals(View.INVISIBLE, tickOf(again, recyclerId, 1));
    }

    @Test
    public void basicTutorialListOpensItsReader() {
        // Page paths are relative to the asset folder and are completed with the one-based number
        // and .html.
        tapThroughList(BasicTutorialList.class, R.id.lst_basic_tutorial, R.array.basic_tutorial, "basic_count",
                "basic_list_", ReadBasicTutorial.class, R.id.web_basic_tutorial, "basic/basic");
    }

    @Test
    public void advanceTutorialListOpensItsReader() {
        tapThroughList(AdvanceTutorialList.class, R.id.lst_advance_tutorial, R.array.advance_tutorial, "advance_count",
                "advance_list_", ReadAdvanceTutorial.class, R.id.web_advance_tutorial, "advance/advance");
    }

    @Test
    public void programListOpensItsReader() {
        tapThroughList(ProgramList.class, R.id.rec_program, R.array.program_list, "program_count",
                "program_list_", ReadPRogram.class, R.id.web_program, "program/program");
    }

    @Test
    public void interviewQuestionShowsItsPage() throws IOException {
        Activity page = Robolectric.buildActivity(InterviewQuestion.class).setup().get();
        assertEquals("Interview Question", page.getTitle().toString());
        // The interview page loads one fixed asset, whose content must hold a heading.
        assertEquals("file:///android_asset/interview1.html", loadedUrl(page, R.id.web_interview_question));
        assertTrue(asset("interview1.html").contains("<h1>"));
    }

    static String asset(String path) throws IOException {
        // Reads an asset as UTF-8 text; readAllBytes needs Java 9 or later on the test JVM.
        try (InputStream in = ctx().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Every title has its page with that heading, and the reader opens the last one. */
    @Test
    public void everyTitleHasItsPage() throws IOException {
        int[] arrays = {R.array.basic_tutorial, R.array.advance_tutorial, R.array.program_list};
        String[] pages = {"basic/basic", "advance/advance", "program/program"};
        Class<?>[] readers = {ReadBasicTutorial.class, ReadAdvanceTutorial.class, ReadPRogram.class};
        int[] webs = {R.id.web_basic_tutorial, R.id.web_advance_tutorial, R.id.web_program};
        for (int a = 0; a < arrays.length; a++) {
            String[] titles = ctx().getResources().getStringArray(arrays[a]);
            for (int i = 0; i < titles.length; i++) {
                // The title at index i must appear as the h1 of file i + 1. The file name is the
                // assertion message, so a failure names the missing page.
                assertTrue(pages[a] + (i + 1), asset(pages[a] + (i + 1) + ".html").contains("<h1>" + titles[i] + "</h1>"));
            }
            // Position length - 1 must load file number length; for 5 titles, position 4 loads
            // page 5.
            Intent last = new Intent(ctx(), readers[a]).putExtra("title", titles[titles.length - 1])
                    .putExtra("position", titles.length - 1);
            assertEquals("file:///android_asset/" + pages[a] + titles.length + ".html",
                    loadedUrl(read(readers[a].asSubclass(Activity.class), last), webs[a]));
        }
    }
}

/*
 * Checks how the programming room handles its web page. The activity opens with its title, starts
 * loading a remote editor page and shows a loading dialog meanwhile. The WebView client's
 * callbacks are called by hand, since Robolectric's WebView fetches nothing. They show the dialog
 * hiding when loading finishes, coming back on a new start, and errors being toasted.
 */
package com.code.jupiter.php_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProgrammingRoomTest {

    @Test
    public void loadsTheEditorBehindALoadingDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgrammingRoom.class);
        ProgrammingRoom room = Robolectric.buildActivity(ProgrammingRoom.class, intent).setup().get();
        assertEquals("Programming Room", room.getTitle().toString());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Programming Room", shadowOf(loading).getTitle().toString());

        WebView web = room.findViewById(R.id.web_programming_room);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://rextester.com/l/php_online_compiler", url);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing hides the dialog, and a later start shows that same dialog object again.
        client.onPageFinished(web, url);
        assertFalse(loading.isShowing());
        client.onPageStarted(web, url, null);
        assertTrue(loading.isShowing());
        // The error's description string becomes the toast text.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}

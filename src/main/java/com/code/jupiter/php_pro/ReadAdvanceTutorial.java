/*
 * Shows one page of the "advance" set of bundled HTML lessons in a WebView, chosen by an index
 * that the launching intent passes in. onCreate sets the layout, then memoryAllocation reads the
 * "title" and "position" extras and binds the WebView. setEvent then uses those fields to set the
 * screen title, configure the WebView and load the matching asset file. The order matters because
 * setEvent reads every field that memoryAllocation fills. The Up arrow closes the screen, and so
 * does the back key.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ReadAdvanceTutorial extends AppCompatActivity {
    WebView web_advance_tutorial;
    String title;
    /**
     * Zero-based lesson index from the intent; the number in the asset file name is this value
     * plus one.
     */
    int position;
    /**
     * Built in memoryAllocation from this activity and the file name held in R.string.filename.
     */
    DataStorage storage;
    /**
     * Holds the activity itself, for calls that need a Context.
     */
    private Context ctx = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before memoryAllocation calls findViewById, or the WebView lookup
        // returns null.
        setContentView(R.layout.activity_read_advance_tutorial);
        // The action bar can be absent under some themes, so it is checked first; the Up arrow it
        // shows is handled by onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        memoryAllocation();
        setEvent();
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so the default back behaviour finishes this activity.
        super.onBackPressed();
    }

    private void memoryAllocation() {
        // The intent must carry extras, because getExtras returns null when it has none and this
        // call would then throw. A missing "title" yields null, and a missing "position" reads as
        // 0, so the first page loads.
        title = getIntent().getExtras().getString("title");
        position = getIntent().getExtras().getInt("position");
        // The id must exist in activity_read_advance_tutorial; setEvent calls methods on this
        // field without a null check.
        web_advance_tutorial = findViewById(R.id.web_advance_tutorial);
        storage = new DataStorage(ctx,getResources().getString(R.string.filename) );
    }

    private void setEvent() {
            // Uses the title sent by the caller, so the bar names the lesson rather than the app.
            setTitle(title);
        WebSettings webSettings = web_advance_tutorial.getSettings();
        // Both settings are applied before loadUrl, so the page is rendered from the start with a
        // wide viewport and with its scripts able to run.
        web_advance_tutorial.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // Maps the index to a file by adding one: position 0 loads advance1.html, position 4 loads
        // advance5.html and position 35 loads advance36.html. An index outside 0 to 35 matches no
        // case, so nothing is loaded and the WebView stays empty.
        switch (position) {
            case 0:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance1.html");
                break;
            case 1:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance2.html");
                break;
            case 2:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance3.html");
                break;
            case 3:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance4.html");
                break;
            case 4:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance5.html");
                break;
            case 5:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance6.html");
                break;
            case 6:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance7.html");
                break;
            case 7:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance8.html");
                break;
            case 8:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance9.html");
                break;
            case 9:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance10.html");
                break;
            case 10:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance11.html");
                break;
            case 11:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance12.html");
                break;
            case 12:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance13.html");
                break;
            case 13:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance14.html");
                break;
            case 14:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance15.html");
                break;
            case 15:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance16.html");
                break;
            case 16:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance17.html");
                break;
            case 17:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance18.html");
                break;
            case 18:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance19.html");
                break;
            case 19:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance20.html");
                break;
            case 20:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance21.html");
                break;
            case 21:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance22.html");
                break;
            case 22:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance23.html");
                break;
            case 23:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance24.html");
                break;
            case 24:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance25.html");
                break;
            case 25:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance26.html");
                break;
            case 26:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance27.html");
                break;
            case 27:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance28.html");
                break;
            case 28:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance29.html");
                break;
            case 29:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance30.html");
                break;
            case 30:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance31.html");
                break;
            case 31:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance32.html");
                break;
            case 32:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance33.html");
                break;
            case 33:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance34.html");
                break;
            case 34:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance35.html");
                break;
            case 35:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance36.html");
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen instead of moving to a declared parent; returning true tells the
        // framework that the navigation was handled.
        finish();
        return true;
    }
}

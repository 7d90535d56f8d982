/*
 * Shows one page of the "basic" set of bundled HTML lessons in a WebView, chosen by a zero-based
 * index from the launching intent. onCreate sets the layout and enables the Up arrow, then calls
 * memoryAllocation to read the "title" and "position" extras and find the WebView. It then calls
 * setEvent, which applies those values and loads the asset page. setEvent depends on the fields
 * that memoryAllocation fills, so the two must run in that order.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ReadBasicTutorial extends AppCompatActivity {
    WebView web_basic_tutorial;
    String title;
    /**
     * Zero-based index; the page loaded is basic followed by this value plus one.
     */
    int position;
    private Context ctx = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById in memoryAllocation, since the view is looked up in this
        // layout.
        setContentView(R.layout.activity_read_basic_tutorial);
        if (getSupportActionBar() != null) {
            // The Up arrow shown here ends the activity through onSupportNavigateUp.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        memoryAllocation();
        setEvent();
    }

    @Override
    public void onBackPressed() {
       // Delegates to the default, which finishes the activity.
       super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes rather than navigating to a parent activity; returning true marks the event as
        // handled.
        finish();
        return true;
    }

    private void memoryAllocation() {
        // Requires extras on the intent; getExtras returns null when there are none. If "position"
        // is absent, getInt returns 0 and the first page is shown.
        title = getIntent().getExtras().getString("title");
        position = getIntent().getExtras().getInt("position");
        web_basic_tutorial = findViewById(R.id.web_basic_tutorial);
    }

    private void setEvent() {
        // A null title, when the extra is missing, reaches setTitle unchanged.
        setTitle(title);
        WebSettings webSettings = web_basic_tutorial.getSettings();
        // Set before loadUrl so the first render already uses a wide viewport with scripts
        // enabled.
        web_basic_tutorial.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // Index plus one gives the file number: 0 loads basic1.html, 9 loads basic10.html and 31
        // loads basic32.html. Any index outside 0 to 31 hits no case, and the WebView shows
        // nothing.
        switch (position) {
            case 0:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic1.html");
                break;
            case 1:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic2.html");
                break;
            case 2:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic3.html");
                break;
            case 3:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic4.html");
                break;
            case 4:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic5.html");
                break;
            case 5:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic6.html");
                break;
            case 6:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic7.html");
                break;
            case 7:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic8.html");
                break;
            case 8:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic9.html");
                break;
            case 9:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic10.html");
                break;
            case 10:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic11.html");
                break;
            case 11:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic12.html");
                break;
            case 12:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic13.html");
                break;
            case 13:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic14.html");
                break;
            case 14:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic15.html");
                break;
            case 15:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic16.html");
                break;
            case 16:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic17.html");
                break;
            case 17:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic18.html");
                break;
            case 18:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic19.html");
                break;
            case 19:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic20.html");
                break;
            case 20:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic21.html");
                break;
            case 21:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic22.html");
                break;
            case 22:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic23.html");
                break;
            case 23:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic24.html");
                break;
            case 24:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic25.html");
                break;
            case 25:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic26.html");
                break;
            case 26:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic27.html");
                break;
            case 27:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic28.html");
                break;
            case 28:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic29.html");
                break;
            case 29:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic30.html");
                break;
            case 30:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic31.html");
                break;
            case 31:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic32.html");
                break;
        }
    }
}

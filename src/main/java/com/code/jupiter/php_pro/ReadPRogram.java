/*
 * Shows one bundled "program" HTML page in a WebView, chosen by the "position" extra of the
 * launching intent and titled with its "title" extra. onCreate sets the layout and the Up arrow,
 * then memoryAllocation binds the WebView and reads both extras. setEvent then sets the title,
 * turns on a wide viewport and JavaScript, and loads the asset that matches the index. setEvent
 * needs those fields already filled, so memoryAllocation has to run first.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ReadPRogram extends AppCompatActivity {
    WebView web_program;
    String title;
    /**
     * Zero-based page index; the asset number is one more than this value.
     */
    int position;
    private Context ctx = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before memoryAllocation runs findViewById, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_read_program);
        // Guards against themes without an action bar before enabling the Up arrow.
        if (getSupportActionBar()!= null){
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        memoryAllocation();
        setEvent();
    }

    @Override
    public void onBackPressed() {
          // Keeps the default back behaviour, which finishes the activity.
          super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow simply closes this activity; returning true reports the navigation as
        // handled.
        finish();
        return true;
    }

    private void setEvent() {
            // Takes the title supplied by the caller; it is null if the extra was not sent.
            setTitle(title);
        WebSettings webSettings = web_program.getSettings();
        // Configured before loadUrl so the page loads with a wide viewport and with JavaScript
        // able to run.
        web_program.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // The file number is position plus one: 0 loads program1.html, 12 loads program13.html and
        // 32 loads program33.html. Values outside 0 to 32 match no case, so no page loads.
        switch (position){
            case 0:
                web_program.loadUrl("file:///android_asset/program/program1.html");
                break;
            case 1:
               web_program.loadUrl("file:///android_asset/program/program2.html");
                break;
            case 2:
                web_program.loadUrl("file:///android_asset/program/program3.html");
                break;
            case 3:
                web_program.loadUrl("file:///android_asset/program/program4.html");
                break;
            case 4:
                web_program.loadUrl("file:///android_asset/program/program5.html");
                break;
            case 5:
                web_program.loadUrl("file:///android_asset/program/program6.html");
                break;
            case 6:
                web_program.loadUrl("file:///android_asset/program/program7.html");
                break;
            case 7:
                web_program.loadUrl("file:///android_asset/program/program8.html");
                break;
            case 8:
                web_program.loadUrl("file:///android_asset/program/program9.html");
                break;
            case 9:
                web_program.loadUrl("file:///android_asset/program/program10.html");
                break;
            case 10:
               web_program.loadUrl("file:///android_asset/program/program11.html");
                break;
            case 11:
               web_program.loadUrl("file:///android_asset/program/program12.html");
                break;
            case 12:
                web_program.loadUrl("file:///android_asset/program/program13.html");
                break;
            case 13:
               web_program.loadUrl("file:///android_asset/program/program14.html");
                break;
            case 14:
                web_program.loadUrl("file:///android_asset/program/program15.html");
                break;
            case 15:
                web_program.loadUrl("file:///android_asset/program/program16.html");
                break;
            case 16:
                web_program.loadUrl("file:///android_asset/program/program17.html");
                break;
            case 17:
                web_program.loadUrl("file:///android_asset/program/program18.html");
                break;
            case 18:
                web_program.loadUrl("file:///android_asset/program/program19.html");
                break;
            case 19:
               web_program.loadUrl("file:///android_asset/program/program20.html");
                break;
            case 20:
               web_program.loadUrl("file:///android_asset/program/program21.html");
                break;
            case 21:
               web_program.loadUrl("file:///android_asset/program/program22.html");
                break;
            case 22:
                web_program.loadUrl("file:///android_asset/program/program23.html");
                break;
            case 23:
                web_program.loadUrl("file:///android_asset/program/program24.html");
                break;
            case 24:
                web_program.loadUrl("file:///android_asset/program/program25.html");
                break;
            case 25:
               web_program.loadUrl("file:///android_asset/program/program26.html");
                break;
            case 26:
                web_program.loadUrl("file:///android_asset/program/program27.html");
                break;
            case 27:
                web_program.loadUrl("file:///android_asset/program/program28.html");
                break;
            case 28:
                web_program.loadUrl("file:///android_asset/program/program29.html");
                break;
            case 29:
                web_program.loadUrl("file:///android_asset/program/program30.html");
                break;
            case 30:
                web_program.loadUrl("file:///android_asset/program/program31.html");
                break;
            case 31:
                web_program.loadUrl("file:///android_asset/program/program32.html");
                break;
            case 32:
                web_program.loadUrl("file:///android_asset/program/program33.html");
                break;
        }
    }

    private void memoryAllocation() {
        web_program = findViewById(R.id.web_program);
        // Both reads need extras on the intent, because getExtras returns null without them. A
        // missing "position" becomes 0 via getInt.
        title = getIntent().getExtras().getString("title");
        position = getIntent().getExtras().getInt("position");
    }
}

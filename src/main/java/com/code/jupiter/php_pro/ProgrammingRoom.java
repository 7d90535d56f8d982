/*
 * Opens an online PHP compiler web page in a WebView with JavaScript enabled and covers loading
 * with a cancelable progress dialog. The dialog is created before the WebViewClient so the
 * client's callbacks can show it when each page starts and dismiss it when each page finishes.
 * Load errors appear as a short toast with the WebView's error description. HomePage opens this
 * screen only after mobile or wifi reports a connected state.
 */
package com.code.jupiter.php_pro;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class ProgrammingRoom extends AppCompatActivity {

    private Context ctx = this;
    WebView web_programming_room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programming_room);

        memoryAllocation();

        setEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void memoryAllocation() {
        web_programming_room = findViewById(R.id.web_programming_room);
    }

    private void setEvent() {
        setTitle("Programming Room");
        WebSettings webSettings = web_programming_room.getSettings();
        web_programming_room.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Tells the WebView the network is up, which sets the page's JavaScript online status to
        // match.
        web_programming_room.setNetworkAvailable(true);

        // The dialog appears right away, before loadUrl. Making it cancelable lets the user
        // dismiss it with back if a page never reports finished.
        final ProgressDialog pd = ProgressDialog.show(ctx, "Programming Room", "Loading...",false);
        pd.setCancelable(true);

        web_programming_room.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, overview mode zooms out so the page's full width fits
        // the screen when it first loads.
        web_programming_room.getSettings().setLoadWithOverviewMode(true);
        web_programming_room.getSettings().setUseWideViewPort(true);

        web_programming_room.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(ctx, description, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
            }
        });
        web_programming_room.loadUrl("https://rextester.com/l/php_online_compiler");
    }
}

/*
 * Shows a bundled interview-question HTML page from the app's assets in a full-screen WebView with
 * JavaScript on. Its toolbar's up arrow finishes the activity and goes back to the previous
 * screen.
 */
package com.code.jupiter.php_pro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class InterviewQuestion extends AppCompatActivity {

    WebView web_interview_question;
    Toolbar interview_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_question);

        // Must run first: setSupportActionBar and setEvent use the toolbar and WebView fields,
        // which stay null until they are bound here.
        memoryAllocation();

        setSupportActionBar(interview_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setEvent();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void memoryAllocation() {
        interview_toolbar = findViewById(R.id.interview_toolbar);
        web_interview_question = findViewById(R.id.web_interview_question);
    }

    private void setEvent() {
        setTitle("Interview Question");
        WebSettings webSettings = web_interview_question.getSettings();
        // A wide viewport lets the page's viewport meta tag set its layout width instead of using
        // the WebView's own width.
        web_interview_question.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        web_interview_question.loadUrl("file:///android_asset/interview1.html");
    }
}

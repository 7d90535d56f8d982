/*
 * Runs the app's main screen: five cards open the tutorial, program, interview and
 * programming-room screens, a navigation drawer offers privacy, rating, contact, more-apps and
 * share actions, and four progress bars show counters read from DataStorage. onCreate must bind
 * views and create storage in memoryAllocation before anything else, because showPrivacy, the
 * drawer toggle, setEvents and setProgressBar all use those fields. One storage file holds the
 * privacy flag, the back-press counter and the progress counters that the list screens increment.
 * onStart re-reads the counters each time the screen becomes visible again.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class HomePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    CardView card_php_programs, card_basic_tutorial, card_advance_tutorial, card_interview_question, card_programming_room;
    /**
     * The activity itself, kept as a field so inner listeners and dialogs can reach a Context
     * without qualifying this.
     */
    Context ctx = this;
    DrawerLayout drawer;
    ProgressBar progress_bar_basic_tutorial, progress_bar_advance_tutorial, progress_bar_php_program, progress_bar_interview_question;
    DataStorage storage;
    /**
     * Mirrors the stored "show" counter; onBackPressed reloads it on every press, so the dialog
     * buttons increment the latest stored value.
     */
    int show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        memoryAllocation();

        // The privacy dialog is only shown here, not waited on: show() returns at once, so the
        // drawer and cards are wired while the policy is on screen.
        showPrivacy();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sets the toolbar's drawer icon to match whether the drawer is open right now.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        setEvents();
        setProgressBar();
    }

    private void showPrivacy() {
        // The flag stays 0 until Accept stores 1; any other stored value skips the dialog.
        int show_privacy = Integer.parseInt(storage.read(DataStorage.INTEGER,"show_privacy").toString());
        if (show_privacy == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomePage.this);
            builder.setTitle("Privacy Policy");
            WebView wb = new WebView(HomePage.this);
            wb.loadUrl("file:///android_asset/privacy_term/privacy_policy.html");
            // Loading the URL into the same view and returning true keeps links tapped in the
            // policy inside the dialog instead of handing them to another app.
            wb.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            builder.setView(wb);
            builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only Accept writes the flag; closing the dialog any other way leaves it at
                    // 0, so the policy appears again on the next onCreate.
                    storage.write("show_privacy", 1);
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also follows onCreate on first launch, so the bars are set twice then. After
        // returning from a list screen, this refresh picks up counters that screen wrote.
        setProgressBar();
    }

    private void setProgressBar() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Each stored counter is read as text and parsed to an int. It becomes the bar's
                // progress value as is, so the bar's maximum in the layout decides what counts as
                // full.
                int basic_progress = Integer.parseInt(storage.read(DataStorage.INTEGER,"basic_count").toString());
                int advance_progress = Integer.parseInt(storage.read(DataStorage.INTEGER,"advance_count").toString());
                int program_progress = Integer.parseInt(storage.read(DataStorage.INTEGER,"program_count").toString());
                int interview_progress = Integer.parseInt(storage.read(DataStorage.INTEGER,"interview_count").toString());

                progress_bar_basic_tutorial.setProgress(basic_progress);
                progress_bar_advance_tutorial.setProgress(advance_progress);
                progress_bar_php_program.setProgress(program_progress);
                progress_bar_interview_question.setProgress(interview_progress);
            }
        }).start();

    }

    private void setEvents() {
        // One listener instance serves all five cards and picks the target screen by the clicked
        // view's id.
        MyClick myClick = new MyClick();
        card_basic_tutorial.setOnClickListener(myClick);
        card_advance_tutorial.setOnClickListener(myClick);
        card_interview_question.setOnClickListener(myClick);
        card_programming_room.setOnClickListener(myClick);
        card_php_programs.setOnClickListener(myClick);
    }

    private void memoryAllocation() {
        drawer = findViewById(R.id.drawer_layout);
        card_php_programs = findViewById(R.id.card_php_programs);
        card_basic_tutorial = findViewById(R.id.card_basic_tutorial);
        card_advance_tutorial = findViewById(R.id.card_advance_tutorial);
        card_interview_question = findViewById(R.id.card_interview_question);
        card_programming_room = findViewById(R.id.card_programming_room);
        progress_bar_basic_tutorial = findViewById(R.id.progress_bar_basic_tutorial);
        progress_bar_advance_tutorial = findViewById(R.id.progress_bar_advance_tutorial);
        progress_bar_php_program = findViewById(R.id.progress_bar_php_program);
        progress_bar_interview_question = findViewById(R.id.progress_bar_interview_question);
        // The file name comes from a shared string resource, so ProgramList and ProgramAdapter
        // open the same storage and see the same counters.
        storage = new DataStorage(ctx, getResources().getString(R.string.filename));
    }

    @Override
    public void onBackPressed() {
        // Read before the drawer check, but only the non-drawer branches change it, so closing the
        // drawer never counts as a press.
        show = Integer.parseInt(storage.read(DataStorage.INTEGER,"show").toString());
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The rating prompt appears when the counter is a multiple of 4. Example: stored 3
            // goes to the else branch, writes 4 and exits. On a later visit the read 4 shows the
            // dialog, LATER writes 5 and the screen stays. The next press reads 5, writes 6 and
            // exits.
            if (show % 4 == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialogTheme);
                {
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setIcon(R.mipmap.logo);
                    builder.setMessage(getResources().getString(R.string.rating_review));
                    builder.setPositiveButton("RATE!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons move the counter past the multiple of 4 so the next
                            // back press exits. Neither button finishes the activity itself.
                            show = show + 1;
                            storage.write("show",show);
                            Intent intent_rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent_rate);
                        }
                    });
                    builder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            show = show + 1;
                            storage.write("show",show);
                        }
                    });
                }
                builder.create().show();
            } else {
                show = show + 1;
                storage.write("show",show);
                super.onBackPressed();
            }
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Ids not listed fall through to closing the drawer; returning true marks the tapped item
        // as handled.
        switch (item.getItemId()) {
            case R.id.privacy:
                AlertDialog.Builder builder = new AlertDialog.Builder(HomePage.this);
                builder.setTitle("Privacy Policy");
                WebView wb = new WebView(HomePage.this);
                wb.loadUrl("file:///android_asset/privacy_term/privacy_policy.html");
                wb.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                builder.setView(wb);
                builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting from the menu sets the same flag that showPrivacy checks at
                        // startup.
                        storage.write("show_privacy", 1);
                    }
                });
                builder.create().show();
                break;
            case R.id.reviews:
                Intent intent_rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent_rate);
                break;
            case R.id.insta:
                Intent intent_insta = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sample_dev/"));
                startActivity(intent_insta);
                break;
            case R.id.mail:
                // A plain-text ACTION_SEND with a recipient array goes through a chooser, so the
                // user picks which app sends the message.
                Intent intent_mail = new Intent(Intent.ACTION_SEND);
                intent_mail.setType("text/plain");
                intent_mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@sampledev.example"});
                startActivity(Intent.createChooser(intent_mail, ""));
                break;
            case R.id.more_apps:
                Intent intent_apps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev"));
                startActivity(intent_apps);
                break;
            case R.id.share:
                Intent intent_share = new Intent(Intent.ACTION_SEND);
                intent_share.setType("text/plain");
                // The shared text is a fixed sentence, then the store link built from this app's
                // package id, then the share_text resource.
                intent_share.putExtra(Intent.EXTRA_TEXT, "Hey check out this app to learn PHP :\n\n  " +
                        "https://play.google.com/store/apps/details?id=" + getPackageName() + " " + getResources().getString(R.string.share_text));
                startActivity(Intent.createChooser(intent_share, "Share Text"));
                break;
        }
        // Runs after every menu choice, including those that start another activity.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The intent field is reused, so it holds whichever intent the card clicked last created.
     */
    class MyClick implements View.OnClickListener {
        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.card_basic_tutorial:
                    intent = new Intent(ctx, BasicTutorialList.class);
                    startActivity(intent);
                    break;
                case R.id.card_advance_tutorial:
                    intent = new Intent(ctx, AdvanceTutorialList.class);
                    startActivity(intent);
                    break;
                case R.id.card_interview_question:
                    // Sets interview_count to 1 rather than adding to it, so its bar shows 1 from
                    // the first visit on. onStart updates the bar when this screen returns.
                    storage.write("interview_count", 1);
                    intent = new Intent(ctx, InterviewQuestion.class);
                    startActivity(intent);
                    break;
                case R.id.card_php_programs:
                    startActivity(new Intent(ctx,ProgramList.class));
                    break;
                case R.id.card_programming_room:
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Opens the room if the mobile or wifi network reports CONNECTED. When neither
                    // is connected but one is DISCONNECTED, a notice is shown instead. Any other
                    // state, such as connecting, does nothing. A type the device lacks (no mobile
                    // radio) has no info and counts as neither.
                    NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
                            wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                            (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
                        intent = new Intent(ctx, ProgrammingRoom.class);
                        startActivity(intent);
                    } else if ((mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED) ||
                            (wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        {
                            builder.setTitle("Programming Room");
                            builder.setMessage("Programming Room has required network connection, Please check your network connection...");
                            builder.setIcon(R.mipmap.logo);
                            // The empty handler means OK only closes the dialog.
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }
                        builder.create().show();
                    }
                    break;
            }
        }
    }
}

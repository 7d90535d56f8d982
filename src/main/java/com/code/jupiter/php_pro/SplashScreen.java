/*
 * Shows a fullscreen splash screen with a blinking text view, then after a fixed delay opens
 * HomePage and closes itself. memoryAllocation binds the view and builds DataStorage before
 * setEvent starts the blink animation on that view.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class SplashScreen extends AppCompatActivity {
    Animation animator;
    private TextView lets_learn;
    DataStorage storage;
    private Context ctx = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        memoryAllocation();
        setEvent();

        // Open the home page once the splash delay has passed
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
             // Runs 2200 ms after onCreate, on the thread whose looper the no-argument Handler
             // captured, here the UI thread.
             startActivity(new Intent(SplashScreen.this, HomePage.class));
               // Finishing removes the splash from the back stack, so pressing back on HomePage
               // does not return here.
               finish();
            }
        }, 2200);
    }

    private void setEvent() {
        lets_learn.setVisibility(View.VISIBLE);
        // The blink animation loads from resources and is then attached to the now-visible text.
        animator = AnimationUtils.loadAnimation(ctx, R.anim.blink);
        lets_learn.setAnimation(animator);
    }

    private void memoryAllocation() {
        lets_learn = findViewById(R.id.lets_learn);
        storage = new DataStorage(ctx,getResources().getString(R.string.filename));

    }

}

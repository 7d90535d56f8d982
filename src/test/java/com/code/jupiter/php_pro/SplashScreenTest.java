/*
 * Checks that the splash screen animates its text, opens the home page after a delay between 2.1
 * and 2.2 seconds of looper time, and finishes itself.
 */
package com.code.jupiter.php_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashOpensHomePageAfterItsDelayAndFinishes() {
        // With the choreographer paused, animation frames run only as the main looper's clock is
        // advanced.
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lets_learn).getVisibility());
        assertTrue(splash.findViewById(R.id.lets_learn).getAnimation() != null);

        // At 2100 ms nothing has started and the splash is still open. The next 100 ms start the
        // home page, which bounds the delay between 2.1 and 2.2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starting home from the splash's own intent must show the cards.
        HomePage home = Robolectric.buildActivity(HomePage.class, next).setup().get();
        assertTrue(home.findViewById(R.id.card_basic_tutorial).isShown());
    }
}

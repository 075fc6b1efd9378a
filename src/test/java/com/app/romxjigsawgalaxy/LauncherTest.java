/*
 * Smoke-checks the two entry screens under Robolectric: the home screen inflates its start,
 * setting and imgDeficult buttons, and the splash, with nobody signed in, moves on to the login
 * screen.
 */
package com.app.romxjigsawgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void homeShowsItsButtons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.imgStart));
        assertNotNull(home.findViewById(R.id.imgSetting));
        assertNotNull(home.findViewById(R.id.imgDeficult));
    }

    @Test
    public void splashSendsAGuestToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work the splash queued on the main looper, since the next activity is only
        // recorded once that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

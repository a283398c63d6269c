package com.ixsalor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixsalor.Stubs;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts the web shell against the stand-ins and waits on the app's threads (bounded polling). */
final class WebTests {
    /** UpdateActivity's intent from the update check that the last startWeb() ran. */
    static Intent updateIntent;

    static WebActivity startWeb() throws Exception {
        Stubs.start();
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // The start checks HOST/api/appUpdate.php: the stand-in offers version 2 over the app's 1.
        updateIntent = next(web);
        assertEquals(UpdateActivity.class.getName(), updateIntent.getComponent().getClassName());
        return web;
    }

    static Intent next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

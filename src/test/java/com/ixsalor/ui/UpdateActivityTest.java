/*
 * UpdateActivity and AppUpdate are driven after WebTests.startWeb(), using WebTests.updateIntent
 * and the static AppUpdate.avi. The tests check the details shown, a full download that ends at
 * the package signature check, a cancel part way, a type-1 update that cannot be dismissed, and
 * checkVer either falling back to a second address or staying quiet when the installed version is
 * high enough. Results arrive asynchronously, so the tests poll with WebTests.waitFor and short
 * sleeps.
 */
package com.ixsalor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsalor.R;
import com.ixsalor.Stubs;
import com.ixsalor.entity.AppVerInfo;
import com.ixsalor.utils.AppUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void showsStandInVersionAndDownloadsItToTheInstallStep() throws Exception {
        WebTests.startWeb();
        UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, WebTests.updateIntent).setup().get();
        assertEquals("1.1", text(u, R.id.tv_ver));
        // The size shows in KB with two decimals.
        assertEquals("19.85KB", text(u, R.id.tv_size));
        assertTrue(text(u, R.id.tv_time), text(u, R.id.tv_time).startsWith("2026-01-0"));
        assertTrue(text(u, R.id.tv_content).startsWith("Version 1.1:"));

        u.findViewById(R.id.bt_confirm).performClick();
        // While downloading, the buttons switch to their in-progress and cancel-download labels.
        assertEquals(u.getString(R.string.btn_updateing), text(u, R.id.bt_confirm));
        assertEquals(u.getString(R.string.btn_cancel_download), text(u, R.id.bt_cancel));
        // A toast marks the end of the download.
        WebTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(100, ((ProgressBar) u.findViewById(R.id.pb_progress)).getProgress());
        // the install step checks the package: the stand-in's placeholder is not signed as this app
        assertEquals("安装包签名校验失败", ShadowToast.getTextOfLatestToast());
        // The rejected package is not left in the files directory.
        assertFalse(new File(u.getFilesDir(), "com.ixsalor.apk").exists());
    }

    @Test
    public void checkFallsBackToSecondAddressAndStaysQuietWithoutNewerVersion() throws Exception {
        WebActivity web = WebTests.startWeb();
        // no answer from the given address: the second update address (on the stand-in) answers
        new AppUpdate(web).checkVer(Stubs.start() + "/api/missing.php");
        // The fallback answer still makes the web screen ask for UpdateActivity.
        assertEquals(UpdateActivity.class.getName(), WebTests.next(web).getComponent().getClassName());

        // Raises the installed versionCode to 2 and clears avi, so the wait below sees only this
        // check's result.
        shadowOf(web.getPackageManager()).getInternalMutablePackageInfo(web.getPackageName()).versionCode = 2;
        AppUpdate.avi = null;
        new AppUpdate(web).checkVer(null);
        WebTests.waitFor(() -> AppUpdate.avi != null);
        // The sleep and the always-true waitFor give any late start request time to appear before
        // asserting there is none.
        Thread.sleep(300);
        WebTests.waitFor(() -> true);
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void cancelStopsTheDownloadThenCloses() throws Exception {
        WebTests.startWeb();
        UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, WebTests.updateIntent).setup().get();
        u.findViewById(R.id.bt_confirm).performClick();
        u.findViewById(R.id.bt_cancel).performClick();
        // The first cancel stops the download and restores both labels.
        assertEquals(u.getString(R.string.btn_confirm), text(u, R.id.bt_confirm));
        assertEquals(u.getString(R.string.btn_cancel), text(u, R.id.bt_cancel));
        File apk = new File(u.getFilesDir(), "com.ixsalor.apk");
        WebTests.waitFor(apk::exists);
        Thread.sleep(300);
        WebTests.waitFor(() -> true);
        // The partial file stays shorter than the size avi reports.
        assertTrue(apk.length() < AppUpdate.avi.getFileSize());
        // No toast means no install step ran.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(u.isFinishing());
        // A second cancel closes the screen.
        u.findViewById(R.id.bt_cancel).performClick();
        assertTrue(u.isFinishing());
    }

    @Test
    public void typeOneCannotBeDismissed() throws Exception {
        WebTests.startWeb();
        // Copies avi through a Gson JSON tree with type set to 1, leaving every other field as it
        // was.
        JsonObject info = new Gson().toJsonTree(AppUpdate.avi).getAsJsonObject();
        info.addProperty("type", 1);
        AppUpdate.avi = new Gson().fromJson(info, AppVerInfo.class);
        UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, WebTests.updateIntent).setup().get();
        u.findViewById(R.id.bt_cancel).performClick();
        // Cancel shows the hint toast instead of closing.
        assertEquals(u.getString(R.string.toast_hint), ShadowToast.getTextOfLatestToast());
        // Reset so the next check sees only what the back press produced.
        ShadowToast.reset();
        pressBack(u);
        assertEquals(u.getString(R.string.toast_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(u.isFinishing());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void pressBack(Activity a) {
        // Sends both the down and the up event of back, as a real press does.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

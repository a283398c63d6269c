/*
 * CacheManagerActivity is opened as WebActivity's page opens it, through a jzy:cacheManager URL
 * caught by the WebView's client. Files are then written into the cache and files directories, and
 * the test checks the sizes shown and what each clearing row removes.
 */
package com.ixsalor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixsalor.ui.UpdateActivityTest.text;

import android.content.Intent;
import android.webkit.WebView;

import com.ixsalor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerActivityTest {

    @Test
    public void showsSizesAndCleansCacheDataAndAll() throws Exception {
        WebActivity web = WebTests.startWeb();
        WebView wv = web.findViewById(R.id.wv_web);
        // The URL goes to the WebView client's override hook, and the intent WebActivity then
        // starts is the one that opens the cache screen.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "jzy:cacheManager");
        Intent open = shadowOf(web).getNextStartedActivity();
        new File(web.getCacheDir(), "pages").mkdirs();
        // 2048 bytes go under the cache directory and 1536 bytes under the files directory.
        Files.write(new File(web.getCacheDir(), "pages/page.bin").toPath(), new byte[2048]);
        Files.write(new File(web.getFilesDir(), "data.bin").toPath(), new byte[1536]);

        CacheManagerActivity c = Robolectric.buildActivity(CacheManagerActivity.class, open).setup().get();
        // The 1536 bytes show under tv_cache and the 2048 under tv_data. The total is 3584 / 1024
        // = 3.50KB, with two decimals and 1024 bytes to the KB.
        assertEquals("1.50KB", text(c, R.id.tv_cache));
        assertEquals("2.00KB", text(c, R.id.tv_data));
        assertEquals("3.50KB", text(c, R.id.tv_all));

        c.findViewById(R.id.ll_cache).performClick();
        // Clearing the cache row clears the WebView's cache.
        assertTrue(shadowOf(wv).wasClearCacheCalled());
        c.findViewById(R.id.ll_data).performClick();
        assertEquals("0B", text(c, R.id.tv_data));
        // Clearing data removes the 2048 bytes, leaving 1536 (1.50KB) in all.
        assertEquals("1.50KB", text(c, R.id.tv_all));
        c.findViewById(R.id.ll_all).performClick();
        assertEquals("0B", text(c, R.id.tv_all));
        // Clearing everything empties the cache directory but keeps the directory itself.
        assertTrue(web.getCacheDir().isDirectory());
        c.findViewById(R.id.iv_back).performClick();
        assertTrue(c.isFinishing());
    }
}

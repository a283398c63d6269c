/*
 * Robolectric tests that drive WebActivity, the app's WebView screen, through its WebView client,
 * chrome client, download listener and key handling, and check the Intents, dialogs and view
 * states each one produces. Each test starts with WebTests.startWeb, which starts the local
 * server, builds the activity and takes the update-check Intent. After that,
 * getNextStartedActivity returns only the Intents the test itself causes. The main looper is idled
 * by hand after clicks and delays, because dialog callbacks and the splash timer run as posted
 * messages.
 */
package com.ixsalor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.Stubs;
import com.ixsalor.game.activity.EyeActivity;
import com.ixsalor.game.activity.EyeMuscleGameActivity;
import com.ixsalor.game.activity.GradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsHostPageHidesSplashAndRefreshes() throws Exception {
        WebActivity web = WebTests.startWeb();
        WebView wv = web.findViewById(R.id.wv_web);
        assertEquals(Stubs.start() + "/?app=1", shadowOf(wv).getLastLoadedUrl());
        View welcome = web.findViewById(R.id.iv_welcome);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        // The splash image stays up until a posted delay runs. Advancing the paused main looper by
        // 2000 ms lets that delay run, so the test holds the hide to at most two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, welcome.getVisibility());

        // an http link loads in the WebView with the host as Referer; pull to refresh reloads it
        String page = Stubs.start() + "/Play_page.html";
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, page);
        // An http link is loaded with an extra header map whose Referer is WebActivity.host.
        assertEquals(WebActivity.host, shadowOf(wv).getLastAdditionalHttpHeaders().get("Referer"));
        SwipeRefreshLayout srl = web.findViewById(R.id.srl_refresh);
        srl.setRefreshing(true);
        // onRefresh is called directly rather than through a swipe. It reloads the last page with
        // no extra headers, so the header map reads null afterwards, and it clears the refreshing
        // flag set just above.
        web.onRefresh();
        assertEquals(page, shadowOf(wv).getLastLoadedUrl());
        assertEquals(null, shadowOf(wv).getLastAdditionalHttpHeaders());
        assertFalse(srl.isRefreshing());
    }

    @Test
    public void linksOpenGamesCacheManagerAndOtherApps() throws Exception {
        WebActivity web = WebTests.startWeb();
        WebView wv = web.findViewById(R.id.wv_web);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // Each pair maps a jzy: link to the activity it must start. The text after the
        // four-character prefix, trimmed, becomes the gameName extra, so "jzy: stare" with its
        // space still gives "stare".
        String[][] links = {{"jzy:figure", GradeActivity.class.getName()},
                {"jzy:eaymuscle", EyeMuscleGameActivity.class.getName()},
                {"jzy: stare", EyeActivity.class.getName()},
                {"jzy:cacheManager", CacheManagerActivity.class.getName()}};
        for (String[] link : links) {
            // Returning true means the WebView does not try to load the jzy: link itself.
            assertTrue(client.shouldOverrideUrlLoading(wv, link[0]));
            Intent i = shadowOf(web).getNextStartedActivity();
            assertEquals(link[1], i.getComponent().getClassName());
            assertEquals(link[0].substring(4).trim(), i.getStringExtra("gameName"));
        }
        // A tel: link is handed to another app through an Intent that carries the URI unchanged.
        client.shouldOverrideUrlLoading(wv, "tel:10086");
        assertEquals("tel:10086", shadowOf(web).getNextStartedActivity().getDataString());

        // weixin: with no app to open it asks to install one
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(wv, "weixin://dl/chat");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(web.getString(R.string.dialog_message), shadowOf(dialog).getMessage());
        // The positive button opens the weixin.qq.com page. Its click is delivered through a
        // posted message, hence the idle before the Intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://weixin.qq.com", shadowOf(web).getNextStartedActivity().getDataString());

        // a download that no app can open leaves the shell as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With resolution checks on and no app able to open an APK, the listener must absorb the
        // failure. The activity not finishing shows that it did.
        shadowOf(wv).getDownloadListener().onDownloadStart(Stubs.start() + "/ixsalor.apk", "", "",
                "application/vnd.android.package-archive", 1);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertFalse(web.isFinishing());
    }

    @Test
    public void jsDialogsSettleTheirResults() throws Exception {
        WebActivity web = WebTests.startWeb();
        WebView wv = web.findViewById(R.id.wv_web);
        WebChromeClient wcc = shadowOf(wv).getWebChromeClient();
        List<String> results = new ArrayList<>();
        // The receiver records each settled result in order: a prompt's text, or otherwise the
        // confirm or cancel boolean as a string.
        JsResult.ResultReceiver receiver = r -> results.add(r instanceof JsPromptResult
                ? ((JsPromptResult) r).getStringResult() : String.valueOf(r.getResult()));

        // Returning true tells the WebView that the app shows its own dialog for the page's alert.
        assertTrue(wcc.onJsAlert(wv, Stubs.start() + "/", "这是一个提示", new JsResult(receiver)));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(web.getString(R.string.dialog_title_hint), shadowOf(alert).getTitle().toString());
        // The alert offers only the positive button; the negative one is hidden.
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JsResult confirmed = new JsResult(receiver);
        wcc.onJsConfirm(wv, Stubs.start() + "/Play_page.html", "前往下一节？", confirmed);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(web.getString(R.string.dialog_title_choice), shadowOf(confirm).getTitle().toString());
        assertEquals(web.getString(R.string.dialog_btn_resume_play),
                confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button, labelled as resuming play, cancels the confirm. The shadow's
        // wasCancelled records this at the end, and it adds nothing to results.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        wcc.onJsPrompt(wv, Stubs.start() + "/", "请输入名字", "小明", new JsPromptResult(receiver));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's view is an EditText prefilled with the page's default value. The positive
        // button returns the edited text, not that default.
        EditText et = (EditText) shadowOf(prompt).getView();
        assertEquals("小明", et.getText().toString());
        et.setText("小红");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(confirmed).wasCancelled());
        // "true" comes from confirming the alert and "小红" from the prompt; the cancelled confirm
        // leaves no entry.
        assertEquals(List.of("true", "小红"), results);
    }

    @Test
    public void backLeavesFullScreenThenGoesBackAndClosesOnASecondQuickPress() throws Exception {
        WebActivity web = WebTests.startWeb();
        WebView wv = web.findViewById(R.id.wv_web);
        // A one-element array lets the lambda record the hide callback, because lambdas can
        // capture only effectively final locals.
        boolean[] hidden = {false};
        TextView video = new TextView(web);
        // Showing a custom view, as for full-screen video, hides the WebView and forces landscape.
        shadowOf(wv).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.GONE, wv.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        // The first back press leaves full screen: it calls the hide callback, makes the WebView
        // visible again and detaches the custom view.
        press(web);
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, wv.getVisibility());
        assertEquals(null, video.getParent());

        // Three history entries leave the WebView able to go back on the next two presses.
        shadowOf(wv).pushEntryToHistory(Stubs.start() + "/?app=1");
        shadowOf(wv).pushEntryToHistory(Stubs.start() + "/Play_page.html");
        shadowOf(wv).pushEntryToHistory(Stubs.start() + "/Play_page.html?2");
        press(web);
        // Two quick presses both step back in history rather than counting as a double press to
        // exit, for as long as history remains.
        press(web); // quickly: still back in history
        assertEquals(2, shadowOf(wv).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // With history used up, this press alone does not finish the activity. The next one, sent
        // straight after it, does, so leaving takes two presses close together.
        press(web);
        assertFalse(web.isFinishing());
        press(web);
        assertTrue(web.isFinishing());
    }

    /**
     * Sends a complete back key press, down then up, through the activity's normal key dispatch.
     */
    private static void press(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

/*
 * Replaces the WebView's JavaScript alert, confirm and prompt boxes with native dialogs that can
 * only be closed by their buttons, and handles page full-screen requests by putting the custom
 * view into the activity layout in place of the WebView. The constructor looks up rl_main and
 * wv_web in the activity, so that activity's content view must already contain both. Full-screen
 * state lives in mCustomView and isFullScreen, which onShowCustomView and onHideCustomView change
 * through intoFullScreen and outFullScreen.
 */
package com.ixsalor.entity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixsalor.R;

public class WebChromeClient extends android.webkit.WebChromeClient {
    private Activity activity;
    private RelativeLayout main;
    private WebView webView;
    /**
     * Holds the prompt's input box from when the dialog is built until its confirm button reads
     * it; each new prompt replaces it.
     */
    private EditText et;

    public WebChromeClient(Activity activity) {
        this.activity = activity;
        main = activity.findViewById(R.id.rl_main);
        webView = activity.findViewById(R.id.wv_web);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true tells the WebView this dialog is handled here, so the page waits until a
        // button answers result.
        AlertDialog dialog = getDialog(1, url, message, result, null, null);
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog dialog = getDialog(2, url, message, result, null, null);
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A prompt passes a null JsResult and answers through promptResult instead, which is why
        // getDialog branches on type for every reply.
        AlertDialog dialog = getDialog(3, url, message, null, defaultValue, result);
        dialog.show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        intoFullScreen(view, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        outFullScreen();
    }

    /**
     *
     * @param type 1 alert 2 confirm 3 prompt
     * @param url
     * @param message
     * @param result
     * @param defaultValue
     * @param promptResult
     * @return
     */
    private AlertDialog getDialog(final int type, String url, String message, final JsResult result, String defaultValue, final JsPromptResult promptResult) {
        // The title and button labels start as hint, confirm and cancel; confirm boxes switch to
        // the choice title, and on a url containing Play_page.html the buttons read goto and
        // resume play instead.
        int titleId = R.string.dialog_title_hint;
        int confirmId = R.string.dialog_btn_confirm;
        int cancelId = R.string.dialog_btn_cancel;
        if (2 == type) {
            titleId = R.string.dialog_title_choice;
            if (url.contains("Play_page.html")) {
                confirmId = R.string.dialog_btn_goto;
                cancelId = R.string.dialog_btn_resume_play;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(titleId);
        builder.setMessage(message);
        // Only prompts get an input box, filled with the page's default value when one is given.
        if (3 == type) {
            et = new EditText(activity);
            if (defaultValue != null) {
                et.setText(defaultValue);
            }
            builder.setView(et);
        }
        builder.setPositiveButton(confirmId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (3 == type) {
                    promptResult.confirm(et.getText().toString());
                } else {
                    result.confirm();
                }
            }
        });
        // Alerts get no negative button, so confirm is the only way to close them.
        if (2 == type || 3 == type) {
            builder.setNegativeButton(cancelId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (3 == type) {
                        promptResult.cancel();
                    } else {
                        result.cancel();
                    }
                }
            });
        };
        AlertDialog dialog = builder.create();
        // With back and outside touches ignored, a button is the only way out, so the JavaScript
        // result always receives a confirm or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    private boolean isFullScreen = false;
    private View mCustomView;  //当前全屏view
    private CustomViewCallback mCustomViewCallback;

    public boolean intoFullScreen(View view, CustomViewCallback callback) {
        // A request made while a custom view is already shown is refused at once by telling its
        // callback the view is hidden.
        if (null != mCustomView || isFullScreen) {
            callback.onCustomViewHidden();
            return false;
        }
        mCustomView = view; //记录当前全屏view
        main.addView(mCustomView);  //将全屏view 添加到主页面
        mCustomViewCallback = callback;
        webView.setVisibility(View.GONE);
        isFullScreen = true;
        // Locks the screen to landscape, keeps it awake and hides the status bar; outFullScreen
        // undoes each of these.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return true;
    }

    public boolean outFullScreen() {
        // Returns false without doing anything when no custom view is showing.
        if (null == mCustomView || !isFullScreen) {
            return false;
        }
        webView.setVisibility(View.VISIBLE);   //显示当前页面的webView
        mCustomView.setVisibility(View.GONE); //隐藏全屏view
        main.removeView(mCustomView); //将主页面中存在的全屏view移除
        // Tells the WebView its custom view is gone before the saved reference is cleared.
        mCustomViewCallback.onCustomViewHidden();  //清除掉当前的全屏view
        mCustomView = null;
        isFullScreen = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return true;
    }
}

/*
 * Decides where each WebView navigation goes. URLs starting with "http" load in the same WebView
 * with a Referer header taken from WebActivity.host. URLs starting with "jzy" open an app screen
 * chosen by the name after the colon. Any other scheme is handed to the system as a view intent,
 * and when that fails for alipay or weixin links a dialog offers to open that service's site. Load
 * errors are shown as a long toast.
 */
package com.ixsalor.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.game.GameInitiator;
import com.ixsalor.game.activity.EyeActivity;
import com.ixsalor.game.activity.EyeMuscleGameActivity;
import com.ixsalor.game.activity.GradeActivity;
import com.ixsalor.ui.CacheManagerActivity;
import com.ixsalor.ui.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewClient extends android.webkit.WebViewClient {
    private Context context;

    public WebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(context, description, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Any URL that does not start with "http" takes the intent path below.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {

                if (url.startsWith("jzy")) {

                    // Takes the trimmed text after the first colon; for example "jzy:stare" gives
                    // "stare", which opens EyeActivity, and any name not matched below keeps
                    // GradeActivity.
                    String str = url.substring(url.indexOf (":") + 1).trim ();

                    Intent intent = new Intent(context, GradeActivity.class);
                    if (str.equals ("eaymuscle")) {
                        intent = new Intent(context, EyeMuscleGameActivity.class);
                    } else if (str.equals("stare")) {
                        intent = new Intent(context, EyeActivity.class);
                    } else if (str.equals ("cacheManager")) {
                        intent = new Intent(context, CacheManagerActivity.class);
                    }

                    // Both extras are added whichever screen was picked, with the game rule looked
                    // up by the same name.
                    intent.putExtra ("gameRule", GameInitiator.getGameRule (str));
                    intent.putExtra ("gameName", str);

                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } catch (Exception e) {
                // Failures from building or starting the intent end up here; only alipay and
                // weixin links get the install dialog, and every other scheme is just logged.
                e.printStackTrace();
                if (url.startsWith("alipay") || url.startsWith("weixin")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.dialog_message);
                    builder.setNegativeButton(R.string.dialog_btn_cancel, null);
                    builder.setPositiveButton(R.string.dialog_btn_install_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Uri uri = Uri.parse("http://mobile.alipay.com");
                            if (url.startsWith("weixin")) {
                                uri = Uri.parse("http://weixin.qq.com");
                            }
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    });
                    builder.show();
                }
            }
        } else {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", WebActivity.host);
            view.loadUrl(url, extraHeaders);
        }
        // Returning true in every branch means the WebView never loads the URL on its own; http
        // links load only through the loadUrl call above.
        return true;
    }
}

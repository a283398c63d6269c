/*
 * Hosts the app's web front end in a WebView. onCreate reads the HOST manifest metadata into the
 * static host, then initLayout sets up pull-to-refresh, the WebView, a welcome image and a version
 * check. The WebView sits in a static field so CacheManagerActivity can clear its cache. The back
 * key first lets the chrome client leave fullscreen, then walks browser history, and exits only on
 * a second press within half a second.
 */
package com.ixsalor.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.entity.WebChromeClient;
import com.ixsalor.entity.WebViewClient;
import com.ixsalor.utils.AppUpdate;
import com.ixsalor.utils.Const;

public class WebActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Public and static; the hidden tap counter on the welcome image toasts it.
     */
    public static String host;
    /**
     * Time of the last swallowed back press in milliseconds. With 0, the first press always
     * exceeds 500 ms since it and is swallowed.
     */
    private long time = 0;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Replaced each time a WebActivity lays out; CacheManagerActivity reads it directly.
     */
    public static WebView webView;
    private WebChromeClient wcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // getHost has to run before initLayout, because initWebView loads a URL built from host.
        getHost();
        initLayout();
    }

    private void getHost() {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // Missing metadata or a missing key lands in the catch and leaves host null, and the
            // concatenation later turns null into "null". The server setting (Const.url) may
            // point the read host at another machine.
            host = Const.url(applicationInfo.metaData.getCharSequence("HOST").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLayout() {
        swipeLayout = findViewById(R.id.srl_refresh);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        webView = findViewById(R.id.wv_web);
        initWebView();
        final ImageView welcome = findViewById(R.id.iv_welcome);
        welcome.setOnClickListener(new View.OnClickListener() {
            // The counter lives in the anonymous listener, so it persists across taps. Taps one to
            // four do nothing, and the fifth shows host and resets the count.
            int countHit = 0;
            @Override
            public void onClick(View v) {
                countHit++;
                if (countHit > 4) {
                    countHit = 0;
                    Toast.makeText(WebActivity.this,host,Toast.LENGTH_LONG).show();
                }
            }
        });
        // The image is hidden after 2000 ms whether or not it was tapped.
        welcome.postDelayed(new Runnable() {
            @Override
            public void run() {
                welcome.setVisibility(View.GONE);
            }
        }, 2000);

        AppUpdate au = new AppUpdate(this);
        au.checkVer(null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        wcc = new WebChromeClient(this);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(new WebViewClient(this));
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads go to another app via ACTION_VIEW. With no matching app nothing opens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置DOM存储API
        webSettings.setDomStorageEnabled(true);
        // Loading starts only after both clients and the settings are in place, so the first page
        // already runs with JavaScript and DOM storage.
        webView.loadUrl(host+"/?app=1");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result means the key was used to leave fullscreen, so no other back handling
            // happens.
            if (wcc.outFullScreen()){
                return true;
            }
            // Going back in history consumes the key; the double-press check is for the first page.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            // The first press only records the time; a second press within 500 ms falls through to
            // default handling, which finishes the activity. E.g. presses at 1000 and 1300 exit,
            // while 1000 and 1600 just record 1600.
            if (System.currentTimeMillis() - time > 500) {
                time = System.currentTimeMillis();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // loadUrl returns without waiting for the page, so the spinner is dismissed straight away
        // rather than when loading ends.
        webView.loadUrl(webView.getUrl());//重新加载！刷新
        swipeLayout.setRefreshing(false);//刷新完毕收回图标
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding the activity's pause and resume lets the WebView suspend and restart its own
        // work in step.
        if (webView!= null) webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }
}

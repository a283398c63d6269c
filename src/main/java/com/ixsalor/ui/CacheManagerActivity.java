/*
 * Shows and clears app storage. onCreate derives the app data directory from the cache directory
 * path, then showData fills three labels with sizes computed by DataCleanManager. Each row tap
 * clears its target and then refreshes all three labels, so they reflect the state after the
 * clear.
 */
package com.ixsalor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.utils.DataCleanManager;

import java.io.File;

public class CacheManagerActivity extends Activity implements View.OnClickListener {

    private String cacheDir, dataDir;
    private TextView cache, data, all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_manager);
        cacheDir = getCacheDir().getAbsolutePath();
        // Keeps the path up to the first "/cache", e.g. "/data/user/0/pkg/cache" gives
        // "/data/user/0/pkg". If "/cache" is absent, indexOf returns -1 and substring throws.
        dataDir = cacheDir.substring(0,cacheDir.indexOf("/cache"));
        initLayout();
        showData();
    }


    private void initLayout() {
        findViewById(R.id.ll_cache).setOnClickListener(this);
        findViewById(R.id.ll_data).setOnClickListener(this);
        findViewById(R.id.ll_all).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        cache = findViewById(R.id.tv_cache);
        data = findViewById(R.id.tv_data);
        all = findViewById(R.id.tv_all);
    }

    @SuppressWarnings("ConstantConditions")
    private void showData(){
        try {
            long datas = DataCleanManager.getFolderSize(new File(dataDir));
            long caches = DataCleanManager.getFolderSize(getCacheDir());
            // tv_cache gets the data directory minus the cache folder inside it, tv_data gets the
            // cache folder alone, and tv_all gets the whole data directory.
            cache.setText(DataCleanManager.getFormatSize(datas - caches));
            data.setText(DataCleanManager.getFormatSize(caches));
            all.setText(DataCleanManager.getFormatSize(datas));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_all:
                try {
                    DataCleanManager.cleanCustomCache(dataDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_data:
                try {
                    DataCleanManager.cleanCustomCache(cacheDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_cache:
                // Reads WebActivity's static webView, which is null until a WebActivity has run
                // initLayout.
                WebActivity.webView.clearCache(true);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // Runs after every branch, including iv_back after finish(), so sizes are recomputed on
        // each click.
        showData();
    }
}

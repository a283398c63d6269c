/*
 * Presents an available app update and drives its download. initLayout fills the labels from the
 * static version info AppUpdate.avi, which must be set before this activity starts. It also wires
 * an AppUpdate instance to the progress bar. The updating flag switches the buttons between their
 * download and idle labels. A type of 1 in the version info stops both the cancel button and the
 * back key from leaving, showing a toast instead.
 */
package com.ixsalor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.utils.AppUpdate;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateActivity extends Activity implements View.OnClickListener {
    private boolean updating = false;
    private Button confirm, cancel;
    private ProgressBar pb;
    private TextView time,content,ver,size;
    private AppUpdate au;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initLayout();
    }

    @SuppressLint("SimpleDateFormat")
    private void initLayout() {
        confirm = findViewById(R.id.bt_confirm);
        cancel = findViewById(R.id.bt_cancel);
        pb = findViewById(R.id.pb_progress);
        time = findViewById(R.id.tv_time);
        ver = findViewById(R.id.tv_ver);
        size = findViewById(R.id.tv_size);
        content = findViewById(R.id.tv_content);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Appending "000" multiplies the timestamp by 1000 as text, turning seconds into the
        // milliseconds Date expects, e.g. 1500000000 becomes 1500000000000. This needs
        // getUpdateTime to render as a plain digit string.
        long t = Long.parseLong(AppUpdate.avi.getUpdateTime() + "000");
        Date d = new Date(t);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = formatFileSize(AppUpdate.avi.getFileSize());
        time.setText(sdf.format(d));
        ver.setText(AppUpdate.avi.getVerName());
        size.setText(str);
        content.setText(AppUpdate.avi.getUpdataInfo().getInfo());
        au = new AppUpdate(this);
        au.setProgressBar(pb);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Taps while a download runs do nothing, so downloadFile starts once per download.
                if(!updating){
                    au.downloadFile();
                    updating = true;
                    confirm.setText(getResources().getString(R.string.btn_updateing));
                    cancel.setText(getResources().getString(R.string.btn_cancel_download));
                }
                break;
            case R.id.bt_cancel:
                // While downloading, cancel stops the download and restores the labels instead of
                // closing the screen.
                if(updating){
                    au.cancelDownloadFile();
                    updating = false;
                    confirm.setText(getResources().getString(R.string.btn_confirm));
                    cancel.setText(getResources().getString(R.string.btn_cancel));
                }else {
                    // With type 1 the screen cannot be dismissed from this button; any other type
                    // closes it.
                    if (AppUpdate.avi.getType() == 1) {
                        Toast.makeText(UpdateActivity.this,R.string.toast_hint,Toast.LENGTH_LONG).show();
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key and keeps the activity open for type 1; otherwise
            // default back handling finishes it.
            if(AppUpdate.avi.getType() == 1 ){
                Toast.makeText(UpdateActivity.this,R.string.toast_hint,Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks the largest power-of-1024 unit not above the size, e.g. 1536 gives "1.50KB" and
     * 3145728 gives "3.00MB". Zero is handled separately because "#.00" would print it as ".00".
     */
    private String formatFileSize(int fileSize) {
        DecimalFormat format = new DecimalFormat("#.00");
        String result;
        if (fileSize == 0) {
            result = "0B";
        } else {
            if (fileSize < 1024) {
                result = format.format(fileSize) + "B";
            } else if (fileSize < 1048576) {
                result = format.format(fileSize / 1024d) + "KB";
            } else if (fileSize < 1073741824) {
                result = format.format(fileSize / 1048576d) + "MB";
            } else {
                result = format.format(fileSize / 1073741824d) + "GB";
            }
        }
        return result;
    }
}

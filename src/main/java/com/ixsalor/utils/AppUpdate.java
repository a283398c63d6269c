/*
 * Checks a remote version record on a background thread and, when its version code is above the
 * installed one, opens UpdateActivity; when result is 2, checkResult retries once against the
 * second address. downloadFile streams the APK named in the static avi into the internal files
 * directory, or else public Downloads, posting progress to mHandler. mHandler updates the optional
 * ProgressBar and, when the stream ends, runs installApk. installApk installs only if the
 * archive's package name and signature set match the running app. checkVer must have filled avi
 * before downloadFile or installApk run, because both read it.
 */
package com.ixsalor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixsalor.entity.AppVerInfo;
import com.ixsalor.net.NetApi;
import com.ixsalor.ui.UpdateActivity;
import com.ixsalor.ui.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 软件更新类
 *
 */
public class AppUpdate {

	/**
	 * Default check address, used when checkVer gets a null url; updateUrl2 is reached only
	 * through checkResult case 2.
	 */
	private final String updateUrl1 = WebActivity.host + "/api/appUpdate.php";
	private final String updateUrl2 = "http://app-update.example/api/appUpdate.php";
	private final int DOWNLOAD = 1;
	private final int DOWNLOAD_FINISH = 2;
	private Context ct;
	private boolean cancelDownload = false;
	/**
	 * Static and shared across instances: checkVer sets only 0 and 1 here, so 2 comes only from a
	 * change made during the NetApi call.
	 */
	public static int result = 0;	// 0=最新版; 1=新版本;
	private ProgressBar pb; //进度对话框
	/**
	 * Last version record fetched; DownloadApkThread takes the APK address and package name from
	 * it, and installApk rebuilds the file path from it.
	 */
	public static AppVerInfo avi;
	/**
	 * Written by the download thread and read later on the handler's thread, so the bar shows
	 * whatever value is current when the message is handled.
	 */
	private int progress;// 进度滚动条的值
	/**
	 * Chosen by the download thread; installApk relies on it to find the same file.
	 */
	private String mSavePath;

	public AppUpdate(Context ct) {
		this.ct = ct;
	}

	/**
	 * 检查软件版本信息
	 * @param url
	 */
	public void checkVer(final String url) {
		new Thread(new Runnable() {
	    	public void run () {
	    		String pgName = ct.getPackageName();
	    		int verCode = 0;
	    		try {
					// If the lookup fails, verCode stays 0, so any record with a positive code
					// counts as newer.
					verCode = ct.getPackageManager().getPackageInfo(pgName, 0).versionCode;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// 每次检查重新判定: 0 最新版, 1 新版本, 2 无应答 (NetApi 置 2)
					result = 0;
					// 未指定网址时使用默认升级地址
					if (url == null) {
						avi = NetApi.getAppVerInfo(updateUrl1, pgName);						
					} else {
						avi = NetApi.getAppVerInfo(url, pgName);
					}
					// For example, installed code 12 and server code 13 give result 1; a null
					// record or an equal code leaves 0.
					if (avi != null && avi.getVerCode() > verCode) {
						result = 1;
					} 
					// The second address is asked once: no answer from it ends the check.
					checkResult(result == 2 && updateUrl2.equals(url) ? 0 : result);
		    	}
	    	}
	    }).start();
	}
	
	/**
	 * 放入进度滚动条样式
	 * @param pb
	 */
	public void setProgressBar(ProgressBar pb) {
		this.pb = pb;
	}
	
	/**
	 * 取消下载文件
	 */
	public void cancelDownloadFile() {
		// Read only after a chunk is written, so a cancelled download stops without
		// DOWNLOAD_FINISH and leaves a partial file that is never installed.
		cancelDownload = true;
	}
	
	/**
	 * 线程下载文件
	 */
	public void downloadFile() {
		// Cleared so a cancel from an earlier download does not stop this one at its first chunk.
		cancelDownload = false;
		DownloadApkThread thread = new DownloadApkThread();
		thread.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:		// 设置下载进度
				if(pb != null)
					pb.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:		// 安装软件
				// Runs on the handler's thread after the download loop has sent its final progress
				// message.
				installApk();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 检查升级结果步骤
	 * @param result
	 */
	private void checkResult(int result) {
		switch (result) {
		case 0:
			break;
		case 1:
			Intent intent = new Intent();
			intent.setClass(ct, UpdateActivity.class);
			ct.startActivity(intent);
			break;
		case 2:
			// Repeats the whole check against the fallback address on another new thread.
			this.checkVer(updateUrl2);
			break;
		default:

			break;
		}
	}

	// 下载文件线程
	private class DownloadApkThread extends Thread {
		public void run() {
			try {
				// 优先使用应用内部目录，不可写时使用外部存储的下载目录
				if (ct.getFilesDir().canWrite()){
					mSavePath = ct.getFilesDir().getAbsolutePath();
				} else {
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
						mSavePath = Environment.getExternalStoragePublicDirectory(
								Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
					} else {
						Toast.makeText(ct, "应用无存储权限，请开启权限后重试", Toast.LENGTH_LONG).show();
						return;
					}
				}

				URL url = new URL(avi.getApkUrl());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();

				// getContentLength returns -1 when the length is unknown; then, as for 0, the stored
				// file size is used.
				int length = conn.getContentLength();// 获得文件总长度
				if (length<=0){     //如果获取的文件大小未知或等于0,读取存储记录的文件大小
					length = avi.getFileSize();
				}

				InputStream is = conn.getInputStream();// 获得输入流

				File file = new File(mSavePath);// 判断文件目录是否存在
				if (!file.exists()) {
					file.mkdir();
				}
				// Named after the record's package name, so each download overwrites the previous
				// file at the path installApk opens.
				File apkFile = new File(mSavePath, avi.getPgName()+".apk");
				FileOutputStream fos = new FileOutputStream(apkFile);// 新建输出流
				int count = 0;
				byte[] buffer = new byte[1024];
				while (true) {
					int numread = is.read(buffer);// 读取到的数据长度
					// Math.max keeps the final -1 read from lowering the total.
					count += Math.max(numread, 0);// 总共读取的数据量

					// For example, 51200 of 102400 bytes gives 50. The final read returns -1 and
					// adds nothing, so the bar ends at 100.
					progress = (int) (((float) count / length) * 100);// 计算进度条的当前位置

					// 更新进度
					mHandler.sendEmptyMessage(DOWNLOAD);
					// A read of 0 or -1 counts as the end: one last progress message, then the
					// install message.
					if (numread <= 0) {   
						// 下载完成通知安装
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
						break;
					}
					fos.write(buffer, 0, numread);// 写入文件

					if(cancelDownload){
						break;
					}
				}// 点击取消就停止下载
				fos.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	/**
	 * 使用授权方式安装程序
	 */
	private void installApk() {
		// Same directory and name the download thread wrote.
		File apkFile = new File(mSavePath, avi.getPgName()+".apk");
		if (!apkFile.exists()) {
			Toast.makeText(ct, "文件不存在", Toast.LENGTH_LONG).show();
			return;
		}
		// A mismatched archive is deleted so it cannot be installed later from this path.
		if (!isSignedAsInstalledApp(apkFile)) {
			apkFile.delete();
			Toast.makeText(ct, "安装包签名校验失败", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				//添加这一句表示对目标应用临时授权该 ,Uri 所代表的文件
				install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				//android 7.0+ 安装应用适配 对应xml中配置的provider
				Uri contentUri = FileProvider.getUriForFile(
						ct
						, ct.getPackageName()
						, apkFile);
				install.setDataAndType(contentUri, "application/vnd.android.package-archive");
				ct.startActivity(install);
			} else {
				// 修改apk文件权限 644: 安装程序可读，只有本应用可写。
				String[] com = {"chmod", "644", apkFile.getPath()};
				ProcessBuilder builder = new ProcessBuilder(com);
				// The chmod is started but not waited for, so it may still be running when the
				// installer opens the file.
				builder.start();
				// 安装应用程序
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				ct.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * 校验安装包的包名与签名和当前应用一致
	 */
	@SuppressWarnings("deprecation")
	private boolean isSignedAsInstalledApp(File apkFile) {
		try {
			PackageManager pm = ct.getPackageManager();
			// Returns null if the file cannot be parsed as a package, which the check below treats
			// as a failure.
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !ct.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(ct.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Sets ignore order and repeats but require the same members: an archive signed {A}
			// against an installed {A, B} fails.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

/*
 * Fetches the app's version record from a server over HTTP. getAppVerInfo builds a query URL from
 * the package name and hands it to getDataFromServer, which applies Const.url, runs a blocking
 * OkHttp GET and returns the body text on a 2xx status. getAppVerInfo then parses the JSON reply
 * into an AppVerInfo with Gson. Failures come back as null, and network or parse failures also set
 * the shared static AppUpdate.result to 2.
 */
package com.ixsalor.net;

import android.util.Log;

import com.google.gson.Gson;
import com.ixsalor.entity.AppVerInfo;
import com.ixsalor.utils.AppUpdate;
import com.ixsalor.utils.Const;
import com.ixsalor.utils.TransformTool;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetApi {
    public static AppVerInfo getAppVerInfo(String localAppVerUrl, String pgName)
    {
        String urlWithParam = localAppVerUrl + "?pgName=" + pgName;
        AppVerInfo appVerInfo = null;
        try {
            String result = NetApi.getDataFromServer(urlWithParam, true);
            if(result != null)
            {
                // The reply must carry an integer "ret". Only ret 1 leads to parsing; any other
                // value returns null and leaves AppUpdate.result untouched.
                int ret = new JSONObject(result).getInt("ret");
                // code 1 成功
                if (1 == ret) {
                    appVerInfo = new Gson().fromJson(new JSONObject(result).getString("appVerInfo"),
                            AppVerInfo.class);
                }
            }
            else {
                //无网络
                AppUpdate.result = 2;
            }
        } catch (JSONException e) {
            //json解析失败
            e.printStackTrace();
            AppUpdate.result = 2;
        }
        return appVerInfo;
    }

    /**
     * Blocking OkHttp call, so it must run off the main thread. Any non-2xx status or exception
     * yields null. The server setting (Const.url) applies to the address.
     */
    public static String getDataFromServer(String url, boolean processUnicode) {
        String returnResult = null;
        url = Const.url(url);
        try {
            Log.i("NetSend", url);
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // Integer division keeps only the hundreds digit, so 200 or 204 pass while 304 or 404
            // go to the close branch.
            if(2 == (response.code()/100))
            {
                returnResult = response.body().string();
                if(processUnicode) {
                    //处理unicode
                    returnResult = TransformTool.decodeUnicode(returnResult);
                }
                Log.i("NetReceive", returnResult);
            } else {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }
}

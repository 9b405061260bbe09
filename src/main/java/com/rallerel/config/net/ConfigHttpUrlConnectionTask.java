/*
 * Runs the config POST over HttpURLConnection on an AsyncTask worker thread and delivers the
 * result on the main thread. doInBackground performs the request and packs the status code, the
 * body and any exception message into an HttpResponseObject. onPostExecute then calls the
 * callback's success only for status 200, and failed for anything else.
 */
package com.rallerel.config.net;

import android.content.Context;
import android.os.AsyncTask;

import com.rallerel.config.ConfigConstants;
import com.rallerel.config.tool.DebugLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConfigHttpUrlConnectionTask extends AsyncTask<Void,Void,ConfigHttpUrlConnectionTask.HttpResponseObject> {

    private static String TAG = "ConfigHttpUrlConnectionTask";

    private ConfigRequestEntity requestEntity;
    private ConfigHttpTaskCallBack configHttpTaskCallBack;

    private Context context;

    public ConfigHttpUrlConnectionTask(Context context,ConfigRequestEntity entity,ConfigHttpTaskCallBack configHttpTaskCallBack){
        this.context = context;
        this.requestEntity = entity;
        this.configHttpTaskCallBack = configHttpTaskCallBack;
    }

    private HttpResponseObject askConfigByHttpURLConnection() {
        HttpResponseObject httpResponseObject = new HttpResponseObject();
        HttpURLConnection conn = null;
        try {
            StringBuilder response;
            // The body written below is the URL-encoded form string built by getStringParams.
            URL url = new URL(ConfigConstants.configRequestDomain + "/config/play?_support=10100001");
            conn = (HttpURLConnection) url.openConnection();
            // Both connecting and reading time out after 8 seconds, and a timeout surfaces as an
            // exception caught below.
            conn.setConnectTimeout(8 * 1000);
            conn.setReadTimeout(8 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.writeBytes(requestEntity.getStringParams());
            // The status is stored before the body is read, so a later read exception still leaves
            // the real code in the result.
            int code = conn.getResponseCode();
            httpResponseObject.code = code;
            DebugLog.i(TAG,"askConfigByHttpURLConnection code = "+code);
            // For a status of 400 or above, getInputStream throws, so resultData stays null and
            // err_msg holds the exception message.
            InputStream in = conn.getInputStream();
            InputStreamReader reader = new InputStreamReader(in);
            BufferedReader bf = new BufferedReader(reader);
            response = new StringBuilder();
            String str;
            // readLine drops line terminators, so a multi-line body is joined without newlines.
            while ((str = bf.readLine()) != null) {
                response.append(str);
            }
            httpResponseObject.resultData = response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            httpResponseObject.err_msg = e.getMessage();
        } finally {
            if (conn != null)  conn.disconnect();
        }
        return httpResponseObject;
    }

    /**
     * The enclosing class reads these private fields directly, which Java permits for a nested
     * class.
     */
    public static class HttpResponseObject {
        private int code;
        private String err_msg;
        private String resultData;
    }

    @Override
    public HttpResponseObject doInBackground(Void... voids) {
        HttpResponseObject responseObject = askConfigByHttpURLConnection();
        return responseObject;
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject) {
        // With a null callback the result is dropped without notice.
        if(configHttpTaskCallBack != null && responseObject != null){
            if (responseObject.code == HttpURLConnection.HTTP_OK) {
                configHttpTaskCallBack.success(responseObject.resultData);
            } else {
                // errorCode is always -1 on this path; the HTTP status, or 0 when no response
                // arrived, goes in httpCode.
                configHttpTaskCallBack.failed(responseObject.resultData, -1, responseObject.code, responseObject.err_msg);
            }
        }
    }
}

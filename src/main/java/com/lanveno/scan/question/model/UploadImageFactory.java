/*
 * Uploads an image file as a multipart form POST with OkHttp and returns the server's response
 * body as text. The public attachmentUpload checks its inputs, then calls the private overload.
 * That overload builds a client, adds the token as a header, sends the file and waits for the
 * reply. Null comes back for missing input, a non-success status or an IOException.
 */
package com.lanveno.scan.question.model;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageFactory {

    private final String TAG=UploadImageFactory.class.getSimpleName();
    /**
     * sign
     */
    private final String SIGN="sign";
    /**
     * 文件
     */
    private final String FILE="file";
    /**
     * charset
     */
    private final String CHARSET="utf-8";

    public UploadImageFactory(){}

    public String attachmentUpload(Context context, File uploadFile, String systemCode, String userToken){
        String resultString = null;

        // Returns null without sending a request when the file is null or missing, or when the
        // token or systemCode is empty; the two empty-string cases also write a line through
        // FileLogUtil.
        if (uploadFile == null || !uploadFile.exists()){
            return null;
        }
        if (StringUtil.isEmpty(userToken)) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "StringUtil.isEmpty(token)", true);
            return null;
        }
        if (StringUtil.isEmpty(systemCode)) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "StringUtil.isEmpty(url)", true);
            return null;
        }

        generateSignString(userToken, systemCode);
        // systemCode is used as the request URL by the private overload.
        resultString = attachmentUpload(context, userToken, uploadFile, systemCode);
        return resultString;
    }

    /**
     * Returns an object holding the token under "token" and systemCode under "url", or null if
     * JSONException is thrown.
     */
    public JSONObject generateSignString(String userToken, String systemCode) {
        JSONObject jObject = null;
        try{
            jObject = new JSONObject();
            jObject.put("token",userToken);
            jObject.put("url",systemCode);
        }catch(JSONException e){
            e.printStackTrace();
            jObject = null;
        }
        return jObject;
    }

    private String attachmentUpload(Context context,
                                    String userToken, File uploadFile,String addrStr) {
        // A new client is built on every call, so uploads share no client between them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);//设置连接超时
        builder.readTimeout(30, TimeUnit.SECONDS);//设置读取超时
        builder.writeTimeout(15, TimeUnit.SECONDS);//设置写入超时
        OkHttpClient mOkHttpClient = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("token", userToken);

        if (uploadFile.exists()) {
            Log.i("aaaa", " file.exists() 1 " + uploadFile.getAbsolutePath() + " file.length() " + uploadFile.length());
        } else {
            Log.i("aaaa", " file.exists() 2 " + uploadFile.getAbsolutePath());
        }

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
        RequestBody requestFile = RequestBody.create(MEDIA_TYPE_PNG, uploadFile);

        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        //设置 表单类型
        mBuilder.setType(MultipartBody.FORM);
        mBuilder.addFormDataPart(FILE, uploadFile.getName(), requestFile);

        MultipartBody requestBody = mBuilder.build();
        Request request = requestBuilder.url(addrStr).post(requestBody).build();

        try {
            // execute() blocks the calling thread until a reply or a timeout, so this must not run
            // on Android's main thread. A 2xx reply returns the body text; any other status
            // returns null.
            Response response = mOkHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String resultString = response.body().string();
                return resultString;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            // Only logs whether the file still exists and its length; the returned value is
            // unchanged.
            if (uploadFile.exists()) {
                Log.i("aaaa", " file.exists() 11 " + uploadFile.getAbsolutePath() + " file.length() " + uploadFile.length());
            } else {
                Log.i("aaaa", " file.exists() 22 " + uploadFile.getAbsolutePath());
            }
        }
    }
}

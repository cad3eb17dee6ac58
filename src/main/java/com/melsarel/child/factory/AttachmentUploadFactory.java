/*
 * Uploads a file as a multipart form in two stages. The public method checks that the file exists
 * and builds a "sign" value. It combines the stored token, a random UUID and an address from
 * string resources into a sign string, encrypts the UTF-8 bytes with RSACoder's public key and
 * Base64-encodes the result. Each failed step writes a line to the sdcard log and returns null.
 * The private overload then posts the file and the sign with OkHttp and parses the response body
 * with AttachmentUploadJsonParse.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.rsautil.Coder;
import com.melsarel.base.utils.rsautil.RSACoder;
import com.melsarel.child.R;
import com.melsarel.child.json.parse.AttachmentUploadJsonParse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 附件上传接口
 */
public class AttachmentUploadFactory {
    
    private final String TAG = AttachmentUploadFactory.class.getSimpleName();
    
    private final String SIGN = "sign";
    private final String FILE = "file";
    private final String CHARSET = "utf-8";
    
    /**
     * Returns null for a null or missing file, an empty token, sign string or encrypted sign, or a
     * failed upload.
     */
    public Map<String, Object> attachmentUpload(Context context, File file) {
        if(file == null || !file.exists()) {
            return null;
        }
        
        String token = ConstantSharedPreference.getTokenStringValue(context);
        // A new UUID on every call, so two uploads with the same token and address still produce
        // different signs.
        String guid = UUID.randomUUID().toString();
        // This address only feeds the sign; the upload itself goes to the file-service host and
        // port built in the private overload.
        String url = "http://" + context.getString(R.string.str_ic_address);
        
        if(StringUtil.isEmpty(token)) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "StringUtil.isEmpty(token)", true);
            return null;
        } else if(StringUtil.isEmpty(guid)) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "StringUtil.isEmpty(guid)", true);
            return null;
        } else if(StringUtil.isEmpty(url)) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "StringUtil.isEmpty(url)", true);
            return null;
        }
        
        AttachmentUploadJsonParse attachmentUploadJsonParse = new AttachmentUploadJsonParse();
        String jsonSign = attachmentUploadJsonParse.generateSignString(
                token, guid, url);
        
        if(StringUtil.isEmpty(jsonSign)) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "StringUtil.isEmpty(jsonSign)", true);
            return null;
        }
        
        String sign = null;
        // Both catch branches leave sign null, and the check below turns that into a logged null
        // return.
        try {
            sign = Coder.encryptBASE64(RSACoder.encryptByPublicKey(
                    jsonSign.getBytes(CHARSET)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if(StringUtil.isEmpty(sign)) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "StringUtil.isEmpty(sign)", true);
            return null;
        }
        
        return attachmentUpload(context, sign, file);
    }
    
    private Map<String, Object> attachmentUpload(Context context, String sign, File file) {
        // Host and port come from string resources and the path is always "/upload".
        String url = "http://" + context.getString(R.string.str_file_service_ip) + ":" + context.getString(R.string.str_file_service_port) + "/upload";
        Request.Builder builder = new Request.Builder();
        RequestBody fileBody = RequestBody.create(MediaType.parse("file/*"), file);
        MultipartBody.Builder multiBuilder=new MultipartBody.Builder();
        multiBuilder.setType(MultipartBody.FORM);
        // The part names are "file", which carries the file's own name as its filename, and
        // "sign".
        multiBuilder.addFormDataPart(FILE, file.getName(), fileBody);
        multiBuilder.addFormDataPart(SIGN,sign);
        
        builder.url(url)
            .post(multiBuilder.build());
        // A new client is built per upload with 15-second connect, read and write timeouts.
        OkHttpClient.Builder clientBuilder= new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        try {
            // execute() blocks the calling thread until the reply arrives or a timeout fails. On
            // Android this must not run on the main thread.
            Response response = client.newCall(builder.build()).execute();
            // isSuccessful covers codes 200–299; any other code falls through to null without
            // reading the body.
            if (response.isSuccessful()) {
                AttachmentUploadJsonParse attachmentUploadJsonParse = new AttachmentUploadJsonParse();
                // The whole body is read as a string before parsing.
                return attachmentUploadJsonParse.uploadFile(response.body().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Checks a username and password against a portal authentication endpoint with a fixed logout type
 * and returns the parsed reply as a map. checkPassword builds a URL-encoded query,
 * checkPasswordNet appends it to a fixed base URL, opens the connection through NetWorkUtil and
 * reads the whole body, and the text then goes to CheckPasswordFJYDJsonParse. An I/O failure, or a
 * reply StringUtil.isEmpty accepts, gives null.
 */
package com.melsarel.child.factory;

import android.content.Context;
import android.net.Uri;

import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.json.parse.CheckPasswordFJYDJsonParse;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 退出时的密码校验
 */
public class CheckPasswordFJYDFactory extends LibAbstractServiceDataSynch {
    
    /**
     * Filled in order with username then password, e.g. "a b" and "x&y" become
     * username=a%20b&password=x%26y&type=logout.
     */
    private static final String CHECK_PASSWORD_FORMAT = "username=%s&password=%s&type=logout";
    
    public Map<String, Object> checkPassword(Context context, String username, String password) {
        String msdn = String.format(CHECK_PASSWORD_FORMAT, 
                Uri.encode(username), Uri.encode(password));
        String message = checkPasswordNet(context, msdn);
        // Reached with null whenever checkPasswordNet caught an IOException, so callers must
        // handle a null map.
        if(StringUtil.isEmpty(message)) {
            return null;
        }
        return new CheckPasswordFJYDJsonParse().checkPassword(message);
    }
    
    private String checkPasswordNet(Context context, String msdn) {
        String message;
        BufferedReader fJYDBufferReader = null;
        HttpURLConnection fjydHttpURLConnection = null;
        
        try {
            String baseUrl = "http://203.0.113.10:8000/portal/portalAction!authentication?";
            String url = baseUrl + msdn;
            // 只记录地址，不记录账号和密码
            Log.v(CheckPasswordFJYDFactory.class.getSimpleName(), baseUrl);
            fjydHttpURLConnection = NetWorkUtil.BestNetConnection(context, url);
            fJYDBufferReader = new BufferedReader(
                    new InputStreamReader(fjydHttpURLConnection.getInputStream()));
            StringBuilder fJYDMessage = new StringBuilder();
            String fJYDLine;
            // readLine drops line terminators, so a multi-line body is joined with no separators.
            while ((fJYDLine = fJYDBufferReader.readLine()) != null){
                fJYDMessage.append(fJYDLine);
            }
            message = fJYDMessage.toString();
            
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs after this return, releasing whatever was opened.
            return null;
        } finally {
            // The null checks cover a failure before the reader or connection was created.
            if (fJYDBufferReader != null) {
                try {
                    fJYDBufferReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fjydHttpURLConnection != null) {
                fjydHttpURLConnection.disconnect();
            }
        }
        return message;
    }
}

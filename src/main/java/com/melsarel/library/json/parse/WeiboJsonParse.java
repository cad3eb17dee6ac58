/*
 * Turns a reply string into a localized message for the user. Only an error_code equal to
 * USERNAME_PASSWORD_ERROR gives the username-or-password text. An empty reply, a missing or null
 * error_code, any other code, or text that is not a JSON object all give the generic operate-fail
 * string.
 */
package com.melsarel.library.json.parse;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboJsonParse extends RetStatus
{

    private final String ERROR_CODE = "error_code";
    
    private final int USERNAME_PASSWORD_ERROR = 21325;//密码错误或者账号错误

    /**
     * <p>
     * Description: 获取消息内容
     * </p>
     */
    public String getRetMessage(Context context, String result)
    {
        String errResult = "";
        if (StringUtil.isEmpty(result))
        {
            errResult = context.getString(R.string.str_operate_fail);
        }
        else
        {
            try
            {
                JSONObject response = new JSONObject(result);                
                // isNull is true both when the key is absent and when it holds JSON null.
                if (response.isNull(ERROR_CODE) == false)//如果结果包含错误编码
                {
                    // A non-numeric error_code makes getInt throw JSONException, which the catch
                    // below turns into the generic message.
                    int code = response.getInt(ERROR_CODE);   
                    if(code == USERNAME_PASSWORD_ERROR)
                    {
                        errResult = context.getString(R.string.str_username_or_password_error);
                    }
                    else
                    {
                        errResult = context.getString(R.string.str_operate_fail);
                    }
                   
                }
                else
                {
                    errResult = context.getString(R.string.str_operate_fail);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                errResult = context.getString(R.string.str_operate_fail);
            }
        }
        return errResult;
    }
}

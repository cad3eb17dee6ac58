package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.child.json.parse.UserSetJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 用户设置（报警、短信、邮件提醒，禁音锁定，时间段和软件管理开关）
 */
public class UserSetFactory extends LibAbstractServiceDataSynch {

    private UserSetJsonParse mUserSetJsonParse = new UserSetJsonParse();

    /**
     * @return 含 ret、msg，成功时 entity 为 UserSetEntity
     */
    public Map<String, Object> getUserSet(Context context, String userName) {
        Map<String, Object> mapParameter = LibCommonUtil.getHttpMapParameter(context);
        mapParameter.put("user_name", userName);
        RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/user/set/get", mapParameter, 1);
        return retObj.getState() == 0 ? mUserSetJsonParse.getUserSet(retObj) : mUserSetJsonParse.exceptionMessage(retObj);
    }
}

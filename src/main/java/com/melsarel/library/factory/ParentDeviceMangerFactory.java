/*
 * Lets a parent account list, unbind, rename and change the picture of bound devices through the
 * server. Each method builds its request from LibCommonUtil.getHttpMapParameter, posts it with
 * downloadServiceDataByFunction, and hands the RetObj to the one shared
 * ParentDeviceManageJsonParse. A zero state selects a method-specific parser, and any other state
 * selects its exceptionMessage. Every method wraps the work in try/catch and returns null on any
 * exception, so callers must handle a null map as well as an error map. modifyDeviceNick and
 * modifyDeviceHead post to the same /user/device/uploadinfo path and differ in mode and the fields
 * they send.
 */
package com.melsarel.library.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.library.entity.DeviceEntity;
import com.melsarel.library.json.parse.ParentDeviceManageJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 家长端管理子账号
 *
 */
public class ParentDeviceMangerFactory extends LibAbstractServiceDataSynch {

    /**
     * A single parser instance is created with the factory and reused by every request made
     * through the same object.
     */
    private ParentDeviceManageJsonParse mParentDeviceManageJsonParse = new ParentDeviceManageJsonParse();
    private final static String USER_NAME = "user_name";
    private final static String BIND_ID = "bind_id";
    private final static String MODE = "mode";
    private final static String NICK_NAME = "nick_name";
    private final static String FILENAME = "filename";
    private final static String IMAGE = "image";
    private final static String PIC_TYPE = "pic_type";

    /**
     * 获取设备列表
     *
     * @param context
     * @param userName
     * @return
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getParentDeviceManageList(Context context, String userName) {
        // A null userName still goes into the map. Anything thrown while building, posting or
        // parsing, including a NullPointerException from a null RetObj, ends in the catch below
        // and yields null.
        try {
            Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
            map.put(USER_NAME, userName);
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
                    "/device/info/query", map, 1);
            if (retObj.getState() == 0) {
                return mParentDeviceManageJsonParse.parentDeviceListJsonParse(retObj);
            } else {
                return mParentDeviceManageJsonParse.exceptionMessage(retObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除单个设备
     *
     * @param context
     * @param deviceEntity
     * @return
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> removeSingleDevice(Context context, DeviceEntity deviceEntity) {
        try {
            Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
            // deviceEntity must not be null; otherwise getBindId() throws and the method returns
            // null. The user name is taken from LibConstantSharedPreference.getParentUserName
            // rather than passed in by the caller.
            map.put(BIND_ID, deviceEntity.getBindId());
            map.put(USER_NAME, LibConstantSharedPreference.getParentUserName(context));
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
                    "/device/manage/delbind", map, 1);
            if (retObj.getState() == 0) {
                return mParentDeviceManageJsonParse.simpleMessage(retObj);
            } else {
                return mParentDeviceManageJsonParse.exceptionMessage(retObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Renames a bound device: bind_id and nick_name come from deviceEntity, and flag is sent
     * unchanged as mode. It shares its path with modifyDeviceHead, so only mode and the other
     * fields differ between the two requests.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> modifyDeviceNick(Context context, int flag, DeviceEntity deviceEntity) {
        try {
            Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
            map.put(BIND_ID, deviceEntity.getBindId());
            map.put(MODE, flag);
            map.put(NICK_NAME, deviceEntity.getNick());
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
                    "/user/device/uploadinfo", map, 1);
            if (retObj.getState() == 0) {
                return mParentDeviceManageJsonParse.simpleMessage(retObj);
            } else {
                return mParentDeviceManageJsonParse.exceptionMessage(retObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends only the base parameters, with no user name or bind id, and passes the Context to
     * singleDeviceInfoJsonParse along with the reply. Unlike the other methods, its catch block is
     * empty, so a failure returns null without printing a trace.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getSingleDeviceInfo(Context context){
        try {
            Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
                    "/device/info/getsingle", map, 1);
            if (retObj.getState() == 0) {
                return mParentDeviceManageJsonParse.singleDeviceInfoJsonParse(retObj,context);
            } else {
                return mParentDeviceManageJsonParse.exceptionMessage(retObj);
            }
        } catch (Exception e) {
        }
        // Reached only after an exception, since both branches above return.
        return  null;
    }


    /**
     * 修改设备头像
     *
     * @param context     上下文
     * @param mode        模式
     * @param device      设备
     * @param fileName    头像文件名称
     * @param base64Image base64编码
     * @param type        图片类型
     * @return
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> modifyDeviceHead(Context context,int mode,DeviceEntity device, String fileName, String base64Image, int type) {
        // fileName, base64Image and type are sent as filename, image and pic_type alongside mode
        // and bind_id. The image string is put in as given, with no encoding done here.
        try {
            Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
            map.put(BIND_ID, device.getBindId());
            map.put(MODE, mode);
            map.put(FILENAME, fileName);
            map.put(IMAGE, base64Image);
            map.put(PIC_TYPE, type);
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context,
                    "/user/device/uploadinfo", map, 1);
            // A zero state is parsed by uploadHead instead of the simpleMessage used by
            // modifyDeviceNick, so the result comes from that parser.
            if (retObj.getState() == 0) {
                return mParentDeviceManageJsonParse.uploadHead(retObj);
            } else {
                return mParentDeviceManageJsonParse.exceptionMessage(retObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

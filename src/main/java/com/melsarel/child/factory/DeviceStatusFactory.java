/*
 * Reports the device mode and lock state to "/device/state/update2" in two variants that differ in
 * which lock keys they send. Both write the request parameters to the sdcard log before sending.
 * Both return a RetStatus success or error map, or null when any exception is thrown.
 */
package com.melsarel.child.factory;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

/**
 * 设备状态同步
 *
 */
public class DeviceStatusFactory extends LibAbstractServiceDataSynch {

    /**
     * Public, so callers can refer to the same key names.
     */
    public static final String MODE = "mode";
    public static final String LOCKED = "locked";
    public static final String OFFNET = "offnet";
    public static final String TYPE = "type";

    /**
     * With unlock false, only mode is added to the common parameters. With true, locked=0 and
     * type=1 are sent as well.
     */
    public Map<String, Object> reportDeviceStatus(Context context, int mode, boolean unlock) {
        try {
            Map<String, Object> mapParameter=ChildCommonUtil.getHttpMapParameter(context);
            mapParameter.put(MODE, mode);
            if (unlock) {
                mapParameter.put(LOCKED, 0);
                mapParameter.put(TYPE, 1);
            }
            FileUtil.FileLogUtil.writeLogtoSdcard(DeviceStatusFactory.class.getSimpleName(), mapParameter.toString(), true);
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/device/state/update2", mapParameter, 1);
            return retObj.getState() == 0 ? new RetStatus().simpleMessage(retObj) :
                    new RetStatus().exceptionMessage(retObj);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Always sends locked and type: lock true gives locked=1 and false gives locked=0, with type=1
     * both ways. For example, mode 2 and lock false send mode=2, locked=0, type=1.
     */
    public Map<String, Object> reportDeviceStatus2(Context context, int mode, boolean lock) {
        try {
            Map<String, Object> mapParameter=ChildCommonUtil.getHttpMapParameter(context);
            mapParameter.put(MODE, mode);
            if (lock) {
                mapParameter.put(LOCKED, 1);
                mapParameter.put(TYPE, 1);
            } else {
                mapParameter.put(LOCKED, 0);
                mapParameter.put(TYPE, 1);
            }
            FileUtil.FileLogUtil.writeLogtoSdcard(DeviceStatusFactory.class.getSimpleName(), mapParameter.toString(), true);
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/device/state/update2", mapParameter, 1);
            return retObj.getState() == 0 ? new RetStatus().simpleMessage(retObj) :
                    new RetStatus().exceptionMessage(retObj);
        } catch (Exception e) {
        }
        return null;
    }
}

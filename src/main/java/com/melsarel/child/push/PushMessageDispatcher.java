package com.melsarel.child.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.child.activity.ChildQrCodeLoginActivity;
import com.melsarel.child.control.UploadLogControl;
import com.melsarel.child.data.listener.PushReceiveMsgListener;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.json.parse.PushJsonParse;

/**
 * 推送消息分发：推送服务收到的每条消息经 PushReceiveMsgListener 交到这里，按消息里 type 的值
 * （PushType 的 value，如 {"type":"familyNumber"}）交给对应的 PUSH 处理类；上传日志的消息另带 date。
 * 指令短信由 SmsManagerReceiver 按 PushType 直接交给 dispatch。<br>
 * 处理类在第一次创建时把 Handler 绑定到当前线程，而推送消息来自推送库的线程，所以先转到主线程。
 */
public class PushMessageDispatcher implements PushReceiveMsgListener.PushReceiveDataListener {

    private static final String TAG = PushMessageDispatcher.class.getSimpleName();

    private static PushMessageDispatcher instance;

    private Context mContext;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private PushMessageDispatcher(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized static PushMessageDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageDispatcher(context);
        }
        return instance;
    }

    @Override
    public void getData(String message) {
        final PushType type = PushType.findByValue(JsonUtils.getJsonValue(message, PushJsonParse.TYPE));
        if (type == null) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "无法识别的推送消息:" + message, true);
            return;
        }
        final String additional = JsonUtils.getJsonValue(message, UploadLogControl.DATE);
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                dispatch(type, additional);
            }
        });
    }

    @Override
    public void disconnect() {
        FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "推送连接断开", true);
    }

    /**
     * 把一条推送交给它的处理类，在主线程调用
     * @param type 推送类型
     * @param additional 附加字段（上传日志的日期），可为空
     * @return 有处理类时为 true
     */
    public boolean dispatch(PushType type, String additional) {
        AbstractPushHandler handler;
        switch (type) {
        case TIME_FAMILY:
            handler = TimeFamilyPushHandler.getInstance(mContext);
            break;
        case TIME_SCHOOL:
            handler = TimeSchoolPushHandler.getInstance(mContext);
            break;
        case TIME_HOLIDAY:
            handler = TimeHolidayPushHandler.getInstance(mContext);
            break;
        case TIME_LEAVE:
            handler = TimeLeavePushHandler.getInstance(mContext);
            break;
        case ANNOUNCEMENT:
            handler = AnnouncementPushHandler.getInstance(mContext);
            break;
        case UNREAD_COUNT:
            handler = UnreadCountPushHandler.getInstance(mContext);
            break;
        case PARENT_SET:
            handler = ParentSetPushHandler.getInstance(mContext);
            break;
        case FAMILY_NUMBER:
            handler = FamilyNumberPushHandler.getInstance(mContext);
            break;
        case FAMILY_TIME:
            handler = FamilyTimePushHandler.getInstance(mContext);
            break;
        case SOFT_MANAGE:
            handler = SoftManagePushHandler.getInstance(mContext);
            break;
        case WEB_BLACK:
            handler = WebBlackPushHandler.getInstance(mContext);
            break;
        case WEB_WHITE:
            handler = WebWhitePushHandler.getInstance(mContext);
            break;
        case WEB_KEYWORD:
            handler = WebKeywordPushHandler.getInstance(mContext);
            break;
        case WEB_CATEGORY:
            handler = WebCategoryPushHandler.getInstance(mContext);
            break;
        case MODIFY_PASSWORD:
            handler = ModifyPwdPushHandler.getInstance(mContext);
            break;
        case PUSH_CHANGE:
            handler = PushChangePushHandler.getInstance(mContext);
            break;
        case UPLOAD_DB:
            handler = UploadDBPushHandler.getInstance(mContext);
            break;
        case UPLOAD_LOG:
            handler = UploadLogPushHandler.getInstance(mContext);
            break;
        case VERSION_UPGRADE:
            handler = VersionUpgradePushHandler.getInstance(mContext);
            break;
        case TRAIL:
            handler = LocationHistoryPushHandler.getInstance(mContext);
            break;
        case LOGIN:
            // 扫码绑定成功：二维码界面检查绑定
            ChildQrCodeLoginActivity.sendLogin(mContext);
            return true;
        default:
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "没有处理类的推送:" + type, true);
            return false;
        }
        handler.setAdditional(additional);
        handler.execute();
        return true;
    }
}

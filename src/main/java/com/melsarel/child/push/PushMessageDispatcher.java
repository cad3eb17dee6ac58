package com.melsarel.child.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.child.activity.ChildQrCodeLoginActivity;
import com.melsarel.child.amap.LocationAmapStrategy;
import com.melsarel.child.control.SchoolSoftWhiteControl;
import com.melsarel.child.control.SoftManageControl;
import com.melsarel.child.control.UploadLogControl;
import com.melsarel.child.data.listener.PushReceiveMsgListener;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.json.parse.PushJsonParse;
import com.melsarel.child.receiver.ConnectivityChangeReceiver;
import com.melsarel.child.service.PushService;
import com.melsarel.child.service.data.ServiceDataSynchHelper;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.data.listener.PushReceiverListener;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.school.activity.AnswerActivity;

/**
 * 推送消息分发：推送服务收到的每条消息经 PushReceiveMsgListener 交到这里，按消息里 type 的值
 * （PushType 的 value，如 {"type":"familyNumber"}）交给对应的 PUSH 处理类；上传日志的消息另带 date。
 * 指令短信由 SmsManagerReceiver 按 PushType 直接交给 dispatch。<br>
 * 处理类在第一次创建时把 Handler 绑定到当前线程，而推送消息来自推送库的线程，所以先转到主线程。
 * 没有处理类的指令交给做同样事情的现有代码（一键命令、家长的开关、解绑、重新同步等）。
 * 课堂答题（getQuestion，不在 PushType 中）打开答题卡并通知 PushReceiverListener。
 * 推送连接断开后，网络恢复时重新连接。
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
        final String value = JsonUtils.getJsonValue(message, PushJsonParse.TYPE);
        final PushType type = PushType.findByValue(value);
        if (AnswerActivity.MESSAGE_TYPE_GET_QUESTION.equals(value)) {
            // 课堂答题：打开答题卡，已打开的答题卡取新题
            mMainHandler.post(new Runnable() {

                @Override
                public void run() {
                    StartActivityUtil.startActivity(mContext, AnswerActivity.class);
                    PushReceiverListener.onChanged(value);
                }
            });
            return;
        }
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
        ConnectivityChangeReceiver.addConnectivityChangeListener(mReconnectListener);
    }

    /** 网络可用时（已登录）以绑定号重新启动推送 */
    private ConnectivityChangeReceiver.OnConnectivityChangeListener mReconnectListener = new ConnectivityChangeReceiver.OnConnectivityChangeListener() {

        @Override
        public boolean onConnectivityChanged(Context context, Intent intent) {
            if (NetWorkUtil.isNetworkAvailable(context) && ChildConstantSharedPreference.getUserIsLogin(context)) {
                PushService.startServiceByBindId(context);
                return true;
            }
            return false;
        }
    };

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
        case FENCE:
            // 历史轨迹和电子围栏的设置一起同步
            handler = LocationHistoryPushHandler.getInstance(mContext);
            break;
        case LOGIN:
            // 扫码绑定成功：二维码界面检查绑定
            ChildQrCodeLoginActivity.sendLogin(mContext);
            return true;
        case ONEKEY_LOCK:
        case ONEKEY_UNLOCK:
        case ONEKEY_CONNECT:
        case ONEKEY_DISCONNECT:
        case SCREEN_SHOW_APP:
            // 一键锁屏/解锁/断网/联网、锁屏时的应用：在后台同步时间设置、锁屏应用和一键命令，再执行
            TimeStrategy.getInstance().initCurrentStrategy(mContext);
            return true;
        case SCHOOL_SOFT_WHITE:
            new Thread() {
                public void run() {
                    new SchoolSoftWhiteControl().getSchoolSoftWhite(mContext);
                }
            }.start();
            return true;
        case DISABLE_TIME_FAMILY:
        case ENABLE_TIME_FAMILY:
            ChildConstantSharedPreference.setTimePeriodEnable(mContext, type == PushType.ENABLE_TIME_FAMILY);
            TimeStrategy.getInstance().executeTimePeriodStrategy(mContext);
            return true;
        case FORCED_OPEN_NET_ENABLE:
        case FORCED_OPEN_NET_DISABLE:
            // 强制打开流量在下一次执行时间策略时生效一次
            ChildConstantSharedPreference.setForcedOpenNetEnable(mContext, type == PushType.FORCED_OPEN_NET_ENABLE);
            TimeStrategy.getInstance().executeTimePeriodStrategy(mContext);
            return true;
        case LOCK_MUTE:
        case LOCK_NORMAL:
            ChildConstantSharedPreference.setLockMute(mContext, type == PushType.LOCK_MUTE);
            return true;
        case OPEN_RECOVERY:
        case CLOSE_RECOVERY:
            ChildConstantSharedPreference.setCanToRecovery(mContext, type == PushType.OPEN_RECOVERY);
            return true;
        case SCHOOL_SOFT_MODE_NORMAL:
        case SCHOOL_SOFT_MODE_BLACK:
        case SCHOOL_SOFT_MODE_WHITE:
            // 校内软件模式 0 全部、1 黑名单、2 白名单，再刷新软件的使用状态
            ChildConstantSharedPreference.setSchoolSoftMode(mContext,
                    type == PushType.SCHOOL_SOFT_MODE_WHITE ? 2 : type == PushType.SCHOOL_SOFT_MODE_BLACK ? 1 : 0);
            new SoftManageControl().refreshApplicationEnable(mContext);
            return true;
        case AMAP_RESUME:
            LocationAmapStrategy.getInstance(mContext).executeLocationStrategy();
            return true;
        case AMAP_STOP:
            LocationAmapStrategy.getInstance(mContext).destroyLocationStrategy();
            return true;
        case RESYNC:
        case SYNCHRONOUS:
        case BIND_SCHOOL:
        case UNBIND_SCHOOL:
            // 重新同步孩子信息（绑定状态、版本即是否校园版、校园信息）和软件审核状态
            ServiceDataSynchHelper.executeServiceDateSynch(mContext, false);
            return true;
        case DELETE_BIND:
            // 家长解除了绑定：清除本机数据，回到扫码登录
            ChildCommonUtil.removeBindForChild(mContext, ChildQrCodeLoginActivity.class, true);
            if (!CustomMachineUtil.isCustomMachine(mContext)) {
                StartActivityUtil.startActivity(mContext, ChildQrCodeLoginActivity.class);
            }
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

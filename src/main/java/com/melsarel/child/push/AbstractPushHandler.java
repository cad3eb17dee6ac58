/*
 * Base for push handlers that each run one network job: execute() marks the push type pending in
 * preferences, brings up or waits for the network, then runs connectivityExecute() on a new
 * thread. Subclasses post results through mHandler, which delivers them to executeMainThread() on
 * the Looper thread the handler was bound to, along with the connect and disconnect messages. The
 * executed flag gates starting a worker, and the requested flag makes a finished worker run again
 * when execute() arrived during its run; after the last run the pending mark is cleared and the
 * network is released a second later.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.child.entity.PushType;
import com.melsarel.child.receiver.ConnectivityChangeReceiver;
import com.melsarel.child.strategy.NetStateStrategy;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.PushSharedPreference;

/**
 * Title: AbstractPushHandler<br>
 * Description: 对于PUSH消息处理的抽象类<br>
 * 使用此抽象类，需要实现一个抽象类，并且用单例
 */
public abstract class AbstractPushHandler {

    /**
     * 关闭网络处理
     */
    private static final int CLOSE_NETWORK = 10000;

    /**
     * 链接成功处理
     */
    private static final int CONNECTIVITY_SUCCESS = 10001;

    /**
     * 用户操作网络检查
     */
    private static final int CHECK_NETWORK_STATE = 10002;
    
    private static final String TAG = AbstractPushHandler.class.getSimpleName();
    
    /**
     * 是否访问网络
     */
    private boolean accessNetwork;
    
    /**
     * 是否已经执行过了
     */
    private boolean executed;

    /**
     * Set by execute(), so a worker that is already running runs once more
     */
    private volatile boolean requested;
    
    /**
     * 附加字段
     */
    private String additional;

    public String getAdditional() {
        return additional;
    }

    /**
     * UploadLogPushHandler reads this value in its worker as the date to upload, so it must be set
     * before execute() starts that worker.
     */
    public void setAdditional(String additional) {
        this.additional = additional;
    }

    /**
     * 全局上下文
     */
    protected Context mContext;

    protected AbstractPushHandler(Context context) {
        this.mContext = context;
    }

    /**
     * @return the accessNetwork
     */
    public boolean isAccessNetwork() {
        return accessNetwork;
    }
    
    public void setAccessNetwork(boolean accessNetwork) {
        this.accessNetwork = accessNetwork;
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the handler instance, and every message, including subclass results, is
     * handled on that thread.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any what value other than the three internal codes, such as the 0 that subclasses
            // post, goes to executeMainThread().
            if (msg.what == CLOSE_NETWORK) {
                closeNetwork();
            } else if (msg.what == CONNECTIVITY_SUCCESS) {
                connecttivitySuccess();
            } else if (msg.what == CHECK_NETWORK_STATE) {
                checkNetworkUserState();
            } else {
                executeMainThread(msg);
            }
        };
    };
    
    private void checkNetworkUserState() {
        if (!executed) {
            closeNetwork();
        }
    }
    
    /**
     * Registered by openNetwork() only when no network is available; it starts the job once a
     * connection appears, provided the user is logged in and this push type is still marked
     * pending.
     */
    private ConnectivityChangeReceiver.OnConnectivityChangeListener listener = new ConnectivityChangeReceiver.OnConnectivityChangeListener() {

        @Override
        public boolean onConnectivityChanged(Context context, Intent intent) {
            if (NetWorkUtil.isNetworkAvailable(context)) {
                if (ChildConstantSharedPreference.getUserIsLogin(context)) {
                    if (PushSharedPreference.getMessageType(mContext, getPushType().getValue())) {
                        // Coalesces a burst of connectivity broadcasts into a single start one
                        // second later.
                        if (!mHandler.hasMessages(CONNECTIVITY_SUCCESS)) {
                            mHandler.sendEmptyMessageDelayed(CONNECTIVITY_SUCCESS, 1000L);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    };

    private void openNetwork() {
        // Cancels a release scheduled by the previous run, so a push arriving within that
        // one-second window reuses the open connection.
        mHandler.removeMessages(CLOSE_NETWORK);
        accessNetwork = true;
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            ConnectivityChangeReceiver.addConnectivityChangeListener(listener);
            // The subclass's simple name identifies this caller to NetStateStrategy;
            // closeNetwork() passes the same name to disconnectNetwork().
            NetStateStrategy.getInstance().connectNetwork(mContext, getClass().getSimpleName());
        } else {
            connecttivitySuccess();
        }
    }

    private void closeNetwork() {
        accessNetwork = false;
        executed = false;
        NetStateStrategy.getInstance().disconnectNetwork(mContext, getClass().getSimpleName());
    }

    private void connecttivitySuccess() {
        // If a worker is already running, nothing starts here; the requested flag set by execute()
        // makes that worker run again when it finishes.
        if (!executed) {
            executed = true;
            new Thread() {
                
                public void run() {
                    // Cleared before the job, so only requests made during this run trigger
                    // another run.
                    requested = false;
                    try {
                        connectivityExecute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        executed = false;
                        // Example: execute() is called twice during one run; requested is true
                        // here, so one more run starts, and only after that run ends with no new
                        // request is the pending mark cleared and the network released.
                        if (requested) {
                            mHandler.sendEmptyMessage(CONNECTIVITY_SUCCESS);
                        } else {
                            PushSharedPreference.setMessageType(mContext, getPushType().getValue(), false);
                            // Delayed one second; openNetwork() removes this message if another
                            // execute() comes first.
                            mHandler.sendEmptyMessageDelayed(CLOSE_NETWORK, 1000L);
                        }
                    }
                };
            }.start();
        }
    }

    protected abstract PushType getPushType();

    /**
     * Runs on a new background thread; exceptions are caught and printed, and the release logic in
     * the finally block still follows.
     */
    protected abstract void connectivityExecute();

    protected abstract void executeMainThread(Message msg);

    /**
     * Order matters: the pending mark must be set before openNetwork(), because the connectivity
     * listener refuses to start the job without it.
     */
    public void execute() {
        PushSharedPreference.setMessageType(mContext, getPushType().getValue(), true);
        requested = true;
        openNetwork();
    }

    /**
     * 检测是否有访问网络的
     * @param context
     * @return
     */
    public static boolean userNetwork(Context context) {
        // Checking stops at the first handler holding the network, so only that one is logged;
        // calling getInstance() here can create a handler singleton that did not exist yet.
        boolean userNetwork = true;
        if (AnnouncementPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "校园公告处理", true);
        } else if (FamilyNumberPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "亲情号码处理", true);
        } else if (FamilyTimePushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "校园版亲情号码时间段处理", true);
        } else if (ModifyPwdPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "修改密码处理", true);
        } else if (ParentSetPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "家长设置处理", true);
        } else if (PushChangePushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "PUSH开关处理", true);
        } else if (SoftManagePushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "软件管理处理", true);
        } else if (TimeFamilyPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "家庭时间处理", true);
        } else if (TimeHolidayPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "校园时间处理", true);
        } else if (TimeLeavePushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "请假时间处理", true);
        } else if (TimeSchoolPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "校园时间处理", true);
        } else if (UnreadCountPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "未读消息总数处理", true);
        } else if (WebBlackPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "网址黑名单处理", true);
        } else if (WebCategoryPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "网址类型处理", true);
        } else if (WebKeywordPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "网络关键字处理", true);
        } else if (WebWhitePushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "网址白名单处理", true);
        } else if (UploadLogPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上传日志文件处理", true);
        } else if (UploadDBPushHandler.getInstance(context).isAccessNetwork()) {
            FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上传数据库文件处理", true);
        } else {
            userNetwork = false;
        }
        return userNetwork;  
    }
}

/*
 * Push handler whose worker downloads time periods through TimePeriodSynch with argument 3 and
 * posts the map; on the handler thread a true restartStrategy entry reruns the time-period
 * strategy.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.entity.PushType;
import com.melsarel.child.service.data.TimePeriodSynch;
import com.melsarel.child.strategy.TimeStrategy;

import java.util.Map;

/**
 * Title: TimeLeavePushHandler<br>
 * Description: 请假时间段PUSH通知处理<br>
 */
public class TimeLeavePushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private TimeLeavePushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton that keeps the first caller's context.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new TimeLeavePushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        // TimeSchoolPushHandler makes the same call with 2; the argument is the only difference
        // between the two downloads.
        Map<String, Object> mResultMap = TimePeriodSynch.getInstance().downloadTimePeriod(mContext,
                3);
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    @Override
    protected void executeMainThread(Message msg) {
        Map<String, Object> mResultMap = (Map<String, Object>) msg.obj;
        // Needs a non-null map that has the key; a missing key or a false value leaves the
        // strategy untouched.
        if ((mResultMap != null) &&  mResultMap.containsKey("restartStrategy")) {
            // The entry must hold a Boolean because it is cast and unboxed.
            boolean restartStrategy = (Boolean) mResultMap.get("restartStrategy");
            if(restartStrategy) {
                // Runs on the handler thread, not on the worker.
                TimeStrategy.getInstance().executeTimePeriodStrategy(mContext);
            }
        }
    }

    @Override
    protected PushType getPushType() {
        return PushType.TIME_LEAVE;
    }


}

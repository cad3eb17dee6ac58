package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.entity.PushType;
import com.melsarel.child.service.data.TimePeriodSynch;
import com.melsarel.child.strategy.TimeStrategy;

import java.util.Map;

/**
 * Title: TimeHolidayPushHandler<br>
 * Description: 节假日时间段PUSH通知处理<br>
 */
public class TimeHolidayPushHandler extends AbstractPushHandler {

    private static AbstractPushHandler instance;

    private TimeHolidayPushHandler(Context context) {
        super(context);
    }

    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new TimeHolidayPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        Map<String, Object> mResultMap = TimePeriodSynch.getInstance().downloadTimePeriod(mContext,
                TimePeriodSynch.TIME_STRATEGY_TYPE_HOLIDAY);
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeMainThread(Message msg) {
        Map<String, Object> mResultMap = (Map<String, Object>) msg.obj;
        // 时间段有变化时重新执行时间策略
        if ((mResultMap != null) && mResultMap.containsKey(TimePeriodSynch.RESTART_STRATEGY)) {
            boolean restartStrategy = (Boolean) mResultMap.get(TimePeriodSynch.RESTART_STRATEGY);
            if (restartStrategy) {
                TimeStrategy.getInstance().executeTimePeriodStrategy(mContext);
            }
        }
    }

    @Override
    protected PushType getPushType() {
        return PushType.TIME_HOLIDAY;
    }
}

/*
 * Push handler whose worker downloads time periods through TimePeriodSynch with argument 2 and
 * posts the map back; on the handler thread it notifies TimeSchoolListener and, when
 * restartStrategy is true, reruns the time-period strategy.
 */
package com.melsarel.child.push;

import android.content.Context;
import android.os.Message;

import com.melsarel.child.entity.PushType;
import com.melsarel.child.listener.TimeSchoolListener;
import com.melsarel.child.service.data.TimePeriodSynch;
import com.melsarel.child.strategy.TimeStrategy;

import java.util.Map;

/**
 * Title: TimeSchoolPushHandler<br>
 * Description: 校园时间段PUSH通知处理<br>
 */
public class TimeSchoolPushHandler extends AbstractPushHandler {
    
    private static AbstractPushHandler instance;
    
    private TimeSchoolPushHandler(Context context) {
        super(context);
    }

    /**
     * Lazy synchronized singleton that keeps the first caller's context.
     */
    public synchronized static AbstractPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new TimeSchoolPushHandler(context);
        }
        return instance;
    }

    @Override
    protected void connectivityExecute() {
        Map<String, Object> mResultMap = TimePeriodSynch.getInstance().downloadTimePeriod(mContext,
                2);
        // A what value of 0 sends the map, which may be null, to executeMainThread().
        Message message = mHandler.obtainMessage(0, mResultMap);
        mHandler.sendMessage(message);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeMainThread(Message msg) {
        // Fires before the map is examined, so listeners hear of every posted result, even a null
        // one.
        TimeSchoolListener.onChanged();
        Map<String, Object> mResultMap = (Map<String, Object>) msg.obj;
        // Only a non-null map with this key can trigger the restart, and its value must be a
        // Boolean.
        if ((mResultMap != null) &&  mResultMap.containsKey("restartStrategy")) {
            boolean restartStrategy = (Boolean) mResultMap.get("restartStrategy");
           
            if(restartStrategy) {
                // Unlike TimeLeavePushHandler, the restart comes after the listener call rather
                // than being the only action.
                TimeStrategy.getInstance().executeTimePeriodStrategy(mContext);
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.melsarel.child.push.AbstractPushHandler#getPushType()
     */
    @Override
    protected PushType getPushType() {
        return PushType.TIME_SCHOOL;
    }
}

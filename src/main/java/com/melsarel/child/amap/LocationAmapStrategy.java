package com.melsarel.child.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.dao.LocationAmapDao;
import com.melsarel.child.dao.LocationAmapHistoryDao;
import com.melsarel.child.entity.LocationAmapEntity;
import com.melsarel.child.entity.LocationAmapHistoryEntity;
import com.melsarel.child.factory.LocationAmapFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 高德定位策略：定位监控或历史轨迹开着时按间隔定位（历史轨迹设置的间隔，否则默认间隔），每次定位先存入
 * LocationAmapDao，再把未上传的位置按时间先后上传（/location/upload2），上传成功的删除。两个开关都关时停止定位。
 */
public class LocationAmapStrategy {

	public static final String TAG = LocationAmapStrategy.class.getSimpleName();

	/** 默认定位间隔（毫秒） */
	private static final long DEFAULT_FREQUENCY = 10 * 60 * 1000L;

	private static LocationAmapStrategy instance;

	private final Context mContext;

	private LocationAmapStrategy(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized LocationAmapStrategy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationAmapStrategy(context);
		}
		return instance;
	}

	/**
	 * 执行定位策略
	 */
	public void executeLocationStrategy() {
		if (!ChildConstantSharedPreference.getLocationAmapSwitch(mContext)
				&& !ChildConstantSharedPreference.getLocationHistorySwitch(mContext)) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "定位开关关闭，停止定位", true);
			destroyLocationStrategy();
			return;
		}
		long frequency = DEFAULT_FREQUENCY;
		LocationAmapHistoryEntity history = new LocationAmapHistoryDao(mContext).getEntity();
		if (ChildConstantSharedPreference.getLocationHistorySwitch(mContext) && history != null && history.getSpacing() > 0) {
			frequency = history.getSpacing() * 60 * 1000L;
		}
		FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "开始定位，间隔：" + frequency, true);
		LocationAmapGetter.getInstance().requestLocation(mContext, frequency, new LocationAmapGetter.LocationComplete() {
			@Override
			public void onLocationSuccess(AMapLocation amapLocation) {
				saveAndUpload(amapLocation);
			}
		});
	}

	/**
	 * 销毁定位策略
	 */
	public void destroyLocationStrategy() {
		LocationAmapGetter.getInstance().destroyLocation();
	}

	private void saveAndUpload(AMapLocation amapLocation) {
		final LocationAmapEntity entity = new LocationAmapEntity();
		entity.setLatitude(amapLocation.getLatitude());
		entity.setLongitude(amapLocation.getLongitude());
		entity.setAddress(LocationAmapGetter.getLocationAddress(amapLocation));
		entity.setUploadLocateTime(DateTimeUtil.dateConvertDateTimeString(new Date(amapLocation.getTime())));
		new Thread() {
			@Override
			public void run() {
				synchronized (TAG) {
					LocationAmapDao dao = new LocationAmapDao(mContext);
					dao.save(entity);
					List<LocationAmapEntity> entities = dao.getFirstPage();
					while (!entities.isEmpty()) {
						Map<String, Object> map = new LocationAmapFactory().uploadLocations(mContext, entities);
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "上传位置" + entities.size() + "条：" + RetStatus.getServiceMessage(map), true);
						if (!RetStatus.isAccessServiceSucess(map)) {
							break;
						}
						dao.removeEntities(entities);
						entities = dao.getFirstPage();
					}
				}
			}
		}.start();
	}
}

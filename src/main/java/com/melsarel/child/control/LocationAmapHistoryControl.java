package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.amap.LocationAmapStrategy;
import com.melsarel.child.dao.LocationAmapFenceDao;
import com.melsarel.child.dao.LocationAmapHistoryDao;
import com.melsarel.child.entity.LocationAmapFenceEntity;
import com.melsarel.child.entity.LocationAmapHistoryEntity;
import com.melsarel.child.factory.LocationAmapFactory;
import com.melsarel.child.json.parse.LocationAmapFenceJsonParse;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Map;

/**
 * 历史轨迹（及电子围栏）设置：从服务端同步到本地，再按新设置执行定位策略。
 */
public class LocationAmapHistoryControl {

	/**
	 * @return 历史轨迹设置的返回（含 ret、msg，有设置时 entity 中为 LocationAmapHistoryEntity）
	 */
	public Map<String, Object> syncLocationHistoryConfig(Context context) {
		LocationAmapFactory factory = new LocationAmapFactory();
		Map<String, Object> map = factory.getLocationHistoryConfig(context);
		if (RetStatus.isAccessServiceSucess(map)) {
			LocationAmapHistoryEntity entity = (LocationAmapHistoryEntity) map.get(LocationAmapFenceJsonParse.ENTITY);
			LocationAmapHistoryDao dao = new LocationAmapHistoryDao(context);
			dao.clear();
			if (entity != null) {
				dao.add(entity);
			}
			ChildConstantSharedPreference.setLocationHistorySwitch(context, entity != null && entity.getState() == 1);

			Map<String, Object> fenceMap = factory.getLocationFenceConfig(context);
			if (RetStatus.isAccessServiceSucess(fenceMap)) {
				LocationAmapFenceDao fenceDao = new LocationAmapFenceDao(context);
				fenceDao.clear();
				if (fenceMap.get(LocationAmapFenceJsonParse.ENTITY) != null) {
					fenceDao.add((LocationAmapFenceEntity) fenceMap.get(LocationAmapFenceJsonParse.ENTITY));
				}
			}
			FileUtil.FileLogUtil.writeLogtoSdcard(LocationAmapStrategy.TAG, "同步历史轨迹设置：" + (entity != null ? entity.getState() : 0), true);
			LocationAmapStrategy.getInstance(context).executeLocationStrategy();
		}
		return map;
	}
}

package com.melsarel.base.dao;

import android.content.Context;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.DBConfig;
import com.melsarel.base.utils.database.DataBaseDao;
import com.melsarel.base.utils.download.DownloadEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录数据库操作类, in download.db, one row per url.
 */
public class DownloadDao extends DataBaseDao<DownloadEntity, Serializable> {

	private static final String tableName = DownloadEntity.class.getSimpleName();

	private static final ArrayList<Class<? extends AbstractBaseModel>> mBeanList = new ArrayList<Class<? extends AbstractBaseModel>>();

	static {
		mBeanList.add(DownloadEntity.class);
	}

	private static final DBConfig config = new DBConfig("download.db", 1, mBeanList);

	public DownloadDao(Context context) {
		super(tableName, context, config);
	}

	/**
	 * 根据下载地址获取下载记录
	 * @return the record, or null
	 */
	public DownloadEntity getDownloadEntityByUrl(String url) {
		return first(query(null, "url = ?", new String[] { String.valueOf(url) }, null, null, null, null));
	}

	/**
	 * 根据显示名称获取下载记录, the newest when several share the name
	 */
	public DownloadEntity getDownloadEntityByDisplayName(String displayName) {
		return first(query(null, "displayName = ?", new String[] { String.valueOf(displayName) }, null, null,
				"id desc", null));
	}

	/**
	 * 根据包名判断是否有下载记录
	 */
	public boolean isDownloadEntityExistByPackageName(String packageName) {
		return !query(null, "packageName = ?", new String[] { String.valueOf(packageName) }, null, null, null, "1")
				.isEmpty();
	}

	/**
	 * 根据编号删除下载记录
	 * @return the number of records deleted
	 */
	public int deleteDownloadEntityById(int id) {
		return delete("id = " + id);
	}

	/**
	 * 保存下载记录: adds a record without an id, else updates it
	 */
	public void saveDownloadEntity(DownloadEntity entity) {
		if (entity.getId() == 0) {
			add(entity);
		} else {
			update(entity, "id = " + entity.getId());
		}
	}

	/**
	 * 下载管理列表: the user's downloads (task type 0), finished or not, newest first
	 */
	public List<DownloadEntity> getDownloadEntitysOfManager(boolean finished) {
		return query(null, "taskType = 0 AND status " + (finished ? "= 2" : "!= 2"), null, null, null, "id desc", null);
	}

	private static DownloadEntity first(List<DownloadEntity> list) {
		return list.isEmpty() ? null : list.get(0);
	}
}

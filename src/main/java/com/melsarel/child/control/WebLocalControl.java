package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.dao.WebBlackLocalDao;
import com.melsarel.child.dao.WebKeywordsLocalDao;
import com.melsarel.child.dao.WebUrlTypeDao;
import com.melsarel.child.dao.WebWhiteLocalDao;
import com.melsarel.child.entity.WebBlackLocalEntity;
import com.melsarel.child.entity.WebKeywordsLocalEntity;
import com.melsarel.child.entity.WebUrlTypeEntity;
import com.melsarel.child.entity.WebWhiteLocalEntity;

import java.util.List;

/**
 * 本地的上网规则：网址黑名单、白名单、关键字和受限的网址分类。已有的网址或关键字不重复加入。
 */
public class WebLocalControl {

	private static WebLocalControl instance;

	private final Context mContext;

	private WebLocalControl(Context context) {
		mContext = context;
	}

	public static synchronized WebLocalControl getInstance(Context context) {
		if (instance == null) {
			instance = new WebLocalControl(context);
		}
		return instance;
	}

	public synchronized void addWebBlackUrls(List<WebBlackLocalEntity> urls) {
		WebBlackLocalDao dao = new WebBlackLocalDao(mContext);
		for (WebBlackLocalEntity url : urls) {
			if (!StringUtil.isEmpty(url.getBlackUrl())
					&& dao.query(null, "blackUrl = ?", new String[] { url.getBlackUrl() }, null, null, null, null).isEmpty()) {
				dao.add(url);
			}
		}
	}

	public synchronized void delWebBlackUrls(List<WebBlackLocalEntity> urls) {
		WebBlackLocalDao dao = new WebBlackLocalDao(mContext);
		for (WebBlackLocalEntity url : urls) {
			dao.delete("blackUrl = ?", String.valueOf(url.getBlackUrl()));
		}
	}

	public synchronized void addWebWhiteUrls(List<WebWhiteLocalEntity> urls) {
		WebWhiteLocalDao dao = new WebWhiteLocalDao(mContext);
		for (WebWhiteLocalEntity url : urls) {
			if (!StringUtil.isEmpty(url.getWhiteUrl())
					&& dao.query(null, "whiteUrl = ?", new String[] { url.getWhiteUrl() }, null, null, null, null).isEmpty()) {
				dao.add(url);
			}
		}
	}

	public synchronized void delWebWhiteUrls(List<WebWhiteLocalEntity> urls) {
		WebWhiteLocalDao dao = new WebWhiteLocalDao(mContext);
		for (WebWhiteLocalEntity url : urls) {
			dao.delete("whiteUrl = ?", String.valueOf(url.getWhiteUrl()));
		}
	}

	public synchronized void addWebKeywords(List<WebKeywordsLocalEntity> keywords) {
		WebKeywordsLocalDao dao = new WebKeywordsLocalDao(mContext);
		for (WebKeywordsLocalEntity keyword : keywords) {
			if (!StringUtil.isEmpty(keyword.getWebKeywords())
					&& dao.query(null, "webKeywords = ?", new String[] { keyword.getWebKeywords() }, null, null, null, null).isEmpty()) {
				dao.add(keyword);
			}
		}
	}

	public synchronized void delWebKeywords(List<WebKeywordsLocalEntity> keywords) {
		WebKeywordsLocalDao dao = new WebKeywordsLocalDao(mContext);
		for (WebKeywordsLocalEntity keyword : keywords) {
			dao.delete("webKeywords = ?", String.valueOf(keyword.getWebKeywords()));
		}
	}

	/**
	 * 受限的网址分类换成 typeIds 中的分类
	 * @param typeIds 分类 id，以逗号分隔（可以以逗号结尾）
	 */
	public synchronized void updateWebTypes(String typeIds) {
		WebUrlTypeDao dao = new WebUrlTypeDao(mContext);
		dao.clear();
		for (String typeId : typeIds.split(",")) {
			if (!StringUtil.isEmpty(typeId.trim())) {
				WebUrlTypeEntity entity = new WebUrlTypeEntity();
				entity.setTypeId(Integer.parseInt(typeId.trim()));
				dao.add(entity);
			}
		}
	}
}

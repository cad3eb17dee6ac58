/*
 * Pulls web-filter data from the server through WebsiteManagerFactory and mirrors it into local
 * storage through the WebLocalControl singleton. Three methods page through the black list, the
 * white list and the keywords changed since a last-update time. Each collects every page first,
 * then splits the entries into additions and deletions by their activation flag. A fourth method
 * fetches category limits and stores the ids of restricted types. Each method returns whether the
 * server answered properly, and exceptions from the calls reach the caller.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.httputil.ReflectTypeJsonParse;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.WebBlackListEntity;
import com.melsarel.child.entity.WebBlackLocalEntity;
import com.melsarel.child.entity.WebKeywordsListEntity;
import com.melsarel.child.entity.WebKeywordsLocalEntity;
import com.melsarel.child.entity.WebWhiteLocalEntity;
import com.melsarel.child.factory.WebsiteManagerFactory;
import com.melsarel.library.entity.WebTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：上网控制，下载服务器数据
 * 
 * 
 */
public class WebDownloadControl {

	private Context mContext;
	/**
	 * Created once from the constructor's context, and used for every server query in this class.
	 */
	private WebsiteManagerFactory factory;

	public WebDownloadControl(Context context) {
		mContext = context;
		factory = new WebsiteManagerFactory(mContext);
	}

	/**
	 * 描述：缓存服务器上网黑名单
	 * 
	 * @param context
	 * @param lastUpdateTime
	 *            上次更新时间
	 * @return
	 */
	public boolean cacheWebBlackUrls(Context context, String lastUpdateTime) throws Exception {
		// isCache reports only whether the server answered properly. Entries gathered from pages
		// before a failing one are still applied below.
		boolean isCache = true;
		List<WebBlackListEntity.WebBlackEntity> webBlackEntityList = new ArrayList<WebBlackListEntity.WebBlackEntity>();

		int size = 0;
		int page_size = 50;
		int pageIndex = 1;// 黑名单列表序号

		do {
			// size is the number of entries covered once this page arrives. With 120 entries in
			// total, page 1 sets 50 and 120 > 50 asks for page 2; page 2 sets 100 and asks for
			// page 3; page 3 sets 150 and ends the loop after three requests.
			size = size + page_size;

			Map<String, Object> resultMap = factory.queryBlackList(pageIndex, page_size, lastUpdateTime);
			if (ReflectTypeJsonParse.getAccessResult(resultMap)) {
				if (ReflectTypeJsonParse.getAccessResult(resultMap, "black_white_list")) {
					WebBlackListEntity temp = (WebBlackListEntity)resultMap.get("black_white_list");
					
					// 条数为0时,停止缓存
					if (temp.getListSize() == 0) {
						// An empty page ends paging with isCache still true.
						break;
					}
					webBlackEntityList.addAll(temp.getList());	
					
					if (temp.getTotalNumber() > size) {
						// 继续下一页的获取
						pageIndex++;
						continue;
					}					
				} else {
					isCache = false;
				}
				break;
			} else {
				// 更新操作失败
				isCache = false;
			}
			break;
		} while (true);
		
		size = webBlackEntityList.size();

		if (size > 0) {
			List<WebBlackLocalEntity> addUrls = new ArrayList<WebBlackLocalEntity>();
			List<WebBlackLocalEntity> delUrls = new ArrayList<WebBlackLocalEntity>();

			// Activation flag 1 adds the URL, 0 removes it, and any other value is ignored.
			for (int i = 0; i < size; i++) {
				WebBlackLocalEntity temp = new WebBlackLocalEntity();
				temp.setBlackUrl(webBlackEntityList.get(i).getUrl());
				if (webBlackEntityList.get(i).getIsActivate() == 1) {
					addUrls.add(temp);
				} else if (webBlackEntityList.get(i).getIsActivate() == 0) {
					delUrls.add(temp);
				}
			}

			FileUtil.FileLogUtil.writeLogtoSdcard(WebInterceptControl.TAG, "同步需要删除的黑名单:" + delUrls + " 需要增加的黑名单:" + addUrls, true);

			// Deletions are applied before additions.
			WebLocalControl.getInstance(context).delWebBlackUrls(delUrls);
			WebLocalControl.getInstance(context).addWebBlackUrls(addUrls);			
		}
		
		return isCache;
	}

	/**
	 * 描述：缓存服务器上网白名单
	 * 
	 * @param context
	 * @param lastUpdateTime
	 *            上次更新时间
	 * @return
	 */
	public boolean cacheWebWhiteUrls(Context context, String lastUpdateTime) throws Exception {
		boolean isCache = true;
		// Pages exactly as the black list does, with the same 50-entry step and the same stopping
		// rules.
		List<WebBlackListEntity.WebBlackEntity> webWhiteEntityList = new ArrayList<WebBlackListEntity.WebBlackEntity>();

		int size = 0;
		int page_size = 50;
		int pageIndex = 1;// 白名单列表序号

		do {
			size = size + page_size;

			Map<String, Object> resultMap = factory.queryWhiteList(pageIndex, page_size, lastUpdateTime);
			if (ReflectTypeJsonParse.getAccessResult(resultMap)) {
				if (ReflectTypeJsonParse.getAccessResult(resultMap, "black_white_list")) {
					WebBlackListEntity temp = (WebBlackListEntity)resultMap.get("black_white_list");
					
					// 条数为0时,停止缓存
					if (temp.getListSize() == 0) {
						break;
					}
					webWhiteEntityList.addAll(temp.getList());
					
					if (temp.getTotalNumber() > size) {
						// 继续下一页的获取
						pageIndex++;
						continue;
					}
				} else {
					isCache = false;
				}
				break;
			} else {
				// 更新操作失败
				isCache = false;
				break;
			}
		} while (true);

		size = webWhiteEntityList.size();

		if (size > 0) {
			List<WebWhiteLocalEntity> addUrls = new ArrayList<WebWhiteLocalEntity>();
			List<WebWhiteLocalEntity> delUrls = new ArrayList<WebWhiteLocalEntity>();

			// Flag 1 adds the URL to the white list, 0 removes it, and other values are skipped.
			// Deletions run before additions.
			for (int i = 0; i < size; i++) {
				WebWhiteLocalEntity temp = new WebWhiteLocalEntity();
				temp.setWhiteUrl(webWhiteEntityList.get(i).getUrl());
				if (webWhiteEntityList.get(i).getIsActivate() == 1) {
					addUrls.add(temp);
				} else if (webWhiteEntityList.get(i).getIsActivate() == 0) {
					delUrls.add(temp);
				}
			}

			FileUtil.FileLogUtil.writeLogtoSdcard(WebInterceptControl.TAG, "同步需要删除的白名单:" + delUrls + " 需要增加的白名单:" + addUrls, true);

			WebLocalControl.getInstance(context).delWebWhiteUrls(delUrls);
			WebLocalControl.getInstance(context).addWebWhiteUrls(addUrls);			
		}
		
		return isCache;
	}

	/**
	 * 描述：缓存服务器关键字
	 * 
	 * @param context
	 * @param lastUpdateTime
	 *            上次更新时间
	 * @return
	 */
	public boolean cacheWebKeywords(Context context, String lastUpdateTime) throws Exception {
		boolean isCache = true;
		// Pages exactly as the two URL lists do, but reads the "keywords_list" key of the
		// response.
		List<WebKeywordsListEntity.WebKeywordsEntity> webKeywordsEntityList = new ArrayList<WebKeywordsListEntity.WebKeywordsEntity>();

		int size = 0;
		int page_size = 50;
		int pageIndex = 1;// 关键字列表序号

		do {
			size = size + page_size;

			Map<String, Object> resultMap = factory.queryWebsiteKeywords(pageIndex, page_size, lastUpdateTime);
			if (ReflectTypeJsonParse.getAccessResult(resultMap)) {
				if (ReflectTypeJsonParse.getAccessResult(resultMap, "keywords_list")) {
					WebKeywordsListEntity temp = (WebKeywordsListEntity)resultMap.get("keywords_list");
					
					// 条数为0时,停止缓存
					if (temp.getListSize() == 0) {
						break;
					}
					webKeywordsEntityList.addAll(temp.getList());
					
					if (temp.getTotalNumber() > size) {
						// 继续下一页的获取
						pageIndex++;
						continue;
					}
				} else {
					isCache = false;
				}
				break;
			} else {
				// 更新操作失败
				isCache = false;
			}
			break;
		} while (true);

		size = webKeywordsEntityList.size();

		if (size > 0) {
			List<WebKeywordsLocalEntity> addKeywords = new ArrayList<WebKeywordsLocalEntity>();
			List<WebKeywordsLocalEntity> delKeywords = new ArrayList<WebKeywordsLocalEntity>();

			// Keywords use the getActive flag: 1 adds, 0 removes, anything else is skipped.
			// Deletions run before additions.
			for (int i = 0; i < size; i++) {
				WebKeywordsLocalEntity temp = new WebKeywordsLocalEntity();
				temp.setWebKeywords(webKeywordsEntityList.get(i).getKeywords());
				if (webKeywordsEntityList.get(i).getActive() == 1) {
					addKeywords.add(temp);
				} else if (webKeywordsEntityList.get(i).getActive() == 0) {
					delKeywords.add(temp);
				}
			}

			FileUtil.FileLogUtil.writeLogtoSdcard(WebInterceptControl.TAG, "同步需要删除的关键字:" + delKeywords + " 需要增加的关键字:" + addKeywords, true);

			WebLocalControl.getInstance(context).delWebKeywords(delKeywords);
			WebLocalControl.getInstance(context).addWebKeywords(addKeywords);
		}
		
		return isCache;
	}

	/**
	 * 描述：缓存分类受限规则
	 * 
	 * @param context
	 * @return
	 */
	public boolean cacheWebLimitedType(Context context) throws Exception {
		// isCache becomes true whenever the server succeeds and the response has a "list" key,
		// even when that list is empty.
		boolean isCache = false;

		Map<String, Object> resultMap = factory.queryCategoryLocalLimit();
		if (null != resultMap && RetStatus.isAccessServiceSucess(resultMap)) {
			if (resultMap.containsKey("list")) {
				ArrayList<WebTypeEntity> lists = (ArrayList<WebTypeEntity>)resultMap.get("list");
				String typeIds = "";

				// Each type whose allowed value is 0 adds its id followed by a comma, so
				// restricted types 3 and 7 give "3,7,". The substring spans the full length, and
				// typeIds stays "" when no type is restricted.
				StringBuilder sBuilder = new StringBuilder();

				for (WebTypeEntity typeEntity : lists) {
					if (typeEntity.getAllowed() == 0) {
						sBuilder.append(typeEntity.getId()).append(",");
					}
				}

				int len = sBuilder.length();
				if (len > 0) {
					typeIds = sBuilder.substring(0, len);
				}
				
				// Any listed type replaces the local types by the restricted ones, none when all are
				// allowed. An empty list leaves the local types unchanged and only writes a log line.
				if (!lists.isEmpty()) {
					FileUtil.FileLogUtil.writeLogtoSdcard(WebInterceptControl.TAG, "同步分类受限类型:" + typeIds, true);
					
					// Uses the context stored by the constructor, not the method's argument.
					WebLocalControl.getInstance(mContext).updateWebTypes(typeIds);
				} else {
					FileUtil.FileLogUtil.writeLogtoSdcard(WebInterceptControl.TAG, "非法分类受限类型:" + typeIds);
				}

				isCache = true;
			}
		}

		return isCache;
	}
}

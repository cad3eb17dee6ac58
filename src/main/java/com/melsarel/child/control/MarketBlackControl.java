/*
 * Keeps a market blacklist of package names in three places: the database behind MarketBlackDao, a
 * static set filled by init, and the list cached in ChildSystemInfo.marketBlackList.
 * getMarketBlackList fetches the list from the server, writes it to the database, drops the cached
 * list and has init rebuild the set on a background thread. contains reads the set,
 * queryMarketBlackList lazily loads and scans the cached list, and queryTopActivityIsBlack queries
 * the database on every call.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.dao.MarketBlackDao;
import com.melsarel.child.entity.MarketBlackEntity;
import com.melsarel.child.factory.MarketBlackFactory;
import com.melsarel.child.util.ChildSystemInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MarketBlackControl {
	private static final String TAG = MarketBlackControl.class.getSimpleName();
	/**
	 * Static set shared by every caller; init refills it through clear and add, and contains reads
	 * it.
	 */
	private static final Set<String> sets = new HashSet<String>();
	
	public static void init(final Context context) {
		new Thread() {
			@Override
			public void run() {
				// Locks on the static TAG so that overlapping init runs do not interleave their
				// clear-and-refill steps.
				synchronized (TAG) {
					try{
						List<MarketBlackEntity> mblList = new MarketBlackDao(context).queryMarketBlackList();
						// A null or empty database result leaves the set empty.
						if (mblList == null || mblList.isEmpty()) {
							MarketBlackControl.clear();
							return;
						}
						
						MarketBlackControl.clear();
						for(MarketBlackEntity entity : mblList){
							MarketBlackControl.add(entity.getPackageName());
						}
					}catch (Exception e) {
						FileUtil.FileLogUtil.writeLogtoSdcard(TAG, ExceptionUtil.getThrowableMessage(e), true);
					}
				}
			}
		}.start();
	}
	
	public static void clear() {
		sets.clear();
	}
	
	public static void add(String packageName) {
		sets.add(packageName);
	}
	
	public static boolean contains(String packageName) {
		return sets.contains(packageName);
	}
	

	/**
	 * 获取BlackMarketList的信息
	 * 
	 * @param context
	 */
	public void getMarketBlackList(Context context){
		MarketBlackFactory factory = new MarketBlackFactory();
		Map<String, Object> result = factory.getMarketBlackList(context);
		// Only ret 0 updates anything; a null map, missing ret or other code leaves the database
		// and both caches as they were.
		if (result != null && result.get("ret") != null
				&& Integer.parseInt(result.get("ret").toString()) == 0) {
			
			@SuppressWarnings("unchecked")
			List<MarketBlackEntity> list = (List<MarketBlackEntity>)result.get("list");
			// Nulling the cached list makes the next queryMarketBlackList reload it from the
			// database.
			ChildSystemInfo.marketBlackList = null;
			updateMarketBlackList(context, list);
			// Runs after the synchronous database update, so the rebuilt set sees the new rows
			// even when that update threw.
			init(context);
		}
	}
	
	/**
	 * 更新BlackMarketList信息
	 * 
	 * @param context
	 * @param list
	 */
	public void updateMarketBlackList(Context context,List<MarketBlackEntity> list) {
		try {
			MarketBlackDao dao = new MarketBlackDao(context);
			dao.updateMarketBlackList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询该包名是否在市场黑名单中
	 * 
	 * @param packageName
	 * @param context
	 * @return
	 */
	public boolean queryTopActivityIsBlack(String packageName, Context context){
		boolean blackState = false;
		MarketBlackDao dao = new MarketBlackDao(context);
		List<MarketBlackEntity> list = dao.queryMarketBlackByPackageName(packageName);
		if(list != null && list.size() > 0){
			blackState = true;
		}
		return blackState;
	}
	
	/**
	 * 判断是否是黑名单的应用
	 * 
	 * @param packageName
	 * @param context
	 * @return
	 */
	public boolean queryMarketBlackList(String packageName,Context context){
		// An empty cached list counts as unloaded, so with an empty blacklist every call goes back
		// to the database.
		if(ChildSystemInfo.marketBlackList == null || ChildSystemInfo.marketBlackList.size() < 1){
			ChildSystemInfo.marketBlackList = new MarketBlackDao(context).queryMarketBlackList();
		}
		
		if(ChildSystemInfo.marketBlackList != null && ChildSystemInfo.marketBlackList.size() > 0){
			for(int i = 0 ; i < ChildSystemInfo.marketBlackList.size() ; i++){
				// Exact, case-sensitive match; the first hit returns true.
				if(ChildSystemInfo.marketBlackList.get(i).getPackageName().equals(packageName)){
					return true;
				}
			}
		}
		return false;
	}
	
}

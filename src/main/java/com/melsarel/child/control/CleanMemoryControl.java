/*
 * Computes RAM usage figures through MemoryUtil and internal storage sizes through StatFs, then
 * broadcasts them to listeners. cleanMemory reads available memory before and after asking
 * MemoryUtil to clean packages outside the exclusion list. It packs the freed and used amounts
 * into a CleanMemoryEntity sent with ACTION_CLEAN_MEMORY_COMPLETE. The total memory value is
 * cached in a static field after its first nonzero read, while available memory is read fresh each
 * time.
 */
package com.melsarel.child.control;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import com.melsarel.base.utils.MemoryUtil;
import com.melsarel.child.entity.CleanMemoryEntity;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.io.File;

public class CleanMemoryControl {
	
	/**发送广播名称**/
	public static final String ACTION_CLEAN_MEMORY_COMPLETE = "com.pelmetia.txtw.clean.complete";
	/**使用内存 名称**/
	public static final String EXTRA_NAME = "used_memory";
	
	/**
	 * Cache for getTotalMemory; 0 means not yet read, so a zero result is fetched again on every
	 * call.
	 */
	private static long totalMemory;
	
	/**
	 * 得到总共内存
	 * @param context
	 * @return
	 */
	public static long getTotalMemory(Context context){
		if(totalMemory == 0){
			totalMemory = MemoryUtil.getInstantce(context).getTotalMemory(context);
		}
		return totalMemory;
	}
	
	/**
	 * 得到可用内存
	 * @param context
	 * @return
	 */
	public static long getAvailableMemory(Context context){
		return MemoryUtil.getInstantce(context).getAvailMemory(context);
	}
	
	/**得到内部储存信息**/  
	public static long[] getRomMemroy() {  
		long[] romInfo = new long[2];  
		//Total rom memory   
		romInfo[0] = getTotalInternalMemorySize();  
		//Available rom memory  
		File path = Environment.getDataDirectory();  
		StatFs stat = new StatFs(path.getPath());  
		long blockSize = stat.getBlockSize();  
		long availableBlocks = stat.getAvailableBlocks();  
		// Free space is block size times available blocks, e.g. 4096 bytes × 1,000,000 blocks ≈
		// 4.1 GB; index 0 holds the total from getTotalInternalMemorySize.
		romInfo[1] = blockSize * availableBlocks;  
		return romInfo;  
	}  

	/** * 获取内部存储的总大小    
	 * * @return 
	 */  
	public static long getTotalInternalMemorySize() {  
		File path = Environment.getDataDirectory();  
		StatFs stat = new StatFs(path.getPath());  
		long blockSize = stat.getBlockSize();  
		long totalBlocks = stat.getBlockCount();  
		return totalBlocks * blockSize;  
	}  


	/**
	 * 得到使用内存
	 * @param context
	 * @return
	 */
	public static long getUsedMemory(Context context){
		getRomMemroy();
		long usedMemory = 0;
		long totalM = getTotalMemory(context);
		// Without a known total the used amount stays 0, which the percentage methods turn into
		// "0%".
		if(totalM != 0){
			long availM = getAvailableMemory(context);
			usedMemory = totalM - availM;
		}
		return usedMemory;
	}
	
	/**
	 * 得到使用内存百分比
	 * @param context
	 * @return
	 */
	public static String getUsedPercentage(Context context){
		String str = "0%";
		long usedMemory = getUsedMemory(context);
		long totalMemory = 0;
		
		if(usedMemory == 0){
			return str;
		}else{
			totalMemory = getTotalMemory(context);
			if(totalMemory != 0){
				// Multiplying before dividing keeps integer precision: used 1,536 of total 4,096
				// gives 153,600 / 4,096 = 37, shown as "37%".
				str = (100*usedMemory/totalMemory) + "%";
			}else{
				str = "0%";
			}
		}
		
		return str;
	}
	
	
	public static String getPercentageByUsed(Context context,long usedMemory){
		String str = "0%";
		
		long totalMemory = 0;
		if(usedMemory == 0){
			return str;
		}else{
			totalMemory = getTotalMemory(context);
			
			if(totalMemory != 0){
				// Same integer percentage as getUsedPercentage, but for a used amount supplied by
				// the caller.
				str = (100*usedMemory/totalMemory) + "%";
			}else{
				str = "0%";
			}
		}
		
		return str;
	}
	
	/**
	 * 清理内存
	 * @param context
	 * @return 清理掉的内存
	 */
	public static CleanMemoryEntity cleanMemory(Context context){
		CleanMemoryEntity entity = new CleanMemoryEntity();
		//获得可用内存
		long availableBefore = getAvailableMemory(context);
		//清理内存exclude:不清理
		 MemoryUtil.getInstantce(context).cleanMemoryPackage(ChildSystemInfo.cleanMemoryExceptPackage);
		//清理完，再次获得可用内存
		long availableAfter = getAvailableMemory(context);
		
		long uMemory = getUsedMemory(context);
		
		// Freed memory is the rise in available memory; a drop between the two reads is reported
		// as 0.
		long cleanMemory = availableAfter - availableBefore;
		if(cleanMemory < 0){
			cleanMemory = 0;
		}
		entity.setCleanMemory(cleanMemory);
		entity.setUsedMemory(uMemory);
		
		Intent intent = new Intent(ACTION_CLEAN_MEMORY_COMPLETE);
		intent.putExtra(EXTRA_NAME, entity);
		// Listeners receive the entity under EXTRA_NAME, so putExtra requires CleanMemoryEntity to
		// be Serializable or Parcelable.
		context.sendBroadcast(intent);
		
		return entity;
	}
	
	
	/**
	 * 发送内存广播
	 * @param context
	 */
	public static void sendMemoryBroadcase(Context context){
		long uMemory = getUsedMemory(context);
		sendMemoryBroadcase(context,uMemory);
	}
	/**
	 * 更新广播
	 * @param context
	 */
	public static void sendMemoryBroadcase(Context context,long usedMemory){
		CleanMemoryEntity entity = new CleanMemoryEntity();
		// Only the used amount is set here; the cleaned amount stays at whatever CleanMemoryEntity
		// defaults to.
		entity.setUsedMemory(usedMemory);
		Intent intent = new Intent(ACTION_CLEAN_MEMORY_COMPLETE);
		intent.putExtra(EXTRA_NAME, entity);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 更新清理内存页面
	 * @param context 
	 */
	public static void updateCleanMemoryView(Context context){
		// The broadcast is sent only on non-custom devices whose built-in desk state is 0;
		// otherwise nothing happens.
		if (!CustomMachineUtil.isCustomMachine(context)) {
			// 不是定制手机
			int haveDeskState = OemConstantSharedPreference.getHaveDeskSate(context);
			if (haveDeskState==0) {
				// 没有开启内置桌面
				sendMemoryBroadcase(context);
			}
		}
	}
}

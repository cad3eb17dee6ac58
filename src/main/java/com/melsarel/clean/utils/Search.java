/*
 * Finds files below base directories whose names match keywords and optional suffixes, and returns
 * ScanningEntity records with path, name and size. It can also cache full file lists as JSON
 * through CacheDataUtil under the "search_file_list" scope. Base directories default to the SD
 * card root when null. The apk, log, thumbnail and advert helpers feed fixed arguments into
 * search, and removeRepeatEntity drops entries of one result list that also appear in another.
 */
package com.melsarel.clean.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melsarel.clean.service.CleanerService;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Search {

	private Context mContext;
	/**
	 * Paths relative to the SD card root, joined to it in searchAdvertFiles.
	 */
	private static String TENCENT_ADVERT_DIR = "/tbslog";
	private static String QALSDK_LOG = "/Tencent/qalsdklogs";
	private static String BAIDU_TEMP_DATA = "/baidu/tempdata";
	private static String ALI_PUSH_CACHE = "/Download/aliyun";
	private static String ALI_PAGE_ADVERT = "/.DataStorage/";
	private static String TAOBAO_APP_CACHE = "/.UTSystemConfig";

	public Search(Context context) {
		super();
		this.mContext = context;
	}

	public void saveFilePath2Cache(List<String> baseDirs) {
		if (baseDirs == null) {
			baseDirs = new ArrayList<String>();
			baseDirs.add(FileUtil.getSdCardPath().getAbsolutePath());
		}
		for (String baseDir : baseDirs) {
			// The directory path becomes the cache key with its separators replaced, e.g.
			// "/storage/emulated/0" becomes "_storage_emulated_0"; searchFileFromCache builds keys
			// the same way.
			String key = baseDir.replace(File.separator, "_");
			List<String> resultPath = new ArrayList<String>();
			FileUtil.getFiles(baseDir, resultPath);
			// The loop stops at the first directory with no files, so later directories in the
			// list are not cached.
			if (resultPath.size() == 0) {
				break;
			} else {
				CacheDataUtil.set(mContext, "search_file_list", key, CacheDataUtil.parseObj2Json(resultPath));
			}
		}
	}

	public List<ScanningEntity> search(List<String> baseDirs, List<String> keywords, String[] exts, CleanerService.OnSearchLister onSearchLister) {
		List<ScanningEntity> scanningEntities = new ArrayList<ScanningEntity>();
		if (baseDirs == null) {
			baseDirs = new ArrayList<String>();
			baseDirs.add(FileUtil.getSdCardPath().getAbsolutePath());
		}
		List<String> allPaths = new ArrayList<String>();
		for (String dir : baseDirs) {
			// Every directory's paths go into one list before matching, so the progress total
			// below covers all of them.
			FileUtil.getFiles3Deep(dir, allPaths, 0);
		}

		int index = 0;
		for (String path : allPaths) {
			// The index is 1-based, so the last callback reports an index equal to the total.
			index++;
			if (onSearchLister != null) {
				onSearchLister.onSearchProgressUpdated(path, index, allPaths.size());
			}

			/* 在文件名中查找文件 */
			if (FileUtil.checkInFileName(path, keywords)) {
				String filename = FileUtil.getFileName(path);
				ScanningEntity scanningEntity = new ScanningEntity();
				scanningEntity.setFile_path(path);
				scanningEntity.setFile_name(filename);
				scanningEntity.setSize(new File(path).length());

				// With no suffix filter every name match is kept. Otherwise the entity is added
				// once for each suffix the name ends with, and an empty suffix matches every name.
				if (exts == null) {
					scanningEntities.add(scanningEntity);
				} else {
					/* 根据备选项，找后缀正确的文件 */
					for (String st : exts) {
						if (st.isEmpty()) {
							st = "";
						}
						if (filename.endsWith(st)) {
							scanningEntities.add(scanningEntity);
						}
					}
				}
			}
		}
		return scanningEntities;
	}

	public List<String> searchFileFromCache(List<String> keys) {
		List<String> resultPath = new ArrayList<String>();
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i).replace(File.separator, "_");
			String fileListJson = CacheDataUtil.get(mContext, "search_file_list", key);
			// Keys with no cache file, or with an empty one, are skipped.
			if (fileListJson == null || fileListJson.isEmpty()) {
				continue;
			}
			@SuppressWarnings("serial")
			Type type = new TypeToken<ArrayList<String>>() {
			}.getType();
			// The lists of all keys with a cached list are combined; no hits give an empty list.
			List<String> paths = (List<String>)CacheDataUtil.parseJson2Object(fileListJson, type);
			if (paths != null) {
				resultPath.addAll(paths);
			}
		}
		return resultPath;
	}

	public List<ScanningEntity> searchApkFiles(CleanerService.OnSearchLister lister) {
		return search(null, null, new String[] { ".apk" }, lister);
	}

	public List<ScanningEntity> searchLogFiles(CleanerService.OnSearchLister lister) {
		// The second suffix also matches names such as "applog.txt".
		return search(null, null, new String[] { ".log", "log.txt" }, lister);
	}

	public List<ScanningEntity> searchThumFiles(CleanerService.OnSearchLister lister) {
		List<String> basicDirs = new ArrayList<String>();
		// Only the thumbnails folder under DCIM is scanned, with no suffix filter.
		basicDirs.add(FileUtil.getSdCardPath().getAbsolutePath() + "/DCIM/.thumbnails");
		return search(basicDirs, null, null, lister);
	}


	public List<ScanningEntity> searchAdvertFiles(CleanerService.OnSearchLister lister) {
		List<String> basicDirs = new ArrayList<String>();
		String sdcardPath = FileUtil.getSdCardPath().getAbsolutePath();
		basicDirs.add(sdcardPath + TENCENT_ADVERT_DIR);
		basicDirs.add(sdcardPath + QALSDK_LOG);
		basicDirs.add(sdcardPath + BAIDU_TEMP_DATA);
		basicDirs.add(sdcardPath + ALI_PUSH_CACHE);
		basicDirs.add(sdcardPath + ALI_PAGE_ADVERT);
		basicDirs.add(sdcardPath + TAOBAO_APP_CACHE);
		return search(basicDirs, null, null, lister);
	}

	public String getFileName(String pathandname) {
		// Returns the name without its last extension, e.g. "/a/b.apk" gives "b"; null when there
		// is no '/' or the name after the last '/' has no '.'.
		int index = pathandname.lastIndexOf("/");
		int lastindex = pathandname.lastIndexOf(".");
		String filename = null;
		if (index != -1 && lastindex > index) {
			filename = pathandname.substring(index + 1, lastindex);
		}
		return filename;
	}

	/**
	 * Removes from the first list each entity whose path equals a path in the second list. The
	 * second list is left unchanged, and nothing happens if either list is null or empty.
	 */
	public void removeRepeatEntity(List<ScanningEntity> apkfileAndSize, List<ScanningEntity> logfileAndSize) {
		if (apkfileAndSize != null && apkfileAndSize.size() != 0) {
			if (logfileAndSize != null && logfileAndSize.size() != 0) {
				for (ScanningEntity logEntity : logfileAndSize) {
					Iterator<ScanningEntity> it = apkfileAndSize.iterator();
					while (it.hasNext()) {
						ScanningEntity apkEntity = it.next();
						if (apkEntity.getFile_path().equals(logEntity.getFile_path())) {
							it.remove();
						}
					}
				}
			}
		}
	}
}

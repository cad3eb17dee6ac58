package com.lanveno.study.utils;

/**
 * 模拟实验资源：六个实验（初中、高中的物理、化学、生物）的下载路径和大小，按格子位置存放，
 * 由 EmulationExperimentControl.getUrl 从服务器取得后填入。
 */
public class UrlExperimentUtil {

	public static String[] experimentUrls = new String[StudySystemInfo.mNumOfSubject];

	public static Long[] experimentSize = new Long[StudySystemInfo.mNumOfSubject];

	/**
	 * @return 第 position 个实验的下载路径，未取得时为 null
	 */
	public static String getExperimentUrl(int position) {
		return experimentUrls[position];
	}
}

package com.melsarel.base.utils.download;

/**
 * 下载结果, handed to each CompleteListener when a download ends.
 * <p>
 * state: 2 done; 3 no SD card; 4 the server has no such file; 5 SD card full; 6 memory full;
 * 7 no network; 8 unknown host; 9 timed out; 10 other error; 11 cancelled; 13 paused; 22 bad url.
 */
public class DownloadFileState {

	public int state;

	/** the tip text for state, from DownloadTaskUtil's DownloadTipInterface */
	public String message;

	/** the file's full path */
	public String savePath;

	public DownloadEntity dataEntity;

	/** the download's id */
	public int id;
}

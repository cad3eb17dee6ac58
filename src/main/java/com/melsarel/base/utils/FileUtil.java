package com.melsarel.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class FileUtil {

	private static final String TAG = FileUtil.class.getSimpleName();

	/**
	 * SD卡是否已挂载
	 */
	public static boolean isSdcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * SD卡根目录
	 */
	public static File getSdCardPath() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * SD卡根目录下的目录，不存在时创建
	 * @param folder 相对路径，如 "txtw/.head"
	 */
	public static File getRootFolder(String folder) {
		File dir = new File(getSdCardPath(), folder);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 文件或目录是否存在
	 */
	public static boolean isHashFile(File file) {
		return file != null && file.exists();
	}

	/**
	 * 各外部存储的根目录（主存储和可移除存储）
	 */
	public static ArrayList<String> getExternalStorageDirectory(Context context) {
		ArrayList<String> dirs = new ArrayList<String>();
		File[] appDirs = context.getExternalFilesDirs(null);
		if (appDirs != null) {
			for (File appDir : appDirs) {
				if (appDir == null) {
					continue;
				}
				// <根目录>/Android/data/<包名>/files 取到根目录
				String path = appDir.getAbsolutePath();
				int index = path.indexOf("/Android/data/");
				String root = index > 0 ? path.substring(0, index) : path;
				if (!dirs.contains(root)) {
					dirs.add(root);
				}
			}
		}
		if (dirs.isEmpty() && isSdcardMounted()) {
			dirs.add(getSdCardPath().getAbsolutePath());
		}
		return dirs;
	}

	/**
	 * 删除文件或目录（含其下所有文件）
	 */
	public static void DeleteFile(Context context, File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					DeleteFile(context, child);
				}
			}
		}
		if (!file.delete()) {
			Log.i(TAG, "delete failed: " + file.getAbsolutePath());
		}
	}

	/**
	 * 把 raw 资源写到应用私有目录（getFileStreamPath(fileName)）
	 * @return 是否写入成功
	 */
	public static boolean writeFileToMemory(Context context, int rawId, String fileName) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getResources().openRawResource(rawId);
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			copy(in, out);
			return true;
		} catch (Exception e) {
			FileLogUtil.writeLogtoSdcard(TAG, "writeFileToMemory " + ExceptionUtil.getThrowableMessage(e), true);
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * 复制文件
	 * @param rewrite 目标已存在时是否覆盖
	 */
	public static void copyfile(File fromFile, File toFile, Boolean rewrite) {
		if (fromFile == null || !fromFile.isFile() || !fromFile.canRead()) {
			return;
		}
		if (toFile.exists() && !rewrite) {
			return;
		}
		File parent = toFile.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(fromFile);
			out = new FileOutputStream(toFile);
			copy(in, out);
		} catch (IOException e) {
			FileLogUtil.writeLogtoSdcard(TAG, "copyfile " + ExceptionUtil.getThrowableMessage(e), true);
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * 扩展名（不含点），没有扩展名时返回原名
	 */
	public static String getExtensionName(String filename) {
		if (filename != null && filename.length() > 0) {
			int dot = filename.lastIndexOf('.');
			if (dot > -1 && dot < filename.length() - 1) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.flush();
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 文件日志：每天一个文件（日志目录下以 yyyy-MM-dd 命名），由单线程池按调用顺序写入
	 */
	public static class FileLogUtil {

		private static final FileLogUtil INSTANCE = new FileLogUtil();

		private ExecutorService executor;

		private FileLogUtil() {
		}

		public static FileLogUtil getInstant() {
			return INSTANCE;
		}

		/**
		 * 日志目录：SD卡下 txtw/log
		 */
		public static File getLogFileDir() {
			return getRootFolder("txtw/log");
		}

		/**
		 * 写一行日志到当天的日志文件
		 */
		public static void writeLogtoSdcard(String tag, String msg) {
			writeLogtoSdcard(tag, msg, false);
		}

		/**
		 * 写一行日志到当天的日志文件
		 * @param printLog 是否同时输出到 logcat
		 */
		public static void writeLogtoSdcard(final String tag, final String msg, boolean printLog) {
			if (printLog) {
				Log.i(tag, msg);
			}
			final Date date = new Date();
			try {
				INSTANCE.getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						write(date, tag, msg);
					}
				});
			} catch (RejectedExecutionException e) {
				e.printStackTrace();
			}
		}

		private static void write(Date date, String tag, String msg) {
			if (!isSdcardMounted()) {
				return;
			}
			File file = new File(getLogFileDir(), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
			FileWriter writer = null;
			try {
				writer = new FileWriter(file, true);
				writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)
						+ " " + tag + ": " + msg + "\n");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				close(writer);
			}
		}

		private synchronized ExecutorService getExecutor() {
			if (executor == null || executor.isShutdown()) {
				executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "FileLogUtil");
						thread.setDaemon(true);
						return thread;
					}
				});
			}
			return executor;
		}

		/**
		 * 关闭线程池：等已提交的日志写完（最多 60 秒），超时则中断
		 */
		public synchronized void shutdownAndAwaitTermination() {
			if (executor == null) {
				return;
			}
			executor.shutdown();
			try {
				if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
					executor.shutdownNow();
				}
			} catch (InterruptedException e) {
				executor.shutdownNow();
				Thread.currentThread().interrupt();
			}
		}
	}
}

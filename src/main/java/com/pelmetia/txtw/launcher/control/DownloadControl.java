/*
 * Drives the download manager screen: it loads finished or running tasks off the main thread,
 * tracks checked rows, confirms deletion and deletes tasks one at a time. The static isDeleteing
 * flag links the load and delete paths, because a deletion sets it and a load started meanwhile
 * waits until the deletion clears it. Deletion reports progress and completion to the static
 * DownloadManagerActivity.activity, when set, and to the fragment.
 */
package com.pelmetia.txtw.launcher.control;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelmetia.txtw.launcher.adapter.DownloadManagerAdapter;
import com.pelmetia.txtw.launcher.fragment.DownloadManagerFragment;
import com.pelmetia.txtw.launcher.view.DownloadManagerActivity;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.library.util.DialogConfirm;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadControl {

	private DialogConfirm dialogConfirm;
	/**
	 * Static, so all instances and both the load and delete paths share it.
	 */
	public static boolean isDeleteing = false;

	/**
	 * 根据类型获取下载任务列表
	 * 
	 * @param fragment
	 * @param type
	 */
	public void getDownloadTaskListByType(final DownloadManagerFragment fragment, final int type) {
		// Without an attached activity nothing is queued and onLoadComplete is never called.
		final FragmentActivity activity = fragment.getActivity();

		if (activity != null) {
			final DownloadTaskManager manager = DownloadTaskManager.getInstance(activity.getApplicationContext());

			AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
				@Override
				public Void call() {
					return null;
				}
			}, new AsyncTaskEmulate.BackgroundCall<List<DownloadEntity>>() {
				@Override
				public List<DownloadEntity> call(AsyncTaskEmulate.IProgressListener progress) {
					
					List<DownloadEntity> list = null;
					// Polls every 3 seconds until a running deletion clears isDeleteing, so the
					// task list is read only after the deletion ends.
					while (isDeleteing) {
						try {
							Thread.sleep(3 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
					// 1 表示正在下载的任务
					if (type == 1) {
						list = manager.getDownloadingTaskList(activity);
					} else {
						// 去除本地不存在的文件
						List<DownloadEntity> temp = manager.getDownloadedTaskList(activity);
						list = new ArrayList<DownloadEntity>();
						for (DownloadEntity entity : temp) {
							// The returned list holds only tasks whose file exists, so it can be
							// shorter than the stored list.
							File file = new File(entity.getSaveDirPath(), entity.getSaveFileName());
							if (file.exists()) {
								list.add(entity);
							} else {
								// 文件不存在，数据库删除记录
								manager.deleteDownloadFileTask(activity, entity);
							}
						}
					}

					return list;
				}
			}, new AsyncTaskEmulate.PostCall<List<DownloadEntity>>() {
				@Override
				public void handle(List<DownloadEntity> t) {
					fragment.onLoadComplete(t);
				}
			}, null);

		}
	}

	/**
	 * 删除下载项的checked属性(false)
	 * 
	 * @param list
	 */
	public void deleteDownloadEntitysCheckedMark(List<DownloadEntity> list) {
		for (DownloadEntity de : list) {
			de.setChecked(false);
		}
	}

	/**
	 * 添加下载项的checked属性(true)
	 * 
	 * @param list
	 */
	public void addDownloadEntitysCheckedMark(List<DownloadEntity> list) {
		for (DownloadEntity de : list) {
			de.setChecked(true);
		}
	}

	/**
	 * 获取被勾选的下载项
	 * 
	 * @param list
	 * @return
	 */
	public ArrayList<DownloadEntity> getCheckedDownloadTask(List<DownloadEntity> list) {
		// Returns a new list of the checked entities in their original order, or an empty list if
		// none are checked; the entities themselves are shared.
		ArrayList<DownloadEntity> checkedList = new ArrayList<DownloadEntity>();
		for (DownloadEntity downloadEntity : list) {
			if (downloadEntity.isChecked()) {
				checkedList.add(downloadEntity);
			}
		}

		return checkedList;
	}

	/**
	 * 显示删除确认对话框
	 * 
	 * @param deleteTaskList
	 */
	public void showDeleteConfirmDialog(final DownloadManagerFragment fragment,
			final List<DownloadEntity> deleteTaskList, final DownloadManagerAdapter adapter) {

		final Activity activity = fragment.getActivity();

		if (activity != null) {
			DialogConfirm.DialogConfirmConfig dialogConfirmConfig = new DialogConfirm.DialogConfirmConfig(activity.getString(R.string.str_delete),
					activity.getString(com.lanveno.lssw.child.R.string.str_delete_remind, deleteTaskList.size()), new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// The listener reads the field when clicked, by which time it holds
							// the dialog created just below.
							if (dialogConfirm != null) {
								dialogConfirm.dismiss();
							}

							fragment.confirmDeleteDownloadTask(deleteTaskList);

						}
					});

			dialogConfirm = new DialogConfirm(activity, dialogConfirmConfig);
			dialogConfirm.show();
		}

	}

	/**
	 * 删除任务列表中被勾选的下载任务
	 * 
	 * @param deleteTaskList
	 * @param adapter
	 */
	public void deleteCheckedDownloadTask(final DownloadManagerFragment fragment,
			final List<DownloadEntity> deleteTaskList, final DownloadManagerAdapter adapter) {

		// Set first so that any load started from now on waits in its polling loop.
		isDeleteing = true;
		
		final Activity activity = fragment.getActivity();

		if (activity != null) {

			final NotificationManager notifyMgr = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

			// A Handler built without a Looper binds to the calling thread's Looper, so this
			// method must be called on a thread that has one, such as the main thread.
			Handler mHandler = new Handler() {
				private int count;

				@Override
				public void handleMessage(Message msg) {

					// Each message handles one entity and then queues the next, so the thread's
					// queue can run other work between deletions.
					if (!deleteTaskList.isEmpty()) {
						// Removes from the caller's list, which is therefore empty when the run
						// ends.
						DownloadEntity downloadEntity = deleteTaskList.remove(0);
						String tips = downloadEntity.getDisplayName() + "文件正在使用中，无法删除";
						boolean hint = LibCommonUtil.checkInSilentInstall(activity,downloadEntity.getPackageName(),tips);
						// When checkInSilentInstall returns true the entity is skipped and not
						// counted, so three selected with one of them skipped give a final count
						// of 2.
						if (!hint) {
							DownloadTaskManager.getInstance(activity).deleteDownloadFileTask(activity, downloadEntity);
							notifyMgr.cancel(downloadEntity.getId());
							adapter.remove(downloadEntity);
							count++;
							if (DownloadManagerActivity.activity != null) {
								DownloadManagerActivity.activity.updateDeleteDownloadTaskCount(count);
							}
						}
						sendEmptyMessage(0);
					} else {
						
						isDeleteing = false;
						
						if (DownloadManagerActivity.activity != null) {
							DownloadManagerActivity.activity.deleteDownloadTaskComplete();
							fragment.deleteDownloadTaskComplete(count);
						}
					}
				}
			};
			// Only queues the first message; when called on the handler's own thread,
			// startDeleteDownloadTask below runs before any entity is deleted.
			mHandler.sendEmptyMessage(0);

			if (DownloadManagerActivity.activity != null) {
				DownloadManagerActivity.activity.startDeleteDownloadTask();
			}
		}
	}

}

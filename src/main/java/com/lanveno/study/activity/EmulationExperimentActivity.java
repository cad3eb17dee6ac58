package com.lanveno.study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.adapter.EmulationExperimentAdapter;
import com.lanveno.study.control.EmulationExperimentControl;
import com.lanveno.study.dao.ExperimentInfoDao;
import com.lanveno.study.entity.ExperimentInfoEntity;
import com.lanveno.study.receiver.DeleteSubjectReceiver;
import com.lanveno.study.utils.MyFileUtil;
import com.lanveno.study.utils.StudySystemInfo;
import com.lanveno.study.utils.UrlExperimentUtil;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.ZipUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.DownloadFileUtil;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.interfaces.CompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 学科模拟实验：校验绑定后取六个实验的资源，格子点击下载（下载中点击暂停、暂停后点击继续），
 * 下载完解压，再点击用 FlashPlayer 播放；长按已下载的实验删除。各格的状态存在 study.db
 * （ExperimentInfoEntity，id 为位置加一）和 StudySystemInfo.mState 中。
 */
public class EmulationExperimentActivity extends Activity {

	/** 实验包解压后的入口文件 */
	private static final String ENTER_FILE = "index.html";

	private GridView mGridView;
	private EmulationExperimentAdapter mAdapter;
	private DeleteSubjectReceiver mReceiver;
	private ExperimentInfoDao mDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_emulation_experiment);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_emulation_experiment);
		mGridView = (GridView) findViewById(R.id.gv_emulation_experiment);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onExperimentClick(position);
			}
		});
		mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (StudySystemInfo.mState[position] != StudySystemInfo.DOWNLOAD_DONE) {
					return false;
				}
				confirmDelete(position);
				return true;
			}
		});
		mDao = new ExperimentInfoDao(this);
		restoreStates();
		new EmulationExperimentControl().checkChildDeviceIsBind(this);
	}

	/**
	 * 取得实验资源后由 EmulationExperimentControl 调用，显示实验格子。
	 */
	public void setAdapter() {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
		if (mReceiver != null) {
			manager.unregisterReceiver(mReceiver);
		}
		mAdapter = new EmulationExperimentAdapter(this);
		mGridView.setAdapter(mAdapter);
		mReceiver = new DeleteSubjectReceiver(mAdapter);
		manager.registerReceiver(mReceiver, new IntentFilter(StudySystemInfo.mSubjectAction));
	}

	@Override
	protected void onDestroy() {
		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 每个实验一行，按位置存放；下载中的实验若已没有下载任务，算作暂停。
	 */
	private void restoreStates() {
		List<ExperimentInfoEntity> list = mDao.getExperimentList();
		for (int i = list.size(); i < StudySystemInfo.mNumOfSubject; i++) {
			mDao.addExperimentInfoEntity(new ExperimentInfoEntity(i + 1, null, StudySystemInfo.DOWNLOAD_NONE));
		}
		list = mDao.getExperimentList();
		for (int i = 0; i < StudySystemInfo.mNumOfSubject; i++) {
			int state = list.get(i).getState();
			if (state == StudySystemInfo.DOWNLOAD_DOING && (list.get(i).getZipPath() == null
					|| DownloadTaskManager.getInstance(this).getDownloadTask(list.get(i).getZipPath()) == null)) {
				state = StudySystemInfo.DOWNLOAD_STOP;
			}
			StudySystemInfo.mState[i] = state;
		}
	}

	private void onExperimentClick(int position) {
		if (UrlExperimentUtil.getExperimentUrl(position) == null) {
			return;
		}
		String url = StudySystemInfo.getExperimentAddress(this) + UrlExperimentUtil.getExperimentUrl(position);
		switch (StudySystemInfo.mState[position]) {
		case StudySystemInfo.DOWNLOAD_DONE:
			play(position, url);
			break;
		case StudySystemInfo.DOWNLOAD_DOING:
			DownloadTaskManager.getInstance(this).stopDownload(url);
			setState(position, url, StudySystemInfo.DOWNLOAD_STOP);
			mAdapter.notifyDataSetChanged();
			break;
		default:
			download(position, url);
			break;
		}
	}

	private void download(final int position, final String url) {
		if (!NetWorkUtil.isNetworkAvailable(this)) {
			ToastUtil.ToastLengthLong(this, getString(R.string.no_network_prompt));
			return;
		}
		DownloadEntity entity = new DownloadEntity();
		entity.setUrl(url);
		entity.setDisplayName(getResources().getStringArray(R.array.experiment_name)[position]);
		entity.setSaveDirPath(DownloadFileUtil.getFileCacheDir(this).getPath());
		DownloadTaskManager.getInstance(this).startDownloadEntitys(entity, new CompleteListener() {
			@Override
			public void onPostExecute(DownloadFileState result) {
				onDownloaded(position, url, result);
			}
		});
		setState(position, url, StudySystemInfo.DOWNLOAD_DOING);
		mAdapter.notifyDataSetChanged();
		ToastUtil.ToastLengthShort(this, getString(R.string.download_start));
	}

	/**
	 * 下载完成且大小与服务器所报相符时解压，之后可播放；暂停（13）保持暂停，其他结果提示并复位。
	 */
	private void onDownloaded(final int position, final String url, final DownloadFileState result) {
		if (result.state == 13 || result.state == 11) {
			return;
		}
		Long size = UrlExperimentUtil.experimentSize[position];
		if (result.state != 2 || (size != null && size > 0 && new File(result.savePath).length() != size)) {
			ToastUtil.ToastLengthShort(this, result.state == 2 ? getString(R.string.error_file_size) : result.message);
			if (result.state == 2) {
				DownloadTaskManager.getInstance(this).deleteDownloadFileTask(this, result.dataEntity);
			}
			setState(position, url, StudySystemInfo.DOWNLOAD_NONE);
			refresh();
			return;
		}
		final ProgressDialog dialog = isFinishing() ? null : ProgressDialog.show(this, getString(R.string.prompt), getString(R.string.unZip_file), true, false);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					ZipUtil.getInstance().unzip(result.savePath, unzipDir(result.savePath));
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (!isFinishing()) {
					dialog.dismiss();
				}
				ToastUtil.ToastLengthShort(EmulationExperimentActivity.this,
						getString(ok ? R.string.unZip_conplete : R.string.error_book_unzip));
				setState(position, url, ok ? StudySystemInfo.DOWNLOAD_DONE : StudySystemInfo.DOWNLOAD_NONE);
				refresh();
			}
		}.execute();
	}

	private void play(int position, String url) {
		DownloadEntity entity = new DownloadDao(this).getDownloadEntityByUrl(url);
		String path = null;
		if (entity != null) {
			File dir = new File(unzipDir(new File(entity.getSaveDirPath(), entity.getSaveFileName()).getPath()));
			path = MyFileUtil.getEnglisthPath(dir, ENTER_FILE, position, this);
		}
		if (path == null) {
			ToastUtil.ToastLengthShort(this, getString(R.string.no_file_please_reload));
			setState(position, url, StudySystemInfo.DOWNLOAD_NONE);
			refresh();
			return;
		}
		Intent intent = new Intent(this, FlashPlayer.class);
		intent.putExtra("path", getString(R.string.file_protocol_head) + path);
		startActivity(intent);
	}

	private void confirmDelete(final int position) {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_tip);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.prompt);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(R.string.confirm_delete_experiment);
		dialog.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String url = StudySystemInfo.getExperimentAddress(EmulationExperimentActivity.this)
						+ UrlExperimentUtil.getExperimentUrl(position);
				DownloadEntity entity = new DownloadDao(EmulationExperimentActivity.this).getDownloadEntityByUrl(url);
				if (entity != null) {
					FileUtil.DeleteFile(EmulationExperimentActivity.this,
							new File(unzipDir(new File(entity.getSaveDirPath(), entity.getSaveFileName()).getPath())));
					DownloadTaskManager.getInstance(EmulationExperimentActivity.this)
							.deleteDownloadFileTask(EmulationExperimentActivity.this, entity);
				}
				setState(position, url, StudySystemInfo.DOWNLOAD_NONE);
				// 删除学科后发广播，由 DeleteSubjectReceiver 刷新格子
				LocalBroadcastManager.getInstance(EmulationExperimentActivity.this)
						.sendBroadcast(new Intent(StudySystemInfo.mSubjectAction));
			}
		});
		dialog.show();
	}

	private void setState(int position, String url, int state) {
		StudySystemInfo.mState[position] = state;
		mDao.updateById(new ExperimentInfoEntity(position + 1, url, state));
	}

	private void refresh() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/** 实验包解压到同目录下去掉扩展名的文件夹 */
	private static String unzipDir(String zipPath) {
		int dot = zipPath.lastIndexOf('.');
		return dot > zipPath.lastIndexOf('/') ? zipPath.substring(0, dot) : zipPath + "_files";
	}
}

package com.melsarel.clean;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsarel.clean.control.CleanStorageTrashControl;
import com.melsarel.clean.entity.Group;
import com.melsarel.clean.service.CleanerService;
import com.melsarel.clean.utils.ScanningEntity;
import com.melsarel.clean.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储空间清理：扫描 SD 卡上的垃圾文件，按类列出，勾选的清理后转到清理完成
 */
public class CleanMainActivity extends BaseActivity implements OnClickListener, CleanerService.OnActionListener {

	/** 清理掉的垃圾大小（字节），交给 {@link CleanCompleteActivity} */
	public static final String TOTAL_TRASH_SIZE = "TOTAL_TRASH_SIZE";

	private static final int STATE_SCANNING = 0;
	private static final int STATE_STOPPED = 1;
	private static final int STATE_SCANNED = 2;
	private static final int STATE_CLEANING = 3;

	private TextView mTvTotalSize;
	private View mLayoutProgress;
	private TextView mTvCurrentScan;
	private ProgressBar mProgressBar;
	private TextView mTvSuggest;
	private ExpandableListView mListView;
	private Button mBtnScan;

	private ArrayList<Group> mGroupList = new ArrayList<Group>();
	private TrashAdapter mAdapter;
	private int mState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_main);
		mStatusBar = findViewById(R.id.status_bar);
		setTransparentStatusBar();

		((TextView) findViewById(R.id.tv_title_name)).setText(R.string.str_clean_space_title);
		findViewById(R.id.img_back).setOnClickListener(this);
		mTvTotalSize = (TextView) findViewById(R.id.txt_total_size);
		mLayoutProgress = findViewById(R.id.layout_progress);
		mTvCurrentScan = (TextView) findViewById(R.id.txt_current_scan);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		mTvSuggest = (TextView) findViewById(R.id.txt_suggest);
		mListView = (ExpandableListView) findViewById(R.id.expandablelist);
		mBtnScan = (Button) findViewById(R.id.btn_scan);
		mBtnScan.setOnClickListener(this);

		new CleanStorageTrashControl(this).getGroupList(mGroupList);
		mAdapter = new TrashAdapter();
		mListView.setAdapter(mAdapter);

		CleanerService.setOnActionListener(this);
		startScan();
	}

	@Override
	protected void onDestroy() {
		CleanerService.setOnActionListener(null);
		if (mState == STATE_SCANNING) {
			CleanerService.stopScan(this);
		}
		super.onDestroy();
	}

	private void startScan() {
		for (Group group : mGroupList) {
			group.getChildren().clear();
		}
		mAdapter.notifyDataSetChanged();
		setState(STATE_SCANNING);
		CleanerService.scan(this);
	}

	private void setState(int state) {
		mState = state;
		mLayoutProgress.setVisibility(state == STATE_SCANNING ? View.VISIBLE : View.GONE);
		mTvSuggest.setVisibility(state == STATE_SCANNED ? View.VISIBLE : View.GONE);
		mBtnScan.setEnabled(state != STATE_CLEANING);
		if (state == STATE_SCANNING) {
			mBtnScan.setText(R.string.str_stop_scan);
		} else if (state == STATE_STOPPED) {
			mBtnScan.setText(R.string.str_repeat_scan);
		} else {
			mBtnScan.setText(R.string.str_clean);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_back) {
			finish();
		} else if (v.getId() == R.id.btn_scan) {
			if (mState == STATE_SCANNING) {
				CleanerService.stopScan(this);
			} else if (mState == STATE_STOPPED) {
				startScan();
			} else if (mState == STATE_SCANNED) {
				startClean();
			}
		}
	}

	/**
	 * 清理勾选的文件；勾选了缓存一类时也清理系统缓存
	 */
	private void startClean() {
		ArrayList<String> paths = new ArrayList<String>();
		for (Group group : mGroupList) {
			for (ScanningEntity entity : group.getChildren()) {
				if (entity.isChecked()) {
					paths.add(entity.getFile_path());
				}
			}
		}
		setState(STATE_CLEANING);
		CleanerService.clean(this, paths, mGroupList.get(0).isChecked());
	}

	@Override
	public void onScanTypeStarted(int type) {
		mProgressBar.setProgress(0);
	}

	@Override
	public void onSearchProgressUpdated(String path, int index, int total) {
		mTvCurrentScan.setText(path);
		mProgressBar.setMax(total);
		mProgressBar.setProgress(index);
	}

	@Override
	public void onScanCompleted(List<List<ScanningEntity>> trash) {
		if (trash == null) {
			setState(STATE_STOPPED);
			return;
		}
		long total = 0;
		for (int i = 0; i < trash.size() && i < mGroupList.size(); i++) {
			mGroupList.get(i).getChildren().addAll(trash.get(i));
			total += mGroupList.get(i).getSize();
		}
		mTvTotalSize.setText(StorageUtil.convertStorage(total));
		mAdapter.notifyDataSetChanged();
		setState(STATE_SCANNED);
	}

	@Override
	public void onCleanCompleted(long cleanedSize) {
		Intent intent = new Intent(this, CleanCompleteActivity.class);
		intent.putExtra(TOTAL_TRASH_SIZE, cleanedSize);
		startActivity(intent);
		finish();
	}

	/**
	 * 每一类一组，组下是文件
	 */
	private class TrashAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return mGroupList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return mGroupList.get(groupPosition).getChildren().size();
		}

		@Override
		public Group getGroup(int groupPosition) {
			return mGroupList.get(groupPosition);
		}

		@Override
		public ScanningEntity getChild(int groupPosition, int childPosition) {
			return getGroup(groupPosition).getChildren().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(CleanMainActivity.this).inflate(R.layout.group, parent, false);
			}
			final Group group = getGroup(groupPosition);
			((ImageView) convertView.findViewById(R.id.imageView)).setImageResource(isExpanded ? R.drawable.expanded : R.drawable.collapse);
			((TextView) convertView.findViewById(R.id.group)).setText(group.getTitle());
			((TextView) convertView.findViewById(R.id.text_total_size)).setText(StorageUtil.convertStorage(group.getSize()));
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.gchkb);
			checkBox.setChecked(group.isChecked());
			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					group.setChecked(((CheckBox) v).isChecked());
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(CleanMainActivity.this).inflate(R.layout.child, parent, false);
			}
			final ScanningEntity entity = getChild(groupPosition, childPosition);
			int icon = groupPosition == 1 ? R.drawable.default_apk_icon
					: groupPosition == 2 ? R.drawable.default_log_icon : R.drawable.default_file_icon;
			((ImageView) convertView.findViewById(R.id.icon)).setImageResource(icon);
			((TextView) convertView.findViewById(R.id.name)).setText(entity.getFile_name());
			((TextView) convertView.findViewById(R.id.text_total_size)).setText(StorageUtil.convertStorage(entity.getSize()));
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cchkb);
			checkBox.setChecked(entity.isChecked());
			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					entity.setChecked(((CheckBox) v).isChecked());
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}
}

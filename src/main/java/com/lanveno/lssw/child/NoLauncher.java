package com.lanveno.lssw.child;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelmetia.txtw.launcher.adapter.DeskManageAdapter;
import com.pelmetia.txtw.launcher.control.LsswNoLauncherManageControl;
import com.pelmetia.txtw.launcher.entity.ShowControlEntity;
import com.pelmetia.txtw.launcher.view.DisableAppListActivity;
import com.pelmetia.txtw.launcher.view.NoLauncherBaseActivity;
import com.pelmetia.txtw.launcher.view.PasswordDialog;
import com.pelmetia.txtw_lib.activity.LauncherSettingsActivity;
import com.lanveno.study.activity.EmulationExperimentActivity;
import com.lanveno.study.activity.SynchronizationTeachFirstIn;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.child.control.BrowserControl;
import com.melsarel.child.control.MarketControl;
import com.melsarel.child.control.StartAzxAppControl;
import com.melsarel.child.control.TouchReadingControl;
import com.melsarel.child.control.WisdomClassroomControl;
import com.melsarel.child.control.YoushiStartControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.learn.resources.lib.WinExamActivity;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.message.activity.MessageActivity;

import java.util.List;

/**
 * 无桌面状态（业务版本不为 1）的主界面：套餐开通的功能排成宫格；菜单键显示或隐藏设置栏（设置、退出），
 * 返回键退出到系统桌面。学习类功能在资费到期时只提示续费。
 */
public class NoLauncher extends NoLauncherBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private LsswNoLauncherManageControl mControl;
	private DeskManageAdapter mAdapter;
	private List<ShowControlEntity> mEntitys;
	private View mSetView;
	private StartAzxAppControl mAzxControl = new StartAzxAppControl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_launcher_main);

		GridView gridView = (GridView) findViewById(R.id.gv_menu);
		mSetView = findViewById(R.id.lly_set);
		mControl = new LsswNoLauncherManageControl();
		mEntitys = mControl.getShowEntity(this);
		mAdapter = new DeskManageAdapter(this, mEntitys);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.btn_setting).setOnClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEntitys = mControl.getShowEntity(this);
		mAdapter.setData(mEntitys);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return onKeyDown(keyCode, event, mSetView);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_setting) {
			StartActivityUtil.startActivity(this, LauncherSettingsActivity.class);
		} else if (v.getId() == R.id.btn_exit) {
			if (LibConstantSharedPreference.isBind(this)) {
				new PasswordDialog().createPasswordDialog(this);
			} else {
				new PasswordDialog().showExitDialog(this);
			}
		}
		showSetView(mSetView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = mEntitys.get(position).getTitle();
		if (isStudy(title)) {
			// 学习类功能：资费到期时只提示续费
			if (FareCheckControl.isFareExpireDate(this)) {
				new ChildCommonUtil().showFareRemindDialog(this);
			} else if (getString(com.melsarel.child.R.string.str_win_exam).equals(title)) {
				StartActivityUtil.startActivity(this, WinExamActivity.class);
			} else if (getString(com.melsarel.child.R.string.str_sync_teach).equals(title)) {
				StartActivityUtil.startActivity(this, SynchronizationTeachFirstIn.class);
			} else if (getString(R.string.str_touch_reading).equals(title)) {
				TouchReadingControl.startOrDownload(this);
			} else if (getString(R.string.str_simulation).equals(title)) {
				StartActivityUtil.startActivity(this, EmulationExperimentActivity.class);
			} else if (getString(R.string.str_classical_appreciation).equals(title)) {
				mAzxControl.startClassicalAppreciation(this);
			} else if (getString(R.string.str_chinese_classics).equals(title)) {
				mAzxControl.startChineseClassics(this);
			} else if (getString(R.string.str_teacher_forum).equals(title)) {
				mAzxControl.startTeacherForum(this);
			}
		} else if (getString(com.lanveno.scan.R.string.str_app_market_widget).equals(title)) {
			MarketControl.startOrInstall(this);
		} else if (getString(R.string.browser).equals(title)) {
			BrowserControl.startOrInstallLWBroswser(this);
		} else if (getString(R.string.str_screenlock_wisdom_teach).equals(title)) {
			WisdomClassroomControl.startOrDownload(this);
		} else if (getString(R.string.str_message_center).equals(title)) {
			StartActivityUtil.startActivity(this, MessageActivity.class);
		} else if (getString(R.string.str_limit_application).equals(title)) {
			StartActivityUtil.startActivity(this, DisableAppListActivity.class);
		} else if (getString(R.string.str_lwys).equals(title)) {
			new YoushiStartControl().startYoushi(this);
		}
	}

	private boolean isStudy(String title) {
		int[] studyTitles = { com.melsarel.child.R.string.str_win_exam, com.melsarel.child.R.string.str_sync_teach,
				R.string.str_touch_reading, R.string.str_simulation, R.string.str_classical_appreciation,
				R.string.str_chinese_classics, R.string.str_teacher_forum };
		for (int titleId : studyTitles) {
			if (getString(titleId).equals(title)) {
				return true;
			}
		}
		return false;
	}
}

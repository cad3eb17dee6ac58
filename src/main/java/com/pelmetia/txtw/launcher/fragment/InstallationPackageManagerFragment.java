/*
 * Scans external storage for APK files, lists them, and lets the user delete the checked ones.
 * onCreateView finds the views, then starts a background scan before the adapter is attached. The
 * scan walks each storage root recursively and posts one message per readable APK to the handler,
 * which appends the entry to the shared appInfos list and refreshes the adapter.
 * deleteIntallationPackage collects the checked entries and, after the user confirms, deletes
 * their files and removes them from that same list.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmetia.txtw.launcher.adapter.InstallationPackageAdapter;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.entity.ApplicationEntity;
import com.melsarel.library.view.dialog.MaterialDialog;
import com.melsarel.library.view.recycler.BaseLinearManager;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;

import java.io.File;
import java.util.ArrayList;

/**安装包管理界面  */
public class InstallationPackageManagerFragment extends Fragment{
	
	/**应用信息列表*/
	private ArrayList<ApplicationEntity> appInfos;
	/**适配器*/
	private InstallationPackageAdapter adapter;
	/**异步加载数据*/
	private Handler handler = new Handler(){
		// Created with no looper argument, so it runs on the looper of the thread that built the
		// fragment. List and adapter changes therefore happen there rather than on the scanning
		// thread.
		public void handleMessage(Message msg)
		{
			// The progress panel is hidden on the first message, so it disappears as soon as the
			// first APK appears, not when the scan ends.
			llyProgress.setVisibility(View.GONE);
			switch(msg.what)
			{
				//添加扫描到的apk到界面
				case NEW_DATA:
					// Each message carries one entity built by searchFiles, so rows are appended
					// in the order the files are visited.
					ApplicationEntity appInfo = (ApplicationEntity)msg.obj;
					appInfos.add(appInfo);
					adapter.notifyDataSetChanged();
					break;
				
				default:
					break;	
			}
		};
	};
	
	private PackageManager pm;
	/**正在加载应用程序信息提示*/
	private LinearLayout llyProgress;
	/**应用程序列表*/
	private RecyclerView mListView;
	
	private static final int NEW_DATA = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// setValue uses the list view found by setView, and setAdapter wraps the appInfos list
		// that setValue creates, so the three calls must run in this order.
		View rootView = inflater.inflate(R.layout.application_manage, container , false);
		setView(rootView);
		setValue();
		setAdapter();
		return rootView;
	}
	/** 组件控件*/
	private void setView(View rootView)
	{
		mListView = (RecyclerView) rootView.findViewById(com.melsarel.child.R.id.listview);
		BaseLinearManager mLineMgr = new BaseLinearManager(getActivity()); //设置RecyclerView为纵向
		mLineMgr.setOrientation(LinearLayoutManager.VERTICAL);
		mListView.setLayoutManager(mLineMgr);
		mListView.addItemDecoration(new LinearDivDecoration(getActivity()));
		llyProgress = (LinearLayout)rootView.findViewById(R.id.lly_progress);
	}
	
	/**设置控件属性值*/
	private void setValue()
	{
		// Created before the scan starts so the handler always has a list to append to. The
		// adapter is given this same instance, so later adds and removes show up after a notify.
		appInfos = new ArrayList<ApplicationEntity>();
		mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Kept in a field because searchFiles parses APK archives with it on the background
		// thread.
		pm = getActivity().getPackageManager();
		//获取安装包的信息
		getInstallationPackageInfos();
	}
	/**设置适配器*/
	private void setAdapter()
	{
		adapter = new InstallationPackageAdapter(getActivity(), appInfos);
		mListView.setAdapter(adapter);
	}
	/**
	 * 获取安装包的信息
	 */
	private void getInstallationPackageInfos()
	{
		// The prepare step does nothing and the background step returns null, so results reach the
		// screen only through handler messages. The post step hides the progress panel and
		// refreshes once more, which also covers a scan that found no APK.
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {
					@Override
					public Void call() {
						return null;
					}
				}, 
				new AsyncTaskEmulate.BackgroundCall<ArrayList<ApplicationEntity>>() {
					@Override
					public ArrayList<ApplicationEntity> call(AsyncTaskEmulate.IProgressListener callback) {
						// Each storage root returned is scanned in turn. A null list means nothing
						// is scanned, but the post step still runs.
						ArrayList<String> externalStorageDirArr = FileUtil.getExternalStorageDirectory(getActivity());
						if (externalStorageDirArr != null)
						{
							for (String externalStorageDir : externalStorageDirArr)
							{
								searchFiles(new File(externalStorageDir));
							}
						}
						return null;
					}
				}, 
				new AsyncTaskEmulate.PostCall<ArrayList<ApplicationEntity>>() {
					@Override
					public void handle(ArrayList<ApplicationEntity> result)
					{
						llyProgress.setVisibility(View.GONE);
						if (adapter != null)
						{
							adapter.notifyDataSetChanged();
						}
					}
				}, 
				null);
	}
	
	/**
	 * 遍历指定目录文件
	 * @param dir 
	 * */
	@SuppressLint("NewApi")
	private void searchFiles(File dir) {
		Activity activity = getActivity();
		// Ends the walk once the fragment has no activity, since building an entity needs one.
		if(activity == null) {
			return;
		}
		File[] files = dir.listFiles();
		// listFiles returns null for an unreadable path or a non-directory, which ends this
		// branch.
		if(files == null) {
			return;
		}
		File tempF;
		for(int i = 0; i < files.length; i++) {
			tempF = files[i];
			if(tempF.isDirectory()) {
				// Recursion goes as deep as the directory tree.
				searchFiles(tempF);
			} else {
				if(tempF.exists()) {
					String path = tempF.getPath().toString();
					// The suffix test is case-sensitive, so a file named A.APK is skipped.
					if(path.endsWith(".apk")) {
						// A file is kept only if the package manager can parse it. A corrupt or
						// non-APK file with this suffix gives null and is ignored.
						PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
						if(info != null) {
							ApplicationEntity appInfo = ChildCommonUtil.getApplicationEntityFromApkFile(activity, path);
							if(appInfo != null) {
								Message msg = Message.obtain();
								msg.what = NEW_DATA;
								msg.obj = appInfo;
								handler.sendMessage(msg);
							}
						}
					}
				}
			}
		}
	}
	
	/**删除安装包*/
	public void deleteIntallationPackage()
	{
		//被选择中将要删除的 的 apk 文件
		final ArrayList<ApplicationEntity> deleteApkFilePath = new ArrayList<ApplicationEntity>();
		for(ApplicationEntity appInfo : appInfos){
			if (appInfo.isChecked())//选择中要删除的
			{
				deleteApkFilePath.add(appInfo);
			}
		}
		// With nothing checked, the user is asked to select a package instead of being shown an
		// empty confirmation.
		if(deleteApkFilePath.size() > 0){//请确认是否删除选中的NAME吗？
			popupDeleteConfirmDialog(deleteApkFilePath);//弹出删除确认框
		}else{//请选择要删除的安装包
			ToastUtil.ToastLengthShort(getActivity(), getString(com.melsarel.child.R.string.str_please_selected_installation_package_then_delete));
		}
	}
	
	/**弹出删除确认框*/
	private void popupDeleteConfirmDialog(final ArrayList<ApplicationEntity> deleteApkFilePath){
		new MaterialDialog.Builder(getActivity())
		.title(com.lanveno.scan.R.string.str_kindly_reminder)//提示
		.content(com.melsarel.child.R.string.str_whether_delete_selected_content)//请确认是否删除选中的NAME吗？
		.positiveTxt(com.lanveno.scan.R.string.str_submit)//提交
		.negativeTxt(com.lanveno.scan.R.string.str_cancel)//取消
		.autoDismiss(true)
		.setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				// Runs only on the positive button. Each checked file is deleted and its entry is
				// removed from the list shared with the adapter, then a single refresh redraws the
				// rows.
				for (ApplicationEntity appInfo : deleteApkFilePath) {
					//删除指定安装包
					File file = new File(appInfo.getFilePath());
					file.delete();
					appInfos.remove(appInfo);
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onNegative(MaterialDialog dialog) {
				super.onNegative(dialog);
			}
		})
		.show();
	}
}

/*
 * Shows the launchable third-party apps on the device in a vertical RecyclerView. onCreateView
 * finds the widgets and sets up the layout manager and dividers. Each onResume rebuilds the list
 * on a background call and then shows it: each ResolveInfo is turned into an ApplicationEntity,
 * the progress view is hidden and the adapter is bound or refreshed. The appInfos field is the
 * state shared between the background step and the post step. setValue must run before the
 * background step, because the conversion loads icons and labels through pm.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmetia.txtw.launcher.adapter.ApplicationAdapter;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.entity.ApplicationEntity;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.view.recycler.BaseLinearManager;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;

import java.util.ArrayList;
import java.util.List;

public class ApplicationManagerFragment extends Fragment {
	private RecyclerView mListView;
	private ApplicationAdapter mAdapter;
	private PackageManager pm;
	private ArrayList<ApplicationEntity> appInfos;
	private LinearLayout llyProgress;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.application_manage, container, false);
		setView(view);
		setValue(); 
		return view;
	}

	private void setView(View view){
		llyProgress = (LinearLayout)view.findViewById(R.id.lly_progress);
		mListView = (RecyclerView)view.findViewById(com.melsarel.child.R.id.listview);
	}
	
	private void setValue(){
		// pm is kept in a field because resolveInfo2ApplicationEntity, run later on the background
		// call, uses it for each icon and label.
		pm = getActivity().getPackageManager();
        BaseLinearManager layoutManager = new BaseLinearManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new LinearDivDecoration(getActivity()));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume lets apps installed or removed while the fragment was hidden
		// show up when it returns.
		getThirdPartyApplicationInfos();
	}
	
	
	//获取第三方应用信息
	private void getThirdPartyApplicationInfos(){
		
		// A fresh list is made on each load, so a reload never appends to the entries of the
		// previous one.
		appInfos = new ArrayList<ApplicationEntity>();
		AsyncTaskEmulate.startAsyncTask(
			new AsyncTaskEmulate.PrepareCall<Void>() {
				
				@Override
				public Void call() {
					return null;
				}
			}, 
			new AsyncTaskEmulate.BackgroundCall<ArrayList<ApplicationEntity>>(){

				@Override
				public ArrayList<ApplicationEntity> call(AsyncTaskEmulate.IProgressListener p) {
					List<ResolveInfo> resolveInfos=ApplicationManageUtil.getThirdPartyApplicationInfo(getActivity().getApplicationContext(),
							false);
					for(ResolveInfo resolveInfo : resolveInfos) {
						// 排除本应用自身
						if(!"com.lanveno.lssw.child".equals(resolveInfo
								.activityInfo.packageName)){
							ApplicationEntity appInfo=resolveInfo2ApplicationEntity(resolveInfo);
							appInfos.add(appInfo);
						}
					}
					return appInfos;
				}
				
			}, 
			
			new AsyncTaskEmulate.PostCall<ArrayList<ApplicationEntity>>() {

				@Override
				public void handle(ArrayList<ApplicationEntity> map) {
					
					llyProgress.setVisibility(View.GONE);
					setAdapter();
				}
			}, 
			null);
	}
	
	//设置适配器
	private void setAdapter() {
		// The post step can run after the fragment has been detached; with no activity the list is
		// not shown.
		if(getActivity()!=null){
			// The first load creates the adapter; later resumes give it the new list and notify
			// it, so the RecyclerView keeps one adapter.
			if(mAdapter == null) {
				mAdapter = new ApplicationAdapter(getActivity(), appInfos);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.setApplicationEntitys(appInfos);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	
	//解析应用信息
	private ApplicationEntity resolveInfo2ApplicationEntity(ResolveInfo resolveInfo){
		// Only icon, title and package name are filled in; other fields stay as new
		// ApplicationInfo leaves them.
		ApplicationEntity appInfo=new ApplicationEntity(new ApplicationInfo());
		appInfo.getApplicationInfo().icon = resolveInfo.activityInfo.loadIcon(pm);
		appInfo.getApplicationInfo().title = resolveInfo.activityInfo.loadLabel(pm).toString();
		appInfo.getApplicationInfo().iconPackage = resolveInfo.activityInfo.packageName;
		return appInfo;
	}
}

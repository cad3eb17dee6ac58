/*
 * Extra lock-screen pager page that shows one page of other apps in a grid, chosen by the index
 * argument, and starts or downloads the app that is tapped. Unlike the main page, it inflates a
 * new view on every onCreateView. It keeps its own copy of the list in mList, which the click
 * handler reads.
 */
package com.melsarel.child.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.R;
import com.melsarel.child.activity.ScreenLockActivity;
import com.melsarel.child.adapter.ScreenLockShowAppAdapter;
import com.melsarel.child.control.ScreenLockControl;
import com.melsarel.child.entity.ScreenLockShowAppEntity;

import java.util.List;

public class ScreenLockOtherFragment extends ScreenLockBaseFragment {
	
	private GridView gridView;
	private ScreenLockShowAppAdapter mScreenLockShowAppAdapter;
	private List<ScreenLockShowAppEntity> mList;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mScreenLockShowAppAdapter = new ScreenLockShowAppAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// index selects which slice ScreenLockActivity.getOtherAppList returns in setValue, so it
		// must be read before setValue runs.
		index=getArguments().getInt(INDEX_FRAGMENT);
		View rootView = inflater.inflate(R.layout.screen_lock_other_fragment,null);
		setView(rootView);
		setValue();
		setListener();
		
		return rootView;
	}

	/*
	 * 加载布局设置控件
	 */
	private void setView(View view) {
		gridView =(GridView) view.findViewById(R.id.gridview);
	}

	/*
	 * 加载数据
	 */
	private void setValue() {
		// The adapter is attached first and filled afterwards. With no activity or a null list, it
		// stays as it was.
		gridView.setAdapter(mScreenLockShowAppAdapter);
		// 从ScreenLockActivity 得到当前页app的数据
		ScreenLockActivity mScreenLockActivity = ScreenLockActivity.getInstance();
		if (mScreenLockActivity != null) {
			List<ScreenLockShowAppEntity> mainAppList = mScreenLockActivity.getOtherAppList(index);
			this.mList=mainAppList;
			if (mainAppList != null) {
				FileUtil.FileLogUtil.writeLogtoSdcard("ScreenLockMainFragment", "setvalue" + mainAppList.size(), true);
				mScreenLockShowAppAdapter.setData(mainAppList);
			} else {
				FileUtil.FileLogUtil.writeLogtoSdcard("ScreenLockMainFragment", "setvalue list is null", true);
			}
		}
		// Only the live pager height is used, reduced by 40: 880 gives 840 and 210 per item.
		// Unlike the main page, there is no fallback to a stored height.
		if(ScreenLockActivity.viewPagerHeight>100){
			setViewpagerHeight(ScreenLockActivity.viewPagerHeight - 40);
		}
	
	}

	private void setListener() {
		gridView.setOnItemClickListener(onItemClickListener);
	}

	public void setData(List<ScreenLockShowAppEntity> list) {
		// mList is kept even when the grid is not built yet, but setValue replaces it when the
		// view is created.
		this.mList=list;
		if (gridView != null && mScreenLockShowAppAdapter != null) {
			mScreenLockShowAppAdapter.setData(list);
			mScreenLockShowAppAdapter.notifyDataSetChanged();
		}
	}

	
	/**
	 * 点击事件
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position is checked against mList, not the adapter, so a tap at an index past
			// the end of the list does nothing.
			if (mList!=null&&!mList.isEmpty()&&position<mList.size()) {
				disableStatusBar();
				ScreenLockShowAppEntity entity=mList.get(position);
				ScreenLockControl.startOrDownload(getActivity(), entity);
			}
			
		}
	};

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void setViewpagerHeight(int height) {
		// Only the item height changes here, since this page has no alarm area.
		int itemHeight=height/4;
		if (mScreenLockShowAppAdapter!=null) {
			mScreenLockShowAppAdapter.setItemHeight(itemHeight);
			mScreenLockShowAppAdapter.notifyDataSetChanged();
		}
		
	}
	
}

/*
 * Shows the study-and-education menu as a vertical list and turns a tap on an entry into a launch
 * of the matching learning feature. onCreateView inflates the layout, then runs setView, setValue,
 * setListener and init in that order, because each step uses fields the step before it set up. The
 * entries come from LsswNoLauncherManageControl and are kept in mDatas, which both the adapter and
 * onItemClick read, so a tapped position is resolved against the list the adapter was last given.
 * Each handled tap first checks whether the fee has expired, and otherwise logs an analytics event
 * before starting the feature.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetia.txtw.launcher.adapter.MenuAdapter;
import com.pelmetia.txtw.launcher.control.LsswNoLauncherManageControl;
import com.pelmetia.txtw.launcher.entity.ShowControlEntity;
import com.lanveno.lssw.child.R;
import com.lanveno.study.activity.SynchronizationTeachFirstIn;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.child.control.StartAzxAppControl;
import com.melsarel.child.control.TouchReadingControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.learn.resources.lib.WinExamActivity;
import com.melsarel.library.BaseCompatFragment;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.view.recycler.BaseLinearManager;
import com.melsarel.library.view.recycler.BaseViewHolder;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;

import java.util.ArrayList;

/***
 * 功能描述：学习教育 <br/>
 */
public class UserStudyFragment extends BaseCompatFragment implements BaseViewHolder.OnItemClick {
	
	private RecyclerView mRvList ;
	
	private MenuAdapter mMenuAdapter ;
	private ArrayList<ShowControlEntity> mDatas ;
	/**
	 * Analytics event IDs read from a string array; clickEvent indexes it with 0 to 5, so the
	 * array needs at least six entries.
	 */
	private String[] mUmengEvent ;
	private LsswNoLauncherManageControl mCtrl;
	private StartAzxAppControl mAzxCtrl;

	
	/*“学习教育”的方法入口*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_study, container, false);
		setView(rootView);
		setValue();
		setListener() ;
		init();
		return rootView;
	}
	
	@Override
	protected void setView(View view) {
		// The list id comes from the child library's R class rather than this module's R, which
		// supplies the layout.
		mRvList = (RecyclerView) view.findViewById(com.melsarel.child.R.id.list);
		super.setView(view);
	}
	
	/**
	 * Builds the controls and an empty list before handing that list to the adapter, so the
	 * adapter already exists when setListener and refreshMenu run, even before any menu is loaded.
	 */
	private void setValue(){
		mUmengEvent = getResources().getStringArray(com.melsarel.child.R.array.umeng_even_child_act_study);
		BaseLinearManager lineMgr = new BaseLinearManager(mContext);
		mRvList.setLayoutManager(lineMgr);
		mRvList.setHasFixedSize(true);
		
		mCtrl = new LsswNoLauncherManageControl();
		mAzxCtrl = new StartAzxAppControl();
		mDatas = new ArrayList<ShowControlEntity>();
		mMenuAdapter = new MenuAdapter(mContext, mDatas);
		mRvList.setAdapter(mMenuAdapter);
		// Rows are separated by a white divider with a thickness value of 10, drawn by
		// LinearDivDecoration along the vertical orientation.
		int pxH = 10;
		mRvList.addItemDecoration(new LinearDivDecoration(mContext, LinearLayoutManager.VERTICAL, Color.WHITE, pxH));
	}
	
	private void setListener(){
		mMenuAdapter.setItemClick(this);
	}
	
	private void init(){
		// Tells the host, when one is set, that the fragment has finished initialising, then loads
		// the menu with a null title so the full list is fetched.
		if ( mOnActionCallback != null ) {
			mOnActionCallback.onAction(BaseCompatFragment.MODE_INITED, true);
		}
		refreshMenu(null);
		
	}
	
	/**
	 * A null or empty title reloads the whole menu from the control; any other title redraws only
	 * the adapter row found by that title. Nothing happens until OEM detail loading is marked
	 * complete, so an early call leaves the list as it was.
	 */
	public void refreshMenu(String title){
		if ( OemConstantSharedPreference.getLoadOemDetailComplete(mContext)){
			if ( TextUtils.isEmpty(title)){
				mDatas = mCtrl.getEduShowEntity(mContext);
				mMenuAdapter.updateList(mDatas);
			} else {
				int position = mMenuAdapter.getPositionByTitle(title);
				mMenuAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * Dispatches by the tapped entry's title compared with string resources, not by position, so
	 * the menu order can change without breaking the mapping. The fee-expiry check comes first:
	 * when it is true only the reminder dialog appears, and no feature starts and no event is
	 * logged. A title matching none of the six strings does nothing.
	 */
	@Override
	public void onItemClick(View view, int position) {
		// 优化：以后可以考虑用一个map把当前页面中每一个事件的点击对应的标题存起来，在这里循环出来进行处理
		String title = mDatas.get(position).getTitle();
		
		if ( FareCheckControl.isFareExpireDate(mContext)){
			new ChildCommonUtil().showFareRemindDialog(mContext);
		} else if ( getString(com.melsarel.child.R.string.str_win_exam).equals(title)){
			clickEvent(0);
			StartActivityUtil.startActivity(mContext, WinExamActivity.class);
		} else if ( getString(com.melsarel.child.R.string.str_sync_teach).equals(title)){
			clickEvent(1);
			StartActivityUtil.startActivity(mContext, SynchronizationTeachFirstIn.class);
		} else if ( getString(R.string.str_touch_reading).equals(title)){
			clickEvent(2);
			TouchReadingControl.startOrDownload(mContext);
		} else if ( getString(R.string.str_classical_appreciation).equals(title)){
			clickEvent(3);	
			mAzxCtrl.startClassicalAppreciation(mContext);
		} else if ( getString(R.string.str_chinese_classics).equals(title)){
			clickEvent(4);
			mAzxCtrl.startChineseClassics(mContext);
		} else if ( getString(R.string.str_teacher_forum).equals(title)){
			clickEvent(5);
			mAzxCtrl.startTeacherForum(mContext);
		}

	}
	
	/**
	 * Sends the event at index pos; for example, tapping the sync-teach entry calls clickEvent(1)
	 * and sends mUmengEvent[1].
	 */
	private void clickEvent(int pos){
		UMengUtil.onEvent(mContext, mUmengEvent[pos]);
	}

}

/*
 * Contact picker with three pages (all, teacher, student) in a ViewPager, a sliding cursor under
 * the three tab labels, and a search bar that filters the current page's list. onCreate runs
 * setView, setValue and setListener in that order: setView measures the cursor offsets, and
 * setValue builds the pager adapter, which creates the three fragments, then starts ContactControl
 * loading. pageScroll, refreshData and filtData all read currIndex to pick which fragment's
 * adapter to update. Selected contacts live in lists held by ContactUtils; Back merges the clicked
 * items into them, Commit clears the clicks, and both finish with the same result code.
 */
package com.melsarel.message.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.library.BaseFragmentActivity;
import com.melsarel.message.R;
import com.melsarel.message.adapter.ContactListAdapter;
import com.melsarel.message.control.ContactControl;
import com.melsarel.message.entity.ContactEntity;
import com.melsarel.message.entity.ContactInfoEntity;
import com.melsarel.message.fragment.AllContactFragment;
import com.melsarel.message.fragment.StudentContactFragment;
import com.melsarel.message.fragment.TeacherContactFragment;
import com.melsarel.message.util.ContactUtils;

import java.util.List;

/**
 * @ClassName: ContactActivity 
 */
public class ContactActivity extends BaseFragmentActivity {
	/**
	 * Also used as the log tag in getDataAdapter.
	 */
	public static final String TAG = "current_index";
	public static final int BOX_ALL = 0;
	public static final int BOX_TEACHER = 1;
	public static final int BOX_STUDENT = 2;
	
	
	private ImageView ivCursor;
	private TextView tvText1, tvText2, tvText3;
	private int offset = 0; /*动画图片偏移量	*/
	private int currIndex = 0; /*当前页卡编号	*/
	private int bmpW; /*动画图片宽度	*/
	private ViewPager viewPager; /*页卡内容	*/
	private MyPagerAdapter mAdapter;

	private RelativeLayout layoutTitle;
	private LinearLayout llySearch;
	private EditText etSearch;
	private Button btnCloseSearch;
	private LinearLayout llySearchBtn;
	private LinearLayout llyCommitBtn;
	private LinearLayout llyBackBtn;
	
	private ContactControl contactFactory;

	/*搜索状态*/
	private boolean isSearchShowing;

	/* Menu的三个子View	 */
	private AllContactFragment mAllContact;
	private TeacherContactFragment mTeacherContact;
	private StudentContactFragment mStudentContact;

	private ContactListAdapter mContactAdapter;

	private String[] strsForContactTab;

	private WidgetOnClickListener listener;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_main);
        
        setView();
        setValue();
        setListener();
		
	}
	/**
	 * @Title: setView
	 * @Description: 获取页面控件
	 * @return void 
	 */
	private void setView() {
		layoutTitle = (RelativeLayout) findViewById(R.id.contact_title_layout);
		llySearch = (LinearLayout) findViewById(R.id.contact_search_layout);
		llySearchBtn = (LinearLayout) findViewById(R.id.contact_search_btn);
		llyCommitBtn = (LinearLayout) findViewById(R.id.commmit_btn);
		llyBackBtn = (LinearLayout) findViewById(R.id.btn_back);
		btnCloseSearch = (Button) findViewById(R.id.close_search_btn);
		etSearch = (EditText) findViewById(R.id.et_search);

		tvText1 = (TextView) findViewById(R.id.text1);
		tvText2 = (TextView) findViewById(R.id.text2);
		tvText3 = (TextView) findViewById(R.id.text3);

		viewPager = (ViewPager) findViewById(R.id.vPager); //得到页卡内容图层	
		InitImageView();
	}
	/**
	 * @Title: setValue
     * @Description: 初始化数据
	 * @return void 
	 */
	private void setValue(){
		strsForContactTab = getResources().getStringArray(R.array.strsForContactTab);
		// Empties the shared all-contacts list before ContactControl loads, so contacts from an
		// earlier visit are not mixed in.
		ContactInfoEntity.mBeanAll.list.clear();
		
		// Creating the adapter also creates the three fragments, so refreshData and filtData can
		// reach them from here on.
		mAdapter = new MyPagerAdapter(getSupportFragmentManager()); 
		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setCurrentItem(BOX_ALL);
        
		contactFactory = new ContactControl();
		contactFactory.getContact(this, viewPager);
		
		tvText1.setText(strsForContactTab[0]) ;
		tvText2.setText(strsForContactTab[1]) ;	
		tvText3.setText(strsForContactTab[2]) ;
		//初始化数据
		contactFactory.initContactIds(getIntent());
	}
	
	/**
	 * @Title: showAdapter
	 * @Description: 展示Adapter
	 * @param contactActivity
	 * @param pager
	 * @return void 
	 */
	public void showAdapter(ContactActivity contactActivity , ViewPager pager){
		// The pager argument is not used; this jumps to the all tab and loads the all-contacts
		// bean into that page's adapter.
		viewPager.setCurrentItem(BOX_ALL);
		refreshData(contactActivity , ContactUtils.getBean(BOX_ALL));
	}
	/**
	 * @Title: setListener
	 * @Description: 设置监听器
	 * @return void 
	 */
	private void setListener(){
		listener = new WidgetOnClickListener();
		llySearchBtn.setOnClickListener(listener);
		llyCommitBtn.setOnClickListener(listener);
		llyBackBtn.setOnClickListener(listener);
		btnCloseSearch.setOnClickListener(listener);
		tvText1.setOnClickListener(listener);
		tvText2.setOnClickListener(listener);
		tvText3.setOnClickListener(listener);
		
		etSearch.addTextChangedListener(new MyTextWatcher());
		
	}
	
	private class WidgetOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.contact_search_btn){
				showSearchLayout();
			}else if(v.getId() == R.id.close_search_btn){
				closeSearchLayout();
				// Clears the filter on the current page; setText("") below also fires
				// MyTextWatcher, which filters with the empty text once more.
				filtData("");
				etSearch.setText("");
			}else if(v.getId() == R.id.commmit_btn){
				// Commit clears the list of clicked contacts without merging it here, while Back
				// applies it through changeContactListItems. Both return
				// WriteMessageActivity.REQUEST_CONSTACT as the result code.
				ContactUtils.clearContactListForClickItems();
				ContactActivity.this.setResult(WriteMessageActivity.REQUEST_CONSTACT);
				finish();
			}else if(v.getId() == R.id.btn_back){
				changeContactListItems();
				ContactActivity.this.setResult(WriteMessageActivity.REQUEST_CONSTACT);
				finish();
			}else if(v == tvText1){
				viewPager.setCurrentItem(BOX_ALL);
			}else if(v == tvText2){
				viewPager.setCurrentItem(BOX_TEACHER);
			}else if(v == tvText3){
				viewPager.setCurrentItem(BOX_STUDENT);
			}
		}
	}
	
	/**
	 * @Title: InitImageView
	 * @Description: 初始化ImageView
	 * @return void 
	 */
	private void InitImageView() {
		ivCursor = (ImageView) findViewById(R.id.cursor);			
		// The cursor image is decoded only to read its width.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_bg).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor in the first third of the screen: a 720 px screen and a 120 px image
		// give (240 − 120) / 2 = 60.
		offset = (screenW / 3 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		ivCursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * @Title: refreshData
	 * @Description: 刷新数据
	 * @param contactActivity
	 * @param contactEntity
	 * @return void 
	 */
	public void refreshData(ContactActivity contactActivity , ContactEntity contactEntity) {
		// The adapter comes from whichever fragment matches currIndex, and the all page's
		// getAdapter needs the activity. A null adapter leaves the list unchanged.
		if (currIndex == BOX_ALL) {
			mContactAdapter = mAllContact.getAdapter(contactActivity);
		} else if (currIndex  == BOX_TEACHER) {
			mContactAdapter = mTeacherContact.getAdapter();
		}else {
			mContactAdapter = mStudentContact.getAdapter();
		}
		
		if(mContactAdapter != null){
			mContactAdapter.setResources(contactEntity);
		}
	}
	/**
	 * FragmentPage 适配器
	 * @ClassName: MyPagerAdapter 
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			// The fragments are created once here and stored in the activity fields that
			// refreshData, filtData and pageScroll read.
			mAllContact = new AllContactFragment();
			mTeacherContact = new TeacherContactFragment();
			mStudentContact = new StudentContactFragment();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (position == BOX_ALL) {
				// The all-contacts fragment reaches this activity through a static field set just
				// before the fragment is handed to the pager.
				AllContactFragment.mActivity = ContactActivity.this;
				fragment = mAllContact;
			} else if (BOX_TEACHER == position) {
				fragment = mTeacherContact;
			} else if (BOX_STUDENT == position){
				fragment = mStudentContact;
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for
			// example after recreation, instead of calling getItem. The fields are therefore
			// reassigned to the instance actually shown.
			Object fragment = super.instantiateItem(container, position);
			if (position == BOX_ALL) {
				mAllContact = (AllContactFragment) fragment;
			} else if (position == BOX_TEACHER) {
				mTeacherContact = (TeacherContactFragment) fragment;
			} else if (position == BOX_STUDENT) {
				mStudentContact = (StudentContactFragment) fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at three pages, matching BOX_ALL, BOX_TEACHER and BOX_STUDENT.
			return 3;
		}
	}
	/**
	 * @Title: pageScroll
	 * @Description: ViewPager页面切换
	 * @param index 页数
	 * @return void 
	 */
	public void pageScroll(int index) {
		// One tab's width: with offset 60 and image 120, one = 240 and two = 480. These are the
		// cursor's x shifts for the second and third tab.
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		Animation animation = null;

		// Each animation moves the cursor from the old tab's shift to the new one's; for example,
		// teacher to student animates from 240 to 480.
		if (index == BOX_ALL) {
			if (currIndex == BOX_TEACHER) {
				animation = new TranslateAnimation(one, 0, 0, 0);
			} else if (currIndex == BOX_STUDENT) {
				animation = new TranslateAnimation(two, 0, 0, 0);
			}
		} else if (index == BOX_TEACHER) {
			if (currIndex == BOX_ALL) {
				animation = new TranslateAnimation(offset, one, 0, 0);
			} else if (currIndex == BOX_STUDENT) {
				animation = new TranslateAnimation(two, one, 0, 0);
			}
		} else if (index == BOX_STUDENT) {
			if (currIndex == BOX_ALL) {
				animation = new TranslateAnimation(offset, two, 0, 0);
			} else if (currIndex == BOX_TEACHER) {
				animation = new TranslateAnimation(one, two, 0, 0);
			}
		}
		// currIndex must change before refreshData below, so the newly selected page's adapter is
		// the one loaded.
		currIndex = index;
		// Without fill-after, the cursor would snap back to its start when the 300 ms animation
		// ends.
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		ivCursor.startAnimation(animation);

		//两块数据都切换页面都加载
		if(!isSearchShowing){
			// Skipped while the search bar is open, so a filtered list is not overwritten with the
			// page's full bean.
			refreshData(this, ContactUtils.getBean(currIndex));
		}
	}
	
	/**
	 * @ClassName: MyOnPageChangeListener 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int index) {
			// Fires when the selected page changes, whether by swiping or by a tab label calling
			// setCurrentItem.
			pageScroll(index);
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	/**
	 * @Title: filtData
     * @Description:　过滤数据
	 * @param str
	 * @return void 
	 */
	public void filtData(String str){
		// Picks the current page's adapter the same way refreshData does, then applies the filter
		// to it.
		if (currIndex == BOX_ALL) {
			mContactAdapter = mAllContact.getAdapter(this);
			getDataAdapter(str);
		} else if (currIndex == BOX_TEACHER) {
			mContactAdapter = mTeacherContact.getAdapter();
			getDataAdapter(str);
		}else {
			mContactAdapter = mStudentContact.getAdapter();
			getDataAdapter(str);
		}
	}
	
	/**
	 * @Title: getDataAdapter
	 * @param str
	 * @return void 
	 */
	private void getDataAdapter(String str){
		if(mContactAdapter != null){
			Log.v(TAG, "currIndex===" + currIndex );
			Log.v(TAG, "compare===" + str );
			// setCompare stores the text and filtNameByStr filters by it; notifyDataSetChanged
			// then makes the list redraw. An empty string is passed when the search closes.
			mContactAdapter.setCompare(str);
			mContactAdapter.filtNameByStr(str);
			mContactAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * @Title: showSearchLayout
	 * @Description: 隐藏title和搜索输入条
	 * @return void 
	 */
	public void showSearchLayout(){
		// isSearchShowing makes pageScroll skip its refresh until closeSearchLayout clears the
		// flag.
		layoutTitle.setVisibility(View.GONE);
		llySearch.setVisibility(View.VISIBLE);
		isSearchShowing = true;
	}
	/**
	 * @Title: closeSearchLayout
	 * @Description: 关闭搜索层
	 * @return void 
	 */
	public void closeSearchLayout(){
		layoutTitle.setVisibility(View.VISIBLE);
		llySearch.setVisibility(View.GONE);
		isSearchShowing = false;
		// Resets the stored compare text, then reloads the current page's full bean.
		if(mContactAdapter != null){
			mContactAdapter.setCompare("");
		}
		refreshData(this, ContactUtils.getBean(currIndex));
	}
	
	/**
	 * @Title: changeContactListItems
	 * @Description: 更新联系人列表数据
	 * 步骤 ： 1 判断本地集合是否有列表中点击的元素A -----有 则A移除本地集合，-----没有 则A添加到本地集合
     *       2 清除点击的联系人集合list为空
	 * @return void 
	 */
	public void changeContactListItems(){
		// Each clicked contact toggles its place in the selected list, matched by equals: selected
		// [A, B] and clicked [B, C] give [A, C]. The clicked list is then cleared.
		List<ContactEntity.NameInfo> listclick = ContactUtils.getContactListForClickItems();
		List<ContactEntity.NameInfo> List1 = ContactUtils.getContactListItems();
		for(int i=0;i<listclick.size();i++){
			ContactEntity.NameInfo info = listclick.get(i);
			if(List1.contains(info)){
				ContactUtils.getContactListItems().remove(info);
			}else{
				ContactUtils.getContactListItems().add(info);
			}
		}
		//同时清除点击的联系人集合
		ContactUtils.clearContactListForClickItems();
	}
	
	/**
	 * @ClassName: MyTextWatcher 
	 */
	private class MyTextWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Runs on every keystroke, so the current page is refiltered with the whole text each
			// time.
			String str = s.toString();
			filtData(str);
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	
	/**
	 * @Title: getSearch
	 * @Description: 得到搜索内容
	 * @return String 
	 */
	public String getSearch(){
		return etSearch.getText().toString();
	}
}

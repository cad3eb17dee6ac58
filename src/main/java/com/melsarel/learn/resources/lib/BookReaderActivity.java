package com.melsarel.learn.resources.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.learn.resources.lib.adapter.BookOutlineAdapter;
import com.melsarel.learn.resources.lib.control.BookReaderControl;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.OutlineEntity;
import com.melsarel.learn.resources.lib.entity.UnitEntity;
import com.melsarel.library.BaseActivity;

import java.util.ArrayList;

/**
 * 电子书阅读页面：左侧目录，目录下的单元列表，右侧内容。
 * The book comes in the extra "bookEntity". A downloaded book is read from its files (the zip is
 * unpacked first), any other book online through its preview path.
 */
public class BookReaderActivity extends BaseActivity {

	public static final String INTENT_KEY_BOOK_ENTITY = "bookEntity";

	private ExpandableListView mElvOutline;
	private ListView mLvUnit;
	private FrameLayout mFlayoutContent;
	private ImageView mImgAddBookmark;
	private ImageView mImgBookmark;

	private BookOutlineAdapter mBookOutlineAdapter;
	private UnitAdapter mUnitAdapter;

	private BookEntity mBookEntity;
	private BookReaderControl mBookReaderControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_reader);
		setView();
		if (setValue()) {
			setListener();
		}
	}

	private void setView() {
		mElvOutline = (ExpandableListView) findViewById(R.id.elv_outline);
		mLvUnit = (ListView) findViewById(R.id.lv_unit);
		mFlayoutContent = (FrameLayout) findViewById(R.id.flayout_reader_content);
		mImgAddBookmark = (ImageView) findViewById(R.id.img_add_bookmark);
		mImgBookmark = (ImageView) findViewById(R.id.img_bookmark);
	}

	/**
	 * @return false when no book came with the intent; the screen then closes
	 */
	private boolean setValue() {
		mBookEntity = (BookEntity) getIntent().getSerializableExtra(INTENT_KEY_BOOK_ENTITY);
		if (mBookEntity == null) {
			ToastUtil.ToastLengthShort(this, getString(R.string.str_data_error));
			finish();
			return false;
		}
		mBookOutlineAdapter = new BookOutlineAdapter(this);
		mElvOutline.setAdapter(mBookOutlineAdapter);
		mUnitAdapter = new UnitAdapter(this);
		mLvUnit.setAdapter(mUnitAdapter);
		mBookReaderControl = new BookReaderControl(this, mBookEntity);
		// A downloaded zip not yet unpacked is unpacked first; the outline loads when that is done.
		if (StringUtil.isEmpty(mBookEntity.getLocalPath()) && !StringUtil.isEmpty(mBookEntity.getLocalZipPath())) {
			mBookReaderControl.unzipBook(null, null);
		} else {
			loadBookOutlineList(null, null);
		}
		return true;
	}

	private void setListener() {
		mElvOutline.setOnGroupClickListener(onGroupClickListener);
		mElvOutline.setOnChildClickListener(onChildClickListener);
		mLvUnit.setOnItemClickListener(onUnitItemClickListener);
		mImgAddBookmark.setOnClickListener(onClickListener);
		mImgBookmark.setOnClickListener(onClickListener);
	}

	/**
	 * 加载书籍目录；目录名、单元名为空时显示第一项
	 */
	public void loadBookOutlineList(String preOutlineName, String preUnitName) {
		mBookReaderControl.loadBookOutlineList(preOutlineName, preUnitName);
	}

	public ExpandableListView getElvOutline() {
		return mElvOutline;
	}

	public void setSelectedOutline(OutlineEntity outlineEntity) {
		mBookOutlineAdapter.setSelectedUnit(outlineEntity);
	}

	public void setOutlineListData(ArrayList<OutlineEntity> outlineEntities) {
		if (outlineEntities != null) {
			mBookOutlineAdapter.setOutlineEntities(outlineEntities);
		}
	}

	public ArrayList<OutlineEntity> getOutlineEntities() {
		return mBookOutlineAdapter.getOutlineEntities();
	}

	/**
	 * Redraws the outline and opens the group that holds the selected outline.
	 */
	public void refreshOutlineList() {
		mBookOutlineAdapter.notifyDataSetChanged();
		OutlineEntity selected = mBookOutlineAdapter.getSelectedOutlineEntity();
		ArrayList<OutlineEntity> outlineEntities = mBookOutlineAdapter.getOutlineEntities();
		for (int i = 0; selected != null && i < outlineEntities.size(); i++) {
			ArrayList<OutlineEntity> childOutlines = outlineEntities.get(i).getChildOutlines();
			if (childOutlines != null && childOutlines.contains(selected)) {
				mElvOutline.expandGroup(i);
			}
		}
	}

	public void setUnitListData(ArrayList<UnitEntity> unitEntities) {
		mUnitAdapter.unitEntities = unitEntities == null ? new ArrayList<UnitEntity>() : unitEntities;
	}

	public ArrayList<UnitEntity> getUnitEntities() {
		return mUnitAdapter.unitEntities;
	}

	public void setSelectedUnitEntity(UnitEntity unitEntity) {
		mUnitAdapter.selectedUnitEntity = unitEntity;
	}

	public void refreshUnitList() {
		mUnitAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示阅读内容；null 清空内容区
	 */
	public void setBookReaderContent(View view) {
		mFlayoutContent.removeAllViews();
		if (view != null) {
			mFlayoutContent.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Selects an outline and loads its units, and with them the first unit's content.
	 */
	private void selectOutline(OutlineEntity outlineEntity) {
		setSelectedOutline(outlineEntity);
		refreshOutlineList();
		mBookReaderControl.loadBookUnitList(outlineEntity, null);
	}

	private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// A group with children opens and closes; one without is read itself.
			OutlineEntity outlineEntity = mBookOutlineAdapter.getOutlineEntities().get(groupPosition);
			if (outlineEntity.getChildOutlines() == null || outlineEntity.getChildOutlines().isEmpty()) {
				selectOutline(outlineEntity);
				return true;
			}
			return false;
		}
	};

	private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			selectOutline((OutlineEntity) mBookOutlineAdapter.getChild(groupPosition, childPosition));
			return true;
		}
	};

	private AdapterView.OnItemClickListener onUnitItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			UnitEntity unitEntity = (UnitEntity) parent.getItemAtPosition(position);
			setSelectedUnitEntity(unitEntity);
			refreshUnitList();
			mBookReaderControl.loadBookContent(mBookOutlineAdapter.getSelectedOutlineEntity(), unitEntity);
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.img_add_bookmark) {
				mBookReaderControl.addBookmark(mBookOutlineAdapter.getSelectedOutlineEntity(),
						mUnitAdapter.selectedUnitEntity);
			} else if (v.getId() == R.id.img_bookmark) {
				mBookReaderControl.showBookmarkDialog();
			}
		}
	};

	@Override
	protected void onDestroy() {
		if (mBookReaderControl != null) {
			mBookReaderControl.onActityDestroy();
		}
		super.onDestroy();
	}

	/**
	 * 单元列表，标出当前选中的单元
	 */
	private static class UnitAdapter extends BaseAdapter {

		private ArrayList<UnitEntity> unitEntities = new ArrayList<UnitEntity>();
		private UnitEntity selectedUnitEntity;
		private LayoutInflater mLayoutInflater;

		UnitAdapter(Context context) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return unitEntities.size();
		}

		@Override
		public Object getItem(int position) {
			return unitEntities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.book_simple_listitem, null);
			}
			UnitEntity unitEntity = unitEntities.get(position);
			((TextView) convertView.findViewById(R.id.tv_name)).setText(unitEntity.getName());
			((LinearLayout) convertView.findViewById(R.id.llayout_content)).setBackgroundResource(
					unitEntity == selectedUnitEntity ? R.color.subject_selected : android.R.color.transparent);
			return convertView;
		}
	}
}

/*
 * Lists grade entries in a popup: entries with a non-null getIsGrade() are drawn as unindented
 * black group rows that can't be clicked, and the rest as indented selectable rows beneath them.
 * Callers fill the public entities list directly, set mClickMark to the chosen position, then
 * refresh the list so getView draws the selection mark. A new row view is inflated on every call.
 */
package com.lanveno.study.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.entity.BookGradeEntity;

import java.util.LinkedList;
import java.util.List;

public class BookCityPopupGradeAdapter extends BaseAdapter{

	private Context mContext;
	public List<BookGradeEntity> entities=new LinkedList<BookGradeEntity>();
	private TextView mGrade;
	/**
	 * -1 matches no position, so no row shows the selection mark until a position is set.
	 */
	public int mClickMark = -1;
	
	public BookCityPopupGradeAdapter(Context context){
		mContext=context;
	}
	
	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; callers read entities by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public boolean isEnabled(int position) {
		// Only rows without a grade flag can be clicked; group rows are disabled.
		return entities.get(position).getIsGrade()==null;
	}

	public int getmClickMark() {
		return mClickMark;
	}

	public void setmClickMark(int mClickMark) {
		this.mClickMark = mClickMark;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Activity a=(Activity) mContext;
		View view=a.getLayoutInflater().inflate(R.layout.item_book_city_popup_grade, null);
		final TextView lineShort=(TextView) view.findViewById(R.id.tv_line_short_book_city_popup_grade);
		final TextView lineLong=(TextView) view.findViewById(R.id.tv_line_long_book_city_popup_grade);
		final TextView lineLongTop=(TextView) view.findViewById(R.id.tv_line_long_book_city_popup_grade_top);
		mGrade = (TextView) view.findViewById(R.id.tv_book_city_popup_grade_item);
		ImageView selectedMark = (ImageView) view.findViewById(R.id.iv_book_city_grade_seleted_mark);
		
		
		if(entities.get(position).getIsGrade()!=null){
			// Only the first group row hides its top long divider; later group rows keep it.
			if (position == 0) {
				lineLongTop.setVisibility(View.INVISIBLE);
			}
			mGrade.setText(entities.get(position).getGradeName());
			mGrade.setTextColor(Color.BLACK);
			lineShort.setVisibility(View.INVISIBLE);
		}else{
			mGrade.setText("   "+entities.get(position).getGradeName());
			lineLong.setVisibility(View.INVISIBLE);
			lineLongTop.setVisibility(View.INVISIBLE);
			// Checks that a next entry exists: with 5 entries, position 3 checks entry 4, while
			// position 4 fails 6 <= 5 and keeps its short divider.
			if (position + 2 <= entities.size()) {
				// The short divider is hidden when the next row is a group row.
				if (entities.get(position+1).getIsGrade() != null) {
					lineShort.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		if (mClickMark == position) {
			selectedMark.setVisibility(View.VISIBLE);
		} else {
			selectedMark.setVisibility(View.INVISIBLE);
		}
		
		return view;
	}

}

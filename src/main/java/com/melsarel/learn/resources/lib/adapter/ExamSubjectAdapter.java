/*
 * Supplies grid cells for a list of subjects; each cell is a single TextView showing the subject
 * name with a cover image drawn above the text. Covers are taken from BookInfo.FRONT_COVER_ARRAY
 * in turn and repeat when there are more subjects than covers.
 */
package com.melsarel.learn.resources.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;
import com.melsarel.learn.resources.lib.info.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 备考注重测试 的时候，加载的所有科目
 *
 */
public class ExamSubjectAdapter extends BaseAdapter{

	/** LayoutInflater */
	private LayoutInflater mLayoutInflater;
	/** Context */
	private Context mContext;
	
	private List<SubjectEntity> subjectEntities = new ArrayList<SubjectEntity>();

	/**
	 * Cached length used as the modulus in getView; an empty cover array would make that modulo
	 * throw.
	 */
	private int frontCoverArrayLength;
	
	/**
	 * 构造函数
	 * @param context
	 * 
	 */
	public ExamSubjectAdapter(Context context) {
		this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		frontCoverArrayLength = BookInfo.FRONT_COVER_ARRAY.length;
	}
	
	/**
	 * 获取科目集合
	 * @return List<SubjectEntity>
	 * 
	 */
	public List<SubjectEntity> getSubjectEntities() {
		return subjectEntities;
	}

	/**
	 * 设置科目集合
	 * @param subjectEntities
	 * 
	 */
	public void setSubjectEntities(List<SubjectEntity> subjectEntities) {
		// Keeps the caller's list by reference; no refresh is triggered.
		this.subjectEntities = subjectEntities;
	}

	@Override
	public int getCount() {
		return subjectEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return subjectEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The cell layout's root is the TextView itself, so a recycled view is cast directly and
		// no holder is needed.
		TextView tv = (TextView) convertView;
		if(tv == null){
			tv = (TextView) mLayoutInflater.inflate(R.layout.win_exam_griditem, null);
		}
		SubjectEntity subjectEntity = subjectEntities.get(position);
		//每个item显示的图片都是取数组对应的图片
		int frontCover = BookInfo.FRONT_COVER_ARRAY[position % frontCoverArrayLength];	
		// The cover goes in the top drawable slot at its intrinsic size; with four covers,
		// position 5 takes index 5 % 4 = 1.
		tv.setCompoundDrawablesWithIntrinsicBounds(0, frontCover, 0, 0);
		tv.setText(subjectEntity.getName());
		return tv;
	}

}

/*
 * Screen shown when a clean finishes: it reads the freed byte count from the launching intent,
 * formats it, and shows it inside a multi-styled sentence, with a second styled status line below.
 * The back image simply finishes the activity.
 */
package com.melsarel.clean;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.clean.utils.CommonUtil;
import com.melsarel.clean.utils.StorageUtil;

/**
 * 垃圾清理完成
 */
public class CleanCompleteActivity extends BaseActivity implements OnClickListener {

	private ImageView mBtnBack;
	private TextView mTvCleanSize;
	private TextView mTitleName;
	private TextView mTvMobStute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_complete);
		mBtnBack = (ImageView) findViewById(R.id.img_back);
		mTvCleanSize = (TextView) findViewById(R.id.tv_clean_size);
		mTitleName = (TextView) findViewById(R.id.tv_title_name);
		mTvMobStute = (TextView) findViewById(R.id.tv_mob_state);

		// Must be assigned before setTransparentStatusBar, which makes this view visible.
		mStatusBar = findViewById(R.id.status_bar);
		setTransparentStatusBar();

		mBtnBack.setOnClickListener(this);
		setValue();
	}

	/**
	 * 设置显示的清理信息
	 */
	private void setValue() {

		mTitleName.setText(R.string.str_clean_space_title);

		//获取清理过的垃圾文件大小信息
		Intent intent = getIntent();
		// Stays 0 when there is no intent or no TOTAL_TRASH_SIZE extra, so the screen still shows
		// a formatted zero size.
		long value = 0;
		if(intent != null) {
			value = intent.getLongExtra(CleanMainActivity.TOTAL_TRASH_SIZE, 0);
		}

		String totalTrashStr = StorageUtil.convertStorage(value);
		String str1 = getResources().getString(R.string.str_clean);
		// The sentence is three spans appended in order: the str_clean prefix in #11b3be at 17
		// dip, the formatted size in bold #e9ae21 at 15 dip, then the str_trash suffix styled like
		// the prefix.
		SpannableString szs1 = setFontStyle(str1, "#11b3be", CommonUtil.getSizeOfDip(CleanCompleteActivity.this, 17), Typeface.NORMAL);
		SpannableString szs2 = setFontStyle(totalTrashStr, "#e9ae21", CommonUtil.getSizeOfDip(CleanCompleteActivity.this, 15), Typeface.BOLD);
		String str2 = getResources().getString(R.string.str_trash);
		SpannableString szs3 = setFontStyle(str2, "#11b3be", CommonUtil.getSizeOfDip(CleanCompleteActivity.this, 17), Typeface.NORMAL);

		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(szs1);
		builder.append(szs2);
		builder.append(szs3);
		mTvCleanSize.setText(builder);

		String str3 = getResources().getString(R.string.str_mob_stute);
		mTvMobStute.setText(setFontStyle(str3, "#11b3be", CommonUtil.getSizeOfDip(CleanCompleteActivity.this, 15), Typeface.NORMAL));
	}

	/**
	 * Applies colour, absolute size and typeface style over the whole text. AbsoluteSizeSpan with
	 * an int takes pixels, so callers pass the result of getSizeOfDip rather than a raw dip
	 * number.
	 */
	private SpannableString setFontStyle(String name, String color, int size, int fontStyle) {
		SpannableString temp = new SpannableString(name);
		// Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
		// callers must pass a valid "#rrggbb" form.
		temp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		temp.setSpan(new AbsoluteSizeSpan(size), 0 , name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		temp.setSpan(new StyleSpan(fontStyle), 0 , name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return temp;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.img_back) {
			// Closes this screen and returns to the activity beneath it on the back stack.
			finish();
		}
	}

}

package com.melsarel.library.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * 免责声明
 */
public class DutyDeclareActivity extends BaseCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duty_declare);
		initToolbar();
		setTopTitle(R.string.str_duty_statement);
		TextView tvDutyDeclare = (TextView) findViewById(R.id.tv_duty_declare);
		if ("GZYD".equals(OemConstantSharedPreference.getOemType(this))) {
			tvDutyDeclare.setText(R.string.str_duty_declare_gzyd);
		} else {
			tvDutyDeclare.setText(getString(R.string.str_duty00) + getString(R.string.str_duty01) + getString(R.string.str_duty02));
		}
	}
}

/*
 * Learning-resources menu: a grid of modules that start the matching module screen when tapped.
 * During setValue it runs BookInfoInitControl, and once that reports completion a "which" extra of
 * syncTutorial or winExam jumps straight to that module and closes the menu. A back icon simply
 * finishes the activity.
 */
package com.melsarel.learn.resources.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanveno.study.activity.EmulationExperimentActivity;
import com.lanveno.study.activity.SynchronizationTeachFirstIn;
import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.learn.resources.lib.adapter.LearnRescourceModelsAdapter;
import com.melsarel.learn.resources.lib.control.BookInfoInitControl;
import com.melsarel.library.BaseActivity;

public class LearnMainActivity extends BaseActivity {
	
	/**
	 * Optional launch extra naming a module to open directly once book info has been initialized.
	 */
	public static final String EXTRA_KEY_WHICH = "which";
	public static final String WHICH_SYNC_TUTORIAL = "syncTutorial";
	public static final String WHICH_WIN_EXAM = "winExam";
	
	// view
	private GridView gvModels;
	private ImageView ivBack = null;
	
	// data
	private int[] modelResources = {
			R.drawable.ic_menus_teaching,
			R.drawable.ic_menus_win_exam
	};
	private int[] modelTitle = {
			R.string.str_sync_teach,
			R.string.str_win_exam
	};
	/**
	 * Grid positions handled by the click handler.
	 */
	private static final int syncTeach = 0;
	private static final int winExam = 1;
	private static final int emulationExperiment = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learn_resource_main);
		
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		gvModels = (GridView) findViewById(R.id.gv_learn_resource_model);
		ivBack = (ImageView) findViewById(R.id.iv_back);
	}
	
	private void setValue() {
		LearnRescourceModelsAdapter adapter = new LearnRescourceModelsAdapter(this, modelResources, modelTitle);
		gvModels.setAdapter(adapter);
		
		BookInfoInitControl bookInfoInitControl = new BookInfoInitControl();
		bookInfoInitControl.init(this, new BookInfoInitControl.BookInfoComplete() {
			
			@Override
			public void onComplete() {
				String which = getIntent().getStringExtra(EXTRA_KEY_WHICH);
				if(WHICH_SYNC_TUTORIAL.equals(which)){
					StartActivityUtil.startActivity(LearnMainActivity.this , SynchronizationTeachFirstIn.class);
					// Finishing here means Back from the opened module skips this menu.
					finish();
				}else if(WHICH_WIN_EXAM.equals(which)){
					StartActivityUtil.startActivity(LearnMainActivity.this , WinExamActivity.class);
					finish();
				}
			}
		});
	}
	
	private void setListener() {
		gvModels.setOnItemClickListener(new GvOnItemClickListener());
		ivBack.setOnClickListener(new WigetOnClickListener());
	}

	// /////////////////////////////////下面是listener
	private class WigetOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.iv_back){
				finish();
			}
		}
	}

	private class GvOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int poistion,
				long id) {
			// The grid position picks the target screen.
			switch(poistion) {
			case syncTeach:
				StartActivityUtil.startActivity(LearnMainActivity.this , SynchronizationTeachFirstIn.class);
				break;
			case winExam:
				StartActivityUtil.startActivity(LearnMainActivity.this , WinExamActivity.class);
				break;
			case emulationExperiment:
				StartActivityUtil.startActivity(LearnMainActivity.this , EmulationExperimentActivity.class);
				break;
			}
		}
		
	}
	
}

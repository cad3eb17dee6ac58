/*
 * Shows four sections of launcher interface settings. Each section is a ListView filled by a
 * LauncherSetAdapter over one item list taken from a LauncherSetControl. onCreate sets up the
 * custom title bar, then runs four steps in a fixed order: find the views, fill the titles and
 * store the context, build the control and adapters, then attach listeners. Tapping a row flips
 * that item's checked state, shows it on the row's checkbox and passes the item's flag to the
 * control. The back arrow closes the screen.
 */
package com.pelmetia.txtw.launcher.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.adapter.LauncherSetAdapter;
import com.pelmetia.txtw.launcher.control.LauncherSetControl;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.component.ListViewUtil;
import com.melsarel.child.ChildBaseActivity;

/**
 * 界面及显示设置
 */
public class LauncherUISetActivity extends ChildBaseActivity{

    private TextView tvTitleBarTitle, tvSet01, tvSet02, tvSet03, tvSet04;

    private ImageView imgTitleBarBack;

    private ListView lvSet01, lvSet02,lvSet03,lvSet04;

    private LauncherSetAdapter adapter01, adapter02, adapter03, adapter04;

    /**
     * Same object as this; it is assigned in setValue and used by setAdapter and by the row click
     * handler.
     */
    private LauncherUISetActivity context;

    private LauncherSetControl launcherSetControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, because Android
        // rejects feature requests once content has been added; setFeatureInt then installs the
        // title bar layout whose views setView looks up.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.launcher_set_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.lanveno.scan.R.layout.title_bar_main);
        // setValue reads the views that setView found and stores context, which setAdapter passes
        // to the LauncherSetControl constructor, so reordering these calls would leave fields null
        // when they are used.
        setView();
        setValue();
        setAdapter();
        setListener();
    }

    private void setView(){
        tvTitleBarTitle = (TextView)findViewById(com.lanveno.scan.R.id.txt_title_bar_main_title);
        imgTitleBarBack = (ImageView)findViewById(com.lanveno.scan.R.id.img_title_bar_main_back);
        lvSet01 = (ListView)findViewById(R.id.list_set01);
        lvSet02 = (ListView)findViewById(R.id.list_set02);
        lvSet03 = (ListView)findViewById(R.id.list_set03);
        lvSet04 = (ListView)findViewById(R.id.list_set04);
        tvSet01 = (TextView) findViewById(R.id.txt_set_item_title01);
        tvSet02 = (TextView)findViewById(R.id.txt_set_item_title02);
        tvSet03 = (TextView)findViewById(R.id.txt_set_item_title03);
        tvSet04 = (TextView)findViewById(R.id.txt_set_item_title04);
    }

    private void setValue(){
        // Only sections two to four are made visible here; the first section keeps the visibility
        // its layout declares.
        lvSet02.setVisibility(View.VISIBLE);
        lvSet03.setVisibility(View.VISIBLE);
        lvSet04.setVisibility(View.VISIBLE);
        tvSet02.setVisibility(View.VISIBLE);
        tvSet03.setVisibility(View.VISIBLE);
        tvSet04.setVisibility(View.VISIBLE);

        tvTitleBarTitle.setText(R.string.pref_title_ui_settings);
        tvSet01.setText(getString(R.string.pref_title_ab_preferencecategory));
        tvSet02.setText(getString(R.string.pref_title_dockbar_preferencecategory));
        tvSet03.setText(getString(R.string.pref_title_highlights_preferencecategory));
        tvSet04.setText(getString(R.string.pref_title_indicators_preferencecategory));

        context = this;
    }

    private void setAdapter(){
        launcherSetControl = new LauncherSetControl(context);
        // Puts the new control in a static field of LauncherSetControl, so code that reads that
        // field gets this screen's instance; each onCreate replaces it.
        LauncherSetControl.launcherSetControl = launcherSetControl;
        // Each section gets its own item list from the control, with this activity as the
        // adapter's context.
        adapter01 = new LauncherSetAdapter(launcherSetControl.getMainDockSet(this), this);
        adapter02 = new LauncherSetAdapter(launcherSetControl.getHideDockBar(this), this);
        adapter03 = new LauncherSetAdapter(launcherSetControl.getHighLightCategory(this), this);
        adapter04 = new LauncherSetAdapter(launcherSetControl.getIndicatorCategory(this), this);

        lvSet01.setAdapter(adapter01);
        lvSet02.setAdapter(adapter02);
        lvSet03.setAdapter(adapter03);
        lvSet04.setAdapter(adapter04);

        // Called once per list, after all four adapters are attached.
        ListViewUtil.setListViewHeight(lvSet01);
        ListViewUtil.setListViewHeight(lvSet02);
        ListViewUtil.setListViewHeight(lvSet03);
        ListViewUtil.setListViewHeight(lvSet04);
    }

    private void setListener(){
        imgTitleBarBack.setOnClickListener(new WidgetOnClickListener());
        lvSet01.setOnItemClickListener(new WidgetOnItemClickListener());
        lvSet02.setOnItemClickListener(new WidgetOnItemClickListener());
        lvSet03.setOnItemClickListener(new WidgetOnItemClickListener());
        lvSet04.setOnItemClickListener(new WidgetOnItemClickListener());
    }

    /**
     * One instance is created per list, but all four behave the same because the item and its
     * holder both come from the clicked row.
     */
    private class WidgetOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Requires the adapter item to be a LauncherSetItem and the row's tag to be a
            // LauncherSetAdapter.ViewHolder, since both casts depend on it.
            LauncherSetControl.LauncherSetItem launcherSetValue = (LauncherSetControl.LauncherSetItem)arg0.getItemAtPosition(arg2);
            final LauncherSetAdapter.ViewHolder viewHolder = (LauncherSetAdapter.ViewHolder)arg1.getTag();
            // The model is flipped first and the checkbox is then set from it, so both agree
            // before onClickEvent reads the checkbox; for example, an unchecked item becomes
            // checked and its box shows checked.
            launcherSetValue.setCbChecked(!launcherSetValue.cbChecked);
            viewHolder.cb.setChecked(launcherSetValue.isCbChecked());
            launcherSetControl.onClickEvent(context, launcherSetValue.flag, viewHolder.cb);
        }

    }

    /**
     * Attached only to the title bar back arrow; it finishes the activity.
     */
    private class WidgetOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            finish();
        }

    }
}

/*
 * Base screen for the child settings pages. onCreate inflates a shared layout with a recycler view
 * and gives it a vertical layout manager and a divider. It also creates the LauncherSettingControl
 * and the ChildSettingAdapter, then calls the subclass hooks for data, title and listeners.
 * Subclasses take item lists from control and pass them to setData.
 */
package com.pelmetia.txtw_lib.activity;

import android.os.Bundle;

import com.pelmetia.txtw.launcher.adapter.ChildSettingAdapter;
import com.pelmetia.txtw.launcher.control.LauncherSettingControl;
import com.melsarel.child.ChildFragmentActivity;
import com.melsarel.child.R;
import com.melsarel.library.view.recycler.divider.LinearDivDecoration;
import com.melsarel.library.view.recyclerview.MeasuredLinearLayoutManager;
import com.melsarel.library.view.recyclerview.MeasuredRecyclerView;

import java.util.List;

public abstract class BaseChildSettingActivity extends ChildFragmentActivity {
    protected LauncherSettingControl control;
    protected MeasuredRecyclerView measuredRecyclerView;
    protected ChildSettingAdapter mChildSettingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_setting_base);
        // Order matters: setView must find the recycler view before setValue configures it.
        // setValue must create control and the adapter before a subclass's setAdapter calls
        // setData.
        setView();
        setValue();
        setTitle();
        setAdapter();
        setListener();
    }

    private void setView() {
        initToolbar();
        setTransparentStatusBar();

        measuredRecyclerView = (MeasuredRecyclerView) findViewById(R.id.recycler_view);
    }

    private void setValue() {
        MeasuredLinearLayoutManager linearLayoutManager = new MeasuredLinearLayoutManager(this);
        // vertical
        linearLayoutManager.setOrientation(1);
        measuredRecyclerView.setLayoutManager(linearLayoutManager);
        LinearDivDecoration mDividerItemDecoration = new LinearDivDecoration(this);
        mDividerItemDecoration.setDrawLastLine(false);
        measuredRecyclerView.addItemDecoration(mDividerItemDecoration);
        control = new LauncherSettingControl();
        mChildSettingAdapter = new ChildSettingAdapter(this);
    }

    /**
     * Each call replaces the adapter's items and sets the adapter on the recycler view again, so
     * calling it a second time redraws the whole list.
     */
    public void setData(List<LauncherSettingControl.SettingsItem> list){
        mChildSettingAdapter.setData(list);
        measuredRecyclerView.setAdapter(mChildSettingAdapter);
    }

    public abstract void setAdapter();
    public abstract void setTitle();
    public abstract void setListener();
}

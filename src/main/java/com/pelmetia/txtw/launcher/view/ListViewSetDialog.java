/*
 * Shows a list in a dialog built on ViewDialgUtil, with a cancel text that dismisses it. The
 * constructor inflates the list layout into the base dialog's LinearLayout, sizes it and then
 * wires the cancel action. Callers then supply items through setListAdapter and a row handler
 * through setOnListItemClickListener.
 */
package com.pelmetia.txtw.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.adapter.ListViewSetDialogAdapter;
import com.melsarel.library.view.ViewDialgUtil;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.ScreenUtil;

public class ListViewSetDialog extends ViewDialgUtil{

    private ListView lvDialog;
    private LinearLayout linearLayout;
    private TextView tvCancle;
    private ListViewSetDialogAdapter adapter;
    
    public ListViewSetDialog(String mTitle, Activity activity, int[] wh) {
        super(mTitle, activity, wh);
        setView(activity);
        setListener();
    }
    
    private void setView(Activity activity){
        View view = LayoutInflater.from(activity).inflate(R.layout.listview_set_dialog_main, null);
        linearLayout = getLinearLayout();
        tvCancle = (TextView)view.findViewById(R.id.tv_cancle);
        lvDialog = (ListView)view.findViewById(R.id.dialog_list_set);

        linearLayout.addView(view);
        // Content is sized to nine tenths of the screen width and seven tenths of its height,
        // dividing before multiplying in integers: a 1080 by 1920 screen gives 972 by 1344, and a
        // width of 1085 also gives 108 * 9 = 972.
        setContentView(getView(), new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity) / 10 * 9, ScreenUtil.getScreenHeight(activity)/10 * 7));
    }
    
    private void setListener(){
        tvCancle.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismissViewDialog();
            }
        });
    }
    
    /**
     * 设置adapter并刷新
     */
    public void setListAdapter(String[] arrayList, Context context, int select, int flag){
        // Each call builds a fresh adapter from the array, the selected position and the flag, and
        // replaces the previous adapter.
        adapter = new ListViewSetDialogAdapter(arrayList, context, select, flag);
        lvDialog.setAdapter(adapter);
    }
    
    /**
     * The listener goes straight onto the inner list, so rows react to taps only after a caller
     * sets one.
     */
    public void setOnListItemClickListener(AdapterView.OnItemClickListener l){
        lvDialog.setOnItemClickListener(l);
    }
    
    public ListView getListView(){
        return lvDialog;
    }
    

}

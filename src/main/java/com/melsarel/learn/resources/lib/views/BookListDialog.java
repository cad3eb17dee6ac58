/*
 * Shows a dialog made of a title and a ListView backed by an adapter the caller supplies, sized to
 * nine tenths of the screen width. The dialog keeps no item data of its own. Callers handle clicks
 * through setOnItemClickListener or work with the list directly through getListView.
 */
package com.melsarel.learn.resources.lib.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.learn.resources.lib.R;

/**
 * 电子书公共对话框
 */
public class BookListDialog extends Dialog {

    /**
     * Assigned in the constructor, so it is available to both public methods once the dialog
     * exists.
     */
    private ListView mListView;

    public BookListDialog(Context context, String title, BaseAdapter adapter) {
        super(context, R.style.transparentDialogTheme);
        init(context, title, adapter);
    }

    private void init(Context context, String title, BaseAdapter adapter) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.dialog_liststview_book, null);
        LinearLayout.LayoutParams params;
        // Same truncating width rule as the confirm dialog, for example 1080 becomes 972.
        int width = ScreenUtil.getScreenWidth(getContext()) / 10 * 9;
        params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);

        TextView textView = (TextView) view.findViewById(R.id.tv_book_dialog_title);
        textView.setText(title);
        mListView = (ListView) view.findViewById(R.id.list_book_dialog);
        // The adapter supplies every row, so updating the list means updating that adapter.
        mListView.setAdapter(adapter);
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * Delegates to the ListView, so a listener set here replaces any listener set earlier.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mListView.setOnItemClickListener(onItemClickListener);
    }
}

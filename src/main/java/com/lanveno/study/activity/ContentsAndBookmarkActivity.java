/*
 * Shows two swipeable pages for the book being read, its table of contents and its saved
 * bookmarks, and hands the picked position back to the calling screen through setResult. The book
 * comes from the static ReadDetailActivity.bookEntity, and the starting chapter comes from the
 * intent. The contents page is built at once and the bookmark page on its first selection, each
 * wired up only once, guarded by contentsTag and bookmarkTag. Tapping a chapter returns
 * CONTENTS_CODE with its path and positions, tapping a bookmark returns BOOKMARK_CODE with the
 * stored reading spot as well, and a long press deletes a bookmark after confirmation. A sliding
 * cursor image follows the selected tab.
 */
package com.lanveno.study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.adapter.BookmarkAdapter;
import com.lanveno.study.adapter.ContentsAdapter;
import com.lanveno.study.adapter.ViewPagerAdapter;
import com.lanveno.study.dao.BookmarkDatabaseDao;
import com.lanveno.study.entity.BookEntity;
import com.lanveno.study.entity.BookmarkInfoEntity;
import com.lanveno.study.entity.ContentsChildEntity;
import com.lanveno.study.entity.ContentsParentEntity;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.component.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录、书签界面
 */
public class ContentsAndBookmarkActivity extends Activity {

    /**
     * Result code sent with a chosen chapter; BOOKMARK_CODE marks a result that also carries
     * module, progress and content type.
     */
    public static final int CONTENTS_CODE = 0;// 回传值
    public static final int BOOKMARK_CODE = 1111;// 回传值

    private ContentsAndBookmarkActivity mContext;
    private Button btnBack;
    private TextView bookName;

    private View.OnClickListener listener;
    private TextView contents;// 目录
    private TextView bookmark;// 书签
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private List<View> views;
    private ExpandableListView contentsList;
    private ListView bookmarkList;
    private BookmarkAdapter bookmarkAdapter;
    private BookmarkDatabaseDao bookmarkDao;

    private ContentsAdapter contentsAdapter;
    private List<ContentsParentEntity> contentsParent;
    /**
     * Group and child indexes of the chapter being read; that group starts expanded, and tapping
     * that same child again just closes the screen.
     */
    private int parentContents;// 跳转进来的章节
    private int childContents;// 跳转进来的章节
    private BookEntity bookEntity;

    /**
     * Download state from the intent; states 0 and 2 keep the bookmark page from being filled.
     */
    private int bookState;
    private List<BookmarkInfoEntity> bookmarks;
    private ImageView cursor;

    /**
     * Screen width in pixels, used to size the cursor and to work out how far it slides.
     */
    private int SCREEN_WIDTH;

    /**
     * Stays true until the page's list has been wired up, so adapters and listeners are not set
     * again on every page switch.
     */
    private boolean contentsTag = true;
    private boolean bookmarkTag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_contens_and_bookmark);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_contents_bookmaek);

        setView();
        setValue();
        setListener();
    }

    private void setView() {
        mContext = this;
        views = new ArrayList<View>();
        cursor = (ImageView) findViewById(R.id.iv_cursor);
        contents = (TextView) findViewById(R.id.tv_contents);
        bookmark = (TextView) findViewById(R.id.tv_bookmark);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        btnBack = (Button) findViewById(R.id.btn_cb_back);
        bookName = (TextView) findViewById(R.id.tv_contents_bookmark_title);
    }

    private void setValue() {
        Intent intent = getIntent(); //获取传递过来的值
        bookState = intent.getIntExtra("bookState", 0); //书籍状态
        parentContents = intent.getIntExtra("parent_contents", 0);
        childContents = intent.getIntExtra("child_contents", 0);
        // The book is read from a static field on the reader screen, so that screen must have set
        // it before this one starts.
        bookEntity = ReadDetailActivity.bookEntity;
        contentsParent = bookEntity.getContentInfo();
        bookmarkDao = new BookmarkDatabaseDao(mContext);
        SCREEN_WIDTH = ScreenUtil.getScreenWidth(this);
        // The cursor is at least half the screen wide minus a margin, so it spans roughly one tab.
        cursor.setMinimumWidth(SCREEN_WIDTH / 2 - 40);
        // Bookmarks are looked up by book name, so every stored bookmark for this title is listed.
        bookmarks = bookmarkDao.getBookmark(new String[]{bookEntity.getBookName()});

        bookName.setText(bookEntity.getBookName());

        contentsAdapter = new ContentsAdapter(ContentsAndBookmarkActivity.this, contentsParent, parentContents,
                childContents);
        // Page order matters: index 0 is contents and index 1 is bookmarks, matching the switch in
        // ViewPagerPageChangeListener and the tab clicks in CBListener.
        views.add(View.inflate(this, R.layout.item_contents_page, null));
        views.add(View.inflate(this, R.layout.item_bookmark_page, null));
        viewPagerAdapter = new ViewPagerAdapter(views);
        bookmarkAdapter = new BookmarkAdapter(ContentsAndBookmarkActivity.this, bookmarks);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // The contents page is filled here because the page-change listener is attached only
        // afterwards, so no selection event arrives to fill page 0.
        setContents(views.get(0));
        contents.setTextColor(mContext.getResources().getColor(R.color.text_seleted));

        viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener());

    }

    private void setListener() {
        listener = new CBListener();
        contents.setOnClickListener(listener);
        bookmark.setOnClickListener(listener);
        btnBack.setOnClickListener(listener);
    }

    private void setContents(View view) {

        contentsList = (ExpandableListView) view.findViewById(R.id.contents_list);
        contentsList.setAdapter(contentsAdapter);
        contentsList.setGroupIndicator(null);// 去除展开组的图标
        contentsList.setOnChildClickListener(new ContentClickListener());// 点击监听
        // Opens the group of the chapter being read; parentContents is 0 when the intent carries
        // no value.
        contentsList.expandGroup(parentContents);// 设置默认展开组
        contentsTag = false;
    }

    private void setBookmark(View view) {
        // Books in state 0 or 2 get only a toast; bookmarkTag stays true, so the toast appears
        // again each time the page is selected.
        if (bookState == 0 || bookState == 2) {
            ToastUtil.ToastLengthLong(ContentsAndBookmarkActivity.this,
                    getResources().getString(R.string.bookmark_need_download));
        } else {
            bookmarkList = (ListView) view.findViewById(R.id.lv_bookmark);
            bookmarkList.setAdapter(bookmarkAdapter);
            bookmarkList.setOnItemLongClickListener(new BookmarkLongCilckListener());
            bookmarkList.setOnItemClickListener(new BookmarkOnClickListener());
            bookmarkTag = false;
        }
    }

    /**
     * 书签删除
     *
     * @param view
     * @param position
     */
    private void deleteBookmark(View view, int position) {
        TextView tv = (TextView) view.findViewById(R.id.tv_bookmark_name);
        // The bookmark id is read from the row view's tag, which must hold an Integer; the row is
        // then removed from the database and from the in-memory list, and setData refreshes the
        // adapter.
        int bookmarkId = (Integer) tv.getTag();
        bookmarkDao.deleteBookmark(bookmarkId);
        bookmarks.remove(position);
        bookmarkAdapter.setData(bookmarks);
    }

    /**
     * 设置动画
     *
     * @param from 起始位置
     * @param to   结束位置
     */
    private void setAnim(int from, int to) {
        // Only the x coordinate moves; with a 1080 px wide screen, selecting bookmarks slides the
        // cursor from 0 to 520.
        Animation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(300);
        // 动画结束后，停留在结束位置
        animation.setFillAfter(true);
        cursor.startAnimation(animation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contens_and_bookmark, menu);
        // Returning false keeps the inflated menu from being shown.
        return false;
    }

    /**
     * 切换事件
     */
    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int item) {
            switch (item) {
                case 0:
                    // Slides the cursor back from the bookmark tab's offset to 0, the reverse of
                    // case 1.
                    setAnim(SCREEN_WIDTH / 2 - 20, 0);
                    contents.setTextColor(mContext.getResources().getColor(R.color.text_seleted));
                    bookmark.setTextColor(mContext.getResources().getColor(R.color.text_unselete));
                    if (contentsTag) {
                        setContents(views.get(0));
                    }
                    break;
                case 1:
                    setAnim(0, SCREEN_WIDTH / 2 - 20);
                    contents.setTextColor(mContext.getResources().getColor(R.color.text_unselete));
                    bookmark.setTextColor(mContext.getResources().getColor(R.color.text_seleted));
                    if (bookmarkTag) {
                        setBookmark(views.get(1));
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

    /**
     * 切换点击事件
     */
    private class CBListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Tab clicks only change the pager page; colours, the cursor and lazy page setup then
            // follow through onPageSelected.
            if (viewId == R.id.tv_contents) {// 目录
                viewPager.setCurrentItem(0);
            }
            if (viewId == R.id.tv_bookmark) {// 书签
                viewPager.setCurrentItem(1);
            }
            if (viewId == R.id.btn_cb_back) {// 返回按钮
                mContext.finish();
            }
        }

    }

    /**
     * 书签长按删除
     */
    private class BookmarkLongCilckListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, final View view, final int position, long l) {

            // Confirmation dialog: only its ok button deletes the bookmark, and cancel just
            // dismisses it.
            final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
            dialog.setContentView(R.layout.dialog_tip);

            TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
            title.setText(mContext.getResources().getString(R.string.prompt));
            TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
            message.setText(mContext.getResources().getString(R.string.bookmark_delete_message));

            TextView cancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancle);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView delete = (TextView) dialog.findViewById(R.id.tv_dialog_ok);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // view and position are final so this handler can delete the long-pressed row
                    // once the user confirms.
                    deleteBookmark(view, position);
                    dialog.dismiss();
                }
            });

            dialog.show();
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        }

    }

    private class ContentClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int parent_position, int child_position, long index) {
            // Tapping the chapter already being read closes the screen with no result, so the
            // caller keeps its place.
            if (parentContents == parent_position && childContents == child_position) {
                mContext.finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("parent_position", parent_position);
                intent.putExtra("child_position", child_position);
                final ContentsParentEntity parentEntity = contentsParent.get(parent_position);
                // A level 1 parent carries the path itself; at any other level the path comes from
                // the selected child.
                if (parentEntity.getContentLev() == 1) {
                    intent.putExtra("path", parentEntity.getPath());
                } else {
                    ContentsChildEntity childEntity = parentEntity.getList().get(child_position);
                    intent.putExtra("path", childEntity.getPath());
                }
                // CONTENTS_CODE is 0, the same value as Activity.RESULT_CANCELED, so a plain back
                // press yields the same code but with no path or positions in the data.
                mContext.setResult(CONTENTS_CODE, intent);
                mContext.finish();
            }
            return true;
        }
    }

    private class BookmarkOnClickListener implements  AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Resolves the bookmark's stored group and child indexes against the current contents
            // to get a path, using the same level rule as chapter taps, then returns the module,
            // progress and content type too so the reader can resume at that spot.
            BookmarkInfoEntity infoEntity = bookmarks.get(position);
            Intent intent = new Intent();
            int parentContentPostion = infoEntity.getParentContents();
            ContentsParentEntity parentEntity = contentsParent.get(parentContentPostion);
            String path;

            if (parentEntity.getContentLev() == 1) {
                path = parentEntity.getPath();
            } else {
                int contentsChildPosition = infoEntity.getChildContents();
                ContentsChildEntity childEntity = parentEntity.getList().get(contentsChildPosition);
                path = childEntity.getPath();

            }
            intent.putExtra("path", path);
            intent.putExtra("parent_position", infoEntity.getParentContents());
            intent.putExtra("child_position", infoEntity.getChildContents());
            intent.putExtra("contentModule", infoEntity.getContentModule());
            intent.putExtra("progress", infoEntity.getProgress());
            intent.putExtra("contentType", infoEntity.getContentType());
            mContext.setResult(BOOKMARK_CODE, intent);
            mContext.finish();
        }
    }

    @Override
    protected void onPause() {
        // Sets the transition animation used while this screen leaves, before the pause continues.
        overridePendingTransition(R.anim.show_alpha, R.anim.leave_left_translate);
        super.onPause();
    }
}

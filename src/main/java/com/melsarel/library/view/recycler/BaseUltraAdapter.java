package com.melsarel.library.view.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsarel.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * It will help you to handle the general logic of RecycleView's adapter
 * show header or footer in the list
 */
public class BaseUltraAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter positions run as headers first, then getCount() data items, then footers.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    /**
     * A header's view type is -1000 plus its index and a footer's is -2000 plus its index. getType
     * must return values outside both ranges, or data rows are taken for headers or footers.
     */
    private static final int HEADER_VIEW_TYPE = -1000;
    private static final int FOOTER_VIEW_TYPE = -2000;

    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2; //加载中...
    public static final int STATE_END = 3; //没有更多

    private int mLoadState;

    private Context mContext;

    private ProgressBar mPbLoading;
    private TextView mTvLoadMore;
    private View mViewLoadMore;

    /**
     * 给RecyclerView增加头部View
     *
     * @param header 头部View
     */
    public void addHeader(@NonNull View header) {
        // @NonNull is only an annotation, so null is also rejected at runtime.
        if (header == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        //you can invoke this method many times
        mHeaders.add(header);
    }

    /**
     * 给RecyclerView增加尾部布局
     *
     * @param footer 尾部View
     */
    public void addFooter(@NonNull View footer) {
        if (footer == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }

        //you can invoke this method many times
        mFooters.add(footer);
    }
    /**
     * 设置所有头部View是否显示
     * @param b true为显示 false为不显示
     */
    public void setHeaderVisibility(boolean b){
        // Only visibility changes; hidden headers keep their positions and stay in getItemCount.
        for (View header : mHeaders) {
            header.setVisibility(b?View.VISIBLE:View.GONE);
        }
    }
    public void setFooterVisibility(boolean b){
        for (View footer : mFooters) {
            footer.setVisibility(b?View.VISIBLE:View.GONE);
        }
    }
    

    /**
     * how many header you had added already?
     *
     * @return 0 if you haven't added a header
     */
    public int getHeaderCount() {
        return mHeaders.size();
    }

    /**
     * how many footer you had added already?
     *
     * @return 0 if you haven't added a footer
     */
    public int getFooterCount() {
        return mFooters.size();
    }

    /**
     * get a certain item view by position
     *
     * @param pos position
     * @return view is target view
     */
    public View getHeader(int pos) {
        // Returns null when pos is past the last header.
        return pos < mHeaders.size() ? mHeaders.get(pos) : null;
    }

    /**
     * get a certain item view by position
     *
     * @param pos position
     * @return view is target view
     */
    public View getFooter(int pos) {
        return pos < mFooters.size() ? mFooters.get(pos) : null;
    }

    /**
     * Subclasses override this to supply the data count. The default 0 shows only headers and
     * footers.
     */
    public int getCount() {
        return 0;
    }

    public int getType(int position) {
        return 0;
    }

    /**
     * 数据相关的Holder 需要重写
        * 一般的 Adapter 中的ViewHolder 因为判断了 header footer
        * 所以在 onBindViewHolder 和 onCreateViewHolder 时, 需要重新计算 position
        * 但是为了方便继承的 Adapter 使用, 所以在调用 onBindHolder 时将绑定需要使用的 position 传递给继承的Adapter
     *
     * @param holder FooterHeaderHolder
     * @param position the required position
     */
    public void onBindHolder(T holder, int position) {
    }

    /**
     * need to create when data change.
     *
     * @param parent   parent
     * @param viewType the type of layout which this view is used
     * @return new holder
     */
    public T onCreateHolder(ViewGroup parent, int viewType) {
        return null;
    }


    @Override
    public int getItemViewType(int position) {

        // With 2 headers and 5 items, position 0 is -1000, 1 is -999, 2 to 6 map to getType(0..4),
        // and 7 is -2000.
        return position < mHeaders.size() ? HEADER_VIEW_TYPE + position :
                position < mHeaders.size() + getCount() ?
                        getType(position - mHeaders.size()) :
                        FOOTER_VIEW_TYPE + position - mHeaders.size() - getCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + getCount() + mFooters.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Headers and footers are prebuilt views with nothing to bind. Data positions are passed
        // on without the header offset.
        if (position >= mHeaders.size() && position < mHeaders.size() + getCount()) {
            onBindHolder((T) holder, position - mHeaders.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (isHeader(viewType)) {
            // viewType minus the base type is the index into mHeaders.
            int headerPosition = Math.abs(viewType - HEADER_VIEW_TYPE);
            View headerView = mHeaders.get(headerPosition);
            // Each header type wraps one View instance, full width and as tall as its content.
            // That view must not be given another parent.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerView.ViewHolder(headerView) {

            };
        } else if (isFooter(viewType)) {
            int footerPosition = Math.abs(viewType - FOOTER_VIEW_TYPE);
            View footerView = mFooters.get(footerPosition);
            footerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerView.ViewHolder(footerView) {

            };
        } else {
            // The default onCreateHolder returns null, so subclasses with data must override it.
            holder = onCreateHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if the layout manager is set before the adapter is
        // attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Headers and footers fill the whole grid row; each data item takes one span.
                    return (isHeader(type) || isFooter(type)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 区分 ViewHolder type
     * @param type viewType
     * @return true 是Header
     */
    private boolean isHeader(int type) {
        return type >= HEADER_VIEW_TYPE && type < mHeaders.size() + HEADER_VIEW_TYPE;
    }

    /**
     * 区分 ViewHolder type
     * @param type viewType
     * @return true 是 Footer
     */
    private boolean isFooter(int type) {
        return type >= FOOTER_VIEW_TYPE && type < mFooters.size() + FOOTER_VIEW_TYPE;
    }

    /**
     * 添加上拉加载更多Footer
     * @param context Context
     */
    @SuppressLint("InflateParams")
    public void addLoadMoreFooter(Context context) {
        mContext = context;
        // Inflated without a parent; layout params are assigned later in onCreateViewHolder.
        mViewLoadMore = LayoutInflater.from(mContext).inflate(R.layout.view_footer_load_more, null, false);
        mPbLoading = (ProgressBar) mViewLoadMore.findViewById(R.id.pb_load_more);
        mTvLoadMore = (TextView) mViewLoadMore.findViewById(R.id.tv_load_more);
        // Appended after any footers added earlier. A second call adds another footer and repoints
        // the fields to it.
        addFooter(mViewLoadMore);
    }

    public void setLoadState(int state){
        setLoadState(state,null);
    }
    public int getLoadState() {
        return mLoadState;
    }
    
    /**
     * 设置 Footer 加载状态
     * @param state 状态
     */
    public void setLoadState(int state , String endMsg) {
        // Before addLoadMoreFooter the state is neither shown nor stored.
        if (mViewLoadMore != null) {
            mLoadState = state;

            switch (state) {
            case STATE_READY:
                mPbLoading.setVisibility(View.GONE);
                mTvLoadMore.setText(mContext.getString(R.string.tips_pull_load_more));
                break;

            case STATE_LOADING:
                mPbLoading.setVisibility(View.VISIBLE);
                mTvLoadMore.setText(mContext.getString(R.string.tips_pull_load_ing));
                break;

            case STATE_END:
            // Unknown states are shown as the end state.
            default:
                mPbLoading.setVisibility(View.GONE);
                String msg ;
                // A null or empty message falls back to the default end text.
                if(TextUtils.isEmpty(endMsg)){
                    msg = mContext.getString(R.string.tips_pull_load_end);
                }else{
                    msg = endMsg ;
                }
                
                mTvLoadMore.setText(msg);
                break;
            }
        }
    }
}

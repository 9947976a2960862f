// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), written from the
// app's callers, not from the library's code.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one row layout and a data list, with an optional header row, an empty
 * view shown while the list is empty, and a load-more footer.
 * <p>
 * Adapter rows: [header] then either [empty view] (no data) or [data rows...] [load-more footer].
 * Positions handed to the item click listener are data positions (the header row not counted).
 * <p>
 * Load more: the footer shows once data exists, the listener is set and load more is enabled. When
 * the footer comes on screen (or the list is scrolled while it is on screen) in the idle state, it
 * turns to "loading" and onLoadMoreRequested runs (posted to the RecyclerView). loadMoreComplete
 * makes it idle again, loadMoreEnd shows the end text and stops asking.
 * <p>
 * K is bounded by RecyclerView.ViewHolder so that the attach/detach hooks take any holder: a
 * wrapping adapter (SwipeMenuRecyclerView's) hands its own footer holders to them.
 */
public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    /** Load animation: rows fade in. */
    public static final int ALPHAIN = 0x00000001;

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;

    private OnItemClickListener mOnItemClickListener;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadState = LOAD_IDLE;
    private LinearLayout mLoadMoreLayout;
    private ProgressBar mLoadMoreProgress;
    private TextView mLoadMoreText;
    private boolean mLoadMoreAttached;
    private RecyclerView mRecyclerView;

    private boolean mOpenAnimation;
    private boolean mFirstOnly = true;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Called with the tapped row view and its data position; hands both to the item click listener.
     */
    public void setOnItemClick(View v, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, v, position);
        }
    }

    // ---------------------------------------------------------------- header and empty view

    /**
     * Adds a view to the header row (headers stack vertically).
     */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewParent parent = header.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(header);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * The layout shown in place of the rows while the data list is empty.
     */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Resized in place: while shown, these params hold the RecyclerView's link to its holder.
        ViewGroup.LayoutParams lp = mEmptyLayout.getLayoutParams();
        lp.width = emptyView.getLayoutParams().width;
        lp.height = emptyView.getLayoutParams().height;
        mEmptyLayout.setLayoutParams(lp);
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- load more

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        mLoadMoreEnable = enable;
        if (before != loadMoreCount()) {
            notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoadState = LOAD_IDLE;
        bindRecyclerView(recyclerView);
    }

    /**
     * This page has arrived: the footer may ask for the next one.
     */
    public void loadMoreComplete() {
        mLoadState = LOAD_IDLE;
        updateLoadMoreView();
    }

    /**
     * No more pages: the footer shows the end text and asks no more.
     */
    public void loadMoreEnd() {
        mLoadState = LOAD_END;
        updateLoadMoreView();
    }

    // ---------------------------------------------------------------- animation

    public void openLoadAnimation(int animationType) {
        mOpenAnimation = animationType == ALPHAIN;
    }

    /**
     * true: each row fades in only the first time it appears.
     */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        int count = headerCount();
        if (isEmptyViewShown()) {
            return count + 1;
        }
        return count + mData.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        if (position - headers < mData.size()) {
            return 0;
        }
        return LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return createHolder(detached(mHeaderLayout));
            case EMPTY_VIEW:
                return createHolder(detached(mEmptyLayout));
            case LOADING_VIEW:
                return createHolder(detached(loadMoreView(mContext)));
            default:
                View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                final K holder = createHolder(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        int dataPosition = position - headerCount();
                        if (dataPosition >= 0) {
                            setOnItemClick(v, dataPosition);
                        }
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                updateLoadMoreView();
                break;
            default:
                convert(holder, mData.get(position - headerCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            bindRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            mLoadMoreAttached = true;
            requestLoadMore();
        } else if (type != HEADER_VIEW && type != EMPTY_VIEW && mOpenAnimation) {
            int position = holder.getLayoutPosition();
            if (!mFirstOnly || position > mLastAnimatedPosition) {
                holder.itemView.setAlpha(0f);
                holder.itemView.animate().alpha(1f).setDuration(300).start();
                mLastAnimatedPosition = position;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(K holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == LOADING_VIEW) {
            mLoadMoreAttached = false;
        } else if (mOpenAnimation) {
            holder.itemView.animate().cancel();
            holder.itemView.setAlpha(1f);
        }
    }

    // ---------------------------------------------------------------- internals

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /**
     * Header, empty and footer rows are single views; make sure one is free before a holder takes it.
     */
    private static View detached(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private int headerCount() {
        return (mHeaderLayout != null && mHeaderLayout.getChildCount() > 0) ? 1 : 0;
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private int loadMoreCount() {
        return (mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()) ? 1 : 0;
    }

    private void bindRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView == mRecyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv == mRecyclerView && (dx != 0 || dy != 0)) {
                    requestLoadMore();
                }
            }
        });
    }

    private void requestLoadMore() {
        if (mLoadState != LOAD_IDLE || !mLoadMoreAttached || loadMoreCount() == 0) {
            return;
        }
        mLoadState = LOAD_LOADING;
        updateLoadMoreView();
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                if (mLoadState == LOAD_LOADING && mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (mRecyclerView != null) {
            // Not while the RecyclerView is laying out: the listener may notify the adapter.
            mRecyclerView.post(ask);
        } else {
            ask.run();
        }
    }

    private View loadMoreView(Context context) {
        if (mLoadMoreLayout == null) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
            mLoadMoreProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            layout.addView(mLoadMoreProgress, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadMoreText = new TextView(context);
            mLoadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mLoadMoreText.setTextColor(0xff999999);
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLp.leftMargin = (int) (8 * density);
            layout.addView(mLoadMoreText, textLp);
            mLoadMoreLayout = layout;
            updateLoadMoreView();
        }
        return mLoadMoreLayout;
    }

    private void updateLoadMoreView() {
        if (mLoadMoreLayout == null) {
            return;
        }
        switch (mLoadState) {
            case LOAD_LOADING:
                mLoadMoreProgress.setVisibility(View.VISIBLE);
                mLoadMoreText.setVisibility(View.VISIBLE);
                mLoadMoreText.setText("正在加载...");
                break;
            case LOAD_END:
                mLoadMoreProgress.setVisibility(View.GONE);
                mLoadMoreText.setVisibility(View.VISIBLE);
                mLoadMoreText.setText("没有更多数据了");
                break;
            default:
                mLoadMoreProgress.setVisibility(View.GONE);
                mLoadMoreText.setVisibility(View.GONE);
                break;
        }
    }

    // ---------------------------------------------------------------- listeners

    public interface OnItemClickListener {
        /**
         * @param position data position of the tapped row
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

// Stand-in for the com.chad.library.adapter.base library, which no registry serves.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter whose rows all come from one layout. Subclasses fill a row in
 * {@link #convert}. Around the rows it can show a header, an empty view while there are no rows,
 * and a load-more footer that asks its listener for the next page once it is shown.
 * <p>
 * Row positions count the header (when there is one) first, as RecyclerView does. The list given
 * to {@link #setNewData} is kept, not copied: {@link #addData} appends to it.
 * <p>
 * Subclasses are mostly anonymous classes inside activities and fragments, so apart from
 * {@link #mContext} everything this class keeps to itself is private: names used in their bodies
 * resolve to the enclosing class.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Told when the footer comes into view and the next page should be fetched. The answer is
     * given with {@link #addData} plus {@link #loadMoreComplete}, {@link #loadMoreEnd} when there
     * is nothing more, or {@link #loadMoreFail}.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_EMPTY = 0x10000555;
    private static final int TYPE_LOAD_MORE = 0x10000222;

    /** The footer asks for the next page the next time it is bound. */
    private static final int LOAD_IDLE = 0;
    /** A request is out; the footer shows that it is loading. */
    private static final int LOAD_RUNNING = 1;
    /** The last request failed; a tap on the footer asks again. */
    private static final int LOAD_FAILED = 2;
    /** There is nothing more; the footer is gone until new data is set. */
    private static final int LOAD_END = 3;

    /**
     * The context of the RecyclerView the rows live in (the screen), set when the first row view
     * is created.
     */
    protected Context mContext;

    private final int layoutResId;
    private List<T> mData = new ArrayList<>();
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private int loadState = LOAD_IDLE;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Fills one row for the item.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Shows these items instead of the current ones; null shows none. Loading more starts over.
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadState = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the current ones.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        int start = headerCount() + mData.size();
        mData.addAll(newData);
        if (wasEmpty) {
            // the empty view (if any) gives way to the rows, and the footer may appear
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    /**
     * Adds a view above the rows; several headers stack in the order added. Returns the header's
     * index among the headers.
     */
    public int addHeaderView(View header) {
        detachFromParent(header);
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
        return headerLayout.indexOfChild(header);
    }

    /**
     * The view shown below the header while there are no rows. It fills the list.
     */
    public void setEmptyView(View emptyView) {
        detachFromParent(emptyView);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Turns on loading more: a footer below the rows asks the listener for the next page when it
     * is shown. The request is posted to the RecyclerView, so the listener never runs while the
     * list is being laid out.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        boolean before = hasLoadMoreView();
        loadMoreListener = requestLoadMoreListener;
        loadMoreRecyclerView = recyclerView;
        loadState = LOAD_IDLE;
        if (!before && hasLoadMoreView()) {
            notifyItemInserted(loadMorePosition());
        }
    }

    /**
     * The page asked for has arrived: the footer asks again when it is next shown (at once if it
     * still is).
     */
    public void loadMoreComplete() {
        changeLoadState(LOAD_IDLE);
    }

    /**
     * There are no more pages: the footer goes away until {@link #setNewData} is called.
     */
    public void loadMoreEnd() {
        changeLoadState(LOAD_END);
    }

    /**
     * The page asked for could not be fetched: the footer says so and asks again when tapped.
     */
    public void loadMoreFail() {
        changeLoadState(LOAD_FAILED);
    }

    @Override
    public int getItemCount() {
        int count = headerCount();
        if (mData.isEmpty()) {
            if (emptyLayout != null) {
                count++;
            }
        } else {
            count += mData.size();
            if (hasLoadMoreView()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position - headers < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = detachFromParent(headerLayout);
                break;
            case TYPE_EMPTY:
                view = detachFromParent(emptyLayout);
                break;
            case TYPE_LOAD_MORE:
                view = createLoadMoreView(parent.getContext());
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
                break;
        }
        // every subclass in the app holds its rows in a BaseViewHolder
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
            case TYPE_EMPTY:
                break;
            case TYPE_LOAD_MORE:
                bindLoadMoreView(holder);
                break;
            default:
                convert(holder, mData.get(position - headerCount()));
                break;
        }
    }

    private int headerCount() {
        return headerLayout == null ? 0 : 1;
    }

    private boolean hasLoadMoreView() {
        return loadMoreListener != null && loadState != LOAD_END && !mData.isEmpty();
    }

    private int loadMorePosition() {
        return headerCount() + mData.size();
    }

    private void changeLoadState(int state) {
        if (loadMoreListener == null) {
            return;
        }
        boolean before = hasLoadMoreView();
        loadState = state;
        boolean after = hasLoadMoreView();
        if (before && after) {
            notifyItemChanged(loadMorePosition());
        } else if (before) {
            notifyItemRemoved(loadMorePosition());
        } else if (after) {
            notifyItemInserted(loadMorePosition());
        }
    }

    private View createLoadMoreView(Context context) {
        TextView footer = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setTextColor(Color.GRAY);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    private void bindLoadMoreView(K holder) {
        TextView footer = (TextView) holder.itemView;
        if (loadState == LOAD_FAILED) {
            footer.setText("加载失败，点击重试");
            footer.setOnClickListener(v -> {
                if (loadState == LOAD_FAILED) {
                    changeLoadState(LOAD_IDLE);
                }
            });
            return;
        }
        footer.setText("正在加载...");
        footer.setOnClickListener(null);
        if (loadState == LOAD_IDLE) {
            loadState = LOAD_RUNNING;
            final RequestLoadMoreListener listener = loadMoreListener;
            Runnable request = () -> {
                // skipped when new data was set meanwhile: the footer asks again when shown
                if (loadState == LOAD_RUNNING && listener == loadMoreListener) {
                    listener.onLoadMoreRequested();
                }
            };
            if (loadMoreRecyclerView != null) {
                loadMoreRecyclerView.post(request);
            } else {
                new Handler(Looper.getMainLooper()).post(request);
            }
        }
    }

    /**
     * The header and empty containers are shared by every holder of their type: a new holder
     * takes the container from the one before.
     */
    private static View detachFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }
}

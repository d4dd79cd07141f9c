/*
 * Adapts a list for RecyclerView with one extra footer row after the items that shows paging
 * state. The footer shows a spinner with a loading message while loading, a pull-up hint
 * otherwise, and nothing once all data is loaded. Subclasses create and bind item rows, while the
 * adapter picks the footer by position and attaches the optional click listener. Either flag
 * change redraws every row. The list is held by reference.
 */
package com.renvolor.android.sunvualibs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvolor.android.sunvualibs.R;
import com.renvolor.android.sunvualibs.listener.OnItemClickListener;

import java.util.List;

public abstract class BasePullToLoadMoreAdapter<T> extends RecyclerView.Adapter {

    private Context mContext;
    private List<T> mData;
    /**
     * View types: 1 marks the footer row and 0 marks each data row.
     */
    private static final int FOOTER_VIEW = 1;
    private static final int CONTENT = 0;
    private OnItemClickListener mOnItemClickListener;
    /**
     * These are the footer state flags. isFinishedLoaded takes precedence over isLoading in
     * onBindViewHolder.
     */
    private boolean isLoading = false;
    private boolean isFinishedLoaded = false;

    public BasePullToLoadMoreAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            return new FooterHolder(LayoutInflater.from(mContext).inflate(R.layout.listview_footer, parent, false));
        } else {
            // Data rows go to the subclass's one-argument factory, which does not receive the view
            // type.
            return onCreateViewHolder(parent);
        }
    }

    /**
     * @param isLoading whether more data is currently being loaded
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // A full refresh makes the footer row re-render with the new state.
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The position must be a data index; the footer position equals mData.size() and lies outside
     * the list.
     */
    public T getData(int position) {
        return mData.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == FOOTER_VIEW) {
            if (isFinishedLoaded) {
                ((FooterHolder) holder).pb.setVisibility(View.GONE);
                ((FooterHolder) holder).tv.setVisibility(View.GONE);
            } else if (isLoading) {
                //show up progressbar
                ((FooterHolder) holder).pb.setVisibility(View.VISIBLE);
                ((FooterHolder) holder).tv.setText(mContext.getString(R.string.lib_recycleView_loading));
                ((FooterHolder) holder).tv.setVisibility(View.VISIBLE);
            } else {
                //show up text
                ((FooterHolder) holder).pb.setVisibility(View.GONE);
                ((FooterHolder) holder).tv.setText(mContext.getString(R.string.lib_recycleView_pull_up_to_load_more));
                ((FooterHolder) holder).tv.setVisibility(View.VISIBLE);
            }
        } else {
            // The listener is attached at bind time, so one set after binding reaches only rows
            // bound later.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                });
            }
            onBindView(holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        // One row is added for the footer, but an empty or null list yields 0 rows and no footer.
        // For example, 5 items give 6 rows: positions 0-4 are data and position 5 is the footer.
        if (mData != null) {
            if (mData.size() == 0) {
                return 0;
            }
            return mData.size() + 1;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is the footer. With 5 items, position 5 gives 5 + 1 == 6 ==
        // getItemCount().
        if (position + 1 == getItemCount()) {
            return FOOTER_VIEW;
        } else {
            return CONTENT;
        }
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private class FooterHolder extends RecyclerView.ViewHolder {

        ProgressBar pb;
        TextView tv;

        public FooterHolder(View itemView) {
            super(itemView);
            pb = itemView.findViewById(R.id.pull_to_refresh_load_progress);
            tv = itemView.findViewById(R.id.pull_to_refresh_loadmore_text);
        }
    }

    public boolean getIsFinishedLoaded() {
        return isFinishedLoaded;
    }

    /**
     * @param isLoadedAllData Whether to load all data
     */
    public void setIsLoadedAllData(boolean isLoadedAllData) {
        // Once this is true, the footer is hidden whatever isLoading says.
        this.isFinishedLoaded = isLoadedAllData;
        notifyDataSetChanged();
    }
}

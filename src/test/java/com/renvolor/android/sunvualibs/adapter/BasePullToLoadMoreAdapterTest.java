/*
 * Robolectric tests for the load-more adapter. A minimal subclass shows each string in a TextView,
 * the adapter is attached to a RecyclerView laid out at 480 by 800, and the tests read back the
 * rows, the footer that follows them and row clicks. The footer's text and spinner are checked in
 * each of the adapter's three states: idle, loading and all loaded.
 */
package com.renvolor.android.sunvualibs.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvolor.android.sunvualibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasePullToLoadMoreAdapterTest {

    /**
     * The subclass supplies only the row holders and their binding, while the footer view comes
     * from the base adapter.
     */
    static class NamesAdapter extends BasePullToLoadMoreAdapter<String> {
        NamesAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        /**
         * Binds each data row to its string through getData.
         */
        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getData(position));
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call builds a fresh RecyclerView, and the layout step is needed because children exist
     * only after measure and layout.
     */
    private RecyclerView list(NamesAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    /**
     * An exact 480 by 800 size leaves room for the three short rows and the footer, so
     * getChildCount counts every item.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view reads as empty text, so one assertion covers both changed text and a
        // hidden label.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void rowsThenFooterFollowingTheLoadState() {
        NamesAdapter adapter = new NamesAdapter(activity, Arrays.asList("a", "b", "c"));
        RecyclerView list = list(adapter);
        // Three rows plus one footer make four children, with the footer last at index 3.
        assertEquals(4, list.getChildCount());
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        View footer = list.getChildAt(3);
        View progress = footer.findViewById(R.id.pull_to_refresh_load_progress);
        assertEquals(activity.getString(R.string.lib_recycleView_pull_up_to_load_more),
                text(footer, R.id.pull_to_refresh_loadmore_text));
        assertEquals(View.GONE, progress.getVisibility());

        adapter.setLoading(true);
        // A fresh layout pass lets the state change reach the footer view before it is read.
        layout(list);
        assertEquals(activity.getString(R.string.lib_recycleView_loading),
                text(footer, R.id.pull_to_refresh_loadmore_text));
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Once all data is loaded, the footer shows neither text nor spinner, even though loading
        // was set to true before.
        adapter.setIsLoadedAllData(true);
        layout(list);
        assertEquals("", text(footer, R.id.pull_to_refresh_loadmore_text));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void emptyOrNullDataShowsNoRows() {
        assertEquals(0, list(new NamesAdapter(activity, new ArrayList<String>())).getChildCount());
        // Null data behaves like an empty list: no rows and no footer at all.
        assertEquals(0, list(new NamesAdapter(activity, null)).getChildCount());
    }

    @Test
    public void rowClickReportsItsPosition() {
        NamesAdapter adapter = new NamesAdapter(activity, Arrays.asList("a", "b", "c"));
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> clicked.add(position));
        // Clicks the third child, which is data row 2, so the listener must be called once with 2.
        list(adapter).getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);
    }
}

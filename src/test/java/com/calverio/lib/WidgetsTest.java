/*
 * Exercises the library's list, tip, tool bar, scroll and spinner widgets on a bare Robolectric
 * Activity, using the Rows adapter as list data. show sets a view as the content and idles the
 * main looper, so layout and posted work finish before anything is asserted. list builds a
 * RecyclerView with a vertical LinearLayoutManager. Some steps only need to run without throwing,
 * such as the touches after a span change.
 */
package com.calverio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.EmptyRecyclerView;
import com.calverio.lib.widget.EndlessRecyclerOnScrollListener;
import com.calverio.lib.widget.HeaderRecyclerAdapter;
import com.calverio.lib.widget.MNestedScrollView;
import com.calverio.lib.widget.tips.TipsHelper;
import com.scwang.smart.refresh.header.material.MaterialProgressDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The library's lists, tips, tool bar, scroll view and refresh spinner, on a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** A list of text rows whose count the test sets. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * getItemCount reads count on every call, so a test changes it and then notifies the
         * adapter to simulate changed data.
         */
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void show(View view) {
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void emptyListSwitchesWithItsRowsAndTakesAnAdapterAgainAndMoreSpans() {
        FrameLayout page = new FrameLayout(activity);
        EmptyRecyclerView list = new EmptyRecyclerView(activity);
        View empty = new View(activity);
        page.addView(list);
        page.addView(empty);
        list.setEmptyView(empty);
        Rows rows = new Rows(0);
        list.setAdapter(rows);
        // With 0 rows, the list hides itself.
        assertEquals(View.GONE, list.getVisibility());

        rows.count = 1;
        // After an insert the list shows and the empty view hides.
        rows.notifyItemInserted(0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        // The same adapter is set again, then the list switches to a two-span staggered grid and
        // to three spans between two touches; this part passes as long as neither dispatch throws.
        list.setAdapter(rows);
        StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(grid);
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        list.dispatchTouchEvent(down);
        grid.setSpanCount(3);
        list.dispatchTouchEvent(down);
    }

    @Test
    public void rowsFollowFootersViewTypesAndARefreshedListStillPages() {
        HeaderRecyclerAdapter withFooter = new HeaderRecyclerAdapter(new Rows(2));
        View footer = new View(activity);
        withFooter.addFooterView(footer);
        RecyclerView footed = list(withFooter);
        show(footed);
        // Two rows plus the footer make 3 children; after the footer is removed and the looper
        // idles, 2 remain.
        assertEquals(3, footed.getChildCount());
        withFooter.removeFooterView(footer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, footed.getChildCount());

        List<Integer> created = new ArrayList<>();
        BaseAdapterRV<String> typed = new BaseAdapterRV<String>() {
            @Override
            protected int getViewType(int position) {
                // The view type equals the position, so the two items take types 0 and 1, each
                // with its own layout and holder, and created records [0, 1].
                return position;
            }

            @Override
            protected int getLayoutId(int viewType) {
                return viewType == 0 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
            }

            @Override
            protected BaseHolderRV createHolder(View itemView, int viewType) {
                created.add(viewType);
                return new BaseHolderRV<String>(itemView, this) {
                    @Override
                    protected void bindViews() {
                    }
                };
            }
        };
        typed.setDatas(List.of("first", "second"));
        show(list(typed));
        assertEquals(List.of(0, 1), created);

        Rows rows = new Rows(3);
        RecyclerView paged = list(rows);
        show(paged);
        List<Integer> asked = new ArrayList<>();
        EndlessRecyclerOnScrollListener more = new EndlessRecyclerOnScrollListener((LinearLayoutManager) paged.getLayoutManager()) {
            @Override
            public void onLoadMore(int currentPage) {
                asked.add(currentPage);
            }
        };
        // onScrolled with no movement still runs the load check. After the list shrinks from 3 to
        // 2 rows and is refreshed, a second call asks again, so asked ends with two entries.
        more.onScrolled(paged, 0, 0);
        rows.count = 2;
        rows.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        more.onScrolled(paged, 0, 0);
        assertEquals(2, asked.size());
    }

    @Test
    public void aNewTipReplacesTheOtherAndHidingItLeavesTaggedContentAlone() {
        FrameLayout page = new FrameLayout(activity);
        TextView content = new TextView(activity);
        content.setTag("row holder");
        page.addView(content);
        show(page);
        // The tag is set on content before install, so the steps below show that a tagged view is
        // still wrapped and restored.
        TipsHelper tips = TipsHelper.install(content);

        tips.showFailed(true, "Network down");
        tips.showEmpty();
        // After showFailed and then showEmpty, content sits in a box with 2 children, itself and a
        // single tip, so the empty tip has replaced the failed one.
        ViewGroup box = (ViewGroup) content.getParent();
        assertEquals(2, box.getChildCount());
        // Hiding the empty tip puts content back directly under page and leaves it visible.
        tips.hideEmpty();
        assertSame(page, content.getParent());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void toolBarScrollViewAndSpinnerShowWhatTheyAreGiven() {
        // The titleTexColor attribute "#FFFFFF" must come out as a white title.
        AppToolBar bar = new AppToolBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleTexColor, "#FFFFFF").build());
        TextView title = bar.findViewById(R.id.toolbar_title);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        // setTitle is given a Character here, and the title shows it as the text "A".
        bar.setTitle(Character.valueOf('A'));
        assertEquals("A", title.getText().toString());

        MNestedScrollView scroll = new MNestedScrollView(activity);
        scroll.addView(new View(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        show(scroll);
        // With the content laid out and nothing scrolled, getScrollProgress reads exactly 1.0.
        assertEquals(1.0, scroll.getScrollProgress(), 0.0);

        View spinner = new View(activity);
        MaterialProgressDrawable drawable = new MaterialProgressDrawable(spinner);
        drawable.start();
        // Pulls one frame of the animation started on the host view; the drawable reports running
        // after start and stopped after stop.
        spinner.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        assertTrue(drawable.isRunning());
        drawable.stop();
        assertFalse(drawable.isRunning());
    }
}

/*
 * Abstract base for screens built on a two-column vertical staggered grid with a title bar and a
 * join image. onCreate inflates the shared layout, looks up the views, sets up the grid and scroll
 * listener, and calls initContent last. Subclasses fill content through getRecyclerView,
 * getTitleLayout, setTitleText and setJoinImageResource, and implement join.
 */
package com.cyvenor.noah.module_main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.pro_framework.service.init.ServiceInitializer;
import com.cyvenor.noah.viewlib.activity.LoadingActivity;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;
import com.cyvenor.noah.youliao.R;

public abstract class StaggeredGridLayoutActivity extends LoadingActivity {

    private LoadMoreRecycleView recyclerView;
    private RelativeLayout titleLayout;
    private ImageView joinImage;
    protected TextView titleView;
    private final boolean scrollEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayListManager.getInstance().onPageCreate(getApplication(), this.getClass().getSimpleName(), null, null);
        ServiceInitializer.attach(this);
        setContentView(R.layout.activity_noah_staggered_grid);
        joinImage = ((ImageView) findViewById(R.id.join_view));
        // The join image starts invisible; setJoinImageResource changes only the image, not its
        // visibility.
        joinImage.setVisibility(View.INVISIBLE);
        titleView = ((TextView) findViewById(R.id.collection_title));
        titleLayout = ((RelativeLayout) findViewById(R.id.stagger_title_layout));

        recyclerView = ((LoadMoreRecycleView) findViewById(R.id.recycler_view));
        // Two spans laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The listener is a field set at construction, so it is already non-null here.
        recyclerView.addOnScrollListener(scrollListener);
        // Called after all views and the layout manager are set, so subclasses can use the getters
        // safely.
        initContent();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // only react to noticeable vertical scrolls
            if (Math.abs(dy) > 30) {
                // Only moves with a magnitude over 30 pixels reach this point. Negative dy means
                // the list scrolled toward earlier items: dy = -45 calls onScrollUp, dy = 31 calls
                // onScrollDown, and dy = 20 is ignored.
                if (dy < 0) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
            }
        }
    };



    private void onScrollDown() {
    }

    private void onScrollUp() {
    }

    protected void setJoinImageResource(int resId) {
        // The views are assigned in onCreate, so the null check matters only for calls made before
        // it runs.
        if (joinImage != null) {
            joinImage.setImageResource(resId);
        }
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            // Besides setting the text, this makes the title visible.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }



    /**
     * Public, returns void and takes a View, which is the form a layout's android:onClick
     * attribute can call.
     */
    public void onBack(View view) {
        finish();
    }

    protected abstract void initContent();

    /**
     * Same View-taking form as onBack, left for subclasses to define.
     */
    public abstract void join(View view);

    protected LoadMoreRecycleView getRecyclerView() {
        return recyclerView;
    }

    protected RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceInitializer.detach(this);
    }
}

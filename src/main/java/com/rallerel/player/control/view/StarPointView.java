/*
 * Builds the side panel that lists a video's star-point segments and its timed points as up to two
 * swipeable tabs. All input and output goes through the shared controlLayer.controlData: pointMode
 * decides which pages exist (0 gives both, 1 only the star-point list, 2 only the point list), and
 * the rows come from starPointDataList and pointList. The constructor runs initViews, which builds
 * the recycler pages first and then hands them to a ViewPager linked to a SmartTabLayout. Picking
 * a star point updates currentPoint and asks playerController to switch to it. Tapping a point
 * description goes to controlLayer.onPointReached. Both actions close the panel through
 * hideViewAnimationRight.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.device.screen.FoldScreenConfig;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.StarPointEntity;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.rallerel.player.widget.ScrollViewPager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 片段点列表页面
 */

public class StarPointView extends FrameLayout {
    public ControlLayer controlLayer;

    /**
     * Each recycler is created only when pointMode enables its page, so either one may stay null.
     */
    private PlayerNestRecyclerView mainRecyclerView;
    private PlayerNestRecyclerView pointRecyclerView;
    /**
     * controlLayer is assigned before initViews because initViews reads controlData and
     * playerController throughout.
     */
    public StarPointView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();
    }

    @WithTryCatchRuntime
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_startpoint, this, true);
        // Tapping the placeholder area beside the list closes the panel and reports event 8127
        // with false as the first argument.
        findViewById(R.id.placeHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controlLayer.hideViewAnimationRight();
                controlLayer.playerController.reportEvent(false, "8127");
            }
        });
        TabViewFactory tabViewFactory = new TabViewFactory(getContext());
        SmartTabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setCustomTabView(tabViewFactory);
        // Both builders must run before pageViews is assembled further down, since they are what
        // set mainRecyclerView and pointRecyclerView.
        if (controlLayer.controlData.pointMode == 0
                || controlLayer.controlData.pointMode == 1) {
            initStarPointAdapter();
        }

        if (controlLayer.controlData.pointMode == 0
                || controlLayer.controlData.pointMode == 2) {
            initPointList();
        }
        // Reports the event for the page shown first: the star-point list in modes 0 and 1, the
        // point list in mode 2.
        if(controlLayer.controlData.pointMode == 0
                || controlLayer.controlData.pointMode == 1){
            controlLayer.playerController.reportEvent(true, "8127");
        } else if (controlLayer.controlData.pointMode == 2) {
            controlLayer.playerController.reportEvent(true, "8128");
        }

        ScrollViewPager tabContents = findViewById(R.id.vpPager);
        tabContents.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 holds the star-point list in modes 0 and 1 but the point list in mode 2.
                // Page 1 exists only in mode 0, where it is the point list. Each branch therefore
                // reports the id that matches what the page shows.
                if(i == 0) {
                    if(controlLayer.controlData.pointMode == 0
                            || controlLayer.controlData.pointMode == 1){
                        controlLayer.playerController.reportEvent(true, "8127");
                    } else if (controlLayer.controlData.pointMode == 2) {
                        controlLayer.playerController.reportEvent(true, "8128");
                    }
                } else if (i == 1) {
                    controlLayer.playerController.reportEvent(true, "8128");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The order of the adds fixes the tab order, which the page indexes in onPageSelected and
        // TabViewFactory rely on.
        List<View> pageViews = new ArrayList<>();
        
        if (controlLayer.controlData.pointMode == 0
                || controlLayer.controlData.pointMode == 1) {
            pageViews.add(mainRecyclerView);
        }
        if (controlLayer.controlData.pointMode == 0
                || controlLayer.controlData.pointMode == 2) {
            pageViews.add(pointRecyclerView);
        }
        tabContents.setAdapter(new ViewPagerAdapter(pageViews));
        tabLayout.setViewPager(tabContents);
        tabContents.setCurrentItem(0);
        // On fold screens the larger of the two insets becomes right padding. The same amount is
        // added to the width so the visible content keeps its size. The cast requires llContent's
        // parent to be a LinearLayout.
        int foldPadding = 0;
        if (FoldScreenConfig.enabled) {
            foldPadding = Math.max(FoldScreenConfig.firstInset, FoldScreenConfig.secondInset);
        }
        findViewById(R.id.llContent).setPadding(0, 0, foldPadding, 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.llContent).getLayoutParams()).width += foldPadding;
    }

    /**
     * Field initializers run right after super(context), so this list exists before the
     * constructor body calls initViews, even though it is declared below it.
     */
    List<StarPointEntity.Data> starPointItems = new ArrayList<>();
    private List<PlayerSourceEntity.PointEntity> pointEntities = new ArrayList<>();

    @WithTryCatchRuntime
    private void initStarPointAdapter() {
        LinearLayout recycleViewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_package_recyclerview, null);
        mainRecyclerView = recycleViewLayout.findViewById(R.id.rvList);

        // The synthetic "whole" entry always sits at index 0, ahead of the segments from
        // controlData.
        starPointItems.add(0, initStarPointFirstItem());
        starPointItems.addAll(controlLayer.controlData.starPointDataList);

        PlayerRecyclerAdapter adapter = initStarPointAdapter(mainRecyclerView, starPointItems);
        adapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A position of -1 means the click maps to no adapter row. Clicking the entry that
                // is already selected does nothing.
                if(i != -1){
                    StarPointEntity.Data item = starPointItems.get(i);
                    if(item != null && !item.selected) {
                        // Only one entry stays selected: the previous currentPoint is cleared
                        // before the new item is marked and stored.
                        if (controlLayer.controlData.currentPoint != null) {
                            controlLayer.controlData.currentPoint.selected = false;
                        }
                        item.selected = true;
                        // Any pending seek state is reset when the segment changes, before the
                        // controller is told about the new selection.
                        controlLayer.controlData.seekPending = false;
                        controlLayer.controlData.seekMode = 0;
                        controlLayer.controlData.currentPoint = item;

                        controlLayer.playerController.selectStarPoint(item);
                        // Runs after currentPoint is updated, so the seek bar markers are drawn
                        // for the new selection.
                        controlLayer.drawSeekBarPoint();

                        controlLayer.hideViewAnimationRight();
                        // Picking the whole-video entry only closes the panel. A partial segment
                        // also brings the control layer back after 1100 ms.
                        if(!controlLayer.controlData.currentPoint.whole){
                            // 收起动画结束后重新显示控制层
                            controlLayer.rootLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    controlLayer.show();
                                }
                            },1100L);
                        }
                    }
                }
            }
        });
        
        mainRecyclerView.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    private StarPointEntity.Data initStarPointFirstItem() {
        // Builds the "whole video" row: its title comes from resources and its total_time from
        // controlData.totalTime.
        StarPointEntity.Data data = new StarPointEntity.Data();
        data.whole = true;
        data.tag_title = getContext().getResources().getString(R.string.player_star_point_first_item_title);
        data.total_time = controlLayer.controlData.totalTime;
        // The row becomes selected and current when nothing is selected yet or the current
        // selection is already a whole entry. This keeps the whole selection across rebuilds of
        // the panel.
        if (controlLayer.controlData.currentPoint == null || controlLayer.controlData.currentPoint.whole) {
            data.selected = true;
            controlLayer.controlData.currentPoint = data;
        }
        return data;
    }

    @WithTryCatchRuntime
        private PlayerRecyclerAdapter initStarPointAdapter(PlayerNestRecyclerView rv, List<StarPointEntity.Data> list) {
        // The list scrolls vertically through LinearLayoutManagerWrapper.
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(controlLayer.context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        PlayerRecyclerAdapter adapter = new PlayerRecyclerAdapter<StarPointEntity.Data>(list) {

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int pos, StarPointEntity.Data data, @NonNull List<Object> list) {
                // Entries with at least two cp_list members show the first two avatars side by
                // side. Otherwise a single head is shown, using a fixed icon for the whole entry.
                if (data.cp_list != null && data.cp_list.size() >= 2) {
                    holder.setVisibility(R.id.ivSingleHead, View.GONE);
                    holder.setVisibility(R.id.llDoubleHead, View.VISIBLE);
                    holder.setImageByUrl(getContext(), R.id.ivLeftHead, data.cp_list.get(0).avatar, R.drawable.icon_default_avatar_70);
                    holder.setImageByUrl(getContext(), R.id.ivRightHead, data.cp_list.get(1).avatar, R.drawable.icon_default_avatar_70);
                } else {
                    holder.setVisibility(R.id.ivSingleHead, View.VISIBLE);
                    holder.setVisibility(R.id.llDoubleHead, View.GONE);
                    if (data.whole) {
                        holder.setImageResource(R.id.ivSingleHead, R.drawable.icon_full_star_point);
                    }else{
                        holder.setImageByUrl(getContext(), R.id.ivSingleHead, data.avatar, R.drawable.icon_default_avatar_70);
                    }
                }

                holder.setText(R.id.tvTitle, data.tag_title);
                holder.setSelected(R.id.tvTitle, data.selected);
                // The whole entry's total_time is formatted as is. Segment times are multiplied by
                // 1000 before formatting and wrapped in the time-head string.
                if (data.whole) {
                    holder.setText(R.id.tvTime, PlayerUtil.formatTimeLong((long) data.total_time));

                } else {
                    holder.setText(R.id.tvTime, getContext().getResources().getString(
                            R.string.player_star_point_time_head,PlayerUtil.formatTimeLong((long) (data.total_time * 1000))));
                }

            }

            @Override
            public int getLayoutId(int pos) {
                return R.layout.player_starpoint_item;
            }
        };

        // With change animations off, rebinding a row after its selected flag changes does not
        // crossfade.
        if (rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rv.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }

        // Relies on rv's layout params being LinearLayout params. The list gets a 15 dp left
        // margin and no right margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv.getLayoutParams();
        layoutParams.leftMargin = ScreenUtil.dpToPx(getContext(), 15.0F);
        layoutParams.rightMargin = 0;

        return adapter;

    }

    private void initPointList() {
        LinearLayout recycleViewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_package_recyclerview, null);
        pointRecyclerView = recycleViewLayout.findViewById(R.id.rvList);

        // Marks as red only the last point at or before currentPositionMs / 1000 + 10; each new
        // match clears the one before it. Example: at 65000 ms the limit is 75, so for points at
        // 30, 70 and 90 only 70 ends up red.
        for (int i = 0; i < controlLayer.controlData.pointList.size(); i++) {
            PlayerSourceEntity.PointEntity pointEntity = controlLayer.controlData.pointList.get(i);
            if (pointEntity.pointStart <= controlLayer.controlData.currentPositionMs / 1000 + 10) {
                pointEntity.red = true;
                if (i > 0) {
                    controlLayer.controlData.pointList.get(i - 1).red = false;
                }
            } else {
                // A point past the limit is unmarked.
                PlayerSourceEntity.PointEntity preEntity = controlLayer.controlData.pointList.get(i);
                preEntity.red = false;
            }
        }
        // pointEntities takes the same entity objects into its own list, so the adapter's rows are
        // fixed from this snapshot.
        pointEntities.addAll(controlLayer.controlData.pointList);
        pointRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pointRecyclerView.setAdapter(new PointAdapter());
    }

    private static class PointDescViewHolder extends RecyclerView.ViewHolder {

        TextView descText;

        PointDescViewHolder(@NonNull View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.tv_point_desc);
        }
    }

    private static class PointTimeViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        ImageView redDotView;
        TextView timeText;

        PointTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.v_line1);
            redDotView = itemView.findViewById(R.id.iv_red_dot);
            timeText = itemView.findViewById(R.id.tv_point_time);
        }
    }

    /**
     * Shows each point as two rows, a time row followed by a description row, so the row count is
     * twice the number of points.
     */
    class PointAdapter extends RecyclerView.Adapter {

        static final int TYPE_TIME = 0;
        static final int TYPE_DESC = 1;

        private PointAdapter() {}

        @NonNull
        @Override
        @WithTryCatchRuntime
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            if (viewType == TYPE_TIME) {
                return new PointTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                                        R.layout.item_layout_player_points_type_time,
                                        parent,
                                        false
                                )
                );
            }
            return new PointDescViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                                    R.layout.item_layout_player_points_type_desc,
                                    parent,
                                    false
                            )
            );
        }

        @Override
        @WithTryCatchRuntime
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Both rows of a pair share one entity. Example: positions 4 and 5 both map to entity
            // 2.
            final PlayerSourceEntity.PointEntity entity = pointEntities.get(position / 2);
            if (holder instanceof PointTimeViewHolder) {
                PointTimeViewHolder timeHolder = (PointTimeViewHolder) holder;
                // The connecting line is hidden on the very first row so the timeline starts at
                // the first dot.
                timeHolder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                timeHolder.redDotView.setSelected(entity.red);
                // pointStart is compared in seconds when the red flags are set, so it is scaled by
                // 1000 here before formatting.
                timeHolder.timeText.setText(PlayerUtil.formatTime(entity.pointStart * 1000));
                // Context.getColor(int) needs API 23. Older versions fall back to
                // Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    timeHolder.timeText.setTextColor(getContext().getColor(entity.red ? R.color.color_FF4500 : R.color.color_888888));
                } else {
                    timeHolder.timeText.setTextColor(getContext().getResources().getColor(entity.red ? R.color.color_FF4500 : R.color.color_888888));
                }
            } else if (holder instanceof PointDescViewHolder) {
                PointDescViewHolder descHolder = (PointDescViewHolder) holder;
                descHolder.descText.setText(entity.pointTitle);
                // The listener is set again on every bind, so a recycled holder always acts on the
                // entity it currently shows.
                descHolder.descText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        controlLayer.onPointReached(entity);
                        controlLayer.hideViewAnimationRight();
                    }
                });
            }
        }

        @Override
        @WithTryCatchRuntime
        public int getItemCount() {
            return pointEntities == null ? 0 : pointEntities.size() * 2;
        }

        @Override
        @WithTryCatchRuntime
        public int getItemViewType(int position) {
            // Even positions are time rows and odd positions are description rows, matching the
            // position / 2 pairing in onBindViewHolder.
            if (position % 2 == 0) {
                return TYPE_TIME;
            } else {
                return TYPE_DESC;
            }
        }
    }


    protected class ViewPagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public ViewPagerAdapter(List<View> pageViews){
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            // The count follows pointMode: 2 pages in mode 0 and 1 page otherwise, matching how
            // many views initViews adds.
            return controlLayer.controlData.pointMode == 0 ?
                    2 : 1;
        }

        @Override
        @NonNull
        @WithTryCatchRuntime
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // For a missing page a fresh View is returned without being added to the container.
            // isViewFromObject then matches nothing shown.
            if (pageViews == null) {
                return new View(container.getContext());
            }

            if (pageViews.isEmpty()) {
                return new View(container.getContext());
            }

            if (position < 0 || position >= pageViews.size()) {
                return new View(container.getContext());
            }

            View view = pageViews.get(position);
            if(view != null){
                container.addView(view);
            } else {
                view = new View(container.getContext());
            }

            return view;
        }

        @Override
        @WithTryCatchRuntime
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Removes the page view this adapter added, so the view can be added again when the
            // page is re-instantiated.
            container.removeView((View) object);
        }

        @Override
        @WithTryCatchRuntime
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity is the match.
            return view == object;
        }
    }

    protected class TabViewFactory implements SmartTabLayout.TabProvider{

        private Context context;


        public TabViewFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabView(ViewGroup viewGroup, int i, PagerAdapter pagerAdapter) {
            // Both tab layouts are inflated and one is returned. In mode 0, tab 0 uses the
            // star-point layout and tab 1 the point layout. In mode 2 the only tab uses the point
            // layout, and in other modes the star-point layout.
            View tabTitle = LayoutInflater.from(context).inflate(R.layout.layout_starpoint_tab_text, null);
            View tabTitle2 = LayoutInflater.from(context).inflate(R.layout.layout_point_tab_text, null);
            return (controlLayer.controlData.pointMode == 0 ? i != 0 : controlLayer.controlData.pointMode == 2) ?
                    tabTitle2 : tabTitle;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Asks every ancestor not to intercept the current gesture, so parent containers cannot
        // take the panel's scrolls. The default FrameLayout decision is still returned.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }
}

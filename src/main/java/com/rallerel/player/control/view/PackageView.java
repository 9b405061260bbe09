/*
 * Builds a selection panel with two pages, a film list on page 0 and a package list on page 1,
 * switched by a SmartTabLayout over a ViewPager. Both lists are copies of the video lists in
 * controlLayer.controlData and are shown by adapters made in initImgTxtAdapter, so both pages
 * share one row layout and one binding. Tapping a row asks the player controller to play it, and
 * scrolling to either end of a list asks the controller for more items. packageLoadMore and
 * filmLoadMore insert new items at the front or back, while the refresh methods reload a whole
 * list from controlData.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.global.config.FoldScreenConfig;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.IconTextSpan;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.rallerel.player.widget.ScrollViewPager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PackageView extends FrameLayout {

    /**
     * True when the last selected package item has type 4. It picks the film page at start and
     * decides whether film rows may show the selected highlight and the playing icon.
     */
    protected boolean filmSelected;
    public ControlLayer controlLayer;

    /**
     * Working copy that the film adapter renders; load-more and refresh calls change this list,
     * not the list in controlData.
     */
    List<PlayerVideoBean> filmList = new ArrayList<>();
    protected List<PlayerVideoBean> packageList = new ArrayList<>();

    /**
     * Each stays null when its init method returns early, and the pager then receives a null page.
     */
    protected PlayerNestRecyclerView filmRecyclerView;
    protected PlayerNestRecyclerView packageRecyclerView;

    private PlayerRecyclerAdapter<PlayerVideoBean> packageAdapter;
    private PlayerRecyclerAdapter<PlayerVideoBean> filmAdapter;

    public PackageView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();
    }

    /**
     * With nowInit false nothing is inflated, so both adapters and both recycler views stay null.
     */
    public PackageView(@NonNull Context context, ControlLayer controlLayer, boolean nowInit) {
        super(context);
        this.controlLayer = controlLayer;
        if (nowInit) {
            initViews();
        }
    }

    @WithTryCatchRuntime
    private void initViews() {
        // Attaches the layout directly to this FrameLayout, so the findViewById calls below search
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_package, this, true);
        //点击空白区域隐藏
        findViewById(R.id.placeHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the lists closes the panel: the controller marks the selection
                // panel hidden, the click is reported, then the panel animates out.
                controlLayer.playerController.setSelectionPanelShown(false, "96");
                ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null);
                controlLayer.hideViewAnimationRight();
            }
        });

        PackageTabViewFactory tabViewFactory = new PackageTabViewFactory(getContext());
        SmartTabLayout smartTabLayout = findViewById(R.id.tabLayout);
        smartTabLayout.setCustomTabView(tabViewFactory);

        // The adapters must exist before the pager is built, because their recycler views become
        // the pager pages.
        initFilmAdapter();
        initPackageAdapter();
        ScrollViewPager pager = findViewById(R.id.vpPager);
        // Order matters: index 0 is the film page and index 1 the package page, matching the tabs
        // from PackageTabViewFactory.
        List<View> views = new ArrayList<>();
        views.add(filmRecyclerView);
        views.add(packageRecyclerView);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        pager.setAdapter(viewPagerAdapter);
        smartTabLayout.setViewPager(pager);
        // Each selected package item overwrites the flag, so the last one wins; if none is
        // selected the flag keeps its default of false.
        for (PlayerVideoBean cellFilm : packageList) {
            if (cellFilm != null && cellFilm.selected) {
                filmSelected = cellFilm.type == 4;
            }
        }
        // Opens the film page only when the selected package item has type 4, otherwise the
        // package page.
        pager.setCurrentItem(filmSelected? 0: 1);
        //适配折叠屏
        int padding = 0;
        if(FoldScreenConfig.enabled){
           // On fold screens the larger inset becomes right padding, and the width grows by the
           // same amount so the content keeps its usable width; for insets 24 and 40, both the
           // padding and the extra width are 40.
           int width = Math.max(FoldScreenConfig.startInset , FoldScreenConfig.endInset) ;
           padding = width  ;
        }
        findViewById(R.id.llContent).setPadding(0,0,padding,0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.llContent).getLayoutParams();
        layoutParams.width += padding;
    }

    @WithTryCatchRuntime
    protected void initFilmAdapter() {
        // Without film videos or a room id no film page is built.
        if (ListUtil.isEmpty(controlLayer.controlData.filmVideos) || controlLayer.controlData.roomId == null) {
            return ;
        }
        LinearLayout llItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_package_recyclerview, null);
        filmRecyclerView = llItem.findViewById(R.id.rvList);
        // Copies the references into filmList, so later inserts do not alter the list in
        // controlData.
        filmList.addAll(controlLayer.controlData.filmVideos);
        filmAdapter = initImgTxtAdapter(filmRecyclerView, filmList);
        filmAdapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                playItemAt(filmList, position);
            }
        });

        // Reaching the bottom requests the next films and reaching the top the previous ones;
        // filmLoadMore takes such results with the same direction flag.
        filmRecyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {
            @Override
            public void onTailReached() {
                controlLayer.playerController.loadMoreFilms(true);
            }

            @Override
            public void onHeadReached() {
                controlLayer.playerController.loadMoreFilms(false);
            }
        });

        filmRecyclerView.setAdapter(filmAdapter);
        // Runs after setAdapter so the rows to scroll to exist.
        scrollToSelected(filmRecyclerView, filmList);
    }

    @WithTryCatchRuntime
    protected void initPackageAdapter() {
        if (ListUtil.isEmpty(controlLayer.controlData.packageVideos) || controlLayer.controlData.mainPageData == null) {
            return ;
        }
        // The package page exists only for main page data types 12 and 9.
        if (controlLayer.controlData.mainPageData.dataType != 12
                && controlLayer.controlData.mainPageData.dataType != 9) {
            return;
        }
        LinearLayout llItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_package_recyclerview, null);
        packageRecyclerView = llItem.findViewById(R.id.rvList);

        packageList.addAll(controlLayer.controlData.packageVideos);
        packageAdapter = initImgTxtAdapter(packageRecyclerView, packageList);
        packageAdapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                playItemAt(packageList, position);
            }
        });

        // Reaching the bottom or top requests more package videos in that direction;
        // packageLoadMore takes such results with the same direction flag.
        packageRecyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {
            @Override
            public void onTailReached() {
                controlLayer.playerController.loadMoreVideos(1, true);
            }

            @Override
            public void onHeadReached() {
                controlLayer.playerController.loadMoreVideos(1, false);
            }
        });

        packageRecyclerView.setAdapter(packageAdapter);
        scrollToSelected(packageRecyclerView, packageList);
    }

    @WithTryCatchRuntime
    private PlayerRecyclerAdapter<PlayerVideoBean> initImgTxtAdapter(PlayerNestRecyclerView rv, List<PlayerVideoBean> list) {
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(controlLayer.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // Both pages use this adapter; rv is captured so the binding can tell film rows from
        // package rows.
        PlayerRecyclerAdapter<PlayerVideoBean> adapter = new PlayerRecyclerAdapter<PlayerVideoBean>(list) {
            @Override
            public void setUI(PlayerRecyclerViewHolder to, int position, PlayerVideoBean dtle, @NonNull List<Object> payloads) {
                bindItem(to, position, dtle, payloads);
            }

            @Override
            public int getItemLayout(int viewType) {
                return R.layout.player_selection_imgtxt_item;
            }

            public void bindItem(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean bean, @NonNull List<Object> payloads) {
                holder.setImageByUrl(controlLayer.context, R.id.ivImage, bean.image, R.drawable.shape_placeholder);
                holder.setVisibility(R.id.tvDesc, TextUtils.isEmpty(bean.desc) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tvDesc, bean.desc);
                // Without an ntitle the name may wrap to two lines; with one, the name and the
                // ntitle get one line each.
                if(TextUtils.isEmpty(bean.ntitle)){
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(2);
                    holder.getView(R.id.tvTitle).setVisibility(View.GONE);
                }else{
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(1);
                    holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tvTitle)).setMaxLines(1);
                    holder.setText(R.id.tvTitle, bean.ntitle);
                }
                holder.setText(R.id.tvName, bean.name);
                holder.setText(R.id.tvInfo, bean.info);
                // For videos in the play list, an icon prefix goes onto the first visible,
                // non-empty text among ntitle and info; if neither qualifies, the title view is
                // shown holding the prefix alone.
                if (PlayerUtil.isInPlayList(bean.videoId)) {
                    if (holder.getView(R.id.tvTitle).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(bean.ntitle)) {
                        holder.setText(R.id.tvTitle, buildIconSpannable(bean.ntitle));
                    } else if (holder.getView(R.id.tvInfo).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(bean.info)) {
                        holder.setText(R.id.tvInfo, buildIconSpannable(bean.info));
                    } else {
                        holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvTitle, buildIconSpannable(""));
                    }
                }
                // A missing corner style gives an empty colour string, parsed with fallback 0, and
                // empty font text.
                holder.setCornerIcon(R.id.tvIconStyle, ColorUtils.parseColor(bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color,0), bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.font);
                // Film rows show no highlight unless the current selection is a film, so a package
                // selection does not also light a film row.
                if (rv == filmRecyclerView && !filmSelected) {
                    holder.setSelected(R.id.tvName, false);
                    holder.setVisibility(R.id.ivPlayingIcon, View.GONE);

                } else {
                    // Related items are highlighted the same way as the selected one.
                    holder.setSelected(R.id.tvName, bean.selected || bean.related);
                    holder.setVisibility(R.id.ivPlayingIcon, (bean.selected || bean.related) ? View.VISIBLE : View.GONE);
                }
            }
        };
        //去闪动
        if (rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Sets a 15dp left margin and clears the right one; the cast requires the recycler view to
        // sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv.getLayoutParams();
        layoutParams.leftMargin = ScreenUtil.dip2px(getContext(), 15);
        layoutParams.rightMargin = 0;
        return adapter;
    }

    private void scrollToSelected(PlayerNestRecyclerView filmRecyclerView, List<PlayerVideoBean> filmList) {
        // Keeps the index of the last item marked selected or related; indexOf returns the first
        // equal element, and with no marked item -1 is passed to scrollToPosition.
        int selectedPos = -1;
        for (PlayerVideoBean cellFilm : filmList) {
            if (cellFilm.selected || cellFilm.related) {
                selectedPos = filmList.indexOf(cellFilm);
            }
        }
        filmRecyclerView.scrollToPosition(selectedPos);
    }

    private void playItemAt(List<PlayerVideoBean> list, int position) {
        // Positions outside the list are ignored, so an out-of-range click index never reaches
        // list.get.
        if (position < 0 || position >= list.size()) {
            return;
        }
        // The second argument names the source list for the controller: 0 for package rows, 1 for
        // film rows.
        controlLayer.playerController.playVideo(list.get(position), list == packageList ? 0 : 1);
    }

    @WithTryCatchRuntime
    public void packageLoadMore(List<PlayerVideoBean> list, boolean isNext) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // Appending notifies from the old size: with 10 rows and 5 new ones, rows 10 to 14 are
        // inserted. Prepending inserts at 0, so 3 new rows take positions 0 to 2 and the old rows
        // shift down by 3.
        if (isNext) {
            int nextIndex = packageList.size();
            packageList.addAll(list);
            // The adapter is null when the package page was not built; the list still grows.
            if (packageAdapter != null) {
                packageAdapter.notifyItemRangeInserted(nextIndex, list.size());
            }
        } else {
            packageList.addAll(0, list);
            if (packageAdapter != null) {
                packageAdapter.notifyItemRangeInserted(0, list.size());
            }
        }
    }


    @WithTryCatchRuntime
    public void filmLoadMore(List<PlayerVideoBean> list, boolean isNext) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // Same insertion rules as packageLoadMore, applied to the film list and its adapter.
        if (isNext) {
            int nextIndex = filmList.size();
            filmList.addAll(list);
            if (filmAdapter != null) {
                filmAdapter.notifyItemRangeInserted(nextIndex, list.size());
            }
        } else {
            filmList.addAll(0, list);
            if (filmAdapter != null) {
                filmAdapter.notifyItemRangeInserted(0, list.size());
            }
        }
    }

    /**
     * Replaces the package list with controlData.packageVideos, rebinds every row and scrolls back
     * to the selection; an empty source leaves the current rows as they are.
     */
    public void refreshPackageList() {
        if (ListUtil.isEmpty(controlLayer.controlData.packageVideos)) {
            return;
        }
        packageList.clear();
        packageList.addAll(controlLayer.controlData.packageVideos);
        if (packageAdapter != null) {
            packageAdapter.notifyDataSetChanged();
        }
        scrollToSelected(packageRecyclerView, packageList);
    }

    /**
     * Replaces the film list with controlData.filmVideos, rebinds every row and scrolls back to
     * the selection; an empty source leaves the current rows as they are.
     */
    public void refreshFilmList() {
        if (ListUtil.isEmpty(controlLayer.controlData.filmVideos)) {
            return;
        }
        filmList.clear();
        filmList.addAll(controlLayer.controlData.filmVideos);
        if (filmAdapter != null) {
            filmAdapter.notifyDataSetChanged();
        }
        scrollToSelected(filmRecyclerView, filmList);
    }

    /**
     * Supplies the tab views: position 0 gets the film tab layout and any other position gets the
     * package tab layout. Both layouts are inflated on each call and the unused one is dropped.
     */
    public static class PackageTabViewFactory implements SmartTabLayout.TabProvider {

        private Context context;

        public PackageTabViewFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tabTitle = LayoutInflater.from(context).inflate(R.layout.layout_package_tab_film_text, null);
            View tabTitle2 = LayoutInflater.from(context).inflate(R.layout.layout_package_tab_pack_text, null);
            switch (position) {
                case 0:
                    return tabTitle;
                case 1:
                    return tabTitle2;
                default:
                    return tabTitle2;
            }
        }
    }

    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Always two pages, matching the two entries in views, even when one of them is null.
            return 2;
        }

        @WithTryCatchRuntime
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @WithTryCatchRuntime
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // A page whose recycler view was never built is not added, which leaves that page
            // empty.
            if (view != null) {
                container.addView(view);
            }
            return view;
        }

        @WithTryCatchRuntime
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Only detaches the view, so a later instantiateItem can add the same view again.
            container.removeView((View) object);
        }
    }

    /**
     * Puts the icon label string and a space before desc and sets an IconTextSpan over the first
     * two characters, configured with two colours, the label text, a 10dp size and a 4dp value; an
     * empty desc yields just the label and the space.
     */
    final SpannableString buildIconSpannable(String desc) {
        String txt = getContext().getResources().getString(R.string.player_local_icon_txt) + " " + desc;
        SpannableString spannableString = new SpannableString(txt);
        IconTextSpan span = new IconTextSpan(getContext(), 0xFF6B5446, getContext().getResources().getColor(R.color.color_FF4500), getContext().getResources().getString(R.string.player_local_icon_txt), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics()), 1, ScreenUtil.dip2px(getContext(), 4));
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keep ancestors from intercepting touch events meant for this panel
        this.requestDisallowInterceptTouchEvent(true);
        // The event still goes through FrameLayout's own interception check.
        return super.onInterceptTouchEvent(ev);
    }

}

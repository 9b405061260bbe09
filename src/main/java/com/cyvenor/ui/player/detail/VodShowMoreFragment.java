/*
 * Shows an expanded vertical list of recommended videos for the on-demand player page, with a
 * title row that can open a series picker and a control that closes the panel. A caller builds it
 * with newInstance, then sets listeners, the category bean and the page source through setters
 * before the view exists, because initView, setupViews and reportStatistics read those fields.
 * When the view is set up, the adapter is built over itemList, the list scrolls to the playing or
 * last item, and a statistics report is sent. Item clicks, load-more and refresh, series choice
 * and closing are passed out through the listener interfaces, and itemList is shared by reference
 * with the adapter and the series dialog.
 */
package com.cyvenor.ui.player.detail;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.widget.ModuleViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.bean.CategoryListBean;
import com.rallerel.player.bean.VideoInfoEntity;
import com.rallerel.player.bean.VodVideoRecommendDataBean;
import com.cyvenor.common.stat.ImgoStatHelper;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.player.VodPlayerPageActivity;
import com.cyvenor.ui.player.detail.util.CornerLabelHelper;
import com.cyvenor.widget.CategoryAdapter;
import com.cyvenor.widget.PlayceHolderFramelayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * 播放器 - 点播 : "展开" 的内容
 */
public class VodShowMoreFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = VodShowMoreFragment.class.getSimpleName();

    /**
     * Shown in tvTitle unless a series entry whose clipId equals clipId supplies its own title.
     */
    @TrackedField
    private String title;
    @TrackedField
    private String clipId;
    @TrackedField
    private String sourceId;
    @TrackedField
    private String pageSource;
    @TrackedField
    private List<VideoInfoEntity.VideoInfo.SeriesBean> seriesList;
    /**
     * Raw list shared with the adapter, the series dialog and the item listener; entries are cast
     * to VodVideoRecommendDataBean on click.
     */
    private List itemList;
    /**
     * Handed to the series dialog each time the title row is clicked.
     */
    private ModuleDataListener.ModuleScrollListener seriesSelectListener;
    private ViewReadyListener readyListener;
    private LoadMoreListener loadMoreListener;
    private ItemSelectListener itemClickListener;
    private CloseListener closeListener;
    /**
     * When true, the list ends scrolled to its last entry instead of the playing one.
     */
    @TrackedField
    private boolean scrollToLast;
    /**
     * With displayType 1, 2 or 11 and a last item of type 8, that item is left out of the list;
     * dataType picks the statistics module name, and null counts as dataType 1 there.
     */
    @TrackedField
    private CategoryListBean categoryBean;

    @Bind(R.id.llCloseIcon)
    LinearLayout llCloseIcon;
    @Bind(R.id.rvList)
    MGRecyclerView rvList;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivMoreIcon)
    ImageView ivMoreIcon;
    @Bind(R.id.rlShowMore)
    RelativeLayout rlShowMore;
    @Bind(R.id.llShowMoreDialog)
    LinearLayout llShowMoreDialog;
    @Bind(R.id.rlEmptyList)
    RelativeLayout rlEmptyList;
    @Bind(R.id.flPlaceHolder)
    PlayceHolderFramelayout mFlPlaceHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vod_show_more;
    }

    /**
     * Fields are assigned directly on the new instance rather than through an arguments Bundle.
     * The parameter unescaped is stored as sourceId, which only feeds the statistics report.
     */
    public static VodShowMoreFragment newInstance(String title, List<VideoInfoEntity.VideoInfo.SeriesBean> seriesList, List itemList,
                                                  String clipId, ModuleDataListener.ModuleScrollListener seriesSelectListener,
                                                  String unescaped, boolean scrollToLast) {
        VodShowMoreFragment fragment = new VodShowMoreFragment();
        fragment.title = title;
        fragment.seriesList = seriesList;
        fragment.itemList = itemList;
        fragment.clipId = clipId;
        fragment.seriesSelectListener = seriesSelectListener;
        fragment.sourceId = unescaped;
        fragment.scrollToLast = scrollToLast;
        return fragment;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Sets a 16:9 placeholder height from the screen width; multiplying before dividing keeps
        // integer precision, e.g. width 1080 gives 9720 / 16 = 607.
        mFlPlaceHolder.getLayoutParams().height = (DensityUtil.getScreenWidth(getContext()) * 9) / 16;

        initAdapter2();

        reportStatistics();
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        llCloseIcon.setOnClickListener(this);
        tvTitle.setText(title);
        // Only with a non-empty series list does the row show the arrow icon, use the highlight
        // color and get a click listener; otherwise clicks on it are never handled.
        if (seriesList != null && seriesList.size() > 0) {
            ivMoreIcon.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(0xFFF06000);
            rlShowMore.setOnClickListener(this);

            // The loop has no break, so when several entries share clipId the last match sets the
            // title.
            for (VideoInfoEntity.VideoInfo.SeriesBean bean : seriesList) {
                if (bean.clipId != null && bean.clipId.equals(clipId)) {
                    tvTitle.setText(bean.title);
                }
            }

        } else {
            ivMoreIcon.setVisibility(View.GONE);
            tvTitle.setTextColor(getResources().getColor(R.color.skin_color_text_primary));
        }

        // The last-item scroll runs second, so with scrollToLast true it replaces the playing-item
        // position.
        scrollPlayingVideoToScreen2();
        scrollLastVideoToScreen2();

        // Load-more and refresh from the list are forwarded only when a LoadMoreListener has been
        // set; otherwise they do nothing.
        rvList.setLoadingData(new MGRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(rvList);
                }
            }

            @Override
            public void onRefresh() {
                if (loadMoreListener != null) {
                    loadMoreListener.onRefresh(rvList);
                }
            }
        });
    }

    /**
     * 初始化适配器
     * - 垂直
     */
    private void initAdapter2() {
        Logger.log(TAG, "initAdapter()");
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);

        // The adapter reads categoryBean and itemList when it binds or counts rows, not when it is
        // built, so later changes to either apply on the next layout.
        CategoryAdapter<VodVideoRecommendDataBean> categoryAdapter = new CategoryAdapter<VodVideoRecommendDataBean>(itemList) {

            @Override
            public int obtainLayoutResourceID(int viewType) {
                Logger.log(TAG, "initAdapter() obtainLayoutResourceID");
                return R.layout.item_vod_portrait_image_text_item;
            }

            @Override
            public void setUI(ModuleViewHolder holder, int position, VodVideoRecommendDataBean infoBean, @NonNull List<Object> payloads) {
                Logger.log(TAG, "initAdapter() setUI");
                // Holders are recycled, so the else branch must set VISIBLE again, or a holder
                // hidden for a trailing type 8 item would stay hidden when reused for another
                // item.
                if (categoryBean != null &&
                        (categoryBean.displayType == 1 || categoryBean.displayType == 2 || categoryBean.displayType == 11)
                        && position == itemList.size() - 1 && infoBean.type == 8 && holder.getItemView() != null) {// 最后一项且类型为 8 时隐藏
                    holder.getItemView().setVisibility(View.GONE);
                } else {
                    holder.getItemView().setVisibility(View.VISIBLE);
                }
                // --------------------------------------- 1 图片
                if (getActivity() != null) {
                    // The image is loaded only while the fragment is attached to an activity.
                    holder.setImageByUrl(getActivity(), R.id.ivImage, infoBean.image);
                }
                // --------------------------------------- 2 文本
                holder.getView(R.id.tvDesc).setVisibility(TextUtils.isEmpty(infoBean.desc) ? View.INVISIBLE : View.VISIBLE);
                holder.setText(R.id.tvDesc, infoBean.desc);

                // Without a subtitle the name may take two lines; with one, name and subtitle get
                // one line each.
                if (TextUtils.isEmpty(infoBean.ntitle)) {// 单行显示 - 主标题
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(2);
                    holder.getView(R.id.tvTitle).setVisibility(View.GONE);
                } else {// 双行显示 - 主标题 + 副标题
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(1);
                    holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tvTitle)).setMaxLines(1);
                    holder.setText(R.id.tvTitle, infoBean.ntitle);
                }
                // 标题
                holder.setText(R.id.tvName, infoBean.name);
                // 下标
                holder.setText(R.id.tvInfo, infoBean.info);
                // 角标
                holder.setLabel(R.id.tvIconStyle, CornerLabelHelper.parseColor((infoBean.cornerLabelStyle == null ? "" : infoBean.cornerLabelStyle.getColor())
                        , 0), (infoBean.cornerLabelStyle == null ? "" : infoBean.cornerLabelStyle.getFont()));
                // --------------------------------------- 3 是否播放中 logic
                holder.setSelected(R.id.tvName, infoBean.selected);
                holder.setVisibility(R.id.ivPlayingIcon, infoBean.selected ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getItemCount() {
                // Drops the trailing type 8 entry from the count under display types 1, 2 and 11;
                // e.g. 10 items ending in type 8 with displayType 2 show 9 rows. The size and
                // instanceof checks keep an empty list or a foreign last entry from being trimmed
                // or cast.
                if (itemList != null && categoryBean != null
                        && (categoryBean.displayType == 1 || categoryBean.displayType == 2 || categoryBean.displayType == 11)
                        && itemList.size() > 0 && itemList.get(itemList.size() - 1) instanceof VodVideoRecommendDataBean
                        && ((VodVideoRecommendDataBean) itemList.get(itemList.size() - 1)).type == 8) {
                    return super.getItemCount() - 1;
                } else {
                    return super.getItemCount();
                }
            }
        };

        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a position of -1, a position past the shared list's end, null entries
                // and the entry already selected, so tapping the playing video fires nothing.
                if (itemClickListener != null && position != -1
                        && position < itemList.size() && itemList.get(position) != null
                        && !((VodVideoRecommendDataBean) itemList.get(position)).selected) {
                    itemClickListener.onItemSelected(itemList, (VodVideoRecommendDataBean) itemList.get(position));
                }
            }
        });
        rvList.setAdapter(categoryAdapter);
    }

    @Override
    public void onClick(View v) {
        Logger.log(TAG, "onClick()");
        // A click is dropped whenever shouldIgnoreClick reports true.
        if (shouldIgnoreClick()) return;
        switch (v.getId()) {
            case R.id.rlShowMore: {// 展示更多
                Logger.log(TAG, "onClick() llShowMore");
                if (getActivity() != null) {
                    // A new series dialog is built on every tap, wired to the series listener
                    // given to newInstance.
                    ModuleDataListener moduleDataListener = new ModuleDataListener(getActivity(), R.style.vodShowMoreSeriesDialog, R.layout.vod_show_more_series);
                    moduleDataListener.setSeriesSelectListener(seriesSelectListener);

                    // Starts from clipId, then takes the clipId of the series entry whose title
                    // equals the text currently in tvTitle; the last such entry wins, and an empty
                    // title keeps clipId.
                    String playingClipId = clipId;
                    for (VideoInfoEntity.VideoInfo.SeriesBean bean : seriesList) {
                        if (!TextUtils.isEmpty(bean.title) && !TextUtils.isEmpty(tvTitle.getText()) && bean.title.equals(tvTitle.getText().toString())) {
                            playingClipId = bean.clipId;
                        }
                    }

                    // Hands the dialog the shared item list and this fragment's list, empty view
                    // and title view.
                    moduleDataListener.showSeries(seriesList, playingClipId, itemList, rvList, rlEmptyList, tvTitle);
                }
                break;
            }
            case R.id.llCloseIcon: {// 关闭整个浮层
                Logger.log(TAG, "onClick() llCloseIcon");
                // The panel is closed first; the listener is told afterwards.
                close();
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 滚动到播放视频的位置
     */
    private void scrollPlayingVideoToScreen2() {
        Logger.log(TAG, "scrollPlayingVideoToScreen()");
        // A null or empty list leaves the scroll position unchanged.
        if (itemList == null || itemList.size() <= 0) return;

        for (Object object : itemList) {

            if (object == null)
                continue;

            if (object instanceof VodVideoRecommendDataBean) {
                if (rvList != null && ((VodVideoRecommendDataBean) object).selected) {
                    // Stops at the first selected entry; indexOf returns the first equal element,
                    // so duplicates scroll to the earliest one.
                    rvList.scrollToPosition(itemList.indexOf(object));
                    break;
                }
            }
        }
    }

    /**
     * 需要时滚动到最后一项
     */
    private void scrollLastVideoToScreen2() {
        Logger.log(TAG, "scrollLastVideoToScreen()");
        if (scrollToLast && itemList != null && itemList.size() > 0 && rvList != null) {
            // Scrolls to the final index, e.g. 20 items go to position 19.
            rvList.scrollToPosition(itemList.size() - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after the base class creates the root, so the ready listener below
        // receives a bound rvList; a listener set after this call is never notified.
        ButterKnife.bind(this, v);

        if (readyListener != null)
            readyListener.onViewReady(rvList);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (closeListener != null) {
            // onDetach2 fires on every detach, whereas onClose fires only when the close control
            // is tapped.
            closeListener.onDetach2();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCategoryBean(CategoryListBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    // --------------------------------------------------------------- 其他 统计
    private void reportStatistics() {

        String moduleName = "";

        // dataId is the category's dataType as text, or empty without a category; e.g. dataType 3
        // gives dataId "3" and moduleName "72".
        String dataId = "";
        if (categoryBean == null) {
            dataId = "";
        } else {
            dataId = categoryBean.dataType + "";
        }
        // A dataType outside 1 to 3 leaves moduleName as an empty string.
        switch (categoryBean == null ? 1 : categoryBean.dataType) {
            case 1:
                moduleName = "45";
                break;
            case 2:
                moduleName = "70";
                break;
            case 3:
                moduleName = "72";
                break;
            default:
                break;
        }

        // pageSource is included only if setPageSource ran before initView.
        BigDataReporter2.getInstance(ImgoApplication.getContext()).report(moduleName, sourceId, pageSource, clipId, dataId, "", "");
        ImgoStatHelper.report();
    }

    //-----------------------------------------------------------------------
    public interface LoadMoreListener {
        /**
         * Both callbacks receive the fragment's list view so the listener can act on it directly.
         */
        void onLoadMore(RecyclerView recyclerView);

        void onRefresh(RecyclerView recyclerView);
    }

    public interface ItemSelectListener {
        /**
         * Receives the whole shared list plus the tapped entry, and only for entries not already
         * selected.
         */
        void onItemSelected(List itemBeanList, VodVideoRecommendDataBean selectBean);
    }

    public interface CloseListener {
        void onClose();

        /**
         * Called from onDetach, separately from onClose.
         */
        void onDetach2();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setReadyListener(ViewReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public interface ViewReadyListener {
        /**
         * Called once from onCreateView with the bound list.
         */
        void onViewReady(RecyclerView recyclerView);
    }

    private String getPlayerPageId() {
        FragmentActivity fragmentActivity = getActivity();
        // Returns the clip id of a hosting VodPlayerPageActivity, or an empty string when detached
        // or hosted elsewhere; instanceof is false for null.
        return fragmentActivity != null && fragmentActivity instanceof VodPlayerPageActivity ? ((VodPlayerPageActivity) fragmentActivity).getClipId() : "";
    }

    /**
     * Sent as part of the statistics report in initView, so it must be set before the view is
     * created.
     */
    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }
}

/*
 * Binds a mediaRebirth search card from the first Data entry of a Content bean. init looks up the
 * child views once and sets up the two nested lists. onBind then fills the cover, title, more
 * button, description lines and corner badges, and passes nested Data lists to bindQcrossView and
 * bindJcrossView, which size their cells from the item view width. Click paths are built as
 * module/position, get a suffix for nested targets, and selected views are mirrored for
 * right-to-left layouts.
 */
package com.rallerel.oversea.search.viewholder;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.adapter.SearchDataAdapter;
import com.rallerel.oversea.search.adapter.SearchDataWithPaddingAdapter;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.imagelib.ImageLoader;

import app.search.model.ScaledSize;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import java.util.List;

import app.util.MirrorUtils;
import tracking.PathJoiner;
import app.brightness.ViewHelper;
import tracking.ReportTracker;

/**
 * @desc 主视频 视图holder
 * @type : mediaRebirth
 */
public class MediaViewHolder extends BaseViewHolder {
    private MgFrescoImageView mCover;
    private TextView titleView;
    private LinearLayout mDescContainer;
    private TextView rtCornerView;    // 右上角角标
    private TextView rbCornerView;    // 右下角角标
    private View mBottomShadowView;
    private View divide1;
    private View leftMask;

    // 下载按钮
    private View downloadBtn;
    private TextView downloadTextView;
    private TextView downloadVipIcon;

    // q横滑
    private RecyclerView qCrossView;
    /**
     * Group whose visibility bindQcrossView sets, so the views it references show or hide together
     * with the list.
     */
    private Group qcrossGroup;

    // more
    private RelativeLayout moreBtn;

    // j横滑列表
    private RecyclerView jCrossView;

    public MediaViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static
    @LayoutRes
    int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_media;
    }

    public static String moduleType() {
        return "mediaRebirth";
    }

    /**
     * Only qCrossView and jCrossView are null-checked here; the later binds use the other views
     * without checks, so the layout must contain them.
     */
    @Override
    public void init() {
        qCrossView = this.findViewById(SearchResourceIds.ViewResourceIds.rv_qcross);
        if(qCrossView != null) {
            qCrossView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        }
        ((ImageView)findViewById(SearchResourceIds.ViewResourceIds.search_result_play_icon)).setColorFilter(Color.WHITE);
        mCover = findViewById(SearchResourceIds.ViewResourceIds.iv_cover_img);
        titleView = findViewById(SearchResourceIds.ViewResourceIds.tv_title);
        mDescContainer = findViewById(SearchResourceIds.ViewResourceIds.desc_container);
        rtCornerView = findViewById(SearchResourceIds.ViewResourceIds.tv_right_top_corner);
        rbCornerView = findViewById(SearchResourceIds.ViewResourceIds.tv_right_bottom_corner);
        mBottomShadowView = findViewById(SearchResourceIds.ViewResourceIds.viewBottomShadow);

        downloadTextView = findViewById(SearchResourceIds.ViewResourceIds.tv_btn_download);
        downloadBtn = findViewById(SearchResourceIds.ViewResourceIds.ll_btn_cache);
        downloadVipIcon = findViewById(SearchResourceIds.ViewResourceIds.vip_icon);
        qcrossGroup = findViewById(SearchResourceIds.ViewResourceIds.qcross_layout);
        moreBtn = findViewById(SearchResourceIds.ViewResourceIds.more_container);

        divide1 = findViewById(SearchResourceIds.ViewResourceIds.divide_1);
        leftMask = findViewById(SearchResourceIds.ViewResourceIds.left_mask);

        jCrossView = findViewById(SearchResourceIds.ViewResourceIds.rv_jcross);
        if(jCrossView != null) {
            // Six columns per row, scrolling vertically, so the j list wraps into a grid.
            jCrossView.setLayoutManager(new GridLayoutManager(this.getContext(), 6, RecyclerView.VERTICAL, false));
            jCrossView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // With default one-column spans, positions 0 to 5 form the first row and get
                    // no offset; position 6 onward gets an 8dp top offset, which spaces each later
                    // row from the one above.
                    int p = parent.getChildLayoutPosition(view);
					if (p >= 6) {
                        outRect.top = ScreenUtil.toPixelsFromDp(getContext(), 8);
					}
                }
            });
        }
    }

    /**
     * Only the first Data entry is bound; a null bean or an empty list leaves every view as a
     * previous bind set it.
     */
    @Override
    public void onBind(@NonNull BaseViewHolder holder, int position, SearchResultEntity.Content dataBean) {
        if (dataBean != null && !CollectionUtils.isEmpty(dataBean.list)) {
            final SearchResultEntity.Content.Data data = dataBean.list.get(0);
            // 1. 封面
            ImageLoader.loadImage(mCover, data.img, ReportTracker.roundCornerOptions(6), null);

            // 绑定点击
            String path = PathJoiner.join("/", getModuleName(), String.valueOf(position));
            // The whole card reports clicks with path module/position, for example
            // getModuleName()/3, and that path is reused as the prefix for the more button.
            ReportTracker.bindClick(itemView, path, data, mOnClickListener);

            // 2. 标题
            String title = TextUtils.isEmpty(data.hlTitle) ? data.title : data.hlTitle;
            ViewHelper.setTextWithHighlight(titleView, title);

            // 3. more
            bindMore(data.more, path);

            // 4. 描述
            bindDesc(data.desc);

            // 水印
            ReportTracker.bindCorner(rtCornerView, data.rightTopCorner, 0);

            // The bound Data object itself is patched: a missing rightDownCorner gets an empty
            // Corner, and an empty corner text falls back to the plain rightBottomCorner string,
            // so the change stays on the bean for later binds.
            if(data.rightDownCorner == null) {
                data.rightDownCorner = new SearchResultEntity.Corner();
            }
            if(TextUtils.isEmpty(data.rightDownCorner.text)) {
                data.rightDownCorner.text = data.rightBottomCorner;
            }
            ReportTracker.bindCorner(rbCornerView, data.rightDownCorner, -1);
            // The shadow follows the bottom-right badge, so it appears only when bindCorner left
            // that badge visible.
            mBottomShadowView.setVisibility(rbCornerView.getVisibility());

            // The width is read once and shared by both nested lists, which derive their cell
            // sizes from it.
            final int itemWidth = getItemViewWidth();
            bindQcrossView(itemWidth, position, data.dataList);
            bindJcrossView(itemWidth, position, data.dataJcross);

            final boolean RTL = this.isRTL();
            // Both states are set on every bind because a recycled holder keeps the rotation of
            // the item it showed before.
            this.rotateView(this.leftMask, RTL);
            this.rotateView(this.divide1, RTL);

            // 角标方向适配
            MirrorUtils.postMirrorBackground(RTL, this.rtCornerView);
        }
    }

    /**
     * Shows up to three description lines; entries after the third are ignored. desc2 and desc3
     * are hidden first and shown again only if the list is long enough, so a list of two shows
     * desc1 and desc2 and leaves desc3 gone.
     */
    private void bindDesc(List<String> desc) {
        if (CollectionUtils.isEmpty(desc)) {
            mDescContainer.setVisibility(View.GONE);
            return;
        }

        TextView desc1 = mDescContainer.findViewById(SearchResourceIds.ViewResourceIds.desc_1);
        desc1.setText(desc.get(0));
        desc1.setVisibility(View.VISIBLE);

        TextView desc2 = mDescContainer.findViewById(SearchResourceIds.ViewResourceIds.desc_2);
        desc2.setVisibility(View.GONE);

        TextView desc3 = mDescContainer.findViewById(SearchResourceIds.ViewResourceIds.desc_3);
        desc3.setVisibility(View.GONE);
        if (desc.size() >= 2) {
            desc2.setText(desc.get(1));
            desc2.setVisibility(View.VISIBLE);
        }
        if (desc.size() >= 3) {
            desc3.setText(desc.get(2));
            desc3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter on every bind rather than updating the old one; an empty or null list
     * hides the whole group and leaves the previous adapter attached.
     */
    private void bindQcrossView(int itemViewWidth, int position, List<SearchResultEntity.Content.Data> quality) {
        if (CollectionUtils.isEmpty(quality)) {
            qcrossGroup.setVisibility(View.GONE);
            return;
        }
        qcrossGroup.setVisibility(View.VISIBLE);
        // Three cells share the width that remains after 56dp is taken off, computed in float and
        // truncated: a 1080px item at density 3 loses 168px, leaving 912 / 3 = 304px per cell.
        int actItemWidth = (int) ((itemViewWidth - ScreenUtil.toPixelsFromDp(this.getContext(), 56f)) / 3f);
        ScaledSize size = new ScaledSize(actItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        SearchDataWithPaddingAdapter adapter = new SearchDataWithPaddingAdapter(quality, size, this.isRTL());
        adapter.setPathAndListener(PathJoiner.join("/", getModuleName(), String.valueOf(position), "qcross"), mOnClickListener);
        qCrossView.setAdapter(adapter);
    }

    /**
     * Same pattern as bindQcrossView, except that the RecyclerView itself is hidden on empty input
     * and cell clicks report module/position/jcross.
     */
    private void bindJcrossView(int itemViewWidth, int position, List<SearchResultEntity.Content.Data> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            jCrossView.setVisibility(View.GONE);
            return;
        }

        // Integer division over six columns after removing 80dp: a 1080px item at density 3 gives
        // (1080 - 240) / 6 = 140px.
        int actItemWidth = (itemViewWidth - ScreenUtil.toPixelsFromDp(this.getContext(), 80f)) / 6;
        jCrossView.setVisibility(View.VISIBLE);

        SearchDataAdapter adapter = new SearchDataAdapter(dataList, new ScaledSize(actItemWidth, 1, 1), this.isRTL());
        adapter.setPathAndListener(PathJoiner.join("/", getModuleName(), String.valueOf(position), "jcross"), mOnClickListener);
        jCrossView.setAdapter(adapter);
    }

    /**
     * A null more entry hides both the button and its divider; otherwise the button reports clicks
     * with the card path plus /more, for example getModuleName()/3/more.
     */
    private void bindMore(SearchResultEntity.Content.Data more, String path) {
        if(more == null) {
            moreBtn.setVisibility(View.GONE);
            divide1.setVisibility(View.GONE);
            return;
        }
        moreBtn.setVisibility(View.VISIBLE);
        divide1.setVisibility(View.VISIBLE);

        String morePath = PathJoiner.join("/", path, "more");
        ReportTracker.bindClick(this.moreBtn, morePath, more, mOnClickListener);
    }

    /**
     * Cacheable downloads get the ff4500 background and text color, others the ffffff background
     * and 888888 text; the VIP icon appears only for an item that is not cacheable and is VIP.
     */
    private void bindDownloadView(SearchResultEntity.Section download) {
        if (download == null || !download.show) {
            downloadBtn.setVisibility(View.GONE);
            return;
        }

        downloadBtn.setVisibility(View.VISIBLE);
        Drawable drawableBg =  download.isCacheAble() ?
                ContextCompat.getDrawable(mContext, SearchResourceIds.DrawableResourceIds.shape_ff4500_87_r_6) :
                ContextCompat.getDrawable(mContext, SearchResourceIds.DrawableResourceIds.shape_ffffff_95_r_6);
        downloadBtn.setBackground(drawableBg);
        int resIdColor = download.isCacheAble() ?
                ContextCompat.getColor(mContext, SearchResourceIds.ColorResourceIds.mgtv_theme_color_FF4500) :
                ContextCompat.getColor(mContext, SearchResourceIds.ColorResourceIds.mgtv_theme_color_888888);
        downloadTextView.setTextColor(resIdColor);
        downloadTextView.setText(download.text);

        boolean showVipIcon = !download.isCacheAble() && download.isVip();
        downloadVipIcon.setVisibility(showVipIcon ? View.VISIBLE : View.GONE);
        // Tapping a cacheable button does nothing here; a button that is not cacheable shows the
        // cannot-cache toast.
        downloadBtn.setOnClickListener(v -> {
            if (download.isCacheAble()) {
                return;
            }
            ToastUtils.showBottomToast(mContext.getString(SearchResourceIds.StringResourceIds.search_can_not_cache));
        });
    }

    /**
     * Mirrors a view horizontally for right-to-left layouts by turning it 180 degrees about the Y
     * axis; a null view is ignored.
     */
    private void rotateView(View view, boolean isRTL) {
        if(view == null) return;
        if(isRTL) {
            view.setRotationY(180f);
        } else {
            view.setRotationY(0);
        }
    }
}

/*
 * Shows the "my collection" card, with a header row (icon, title and an optional right-side hint)
 * above a horizontal list of collected items. initData takes the first module of the bean for the
 * header, asks UserCollectPresenter to load data while bound is false, and attaches a scroll
 * listener. setItems fills the list and updateRightTitle sets the hint. A tapped item opens a
 * player page chosen by content type, player mode and playlist id. Scrolls and new items trigger
 * exposure reports, and reportPageView sends page views; each keeps its own timestamp and is
 * limited to one report per second.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.CollectUpdateInfoEntity;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.MainConfig;
import com.cyvenor.personalcenter.main.me.adpater.UserCollectAdapter;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.helper.MeServiceReporter;
import com.cyvenor.personalcenter.main.me.presenter.UserCollectPresenter;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;

import java.util.List;

/**
 * 我的收藏
 */
public class UserCollectView extends BaseCardView {

    /**
     * Header and list views found in bindChildView, which are null before it runs.
     */
    ImageView iconView;
    TextView titleView;
    TextView rightTitleView;
    RecyclerView contentRecyclerView;
    View titleArea;

    /**
     * Created on the first setItems call. Until then exposure returns early.
     */
    private UserCollectAdapter adapter;
    /**
     * Bean from the last initData that had modules. Its presence sets the click report's fpa and
     * fpn, and it supplies moduleId for page views.
     */
    private CardData.CardDataBean cardData;
    /**
     * Millisecond times of the last exposure and the last page view sent. Both start at 0, so the
     * first call passes the interval check.
     */
    private long lastExposureTime;
    private long lastPvTime;

    /**
     * Minimum gap in milliseconds between two exposure reports, and also between two page-view
     * reports.
     */
    private static final int EXPOSURE_INTERVAL_MS = 1000;

    public UserCollectView(@NonNull Context context) {
        super(context);
    }

    @Override
    public View initView(@NonNull Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_main_me_collect, null);
    }

    @Override
    protected void bindChildView(View parentView) {
        iconView = parentView.findViewById(R.id.icon);
        titleView = parentView.findViewById(R.id.title);
        rightTitleView = parentView.findViewById(R.id.rightTitle);
        contentRecyclerView = parentView.findViewById(R.id.content_recyclerview);
        titleArea = parentView.findViewById(R.id.titleArea);
    }

    @Override
    public void initData(@Nullable CardData.CardDataBean cardDataBean) {
        // A null bean or a null or empty module list leaves the views unchanged.
        if (cardDataBean == null || cardDataBean.moduleData == null || cardDataBean.moduleData.isEmpty()) {
            return;
        }
        this.cardData = cardDataBean;
        // Only the first module drives the header, and any other modules are ignored.
        CardData.CardModuleData moduleData = cardDataBean.moduleData.get(0);

        iconView.setBackground(null);
        ImageLoader.loadImage(iconView, moduleData.image, ImageRequestBuilder2.from(ImageLoader.defaultOptions).build(), null);

        titleView.setText(moduleData.name);

        // The presenter is asked to load only while bound is false.
        if (!bound) {
            presenter.loadData();
        }

        // Header clicks and the right hint's click both pass this module to MeJumper.
        titleArea.setTag(moduleData);
        titleArea.setOnClickListener(this);

        // The scroll listener is registered only once. Each scroll calls exposure, which the
        // one-second gap throttles.
        contentRecyclerView.removeOnScrollListener(scrollListener);
        contentRecyclerView.addOnScrollListener(scrollListener);
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            exposure();
        }
    };

    /**
     * Field initializers run after the BaseCardView constructor returns, so the context used here
     * is the one the superclass set.
     */
    private final UserCollectPresenter presenter = new UserCollectPresenter(context, this);
    /**
     * A horizontal, non-reversed layout manager that is attached to the list on the first setItems
     * call. exposure also reads visible positions from it.
     */
    private final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context, LinearLayoutManagerWrapper.HORIZONTAL, false);

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull View view, int i) {
            // i is zero-based, and the click report below sends i + 1, so the first item reports
            // "1".
            UserCollectItem item = (UserCollectItem) adapter.getItem(i);
            if (item == null) {
                return;
            }
            String videoId = item.vid;
            int videoType = item.vType;
            String plId = null;
            String clipId = null;
            // For vType 2, pid is passed as the playlist id; for vType 1, as the clip id. For any
            // other type, both stay null.
            if (2 == videoType) {
                plId = item.pid;
            } else if (1 == item.vType) {
                clipId = item.pid;
            }

            // Once initData has stored a bean, fpa and fpn are "1" and "8107"; otherwise they are
            // empty strings.
            String fpa = "";
            String fpn = "";
            if (cardData != null) {
                fpa = "1";
                fpn = "8107";
            }
            MeServiceReporter.reportCollectItemClick(String.valueOf(i + 1));
            // 互动视频
            if (item.contentType == 1) {
                // Interactive items always open the interactive player with the full set of
                // extras.
                new RouterBuilder().withPath("/mgtv/InteractVodActivity")
                        .withExtra("videoid", videoId)
                        .withExtra("plid", plId)
                        .withExtra("clipid", clipId)
                        .withExtra("comment_id", -1L)
                        .withExtra("play_millis", item.watchTime * 1000)
                        .withExtra("report_fpa", fpa)
                        .withExtra("report_fpn", fpn)
                        .build().navigateFrom(context);
            } else if (MainConfig.getPlayerMode() == 6) {
                // In player mode 6, a positive numeric playlist id opens the immersive player with
                // only vid and plid, while an empty or non-positive id falls back to the VOD page.
                // A non-numeric plId makes parseInt throw NumberFormatException.
                if (TextUtils.isEmpty(plId) || Integer.parseInt(plId) <= 0) {
                    new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                            .withExtra("videoid", videoId)
                            .withExtra("plid", plId)
                            .withExtra("clipid", clipId)
                            .withExtra("comment_id", -1L)
                            .withExtra("play_millis", item.watchTime * 1000)
                            .withExtra("report_fpa", fpa)
                            .withExtra("report_fpn", fpn)
                            .build().navigateFrom(context);
                } else {
                    new RouterBuilder().withPath("/mgtv/ImmersivePlayActivity")
                            .withExtra("EXTRA_VID", videoId)
                            .withExtra("EXTRA_PLID", plId)
                            .build().navigateFrom(context);
                }
            } else {
                // In every other player mode, items open the VOD page.
                new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                        .withExtra("videoid", videoId)
                        .withExtra("plid", plId)
                        .withExtra("clipid", clipId)
                        .withExtra("comment_id", -1L)
                        .withExtra("play_millis", item.watchTime * 1000)
                        .withExtra("report_fpa", fpa)
                        .withExtra("report_fpn", fpn)
                        .build().navigateFrom(context);
            }
        }
    };

    public void setItems(@NonNull List<UserCollectItem> items) {
        // The first call creates the adapter, wires the item click listener and attaches the
        // layout manager and adapter. Later calls only replace the data, and each call then tries
        // an exposure report, subject to the one-second limit.
        if (adapter == null) {
            adapter = new UserCollectAdapter(context);
            adapter.setOnItemClickListener(itemClickListener);
            contentRecyclerView.setLayoutManager(layoutManager);
            contentRecyclerView.setAdapter(adapter);
        }
        adapter.updateData(items);
        exposure();
    }

    public void updateRightTitle(@Nullable CollectUpdateInfoEntity entity) {
        // Posted to the view's queue, so the changes run on the main thread.
        rightTitleView.post(new Runnable() {
            @Override
            public void run() {
                // A missing entity, a missing data object or empty info hides the hint and clears
                // its text, tag and listener.
                if (entity == null || entity.data == null || TextUtils.isEmpty(entity.data.info)) {
                    rightTitleView.setText("");
                    rightTitleView.setTag(null);
                    rightTitleView.setOnClickListener(null);
                    rightTitleView.setVisibility(View.GONE);
                } else {
                    rightTitleView.setText(entity.data.info);
                    // The type is stored as a String tag, and the click handler below jumps only
                    // while the tag is a String.
                    rightTitleView.setTag("" + entity.data.type);
                    rightTitleView.setVisibility(View.VISIBLE);
                    rightTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (rightTitleView.getTag() instanceof String) {
                                // The hint opens the same module as the header, read from
                                // titleArea's tag.
                                MeJumper.jump(context, (CardData.CardModuleData) titleArea.getTag());
                            }
                        }
                    });
                }
            }
        });
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(@NonNull View v) {
        // The header's tag is the module set in initData.
        MeJumper.jump(context, (CardData.CardModuleData) v.getTag());
    }

    private void reportPageView() {
        long currentTime = System.currentTimeMillis();
        // Returns when there is no base view or less than 1000 ms has passed: with the last page
        // view at 5000, a call at 5800 is skipped and a call at 6000 is sent.
        if (getBaseView() == null || currentTime - lastPvTime < EXPOSURE_INTERVAL_MS) {
            return;
        }

        if (cardData != null) {
            // moduleId is written into the shared GlobalConfig3 instance before the reports read
            // it.
            GlobalConfig3.getInstance().moduleId = cardData.moduleId;
        }
        // 大数据模块pv
        PVSourceEvent.getInstance(AppContext.getContext()).report("5", "0", "", "", "");

        // PV
        OtherPvLob pvLob = new OtherPvLob();
        pvLob.cpid = "0";
        pvLob.stid = GlobalConfig3.getInstance().stid;
        pvLob.spid = GlobalConfig3.getInstance().spid;
        ReportManager.getInstance().reportPv("user_myKandan", pvLob);
        // The timestamp is updated only after both reports have gone out.
        lastPvTime = currentTime;
    }

    @WithTryCatchRuntime
    private void exposure() {
        long currentTime = System.currentTimeMillis();
        if (getBaseView() == null || currentTime - lastExposureTime < EXPOSURE_INTERVAL_MS) {
            return;
        }
        // With no adapter or no items, nothing is reported and the timestamp stays unchanged.
        if (adapter == null || adapter.getItemCount() <= 0 || layoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // A negative position means there is no visible item to report.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // A single item gives "smod=1". Otherwise there is one entry per visible position joined
        // by commas, so positions 2 to 4 give "smod=1,smod=1,smod=1".
        if (adapter.getItemCount() == 1) {
            builder.append("smod=" + 1);
        } else {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                builder.append("smod=" + 1);
                builder.append(",");
            }
            // Drops the trailing comma.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        if (builder.length() > 0) {
            BigDataReporter3.getInstance(getBaseView().getContext()).report("5", "0", "", "111", builder.toString());
            // The timestamp is set only when a report is actually sent.
            lastExposureTime = currentTime;
        }
    }
}

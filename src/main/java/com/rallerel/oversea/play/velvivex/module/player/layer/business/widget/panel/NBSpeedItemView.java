/*
 * Builds the playback speed panel: a list of speed rows, a cancel button and an ad slot, with
 * every outside effect sent through a SpeedPanelListener. setData fills the list from speed data
 * through the try-catch aspect and builds a SpeedItemAdapter, whose rows use
 * SpeedItemClickListener; a click comes back through the static accessors to report the click and
 * then to checkSpeed. updateSpeed keeps selectedIndex and redraws the old and new rows. setData
 * must run before updateSpeed or a click report, since both use the adapter it creates, while
 * setListener can come at any time because each listener use here checks for null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SpeedPanelListener;
import aopreflect.JoinPointFactory;
import barrage.SpeedPlayData;
import app.core.AppContext;
import res.R;
import app.ui.FloatAdHost;
import app.util7.CollectionUtils;
import app.util7.ParseUtils;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

public class NBSpeedItemView extends MgFrameLayout implements FloatAdHost {
    /**
     * Static parts for setData and reportSpeedClick, built once by initJoinPoints and reused in
     * every join point those methods create.
     */
    public static JoinPoint.StaticPart setDataJoinPoint;
    public static JoinPoint.StaticPart reportSpeedClickJoinPoint;
    /**
     * Chooses between the portrait and fullscreen layouts for both the panel and its rows; fixed
     * at construction.
     */
    public boolean portrait;
    /**
     * Rows shown by the adapter: the data's own list, or the default list when the data's list is
     * empty.
     */
    public List<SpeedItem> speedItems;
    public CommonAdapter<SpeedItem> adapter;
    public SpeedPanelListener listener;
    /**
     * Row drawn as selected; it starts at 0, so the first row counts as selected until setData
     * picks the current speed, and the click report reads this row.
     */
    public int selectedIndex;
    /**
     * Set to the speed data's video id by applySpeedData.
     */
    public String speedTag;

    static {
        initJoinPoints();
    }

    /**
     * Inflation happens inside initViews, so portrait must be assigned first; the listener is
     * still null at this point.
     */
    public NBSpeedItemView(@NonNull Context context, boolean portrait) {
        super(context);
        this.portrait = portrait;
        initViews();
    }

    /**
     * Runs once from the static block; the static parts it makes describe setData and
     * reportSpeedClick for the join points those methods build.
     */
    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("NBSpeedItemView.java", NBSpeedItemView.class);
        setDataJoinPoint = joinPointFactory.makeStaticPart("method-execution",
                joinPointFactory.makeMethodSignature("1", "setData",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBSpeedItemView",
                "com.rallerel.oversea.play.velvivex.module.player.data.NBSpeedPlayData", "speedPlayData", "", "void"), 76);
        reportSpeedClickJoinPoint = joinPointFactory.makeStaticPart("method-execution",
                joinPointFactory.makeMethodSignature("2", "reportSpeedClick",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBSpeedItemView",
                "java.lang.String", "speed", "", "void"), 198);
    }

    // Accessors used by the speed adapter and its click listener
    public static SpeedPanelListener listenerOf(NBSpeedItemView view) {
        return view.listener;
    }

    public static boolean isPortrait(NBSpeedItemView view) {
        return view.portrait;
    }

    public static int selectedIndexOf(NBSpeedItemView view) {
        return view.selectedIndex;
    }

    /**
     * reportSpeedClick and checkSpeed are private, so SpeedItemClickListener reaches them through
     * these two static calls.
     */
    public static void callReportSpeedClick(NBSpeedItemView view, String speed) throws Throwable {
        view.reportSpeedClick(speed);
    }

    public static void callCheckSpeed(NBSpeedItemView view, float speed, int itemPosition) {
        view.checkSpeed(speed, itemPosition);
    }

    public void initViews() {
        // Inflates into this view itself, so the later findViewById calls for cancel, rvList and
        // fl_ad_container search the inflated layout.
        LayoutInflater.from(getContext()).inflate(portrait ? R.layout.nb_layout_speed_view_portrait : R.layout.nb_layout_player_fullscreen_float, this, true);
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after construction still
                // receives the hide request.
                if (listener != null) {
                    listener.hideSpeedPlayView();
                }
            }
        });
        // Sends a view report each time a panel is built.
        ReportManager.getInstance().reportCv("c_doublespeedpop", "v_play", null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching also tells the listener, through finish, to finish its float ad loader.
        finish();
    }

    @Override
    public void requestFloatAd() {
        FrameLayout flAdContainer = findViewById(R.id.fl_ad_container);
        // The ad request is skipped when the layout has no ad container or no listener is set.
        if (flAdContainer != null && listener != null) {
            listener.requestFloatViewAd(9000162L, flAdContainer);
        }
    }

    @Override
    public void finish() {
        if (listener != null)
            listener.finishFloatAdLoader();
    }

    /**
     * 处理倍数播放数据
     */
    @WithTryCatchRuntime
    public void setData(SpeedPlayData speedPlayData) {
        // The body runs in applySpeedData through the try-catch aspect
        try {
            // The join point records this view as both this and target, with the speed data as its
            // one argument.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setDataJoinPoint, this, this, speedPlayData);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Argument order must match SetSpeedDataCall, which reads view, data and join point
            // from positions 0, 1 and 2.
            Object[] args = {this, speedPlayData, joinPoint};
            aspect.excuteWithTryCatch(new SetSpeedDataCall(args).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable on unchanged, checked ones included, although setData
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    public static final void applySpeedData(NBSpeedItemView view, SpeedPlayData speedPlayData, JoinPoint joinPoint) {
        // Null data leaves the panel untouched: no adapter is created, so speedItems, adapter and
        // selectedIndex keep their old values.
        if (speedPlayData == null) {
            return;
        }
        view.speedTag = speedPlayData.getVideoId();
        RecyclerView recyclerView = (MGRecyclerView) view.findViewById(R.id.rvList);
        // An empty data list falls back to the five default rows.
        view.speedItems = CollectionUtils.isEmpty(speedPlayData.getSpeedList()) ? view.getDefaultSpeedList() : speedPlayData.getSpeedList();
        LinearLayoutManager mGridLayoutManager = new LinearLayoutManagerWrapper(view.getContext());
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // The adapter is created before the selection below because updateSpeed notifies it.
        recyclerView.setAdapter(view.adapter = new SpeedItemAdapter(view, view.speedItems, speedPlayData));
        // If the current speed matches no row, the data is reset to 1f; for example a current 3f
        // against a data list of 0.5, 1 and 2 becomes 1f. If 1f also matches nothing,
        // selectSpeedByValue returns early and selectedIndex stays as it was.
        if (view.findSpeedIndex(speedPlayData.getCurrSpeed()) == -1) {
            speedPlayData.setCurrSpeed(1f);
        }
        view.selectSpeedByValue(speedPlayData.getCurrSpeed());
    }

    /**
     * Selects the clicked row locally, then passes the speed and row to the listener; a row click
     * calls this after the click report is sent.
     */
    private void checkSpeed(float speed, int itemPosition) {
        updateSpeed(speed, itemPosition);
        if (listener != null) {
            listener.checkSpeed(speed, itemPosition);
        }
    }

    /**
     * Five rows built from paired name and value string resources; the value strings are what
     * findSpeedIndex and the row binding parse as floats.
     */
    private List<SpeedItem> getDefaultSpeedList() {
        List<SpeedItem> list = new ArrayList<>();
        list.add(new SpeedItem(getContext().getString(R.string.vod_speed_0_5_name), getContext().getString(R.string.vod_speed_0_5_value), 0));
        list.add(new SpeedItem(getContext().getString(R.string.vod_speed_1_name), getContext().getString(R.string.vod_speed_1_value), 0));
        list.add(new SpeedItem(getContext().getString(R.string.vod_speed_1_25_name), getContext().getString(R.string.vod_speed_1_25_value), 0));
        list.add(new SpeedItem(getContext().getString(R.string.vod_speed_1_5_name), getContext().getString(R.string.vod_speed_1_5_value), 0));
        list.add(new SpeedItem(getContext().getString(R.string.vod_speed_2_name), getContext().getString(R.string.vod_speed_2_value), 0));
        return list;
    }

    @WithTryCatchRuntime
    private void reportSpeedClick(String speed) throws Throwable {
        // The body runs in invokeReportSpeedClick through the try-catch aspect
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportSpeedClickJoinPoint, this, this, speed);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, speed, joinPoint};
        aspect.excuteWithTryCatch(new SpeedClickStatCall(args).linkJoinPoint(69648));
    }

    /**
     * Builds the click report query from the clicked speed and the selected row; the click
     * listener calls this before checkSpeed, so selectedIndex still points at the previous row.
     * Example: clicking 1.5 while the row valued "1" is selected gives
     * curds=1.5&refds=1.0&screen=2&fcv=c_doublespeedpop.
     */
    public static final void invokeReportSpeedClick(NBSpeedItemView view, String speed, JoinPoint joinPoint) {
        String mongoData = "curds=" + speed;
        if (view.selectedIndex >= 0) {
            SpeedItem speedItem = view.adapter.getData2().get(view.selectedIndex);
            // A null row gives an empty refds, and an unparseable value gives -1.0.
            mongoData += "&refds=" + (speedItem != null ? "" + ParseUtils.parseFloatOrDefault(speedItem.getValue(), -1f) : "");
        }
        mongoData += "&screen=2&fcv=c_doublespeedpop";
        EventClickData eventClickData = new EventClickData("pfc", "133",
                mongoData);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(eventClickData);
    }

    /**
     * Selects the row matching a speed chosen outside the panel and tells the listener; the
     * listener is told even when no row matches.
     */
    public void applyAutoSpeed(float speed) {
        selectSpeedByValue(speed);
        if (listener != null) {
            listener.autoChangeSpeed(speed);
        }
    }

    /**
     * 根据播放器倍数获取索引
     */
    public final int findSpeedIndex(float speedValue) {
        // No rows means no match, reported as -1.
        if (CollectionUtils.isEmpty(speedItems)) {
            return -1;
        }
        for (int i = 0; i < speedItems.size(); i++) {
            SpeedItem mediaItem = speedItems.get(i);
            // Matching is exact float equality after parsing, so the value "1.5" matches 1.5f;
            // null rows are skipped and the first match wins.
            if (mediaItem != null && ParseUtils.parseFloat(mediaItem.getValue()) == speedValue) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据播放器倍数更新显示，如果倍数存在，则显示它
     */
    public void selectSpeedByValue(float speedValue) {
        final int index = findSpeedIndex(speedValue);
        // An unknown speed leaves the selection and the listener untouched.
        if (index == -1) {
            return;
        }
        updateSpeed(speedValue, index);
    }

    public void updateSpeed(float speedValue, int index) {
        // Rebinds the old row, switches selectedIndex, then rebinds the new row; each rebind reads
        // selectedIndex to set its selected state, so both rows end up drawn correctly.
        adapter.notifyItemChanged(selectedIndex);
        selectedIndex = index;
        adapter.notifyItemChanged(selectedIndex);
        if (listener != null) {
            listener.updateSpeedUI(speedValue, index);
        }
    }


    public void setListener(SpeedPanelListener listener) {
        this.listener = listener;
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

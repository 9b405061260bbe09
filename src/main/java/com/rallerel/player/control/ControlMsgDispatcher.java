/*
 * Turns control-layer UI actions into PlayerEvent messages. Most methods build one event with a
 * fixed name and an optional payload, then pass it to the PlayerHost's dispatchMsg with the layer
 * as sender, a target string ("player", "ad", "barrage", "main" or null) and no callback. sendPlay
 * and sendPause first swap the icons on both play buttons, and two methods send the same event to
 * two targets. Two methods use handleMsg without a sender. The portrait-subtitle path runs through
 * the try-catch aspect, using a static join point built once in the class initializer.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.StarPointEntity;
import com.rallerel.player.center.PlayerCenterCallback;
import com.rallerel.player.control2.PlayerHost;
import com.rallerel.player.events.PlayerEvent;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 消息分发
 */
public class ControlMsgDispatcher {
    /**
     * Static join point describing msgShowPortSubtitle. It is filled by initJoinPoints in the
     * static block below, which runs after this null initializer because static initializers
     * execute in textual order.
     */
    private static JoinPoint.StaticPart msgShowPortSubtitlePoint = null;
    /**
     * Host whose dispatchMsg or handleMsg receives every event built in this class.
     */
    private PlayerHost messageBus;
    /**
     * Control layer passed as the sender of each dispatchMsg call; its play buttons and subtitle
     * panel are also updated or read directly.
     */
    private ControlLayer layer;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static part once per class load. The Factory records this source file name and
     * class, and makeSJP ties a method-execution kind to a signature for msgShowPortSubtitle with
     * no parameters and a void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ControlMsgDispatcher.java", ControlMsgDispatcher.class);
        msgShowPortSubtitlePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "msgShowPortSubtitle", "com.rallerel.player.control.ControlMsgDispatcher", "", "", "", "void"),
                603);
    }

    /**
     * Package-private constructor that stores both references without null checks, so a null host
     * or layer only fails when the first send method runs.
     */
    ControlMsgDispatcher(PlayerHost messageBus, ControlLayer layer) {
        this.messageBus = messageBus;
        this.layer = layer;
    }

    ///////////////////////点击事件////////////////////////////////////////////////////////////

    public void sendPlay() {
        // Both play buttons switch to the pause icon before the event is dispatched, so the icon
        // change is already in place when any handler of "play" runs.
        layer.playButton.setImageResource(R.drawable.icon_pause_but);
        layer.secondaryPlayButton.setImageResource(R.drawable.icon_pause_but);
        messageBus.dispatchMsg(layer, new PlayerEvent("play"), "player", null);
    }

    void sendPause(boolean isPauseByUser) {
        // Mirror of sendPlay, with both buttons showing the play icon. isPauseByUser is carried as
        // the payload of the "pause" event.
        layer.playButton.setImageResource(R.drawable.icon_play_but);
        layer.secondaryPlayButton.setImageResource(R.drawable.icon_play_but);
        messageBus.dispatchMsg(layer, new PlayerEvent("pause", isPauseByUser), "player", null);
    }

    void sendSeekFrom(int msec) {
        // msec goes into the event unchanged; no range check is made here, and the same holds for
        // sendSeekTo.
        messageBus.dispatchMsg(layer, new PlayerEvent("seek_from", msec), "player", null);
    }

    void sendSeekTo(int posInMillisecond) {
        messageBus.dispatchMsg(layer, new PlayerEvent("seek_to", posInMillisecond), "player", null);
    }

    void sendScreenLock() {
        // Screen lock and unlock events carry a null target, unlike most events in this class,
        // which name "player".
        messageBus.dispatchMsg(layer, new PlayerEvent("screen_lock"), null, null);

    }

    void sendScreenUnlock() {
        messageBus.dispatchMsg(layer, new PlayerEvent("screen_unlock"), null, null);
    }

    void sendToFullscreen() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("to_fullscreen"),
                "player", null);
    }

    void sendShowFreeDialog() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("show_freedialog"),
                "player", null);
    }

    public void sendClickPlayNext(boolean byUser) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_play_next", byUser),
                "player", null);

    }

    /**
     * The payload order is title, then position, which is the reverse of this method's parameter
     * order.
     */
    void sendClickPoints(int position, String pointTitle) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_points", pointTitle, position),
                "player", null);
    }

    void sendClickSelection() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_selection"),
                "player", null);
    }

    public void sendClickSelectionItem(PlayerVideoBean bean, int index) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_selection_item", bean, index),
                "player", null);
    }

    /**
     * 发送正片加载更多的notify
     *
     * @param visibility notify的可视状态
     */
    public void sendSelectionLoadMore(int index, boolean visibility) {
        // visibility comes before index in the event constructor, the reverse of the parameter
        // order.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("selection_loadmore", visibility, index),
                "player", null);
    }

    /**
     * 发送相关推荐加载更多的notify
     *
     * @param visibility notify的可视状态
     */
    public void sendFilmLoadMore(boolean visibility) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("film_loadmore", visibility),
                "player", null);
    }

    void sendClickDefinition() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_definition"),
                "player", null);
    }

    void sendChangeDefinition(PlayerSourceRouterEntity bean) {
        // "change_definition" is also sent by sendChangeDefinitionIndex with an int payload, so
        // receivers must tell the two forms apart by the payload they carry.
        messageBus.dispatchMsg(layer, new PlayerEvent("change_definition", bean), "player", null);
    }

    void sendChangeDefinitionIndex(int index) {
        // Same event name as sendChangeDefinition, but carrying only the index instead of a router
        // entity.
        messageBus.dispatchMsg(layer, new PlayerEvent("change_definition", index), "player", null);
    }

    void sendClickBack() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_back"),
                "player", null);
    }

    void sendClickChatroomEntry() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_chatroom_entry"),
                "player", null);
    }

    void sendClickDlna() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_dlna"),
                "player", null);
    }

    void sendClickShare() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_share"),
                "player", null);
    }


    void sendClickSetting() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_setting"),
                "player", null);
    }

    void sendClickScreenShot(boolean fullscreen) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_screen_shot", fullscreen),
                "player", null);
    }

    void sendClickScreenRecord() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_screen_record"),
                "player", null);
    }

    void sendStartScreenRecord() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("start_screen_record"),
                "player", null);
    }

    void sendRestartScreenRecord() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("restart_screen_record"),
                "player", null);
    }

    public void sendCancelScreenRecord() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("cancel_screen_record"),
                "player", null);
    }

    public void sendFinishScreenRecord() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("finish_screen_record"),
                "player", null);
    }

    public void sendHideScreenRecordShare() {
        // Sent with a null target, like the screen lock and unlock events.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("hide_screen_record_share"),
                null, null);
    }

    public void sendShareItemClick(int itemId, boolean shareUrgent, boolean wx) {
        // Flags are packed by position: [0] is shareUrgent and [1] is wx. itemId travels in intArg
        // rather than through a constructor argument.
        boolean[] flags = {shareUrgent, wx};
        PlayerEvent event = new PlayerEvent("share_item_click");
        event.intArg = itemId;
        event.booleanArray = flags;
        messageBus.dispatchMsg(layer, event, "player", null);
    }

    void sendClickJustLook(PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action action) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("click_justlook", action),
                "player", null);
    }

    //////////////////////手势事件///////////////////////////////////////////////////////////////////

    void sendDoubleClick() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("double_click"),
                "player", null);
    }

    void sendLongPress() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("long_press"),
                "player", null);
    }

    void sendLongPressEnd() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("long_press_end"),
                "player", null);
    }

    void sendChangeDlnaVolume(boolean isUp, int distance) {
        // isUp and distance are both passed as payload; distance is not clamped here.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("change_dlna_volume", isUp, distance),
                "player", null);
    }

    public void sendChangeGoogleCastVolume(int percent) {
        // percent is forwarded as given, without any range check.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("change_google_cast_volume", percent),
                "player", null);
    }

    public void sendFloatReport(boolean isClick, String cpn) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("float_report", isClick, cpn),
                "player", null);
    }

    void sendSpeedStartReport() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("speed_start_report"),
                "player", null);
    }

    void sendSpeedEndReport(float value) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("speed_end_report", value),
                "player", null);
    }

    void sendChangePlayerSpeed(float value) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("change_player_speed", value),
                "player", null);
    }

    void sendChangeP2pSpeed(float value) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("change_p2p_speed", value),
                "player", null);
    }

    public void sendAutoStopReport(String id, String c1) {
        // [0] holds id and [1] holds c1; receivers read them by index from stringArray.
        String[] values = {id, c1};
        PlayerEvent event = new PlayerEvent("auto_stop_report");
        event.stringArray = values;
        messageBus.dispatchMsg(layer, event, "player", null);
    }

    void sendCurrentSpeed(float currentSpeed) {
        // The same speed is sent twice, first to "player" and then to "ad". Each send uses its own
        // PlayerEvent instance, so the two receivers never share one event object.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("current_speed", currentSpeed),
                "player", null);

        messageBus.dispatchMsg(layer,
                new PlayerEvent("current_speed", currentSpeed),
                "ad", null);
    }

    void sendAutoStopType(int type) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("auto_stop_type", type),
                "player", null);
    }

    /**
     * 发送截屏按钮的可视状态
     */
    public void sendIsScreenShotShow(boolean isShow) {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("is_screen_shot_show", isShow),
                "player", null);
    }

    /***
     * 启动DLNA面板
     */
    public void sendShowDlnaPanel() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("show_dlna_panel"),
                "player", null);
    }

    public void sendShowFullscreenDownload() {
        // The only event in this class aimed at the "main" target.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("show_fullscreen_download"),
                "main", null);
    }

    void sendReportFreeExtendPv() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("report_free_extend_pv"),
                "player", null);
    }

    void sendReportFreeExtendClick() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("report_free_extend_click"),
                "player", null);
    }

    void sendNoticeMireVel(NoticeControlEvent noticeControlEvent) {
        // Wraps the NoticeControlEvent as the payload and sends it to the "ad" target.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("notice_ad_control", noticeControlEvent),
                "ad", null);
    }

    void sendHideAdCustomer() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("hide_ad_customer"),
                "ad", null);
    }

    void sendRestoreAdCustomer() {
        messageBus.dispatchMsg(layer,
                new PlayerEvent("restore_ad_customer"),
                "ad", null);
    }

    void sendIsControlShow(boolean isShow) {
        // Sent with a null target, so it does not name "player" or "ad".
        messageBus.dispatchMsg(layer,
                new PlayerEvent("is_control_show", isShow),
                null, null);
    }

    void sendGetSeekbarAdContainer(View view) {
        // Hands the view reference itself, not a copy, to the "ad" target.
        messageBus.dispatchMsg(layer,
                new PlayerEvent("msg_get_seekbar_ad_container", view),
                "ad", null);
    }

    /**
     * 竖屏字幕点击
     */
    static final void dispatchPortraitSubtitle(ControlMsgDispatcher dispatcher, JoinPoint joinPoint) {
        // Static body that takes the dispatcher explicitly and never reads the joinPoint
        // parameter. It calls handleMsg with no sender and reads the current title and language
        // from the layer's subtitle panel, so subtitlePanel, titleBean and languageBean must all
        // be non-null at call time.
        dispatcher.messageBus.handleMsg(new PlayerEvent("click_portrait_subtitle",
                        dispatcher.layer.subtitlePanel.titleBean.title, dispatcher.layer.subtitlePanel.languageBean.language),
                null);
    }

    /**
     * 竖屏字幕点击
     */
    @WithTryCatchRuntime
    void msgShowPortSubtitle() {
        // 通过切面执行，捕获运行时异常
        try {
            // A fresh join point binds this instance as both the this and the target object for
            // the advice.
            JoinPoint joinPoint = Factory.makeJP(msgShowPortSubtitlePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Follows the {target, joinPoint} layout that the closures in this package unpack by
            // index, so the order matters.
            Object[] state = {this, joinPoint};
            // linkClosureAndJoinPoint returns the closure linked to its join point, which
            // excuteWithTryCatch then runs.
            aspect.excuteWithTryCatch(new ControlMsgDispatcherSubtitleClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything that escapes, including checked Throwables, is rethrown unchanged via
            // sneakyThrow. The throw keyword only satisfies the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 切换视频视图
     */
    void sendToggleVideoView() {
        // Goes through handleMsg with a null callback and no sender, like the portrait subtitle
        // event.
        messageBus.handleMsg(new PlayerEvent("toggle_video_view"), null);
    }

    public void sendSwitchSubtitle(PlayerSubtitleEntity.TitleBean titleBean, PlayerCenterCallback callback) {
        // The only sender that forwards a caller-supplied PlayerCenterCallback instead of null.
        messageBus.dispatchMsg(layer, new PlayerEvent("msg_switch_subtitle", titleBean), "player", callback);

    }

    public void sendRequestSubtitle() {
        messageBus.dispatchMsg(layer, new PlayerEvent("msg_request_subtitle"), "player", null);
    }

    void sendPostBarrage() {
        // post_barrage goes only to the "barrage" target, not to "player".
        messageBus.dispatchMsg(layer, new PlayerEvent("post_barrage"), "barrage", null);
    }

    void sendClickBarrageBubble() {
        messageBus.dispatchMsg(layer, new PlayerEvent("click_barrage_bubble"), "player", null);
    }

    void sendBarrageSwitchChecked(boolean checked) {
        // The checked state goes first to "barrage" and then to "ad", each time as a separate
        // event object.
        messageBus.dispatchMsg(layer, new PlayerEvent("barrage_switch_checked", checked), "barrage", null);
        messageBus.dispatchMsg(layer, new PlayerEvent("barrage_switch_checked", checked), "ad", null);
    }

    public void sendChangeBarrageAlpha(int alpha) {
        messageBus.dispatchMsg(layer, new PlayerEvent("change_barrage_alpha", alpha), "barrage", null);
    }

    void sendChangeBarrageSpeed(float speed) {
        messageBus.dispatchMsg(layer, new PlayerEvent("change_barrage_speed", speed), "barrage", null);
    }

    public void sendChangeBarrageSpeedByUser(int progress) {
        // progress is forwarded raw, with no scaling or range check here.
        messageBus.dispatchMsg(layer, new PlayerEvent("change_barrage_speed_by_user", progress), "barrage", null);
    }

    public void sendChangeBarrageViewHeight(int progress) {
        messageBus.dispatchMsg(layer, new PlayerEvent("change_barrage_view_height", progress),
                "barrage", null);
    }

    public void sendFilterFixTopBarrage(boolean selected) {
        messageBus.dispatchMsg(layer, new PlayerEvent("filter_fix_top_barrage", selected), "barrage", null);
    }

    public void sendFilterFixBottomBarrage(boolean selected) {
        messageBus.dispatchMsg(layer, new PlayerEvent("filter_fix_bottom_barrage", selected), "barrage", null);
    }

    public void sendFilterColorfulBarrage(boolean selected) {
        messageBus.dispatchMsg(layer, new PlayerEvent("filter_colorful_barrage", selected), "barrage", null);
    }

    public void sendStarPointSelected(StarPointEntity.Data starPoint) {
        messageBus.dispatchMsg(layer, new PlayerEvent("star_point_selected", starPoint),
                "player", null);
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts rethrowing
        // any Throwable without a throws clause. The cast is unchecked and erased, so the original
        // exception propagates unchanged and the method never returns normally.
        throw (T) thrown;
    }
}

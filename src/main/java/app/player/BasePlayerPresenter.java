/*
 * Base presenter for a player: it holds a PlayerInfo reference plus per-playback settings and
 * counters as public fields with setters, and implements every PlayerEventListener and Lifecycle2
 * callback as an empty method, so subclasses override only the events they handle. Its own logic
 * is limited to reporting the decode mode from the player and checking ids. Both constructors go
 * through setPlayer, so an override of setPlayer also receives the initial value, which is null
 * for the no-argument constructor.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import app.ad.AdDelegate;
import app.ad.AdExtension;

import app.core.AppContext;

import app.util7.StringUtils2;

import player.overlay.Lifecycle2;

import player3.PlayerInfo;

public class BasePlayerPresenter  implements
        PlayerEventListener,
        Lifecycle2 {

    public static final int HIDE_DELAY = 300;

    public static final int SEEK_STEP = 100;

    public static final int MAX_RETRY = 5;
    public static final int RETRY_INTERVAL = 0x2;

    public boolean released = false;

    /**
     * 播放器接口
     */
    public PlayerInfo player;
    /**
     * 视频标题
     */
    public String title;
    /**
     * 播放视频路径
     */
    public String videoUrl;
    /**
     * 播放当前页次索引
     */
    public int pageIndex;
    /**
     * 重试次数
     */
    public int retryCount = 0;
    /**
     * 当前视频播放的位置
     */
    public int playPosition;
    /**
     * 即将seek的位置
     */
    public int seekPosition;

    public int volume;

    /**
     * 缓冲加载次数
     */
    public int bufferCount = 0;

    /**
     * 播放速率
     */
    public int speed = 0;
    /**
     * 上下文
     */
    public Context context = AppContext.getContext();
    /**
     * 是否启用
     */
    public boolean enabled = true;
    /**
     * 循环次数，默认为1
     */
    public int loopCount = 1;
    public boolean autoPlay = true;
    public boolean fullScreen = false;
    /**
     * 回调使用
     */
    public AdDelegate listener;

    public AdExtension source;

    /**
     * setPlayer is overridable and runs inside this constructor, so a subclass override executes
     * before the subclass's own field initializers.
     */
    public BasePlayerPresenter(PlayerInfo player) {
        setPlayer(player);
    }


    /**
     * Both hooks have no body here; subclasses override them.
     */
    public void onInit() {
    }

    public void onRelease() {
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 0 == 硬解 1 == 软解
     */
    public int getDecodeMode() {
        // With no player the mode is reported as hardware (0); otherwise isHardware decides
        // between 0 and 1.
        if (player == null)
            return 0;
        if (player.isHardware())
            return 0;
        else
            return 1;
    }

    public void setPlayer(PlayerInfo player) {
        this.player = player;
    }


    public boolean isValidId(String id) {
        // An id is valid when StringUtils2 finds it non-empty and it is not the literal "0", so
        // "0" fails while "00" passes.
        return !StringUtils2.isEmptyText(id) && !id.equals("0");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setSource(AdExtension source) {
        this.source = source;
    }

    public void setListener(AdDelegate listener) {
        this.listener = listener;
    }

    /**
     * Every lifecycle and player callback from here on does nothing in this class; subclasses
     * override the ones they need.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPlayRenderStart(int opMode, int cmdParams) {

    }

    @Override
    public void onPlayChangeStart(int playType) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayTick(int action, int pts) {

    }

    @Override
    public void onPlayChangeEnd(int playType) {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayError(int platform, int retry, String buf) {

    }

    @Override
    public void onPlayStartBuffer(int retryLeft) {

    }

    @Override
    public void onPlayEndBuffer(int retryLeft) {

    }

    @Override
    public void onVideoTsSkip(String vid, int fromTs, int toTs) {

    }

    @Override
    public void onErrorRetryLastOne(int scene, int state, String url) {

    }

    @Override
    public void onErrorRetryNotLastOne(int scene, int state) {

    }

    /**
     * Same as passing null to the other constructor; a player can be attached later with
     * setPlayer.
     */
    public BasePlayerPresenter() {
        setPlayer(null);
    }
}

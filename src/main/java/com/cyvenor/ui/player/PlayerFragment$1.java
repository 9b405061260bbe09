/*
 * Receives share requests from the player's control layer and opens the share screen for three
 * kinds of content: the whole film, a screenshot and a screen recording. Each public callback
 * builds an AspectJ join point from a static part created once in the class initializer. It then
 * hands LibTryCatchRuntimeAspect.excuteWithTryCatch a closure holding the receiver, argument and
 * join point; the static do methods take those same values. Each do method first needs a live host
 * activity, an attached fragment and loaded video info. It then fills a ShareInfo and calls
 * MGShareActivity.goShare with a ShareActionHandler subclass that reports back through the
 * fragment field.
 */
package com.cyvenor.ui.player;

import android.text.TextUtils;

import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlLayer;
import com.cyvenor.common.share.FilmShareInfo;
import com.cyvenor.common.share.FilmShareManager;
import com.cyvenor.common.share.ShareChannelIds;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.Screenshot;
import com.cyvenor.share.bean.ShareInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayerFragment$1 implements ControlLayer.ShareActionListener {
    // Static join point parts used by the crash-catching aspect
    private static JoinPoint.StaticPart filmShareStaticPart = null;
    private static JoinPoint.StaticPart screenshotShareStaticPart = null;
    private static JoinPoint.StaticPart screenRecorderShareStaticPart = null;
    /**
     * Owning fragment. The activity, videoInfo, playerLayer and screenCaptureView used below are
     * all read from it at call time.
     */
    final PlayerFragment fragment;

    static {
        // Runs once at class load, so the static parts exist before any callback builds a join
        // point from them.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PlayerFragment.java", PlayerFragment$1.class);
        // Each static part records the method-execution signature of one callback: modifier flags,
        // declaring type, parameter types and names, and return type.
        filmShareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFilmShare", "com.cyvenor.ui.player.PlayerFragment$1", "", "", "", "void"), 288);
        screenshotShareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onScreenshotShare", "com.cyvenor.ui.player.PlayerFragment$1", "com.cyvenor.share.bean.Screenshot", "screenshot", "", "void"), 357);
        screenRecorderShareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onScreenRecorderShare", "com.cyvenor.ui.player.PlayerFragment$1", "java.lang.String", "path", "", "void"), 421);
    }

    PlayerFragment$1(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    /**
     * Dismissal needs no handling here; only the three share callbacks act.
     */
    @Override // com.rallerel.player.control.ControlLayer.ShareActionListener
    public void onShareDismissed() {
    }

    @Override // com.rallerel.player.control.ControlLayer.ShareActionListener
    @WithTryCatchRuntime
    public void onFilmShare() {
        try {
            // The join point gets this as both this and target, and no arguments, since
            // onFilmShare takes none.
            JoinPoint joinPoint = Factory.makeJP(filmShareStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new FilmShareClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect call throws is rethrown as is, checked or not, without wrapping.
            throw rethrow(throwable);
        }
    }

    static final void doFilmShare(PlayerFragment$1 name, JoinPoint joinPoint) {
        // Returns silently when the activity is gone, the fragment is detached or video info has
        // not loaded.
        if (name.fragment.activity != null && !name.fragment.isDetachedState() && name.fragment.videoInfo != null) {
            FilmShareInfo shareInfo = FilmShareManager.getInstance().getShareInfo();
            // A stored FilmShareInfo with shareType 2 selects the dialog path further down.
            // Anything else, including no stored info, uses the default channel share.
            if (shareInfo == null || shareInfo.shareType != 2) {
                String str = "";
                // Appends a tc parameter with a leading &. For example, a URL ending in ?id=1
                // becomes ?id=1&tc= followed by the fixed tag. An empty source URL leaves the link
                // empty.
                if (!TextUtils.isEmpty(name.fragment.videoInfo.shareInfo.url)) {
                    str = String.format("%1$s&tc=%2$s", name.fragment.videoInfo.shareInfo.url, "jXKKosRPSAN7");
                }
                ShareInfo shareInfo2 = new ShareInfo(name.fragment.videoInfo.shareInfo.image, name.fragment.videoInfo.shareInfo.title, str, name.fragment.videoInfo.shareInfo.desc, name.fragment.videoInfo.videoId, name.fragment.videoInfo.clipId, name.fragment.videoInfo.plId, name.fragment.videoInfo.fstlvlId);
                shareInfo2.setTypeList(ShareChannelIds.getDefaultChannels());
                // Mini app sharing is allowed only when share_wx_video is exactly "1"; null, empty
                // or any other value turns it off.
                shareInfo2.setNeedReport(true).setVideoShare(true).setFrom(5).setNeedReportShareSuccess(true).setAllow_share_to_mini_app((TextUtils.isEmpty(name.fragment.videoInfo.shareInfo.share_wx_video) || !name.fragment.videoInfo.shareInfo.share_wx_video.equals("1")) ? false : true);
                shareInfo2.setExtraInfo(name.fragment.videoInfo.videoId);
                // A PlayerCenter.videoOrientation above 1 marks the share vertical; 1 or less
                // leaves it false.
                shareInfo2.isVertical = PlayerCenter.videoOrientation > 1;
                // Cancel in this path only hides the capture view via PlayerFragment$1$2 and does
                // not resume playback.
                MGShareActivity.goShare(name.fragment.activity, shareInfo2, 1, new PlayerFragment$1$2(name, name.fragment.activity));
                // Returning here keeps the dialog path below for shareType 2 only.
                return;
            }
            // This path sends a ShareInfo carrying only flags and the player layer's extra info.
            // PlayerFragment$1$1 supplies the FilmShareDialog that shows the video.
            ShareInfo shareInfo3 = new ShareInfo();
            shareInfo3.setVideoShare(true).setAllow_share_to_mini_app((TextUtils.isEmpty(name.fragment.videoInfo.shareInfo.share_wx_video) || !name.fragment.videoInfo.shareInfo.share_wx_video.equals("1")) ? false : true).setFrom(5).setNeedReportShareSuccess(true);
            shareInfo3.setExtraInfo(name.fragment.playerLayer.layer.extraInfo);
            MGShareActivity.goShare(name.fragment.activity, shareInfo3, 5, new PlayerFragment$1$1(name, name.fragment.activity));
        }
    }

    @Override // com.rallerel.player.control.ControlLayer.ShareActionListener
    @WithTryCatchRuntime
    public void onScreenshotShare(Screenshot screenshot) {
        try {
            JoinPoint joinPoint = Factory.makeJP(screenshotShareStaticPart, this, this, screenshot);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ScreenshotShareClosure(new Object[]{this, screenshot, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void doScreenshotShare(PlayerFragment$1 name, Screenshot screenshot, JoinPoint joinPoint) {
        // Unlike doFilmShare, this also requires videoInfo.shareInfo to be non-null before reading
        // its fields.
        if (name.fragment.activity != null && !name.fragment.isDetachedState() && name.fragment.videoInfo != null && name.fragment.videoInfo.shareInfo != null) {
            String str = "";
            if (!TextUtils.isEmpty(name.fragment.videoInfo.shareInfo.url)) {
                // Same tc appending as the film share, but with a different fixed tag.
                str = String.format("%1$s&tc=%2$s", name.fragment.videoInfo.shareInfo.url, "vTxa1FVRr40l");
            }
            ShareInfo shareInfo2 = new ShareInfo(name.fragment.videoInfo.shareInfo.image, name.fragment.videoInfo.shareInfo.title, str, name.fragment.videoInfo.shareInfo.desc, name.fragment.videoInfo.videoId, name.fragment.videoInfo.clipId, name.fragment.videoInfo.plId);
            shareInfo2.setNeedReport(true).setIsScreenShot(true).setFrom(5).setScreenshot(screenshot);
            // Uses the layout channel list and value "1", while the recording path uses value "3".
            shareInfo2.setTypeList(ShareChannelIds.getChannelsWithLayout()).setValue("1");
            // PlayerFragment$1$3 resumes playback on cancel and on most completed actions.
            MGShareActivity.goShare(name.fragment.activity, shareInfo2, 2, new PlayerFragment$1$3(name, name.fragment.activity));
        }
    }

    @Override // com.rallerel.player.control.ControlLayer.ShareActionListener
    @WithTryCatchRuntime
    public void onScreenRecorderShare(String path) {
        try {
            JoinPoint joinPoint = Factory.makeJP(screenRecorderShareStaticPart, this, this, path);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ScreenRecorderShareClosure(new Object[]{this, path, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void doScreenRecorderShare(PlayerFragment$1 name, String str, JoinPoint joinPoint) {
        if (name.fragment.activity != null && !name.fragment.isDetachedState() && name.fragment.videoInfo != null && name.fragment.videoInfo.shareInfo != null) {
            // Keeps the raw share URL with no tc parameter, unlike the other two paths.
            ShareInfo shareInfo = new ShareInfo(name.fragment.videoInfo.shareInfo.image, name.fragment.videoInfo.shareInfo.title, name.fragment.videoInfo.shareInfo.url, name.fragment.videoInfo.shareInfo.desc, name.fragment.videoInfo.videoId, name.fragment.videoInfo.clipId, name.fragment.videoInfo.plId);
            // The recorded file path is stored as the GIF path; it is not checked for null or
            // empty here.
            shareInfo.setNeedReport(true).setFrom(5).setIsGif(true).setGifPath(str);
            shareInfo.setTypeList(ShareChannelIds.getChannelsWithLayout()).setValue("3");
            MGShareActivity.goShare(name.fragment.activity, shareInfo, 2, new PlayerFragment$1$4(name, name.fragment.activity));
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.rallerel.oversea.play.player.layer.control;

import android.view.View;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.player.layer.BaseLayer;

import app.player.control.bridge.ControlViewVisibility;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Player control layer that also acts as the download list listener and as the control view
 * visibility bridge. Each static JoinPoint.StaticPart field below describes one method execution
 * join point, and all instances share it.
 */
public class ControlLayer extends BaseLayer
        implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {
    /**
     * Every StaticPart starts as null and is only filled by ajc$preClinit. Reading one before that
     * method has run yields null.
     */
    private static JoinPoint.StaticPart showDefinitionViewJoinPoint = null;
    private static JoinPoint.StaticPart hideNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showDoubleTapSeekViewJoinPoint = null;
    private static JoinPoint.StaticPart showSpeedRenderWarningJoinPoint = null;
    private static JoinPoint.StaticPart hideDefinitionViewJoinPoint = null;
    private static JoinPoint.StaticPart onVideoStartBufferJoinPoint = null;
    private static JoinPoint.StaticPart showHdrIntroduceViewJoinPoint = null;
    private static JoinPoint.StaticPart changeToLowerSpeedJoinPoint = null;
    private static JoinPoint.StaticPart refreshControlWidgetsVisibilityJoinPoint = null;
    private static JoinPoint.StaticPart handleNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showFullScreenDownloadJoinPoint = null;
    private static JoinPoint.StaticPart showOrHideJustLookJoinPoint = null;
    private static JoinPoint.StaticPart showVipDownloadDialogJoinPoint = null;
    private static JoinPoint.StaticPart showPaySpeedDialogJoinPoint = null;
    private static JoinPoint.StaticPart showFullScreenDownloadFragmentJoinPoint = null;
    private static JoinPoint.StaticPart getVipCommonAlertDialogJoinPoint = null;
    private static JoinPoint.StaticPart refreshControlWidgetsLocationJoinPoint = null;
    private static JoinPoint.StaticPart showHdrOrderDialogJoinPoint = null;
    private static JoinPoint.StaticPart showOfflineToastViewJoinPoint = null;
    private static JoinPoint.StaticPart getHdrVipJumpUrlJoinPoint = null;
    private static JoinPoint.StaticPart hideOfflineToastViewJoinPoint = null;
    private static JoinPoint.StaticPart gotoPayJoinPoint = null;
    private static JoinPoint.StaticPart dynamicShowAdSeekBarContainerJoinPoint = null;
    private static JoinPoint.StaticPart showSkipAdNoticeJoinPoint = null;
    private static JoinPoint.StaticPart showJoinPoint = null;
    private static JoinPoint.StaticPart showSkipAdNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart hideJoinPoint = null;
    private static JoinPoint.StaticPart drawSeekBarPointJoinPoint = null;
    private static JoinPoint.StaticPart getMaxVolumeJoinPoint = null;
    private static JoinPoint.StaticPart removeDownloadFragmentJoinPoint = null;
    private static JoinPoint.StaticPart getVolumeJoinPoint = null;
    private static JoinPoint.StaticPart toggleControlVisibleJoinPoint = null;
    private static JoinPoint.StaticPart onVolumeSlideJoinPoint = null;
    private static JoinPoint.StaticPart changeVolumeJoinPoint = null;
    private static JoinPoint.StaticPart onBrightnessSlideJoinPoint = null;
    private static JoinPoint.StaticPart hdrBrightnessHighJoinPoint = null;
    private static JoinPoint.StaticPart doActionUpJoinPoint = null;
    private static JoinPoint.StaticPart endGestureJoinPoint = null;
    private static JoinPoint.StaticPart hideSeekPreviewWindowJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekBarJoinPoint = null;
    private static JoinPoint.StaticPart getCurrentPositionBySeekJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekBarByPercentageJoinPoint = null;
    private static JoinPoint.StaticPart setPositionAndDurationJoinPoint = null;
    private static JoinPoint.StaticPart showSeekPreviewWindowJoinPoint = null;
    private static JoinPoint.StaticPart hideViewJoinPoint = null;
    private static JoinPoint.StaticPart setAutoDisappearJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekPreviewWindowForNormalSeekJoinPoint = null;
    private static JoinPoint.StaticPart updateTvCurrentPositionJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekPreviewWindowJoinPoint = null;
    private static JoinPoint.StaticPart findSeekImageJoinPoint = null;
    private static JoinPoint.StaticPart findSeekPointJoinPoint = null;
    private static JoinPoint.StaticPart onChangedJoinPoint = null;
    private static JoinPoint.StaticPart initBarrageJoinPoint = null;
    private static JoinPoint.StaticPart refreshCaptionVisibilityJoinPoint = null;
    private static JoinPoint.StaticPart measureViewWidthJoinPoint = null;
    private static JoinPoint.StaticPart setNoNetOfflineSelectionListJoinPoint = null;
    private static JoinPoint.StaticPart updateBarrageVisibleJoinPoint = null;
    private static JoinPoint.StaticPart convertPlayerVideoSubBeanJoinPoint = null;
    private static JoinPoint.StaticPart toggleBarrageSwitchJoinPoint = null;
    private static JoinPoint.StaticPart shoHDRDropToastJoinPoint = null;
    private static JoinPoint.StaticPart updateBarrageNumJoinPoint = null;
    private static JoinPoint.StaticPart refreshDefinitionTextJoinPoint = null;
    private static JoinPoint.StaticPart updateInputEditJoinPoint = null;
    private static JoinPoint.StaticPart showFloatShadowJoinPoint = null;
    private static JoinPoint.StaticPart handleBarrageInputClickJoinPoint = null;
    private static JoinPoint.StaticPart hideFloatShadowJoinPoint = null;
    private static JoinPoint.StaticPart openWebForVerifyPhoneJoinPoint = null;
    private static JoinPoint.StaticPart hideHDRIntroduceViewJoinPoint = null;
    private static JoinPoint.StaticPart playOrPauseJoinPoint = null;
    private static JoinPoint.StaticPart hideFloatViewJoinPoint = null;
    private static JoinPoint.StaticPart lockScreenJoinPoint = null;
    private static JoinPoint.StaticPart hideViewWithoutPlayerAnimJoinPoint = null;
    private static JoinPoint.StaticPart unLockScreenJoinPoint = null;
    private static JoinPoint.StaticPart hideSpeedViewShowVipJoinPoint = null;
    private static JoinPoint.StaticPart showSettingPanelViewJoinPoint = null;
    private static JoinPoint.StaticPart createNormalNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showSubtitleViewJoinPoint = null;
    private static JoinPoint.StaticPart createActionNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showSelectionViewJoinPoint = null;
    private View layerView;

    // Builds the AspectJ join point static parts for the woven methods of this layer.
    private static void ajc$preClinit() {
        // The factory records this file name and ControlLayer.class as the source and declaring
        // type for every signature it builds. Both must match this class, or advice and stack
        // information will name the wrong place.
        Factory factory = new Factory("ControlLayer.java", ControlLayer.class);
        // makeSJP takes the join point kind, the method signature and the source line that the
        // join point reports. makeMethodSig takes modifiers, name, declaring type, parameter
        // types, parameter names, exception types and return type. An empty string means the
        // method has no parameters or declares no exceptions.
        initBarrageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initBarrage", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 798);
        // Parameter types are fully qualified names and must follow the Java signature exactly.
        // "android.view.View" with the name "view" describes measureViewWidth(View view), which
        // returns int.
        measureViewWidthJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "measureViewWidth", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "android.view.View", "view", "", "int"), 809);
        // The modifiers string is read by AspectJ as a hexadecimal java.lang.reflect.Modifier
        // mask. "2" is private and "1" is public.
        unLockScreenJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "unLockScreen", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1203);
        showSettingPanelViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSettingPanelView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1225);
        showSubtitleViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSubtitleView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1241);
        showSelectionViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSelectionView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1256);
        showBarrageReportViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showBarrageReportView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "url", "", "void"), 1270);
        showDefinitionViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showDefinitionView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1298);
        showDoubleTapSeekViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showDoubleTapSeekView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "float:float", "x:y", "", "void"), 1312);
        // A three-parameter example: the types "PlayAuthRouterEntity:boolean:boolean" line up with
        // the names "entity:isHorizontal:isHideHDR". If a parameter is added to or reordered in
        // hideDefinitionView, both lists here have to change the same way.
        hideDefinitionViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideDefinitionView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity:boolean:boolean",
                "entity:isHorizontal:isHideHDR", "", "void"), 1328);
        showHdrIntroduceViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showHdrIntroduceView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1421);
        // The assignments are not sorted by the line number in their last argument, and they do
        // not need to be. Each one is independent and writes a different field, so their order has
        // no effect.
        refreshControlWidgetsVisibilityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshControlWidgetsVisibility",
                "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"), 1518);
        updateBarrageVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateBarrageVisible", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean", "visible", "", "void"), 820);
        showFullScreenDownloadJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showFullScreenDownload", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 1584);
        showVipDownloadDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showVipDownloadDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "title", "", "void"), 1618);
        showFullScreenDownloadFragmentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFullScreenDownloadFragment",
                "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"), 1654);
        refreshControlWidgetsLocationJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshControlWidgetsLocation", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "", "", "", "void"), 1702);
        showOfflineToastViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showOfflineToastView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "txt", "", "void"), 1962);
        hideOfflineToastViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideOfflineToastView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1978);
        dynamicShowAdSeekBarContainerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "dynamicShowAdSeekBarContainer", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "", "", "", "void"), 1992);
        // show and hide are public ("1"). Their signatures are what advice matching on public
        // methods of this layer will see.
        showJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "show", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"),
                2067);
        hideJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hide", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"),
                2144);
        getMaxVolumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getMaxVolume", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "int"), 2199);
        toggleBarrageSwitchJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toggleBarrageSwitch", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 844);
        getVolumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVolume", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "int"),
                2207);
        toggleControlVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toggleControlVisible", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 2215);
        onVolumeSlideJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onVolumeSlide", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "float:boolean", "percent:isDragging", "", "void"), 2355);
        changeVolumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "changeVolume", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int:boolean",
                "volume:isDragging", "", "void"), 2406);
        onBrightnessSlideJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onBrightnessSlide", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "float",
                "percent", "", "void"), 2423);
        hdrBrightnessHighJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hdrBrightnessHigh", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 2481);
        doActionUpJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doActionUp", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int:float:float",
                "action:rawX:rawY", "", "void"), 2510);
        endGestureJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "endGesture", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 2557);
        hideSeekPreviewWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideSeekPreviewWindow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 2586);
        // updateSeekBar is overloaded. This field describes the no-argument version.
        updateSeekBarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekBar", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 2605);
        updateBarrageNumJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateBarrageNum", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 873);
        // Return types are given as the last argument. "int" here means
        // getCurrentPositionBySeek(int playerPosition) returns int, and the join point signature
        // carries that type.
        getCurrentPositionBySeekJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getCurrentPositionBySeek", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "int", "playerPosition", "", "int"), 2640);
        // This is the second updateSeekBar overload, taking one float named "percentage". It is
        // kept in its own field because the name alone does not identify it. Swapping the two
        // fields would make each join point report the other overload's signature.
        updateSeekBarByPercentageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekBar", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "float",
                "percentage", "", "void"), 2662);
        setPositionAndDurationJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setPositionAndDuration", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 2701);
        showSeekPreviewWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSeekPreviewWindow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 2756);
        hideViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"),
                2773);
        setAutoDisappearJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setAutoDisappear", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "autoDisappear", "", "void"), 2784);
        updateSeekPreviewWindowForNormalSeekJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekPreviewWindowForNormalSeek",
                "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int", "position", "", "void"), 2798);
        updateTvCurrentPositionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateTvCurrentPosition", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "float", "bias", "", "void"), 2818);
        updateSeekPreviewWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekPreviewWindow", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "int", "position", "", "void"), 2834);
        findSeekImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findSeekImage", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int", "pos",
                "", "int"), 2873);
        updateInputEditJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateInputEdit", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 888);
        findSeekPointJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findSeekPoint", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int:int",
                "pos:index", "", "int"), 2918);
        onChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onChanged", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.play.VodMessage", "vodMessage", "", "void"), 2945);
        refreshCaptionVisibilityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshCaptionVisibility", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 3305);
        setNoNetOfflineSelectionListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setNoNetOfflineSelectionList", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "", "", "", "void"), 3317);
        // Non-primitive return types are written as fully qualified class names. Examples are the
        // DownloadInfo parameter and the PlayerVideoSubBean result of convertPlayerVideoSubBean.
        convertPlayerVideoSubBeanJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "convertPlayerVideoSubBean", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "",
                "com.rallerel.oversea.play.entity.PlayerVideoSubBean"), 3365);
        // Nested classes are written with '$' between outer and inner class, as in
        // PlayAuthEntity$AuthInfo. A '.' there would name a different, nonexistent type.
        shoHDRDropToastJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "shoHDRDropToast", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.lansaza.entity.PlayAuthEntity$AuthInfo", "authInfo", "", "void"), 3380);
        refreshDefinitionTextJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshDefinitionText", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity", "currentRouterInfo", "", "void"), 3393);
        showFloatShadowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFloatShadow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "withAnim", "", "void"), 3417);
        hideFloatShadowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideFloatShadow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "withAnim", "", "void"), 3425);
        // hideHDRIntroduceView is public and takes a single boolean named "resumePlay". A
        // one-entry list has no ':' separator.
        hideHDRIntroduceViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideHDRIntroduceView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean", "resumePlay", "", "void"), 3431);
        handleBarrageInputClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleBarrageInputClick", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 911);
        hideFloatViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideFloatView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "isHorizontal", "", "void"), 3445);
        hideViewWithoutPlayerAnimJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideViewWithoutPlayerAnim", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean", "isHorizontal", "", "void"), 3475);
        hideSpeedViewShowVipJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideSpeedViewShowVip", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean:java.lang.String", "isHorizontal:tips", "", "void"), 3498);
        // createNormalNotifyView and createActionNotifyView share the same parameter types, two
        // Strings. They differ by method name and by the second parameter name ("colorTip" versus
        // "actionTip"), so each needs its own field.
        createNormalNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createNormalNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:java.lang.String", "tip:colorTip", "",
                "com.rallerel.oversea.play.views.ExecuteNotifyView"), 3536);
        createActionNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createActionNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:java.lang.String", "tip:actionTip", "",
                "com.rallerel.oversea.play.views.ExecuteNotifyView"), 3550);
        // This signature has four parameters of mixed types, String, String, boolean and float,
        // matched in order to "tip:actionTip:isTimeDelta:lowerSpeed".
        createPlayLagNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createPlayLagNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:java.lang.String:boolean:float", "tip:actionTip:isTimeDelta:lowerSpeed", "",
                "com.rallerel.oversea.play.views.ExecuteNotifyView"), 3579);
        // The last parameter type is "long", matching delayMillis. A mismatch between "long" and
        // the real parameter type would give the join point a signature the method does not have.
        showNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.play.views.ExecuteNotifyView:boolean:long", "notifyView:isAutoHide:delayMillis",
                "", "void"), 3617);
        hideNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 3632);
        showSpeedRenderWarningJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSpeedRenderWarning", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 3649);
        onVideoStartBufferJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onVideoStartBuffer", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int",
                "type", "", "void"), 3664);
        // The modifiers string "a" is hexadecimal 0x0A, which is private (0x2) plus static (0x8).
        // openWebForVerifyPhone is described as a private static method that takes a Context.
        openWebForVerifyPhoneJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "openWebForVerifyPhone", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "android.content.Context", "context", "", "void"), 957);
        // The modifiers string "0" means no modifier bits are set, so changeToLowerSpeed is
        // described as package-private.
        changeToLowerSpeedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "changeToLowerSpeed", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "float",
                "lowerSpeed", "", "void"), 3719);
        // Parameter types may mix primitives and qualified classes, as here with
        // "int:android.view.View" for status and view.
        handleNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "int:android.view.View", "status:view", "", "void"), 3734);
        showOrHideJustLookJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showOrHideJustLook", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 3761);
        showPaySpeedDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showPaySpeedDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "tips", "", "void"), 3771);
        getVipCommonAlertDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getVipCommonAlertDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "com.rallerel.oversea.play.views.CommonPlayVipDialog"), 3789);
        showHdrOrderDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showHdrOrderDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 3811);
        getHdrVipJumpUrlJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getHdrVipJumpUrl", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "java.lang.String"), 3837);
        // Deeply nested types chain '$' at every level, as in
        // PlayAuthEntity$AuthInfo$PayInfo$Info$Component$Action. gotoPay takes four parameters,
        // iapType, definition, action and justlook, in that order.
        gotoPayJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "gotoPay", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:int:com.rallerel.oversea.lansaza.entity.PlayAuthEntity$AuthInfo$PayInfo$Info$Component$Action:boolean",
                "iapType:definition:action:justlook", "", "void"), 3862);
        showSkipAdNoticeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSkipAdNotice", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 3950);
        showSkipAdNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSkipAdNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 3969);
        // playOrPause and lockScreen are private methods. Their join points are built here like
        // those of the public methods, so advice can apply regardless of visibility.
        playOrPauseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "playOrPause", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1150);
        drawSeekBarPointJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "drawSeekBarPoint", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 3994);
        // removeDownloadFragment is public ("1") and takes no parameters. The download list
        // listener role of this class is a plausible route by which outside code reaches it.
        removeDownloadFragmentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeDownloadFragment", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 4018);
        lockScreenJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "lockScreen", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1179);
    }
}

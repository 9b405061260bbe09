/*
 * Describes the control layer's methods as AspectJ static join points and keeps one descriptor per
 * method in static fields. The single static method fills every descriptor from the class's name,
 * return type and parameter types and names, plus the source position in ControlLayer.java. Until
 * that method has run, every descriptor field is null, so anything that reads one must run after
 * it. All instances share the same descriptors because they are static and describe the class, not
 * an object.
 */
package com.rallerel.player.control;

import android.widget.TextView;
import com.rallerel.player.dispatch.event.PlayerEventListener;
import com.rallerel.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

/**
 * Declared as both a player layer and a player event listener, so one object can be handled
 * through either interface.
 */
public class ControlLayer implements PlayerLayer, PlayerEventListener {
    public static final int MSG_HIDE_SKIP_AD = 16;
    /**
     * Each of these static fields holds the descriptor for the execution of one ControlLayer
     * method. They are not final, so they stay null until initJoinPoints assigns them, and each is
     * assigned exactly once there.
     */
    private static StaticPart initViewsPoint;
    private static StaticPart attachPoint;
    private static StaticPart bindSeekBarPoint;
    private static StaticPart initClickListenerPoint;
    private static StaticPart hideViewAnimationRightPoint;
    private static StaticPart hideViewAnimationBottomPoint;
    private static StaticPart hideAutoStopNotifyViewPoint;
    private static StaticPart showFreeToastViewPoint;
    private static StaticPart hideFreeToastViewPoint;
    private static StaticPart showOfflineToastViewPoint;
    private static StaticPart hideOfflineToastViewPoint;
    private static StaticPart showStarPointJumpToastViewPoint;
    private static StaticPart hideStarPointJumpToastViewPoint;
    private static StaticPart updateSeekPreviewWindowForNormalSeekPoint;
    private static StaticPart updateSeekPreviewWindowForPointPoint;
    private static StaticPart seekByClickPointInWindowPoint;
    private static StaticPart updateSeekPreviewWindowPoint;
    private static StaticPart showSubtitleViewPoint;
    private static StaticPart findSeekImagePoint;
    private static StaticPart findSeekPointPoint;
    private static StaticPart isPlayingPoint;
    private static StaticPart showPoint;
    private static StaticPart hidePoint;
    private static StaticPart setPositionAndDurationPoint;
    private static StaticPart updateSeekBarPoint;
    private static StaticPart updateSeekBarWithPercentagePoint;
    private static StaticPart getSlideSensitivityPoint;
    private static StaticPart onVolumeSlidePoint;
    private static StaticPart changeVolumePoint;
    private static StaticPart onBrightnessSlidePoint;
    private static StaticPart endLongPressPoint;
    private static StaticPart doActionUpPoint;
    private static StaticPart hideViewAnimationAlphaPoint;
    private static StaticPart showDefinitionViewPoint;
    private static StaticPart hideDefinitionViewPoint;
    private static StaticPart showSpeedPlayViewPoint;
    private static StaticPart showSelectionViewPoint;
    private static StaticPart showPackageViewPoint;
    private static StaticPart showSettingsPanelViewPoint;
    private static StaticPart showAsyncDefinitionNotifyViewPoint;
    private static StaticPart hideAsyncDefinitionNotifyViewPoint;
    private static StaticPart showSkipAdNoticePoint;
    private static StaticPart showSkipAdNotifyViewPoint;
    private static StaticPart hideSkipAdNotifyViewPoint;
    private static StaticPart showNextVideoNotifyViewPoint;
    private static StaticPart hideNextVideoNotifyViewPoint;
    private static StaticPart showFilmShareViewPoint;
    private static StaticPart showScreenshotPoint;
    private static StaticPart showScreenRecorderPoint;
    private static StaticPart hideShareViewPoint;
    private static StaticPart showScreenRecordViewPoint;
    private static StaticPart hideScreenRecordViewPoint;
    private static StaticPart hideScreenRecordShareViewPoint;
    private static StaticPart showSpeedPlayNotifyViewPoint;
    private static StaticPart hideSpeedPlayNotifyViewPoint;
    private static StaticPart showSeekPreviewWindowPoint;
    private static StaticPart hideSeekPreviewWindowPoint;
    private static StaticPart showAutoStopNotifyViewPoint;
    private static StaticPart endGesturePoint;
    private static StaticPart getMaxVolumePoint;
    private static StaticPart getVolumePoint;
    private static StaticPart toggleControlVisiblePoint;
    private static StaticPart drawSeekBarPointPoint;
    private static StaticPart handleMsgPoint;
    private static StaticPart playStatePoint;
    private static StaticPart tickPoint;
    private static StaticPart detachPoint;
    private static StaticPart onOrientationChangePoint;
    private static StaticPart refreshControlWidgetsVisibilityPoint;
    private static StaticPart refreshControlWidgetsLocationPoint;
    private static StaticPart showBarrageBubblePoint;
    private static StaticPart hideBarrageBubblePoint;
    private static StaticPart dynamicShowAdSeekBarContainerPoint;
    /**
     * Public, mutable and not set anywhere in this code, so it is null until other code assigns
     * it.
     */
    public TextView subtitleText;

    // Builds the static join points used by the aspect around the woven methods.
    private static void initJoinPoints() {
        // The file name and the lexical class passed here go into every join point this factory
        // makes, so each descriptor reports ControlLayer.java as its source file. The class is
        // also the context used to resolve the type names in the signatures below.
        Factory factory = new Factory("ControlLayer.java", ControlLayer.class);
        // The join-point kind "method-execution" means the descriptor matches the running of the
        // method body, not the call site. In makeMethodSig the arguments are, in order: modifiers,
        // method name, declaring type, colon-separated parameter types, colon-separated parameter
        // names, exception types and return type. An empty string means none, so initViews takes
        // no parameters and declares no exceptions. The modifiers string is read as hexadecimal
        // java.lang.reflect.Modifier flags: "2" is private, "1" is public, and "0" is
        // package-private.
        initViewsPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initViews", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 337);
        // Parameter types and names are paired by position after splitting on colons. Here the
        // IPlayCenter type pairs with playerCenter and FrameLayout pairs with frameLayout. If the
        // two lists differ in length, the names no longer line up with their types.
        attachPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "attach", "com.rallerel.player.control.ControlLayer",
                "com.rallerel.player.interfaces.IPlayCenter:android.widget.FrameLayout", "playerCenter:frameLayout", "",
                "void"), 435);
        // The assignments in this method do not depend on each other, so their order does not
        // matter. Any order leaves all the fields set once the method returns.
        showSelectionViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSelectionView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1019);
        showPackageViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showPackageView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1041);
        showSettingsPanelViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showSettingsPanelView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1061);
        showAsyncDefinitionNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showAsyncDefinitionNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "",
                "void"), 1102);
        hideAsyncDefinitionNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideAsyncDefinitionNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "",
                "void"), 1121);
        showSkipAdNoticePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSkipAdNotice", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1147);
        showSkipAdNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSkipAdNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1166);
        hideSkipAdNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideSkipAdNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1180);
        showNextVideoNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showNextVideoNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1194);
        hideNextVideoNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideNextVideoNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1218);
        bindSeekBarPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "bindSeekBar", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 457);
        showFilmShareViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFilmShareView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1237);
        // The single parameter type is a class from another package, given by its fully qualified
        // name. It is resolved through the factory's class context and paired with the name shot.
        showScreenshotPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showScreenshot", "com.rallerel.player.control.ControlLayer", "com.cyvenor.share.bean.Screenshot",
                "shot", "", "void"), 1248);
        // java.lang.String is written in full because type names here are resolved as class names.
        // A bare String would not name a class.
        showScreenRecorderPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showScreenRecorder", "com.rallerel.player.control.ControlLayer", "java.lang.String", "path",
                "", "void"), 1259);
        hideShareViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideShareView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1274);
        showScreenRecordViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showScreenRecordView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1297);
        // The boolean parameter isShowShareView is written with the primitive name. Primitive
        // names such as boolean, int and float are recognized directly and are not looked up as
        // classes.
        hideScreenRecordViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideScreenRecordView", "com.rallerel.player.control.ControlLayer", "boolean",
                "isShowShareView", "", "void"), 1324);
        hideScreenRecordShareViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideScreenRecordShareView", "com.rallerel.player.control.ControlLayer", "boolean",
                "isShowRecorderView", "", "void"), 1351);
        showSpeedPlayNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showSpeedPlayNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1375);
        // Modifier "0" sets no access flag, so this descriptor records hideSpeedPlayNotifyView as
        // package-private rather than public or private.
        hideSpeedPlayNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "hideSpeedPlayNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1395);
        showSeekPreviewWindowPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSeekPreviewWindow", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1414);
        initClickListenerPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initClickListener", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 511);
        hideSeekPreviewWindowPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideSeekPreviewWindow", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1427);
        showAutoStopNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "showAutoStopNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1439);
        hideAutoStopNotifyViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "hideAutoStopNotifyView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1456);
        showFreeToastViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFreeToastView", "com.rallerel.player.control.ControlLayer", "boolean", "freePlay", "",
                "void"), 1467);
        hideFreeToastViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideFreeToastView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1480);
        showOfflineToastViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showOfflineToastView", "com.rallerel.player.control.ControlLayer", "java.lang.String", "txt",
                "", "void"), 1497);
        hideOfflineToastViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideOfflineToastView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1511);
        showStarPointJumpToastViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "showStarPointJumpToastView", "com.rallerel.player.control.ControlLayer", "java.lang.String",
                "txt", "", "void"), 1528);
        hideStarPointJumpToastViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideStarPointJumpToastView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1547);
        updateSeekPreviewWindowForNormalSeekPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekPreviewWindowForNormalSeek", "com.rallerel.player.control.ControlLayer", "int",
                "position", "", "void"), 1567);
        hideViewAnimationRightPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideViewAnimationRight", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 860);
        // The $ in PlayerSourceEntity$PointEntity is the Java binary name of a nested class. That
        // form is what class lookup by name expects, so a dot in its place would name a different,
        // nonexistent top-level class.
        updateSeekPreviewWindowForPointPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateSeekPreviewWindowForPoint", "com.rallerel.player.control.ControlLayer",
                "com.rallerel.player.bean.PlayerSourceEntity$PointEntity", "point", "", "void"), 1582);
        // This uses the same parameter type and name as the preceding descriptor but a different
        // method name, so the two describe separate methods that both take a PointEntity.
        seekByClickPointInWindowPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "seekByClickPointInWindow", "com.rallerel.player.control.ControlLayer",
                "com.rallerel.player.bean.PlayerSourceEntity$PointEntity", "point", "", "void"), 1607);
        updateSeekPreviewWindowPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekPreviewWindow", "com.rallerel.player.control.ControlLayer", "int", "position", "",
                "void"), 1626);
        showSubtitleViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSubtitleView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1692);
        // The last argument "int" is the return type, so this descriptor records a method that
        // takes one int named pos and returns an int.
        findSeekImagePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findSeekImage", "com.rallerel.player.control.ControlLayer", "int", "pos", "", "int"), 1741);
        // Two int parameters map by position: pos is the first int and index is the second.
        findSeekPointPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findSeekPoint", "com.rallerel.player.control.ControlLayer", "int:int", "pos:index", "", "int"),
                1784);
        // This records a public method with no parameters that returns boolean. A return type
        // other than void appears only in the last argument.
        isPlayingPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPlaying", "com.rallerel.player.control.ControlLayer", "", "", "", "boolean"), 1887);
        showPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "show", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1900);
        hidePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hide", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                1964);
        setPositionAndDurationPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setPositionAndDuration", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                2081);
        hideViewAnimationBottomPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideViewAnimationBottom", "com.rallerel.player.control.ControlLayer", "", "", "", "void"),
                878);
        // updateSeekBar is described twice. This descriptor has no parameters, and the next one
        // takes a float named percentage. The two fields are told apart only by their parameter
        // lists, so swapping the strings between them would attach each descriptor to the wrong
        // overload.
        updateSeekBarPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekBar", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 2096);
        // Same method name as updateSeekBarPoint, but with the parameter list
        // "float"/"percentage", so it matches only the one-argument overload.
        updateSeekBarWithPercentagePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekBar", "com.rallerel.player.control.ControlLayer", "float", "percentage", "", "void"),
                2130);
        getSlideSensitivityPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getSlideSensitivity", "com.rallerel.player.control.ControlLayer", "", "", "", "float"), 2315);
        // Mixed parameter types pair by position: percent is the float and isDragging is the
        // boolean.
        onVolumeSlidePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onVolumeSlide", "com.rallerel.player.control.ControlLayer", "float:boolean",
                "percent:isDragging", "", "void"), 2344);
        // volume pairs with int and isDragging with boolean. changeVolume shares the isDragging
        // flag name with onVolumeSlide but takes an int instead of a float.
        changeVolumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "changeVolume", "com.rallerel.player.control.ControlLayer", "int:boolean", "volume:isDragging",
                "", "void"), 2373);
        onBrightnessSlidePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onBrightnessSlide", "com.rallerel.player.control.ControlLayer", "float", "percent", "",
                "void"), 2399);
        // endLongPress is recorded as private, with no parameters and a boolean return, unlike the
        // void gesture handlers around it.
        endLongPressPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "endLongPress", "com.rallerel.player.control.ControlLayer", "", "", "", "boolean"), 2449);
        // The three parameters pair in order: action is the int, rawX the first float and rawY the
        // second.
        doActionUpPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doActionUp", "com.rallerel.player.control.ControlLayer", "int:float:float",
                "action:rawX:rawY", "", "void"), 2465);
        endGesturePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "endGesture", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 2520);
        getMaxVolumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getMaxVolume", "com.rallerel.player.control.ControlLayer", "", "", "", "int"), 2545);
        hideViewAnimationAlphaPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideViewAnimationAlpha", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 896);
        getVolumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVolume", "com.rallerel.player.control.ControlLayer", "", "", "", "int"), 2556);
        toggleControlVisiblePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toggleControlVisible", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 2567);
        drawSeekBarPointPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "drawSeekBarPoint", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 2669);
        // The three parameter types are a String, a MsgEntity and a MsgResponseCallback. They pair
        // in order with source, msg and callback, and each non-java.lang type is written with its
        // full package name.
        handleMsgPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleMsg", "com.rallerel.player.control.ControlLayer",
                "java.lang.String:com.rallerel.player.msg.MsgEntity:com.rallerel.player.center.MsgResponseCallback",
                "source:msg:callback", "", "void"), 2731);
        // The three boolean parameters are told apart only by their order: playing first, then
        // prepared, then completed.
        playStatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "playState", "com.rallerel.player.control.ControlLayer", "boolean:boolean:boolean",
                "playing:prepared:completed", "", "void"), 3322);
        // The three int parameters pair by position with position, tickcount and percent.
        // Reordering either list would silently mislabel them in the descriptor.
        tickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "tick", "com.rallerel.player.control.ControlLayer", "int:int:int",
                "position:tickcount:percent", "", "void"), 3338);
        detachPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "detach", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 3357);
        // onOrientationChange takes one int named angle and is recorded as public.
        onOrientationChangePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOrientationChange", "com.rallerel.player.control.ControlLayer", "int", "angle", "", "void"),
                3373);
        refreshControlWidgetsVisibilityPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshControlWidgetsVisibility", "com.rallerel.player.control.ControlLayer", "", "", "",
                "void"), 3391);
        refreshControlWidgetsLocationPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshControlWidgetsLocation", "com.rallerel.player.control.ControlLayer", "", "", "",
                "void"), 3478);
        showDefinitionViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showDefinitionView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 913);
        showBarrageBubblePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showBarrageBubble", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 3629);
        hideBarrageBubblePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideBarrageBubble", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 3667);
        // The descriptor records dynamicShowAdSeekBarContainer as private, with no parameters and
        // a void return.
        dynamicShowAdSeekBarContainerPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "dynamicShowAdSeekBarContainer", "com.rallerel.player.control.ControlLayer", "", "", "",
                "void"), 3705);
        // The parameters pair in order: entity is the PlayerSourceRouterEntity and isPortrait is
        // the boolean. The descriptor records the method as public.
        hideDefinitionViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideDefinitionView", "com.rallerel.player.control.ControlLayer",
                "com.rallerel.player.bean.PlayerSourceRouterEntity:boolean", "entity:isPortrait", "", "void"), 939);
        // The last assignment in this method. Like every other one here, it writes a field that
        // stays null until initJoinPoints has run.
        showSpeedPlayViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSpeedPlayView", "com.rallerel.player.control.ControlLayer", "", "", "", "void"), 1007);
    }
}

/*
 * Declares the routed, frame-rate-monitored player page activity, which implements several
 * playlist, info, download and detail callback interfaces, and prepares AspectJ metadata for its
 * methods. Each described method gets a static JoinPoint.StaticPart field, and a static
 * initializer builds all of them through one org.aspectj.runtime.reflect.Factory. Each part
 * describes a method-execution join point: the method's modifiers, name, declaring class,
 * parameter types and names, declared exceptions and return type, plus the source position AspectJ
 * reports for it. The parts are built once when the class initializes and are shared by every
 * instance, so any code that reads them gets the same objects for each activity.
 */
package com.cyvenor.ui.player;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.info.render.VipEntryRender;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.DetailPageListener;
import com.cyvenor.ui.player.detail.render.InfoRender;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 点播 播放页
@FrameDetectAnnotation(reportId = "40") //帧率检测上报
@Route(path = "/mgtv/VodPlayerPageActivity")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter, PlaylistView, VipEntryRender.Listener,
        DownloadListFragment.CloseListener, PlayerInfoFragment.Callback, VodPlayerPageHost, DetailPageListener,
        InfoRender.OnItemClickListener {
    /**
     * One static part per described method, named after that method with a jp prefix; overloads of
     * the same method are told apart by a suffix (WithTopic, WithMedia, WithCallback) so each
     * signature keeps its own field. Each starts as null and holds a value only after
     * initJoinPoints has run during class initialization.
     */
    private static JoinPoint.StaticPart jpOnInitializeUI = null;
    private static JoinPoint.StaticPart jpOnInitializeData = null;
    private static JoinPoint.StaticPart jpInitViews = null;
    private static JoinPoint.StaticPart jpInitPlayer = null;
    private static JoinPoint.StaticPart jpInitInfo = null;
    private static JoinPoint.StaticPart jpShowScreenTips = null;
    private static JoinPoint.StaticPart jpNetWorkChange = null;
    private static JoinPoint.StaticPart jpSetCommentCount = null;
    private static JoinPoint.StaticPart jpOnHandleMessage = null;
    private static JoinPoint.StaticPart jpResetEmptyHeadHeight = null;
    private static JoinPoint.StaticPart jpRefreshStatusBar = null;
    private static JoinPoint.StaticPart jpOnIntentAction = null;
    private static JoinPoint.StaticPart jpOnNewIntent = null;
    private static JoinPoint.StaticPart jpCompareIdStr = null;
    private static JoinPoint.StaticPart jpOnStart = null;
    private static JoinPoint.StaticPart jpOnResume = null;
    private static JoinPoint.StaticPart jpOnPause = null;
    private static JoinPoint.StaticPart jpOnStop = null;
    private static JoinPoint.StaticPart jpFinish = null;
    private static JoinPoint.StaticPart jpGetStarInfoBean = null;
    private static JoinPoint.StaticPart jpPlayInfo = null;
    private static JoinPoint.StaticPart jpDoSetVideoInfoEntity = null;
    private static JoinPoint.StaticPart jpCurrentList = null;
    private static JoinPoint.StaticPart jpFilmList = null;
    private static JoinPoint.StaticPart jpVideoInfoFailed = null;
    private static JoinPoint.StaticPart jpIsPlayLastOne = null;
    private static JoinPoint.StaticPart jpSetRelativeInfo = null;
    private static JoinPoint.StaticPart jpSetModuleType = null;
    private static JoinPoint.StaticPart jpFeedPlaying = null;
    private static JoinPoint.StaticPart jpStartPlayFeed = null;
    private static JoinPoint.StaticPart jpNotifyWifi = null;
    private static JoinPoint.StaticPart jpNotifyLockOrientation = null;
    private static JoinPoint.StaticPart jpVideoInfo = null;
    private static JoinPoint.StaticPart jpUpdatePlayingData = null;
    private static JoinPoint.StaticPart jpLoadMoreSelection = null;
    private static JoinPoint.StaticPart jpLoadMoreFilm = null;
    private static JoinPoint.StaticPart jpSelectionMoreData = null;
    private static JoinPoint.StaticPart jpFilmNextData = null;
    private static JoinPoint.StaticPart jpRequestBannerAd = null;
    private static JoinPoint.StaticPart jpInfoScroll = null;
    private static JoinPoint.StaticPart jpScroll = null;
    private static JoinPoint.StaticPart jpScrollInfoRv = null;
    private static JoinPoint.StaticPart jpScrollCommentRv = null;
    private static JoinPoint.StaticPart jpScrollInfoRvTimes = null;
    private static JoinPoint.StaticPart jpScrollCommentRvTimes = null;
    private static JoinPoint.StaticPart jpUpdateTopPlayStatusRightNow = null;
    private static JoinPoint.StaticPart jpShowShareDialog = null;
    private static JoinPoint.StaticPart jpShowFilmDialog = null;
    private static JoinPoint.StaticPart jpShowSendCommentFragment = null;
    private static JoinPoint.StaticPart jpShowReplyCommentFragment = null;
    private static JoinPoint.StaticPart jpShowCommentPicFragment = null;
    private static JoinPoint.StaticPart jpHideFragment = null;
    private static JoinPoint.StaticPart jpHideFloatFragment = null;
    private static JoinPoint.StaticPart jpPopSendCommentFragmentWithTopic = null;
    private static JoinPoint.StaticPart jpPopSendCommentFragmentWithMedia = null;
    private static JoinPoint.StaticPart jpPopReplyCommentFragment = null;
    private static JoinPoint.StaticPart jpPopCommentPicFragment = null;
    private static JoinPoint.StaticPart jpCheckAccountCertification = null;
    private static JoinPoint.StaticPart jpShowDownloadListFragment = null;
    private static JoinPoint.StaticPart jpOnActivityResult = null;
    private static JoinPoint.StaticPart jpOnCloseDownloadList = null;
    private static JoinPoint.StaticPart jpOnDownloadItemClicked = null;
    private static JoinPoint.StaticPart jpOnShareItemClicked = null;
    private static JoinPoint.StaticPart jpOnVipDialogShow = null;
    private static JoinPoint.StaticPart jpShowPortraitSubtitleFragment = null;
    private static JoinPoint.StaticPart jpShowHalfWebViewFragment = null;
    private static JoinPoint.StaticPart jpRequestFloatAd = null;
    private static JoinPoint.StaticPart jpNextList = null;
    private static JoinPoint.StaticPart jpOnVideoEntity = null;
    private static JoinPoint.StaticPart jpOnRecommendEntity = null;
    private static JoinPoint.StaticPart jpDoPlayNext = null;
    private static JoinPoint.StaticPart jpPlayFirst = null;
    private static JoinPoint.StaticPart jpSetPlaceHolderHeightByPost = null;
    private static JoinPoint.StaticPart jpHideMoreView = null;
    private static JoinPoint.StaticPart jpFragmentProtect = null;
    private static JoinPoint.StaticPart jpIsNotExist = null;
    private static JoinPoint.StaticPart jpOnRestoreInstanceState = null;
    private static JoinPoint.StaticPart jpTopPlayShow = null;
    private static JoinPoint.StaticPart jpPlayFeed = null;
    private static JoinPoint.StaticPart jpGetConfigInfo = null;
    private static JoinPoint.StaticPart jpGetMangoPetInfo = null;
    private static JoinPoint.StaticPart jpShowVipDownloadDialog = null;
    private static JoinPoint.StaticPart jpShowPetTargetWebPage = null;
    private static JoinPoint.StaticPart jpJumpPurchaseMemberPage = null;
    private static JoinPoint.StaticPart jpGetClipid = null;
    private static JoinPoint.StaticPart jpGetPlid = null;
    private static JoinPoint.StaticPart jpOnConfigurationChanged = null;
    private static JoinPoint.StaticPart jpOnWindowFocusChanged = null;
    private static JoinPoint.StaticPart jpBackToFront = null;
    private static JoinPoint.StaticPart jpOnCommentClick = null;
    private static JoinPoint.StaticPart jpGetPlayerVersion = null;
    private static JoinPoint.StaticPart jpGetCurrentDefinition = null;
    private static JoinPoint.StaticPart jpShowDLNAVerticalPanelFragment = null;
    private static JoinPoint.StaticPart jpHideDLNAVerticalPanelFragment = null;
    private static JoinPoint.StaticPart jpOnRequestPermissionsResult = null;
    private static JoinPoint.StaticPart jpOnEventMessage = null;
    private static JoinPoint.StaticPart jpOnInfoTabScrollToEnd = null;
    private static JoinPoint.StaticPart jpSubscribeToMqtt = null;
    private static JoinPoint.StaticPart jpStopDLNA = null;
    private static JoinPoint.StaticPart jpShowInfoFloat = null;
    private static JoinPoint.StaticPart jpHideInfoFloatWithCallback = null;
    private static JoinPoint.StaticPart jpHideInfoFloat = null;
    private static JoinPoint.StaticPart jpSetPlaceHolderHeight = null;
    private boolean mFlag;

    static {
        // This block must stay below the field declarations: Java runs static initializers in
        // textual order, so if it came first, the explicit "= null" initializers above would run
        // afterwards and reset every part that had just been built.
        initJoinPoints();
    }

    // Builds the static join point parts used by the AspectJ advice on this activity's methods.
    private static void initJoinPoints() {
        // A single factory serves every part built below; its file name and class become the file
        // and within-type details of each part's SourceLocation, so renaming the class without
        // updating both arguments would make reported locations disagree with the real type.
        Factory factory = new Factory("VodPlayerPageActivity.java", VodPlayerPageActivity.class);
        // makeSJP takes the join point kind, a signature and a source position; makeMethodSig
        // takes modifiers, method name, declaring type, parameter types, parameter names,
        // exception types and return type, all as strings. For example, this call yields a public
        // ("1") method onInitializeUI on this activity with one android.os.Bundle parameter named
        // savedInstanceState, no declared exceptions and a void return.
        jpOnInitializeUI = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onInitializeUI", "com.cyvenor.ui.player.VodPlayerPageActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 364);
        // The modifier string follows java.lang.reflect.Modifier bit values: "4" marks this
        // onInitializeData signature as protected, while "1" is public and "2" is private in the
        // other calls.
        jpOnInitializeData = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onInitializeData", "com.cyvenor.ui.player.VodPlayerPageActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 420);
        // For a method with no parameters, both the type list and the name list are empty strings,
        // so the two lists stay the same length and the signature reports zero arguments.
        jpRefreshStatusBar = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshStatusBar", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 747);
        // "2" records fragmentProtect as private, and the last signature argument gives its
        // boolean return type.
        jpFragmentProtect = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fragmentProtect", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "boolean"), 2780);
        // Parameter types are written as fully qualified names, here
        // androidx.fragment.app.Fragment, paired with the single parameter name fragment.
        jpIsNotExist = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isNotExist", "com.cyvenor.ui.player.VodPlayerPageActivity", "androidx.fragment.app.Fragment",
                "fragment", "", "boolean"), 2795);
        jpOnRestoreInstanceState = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onRestoreInstanceState", "com.cyvenor.ui.player.VodPlayerPageActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 2804);
        // Multiple parameters are joined with colons, and types and names pair by position:
        // android.content.Intent goes with intent and android.os.Bundle with savedInstanceState.
        // If one list gains or loses an entry without the other, the signature would report
        // mismatched parameter names.
        jpOnIntentAction = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onIntentAction", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "android.content.Intent:android.os.Bundle", "intent:savedInstanceState", "", "void"), 753);
        jpOnNewIntent = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onNewIntent", "com.cyvenor.ui.player.VodPlayerPageActivity", "android.content.Intent", "intent",
                "", "void"), 777);
        // Two java.lang.String parameters, originId and newId, with a boolean return; the
        // two-element colon lists must stay in the same order as the method's declared parameters.
        jpCompareIdStr = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "compareIdStr", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:java.lang.String", "originId:newId", "", "boolean"), 826);
        // The lifecycle signatures from here through onStop share one shape: protected, no
        // parameters, void return; only the name and source position differ.
        jpOnStart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onStart", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 842);
        jpOnResume = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 850);
        jpOnPause = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPause", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 862);
        jpOnStop = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onStop", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 872);
        // finish is recorded as public ("1"), unlike the protected lifecycle callbacks just above,
        // matching its declared visibility.
        jpFinish = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "finish", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 960);
        // The return type is written as a fully qualified class name,
        // com.rallerel.player.bean.CategoryBean, with the method recorded as private.
        jpGetStarInfoBean = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getStarInfoBean", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "",
                "com.rallerel.player.bean.CategoryBean"), 990);
        jpInitViews = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initViews", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 431);
        // Parts need not be built in source order; the position argument records where each method
        // sits, independent of the order of these assignments.
        jpShowShareDialog = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showShareDialog", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1006);
        jpShowFilmDialog = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFilmDialog", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1024);
        // Four parameters, two String and two boolean, matched by position to videoId, mediaPath,
        // isVideo and shouldShowTopicEntry.
        jpShowSendCommentFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSendCommentFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:java.lang.String:boolean:boolean", "videoId:mediaPath:isVideo:shouldShowTopicEntry",
                "", "void"), 1052);
        // Nested types use binary names with $ separators: CommentEntity$Data$Comment is the
        // Comment class nested in Data nested in CommentEntity, the same form Class.getName
        // returns.
        jpShowReplyCommentFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showReplyCommentFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:com.rallerel.player.bean.CommentEntity$Data$Comment:int", "pos:comment:type", "",
                "void"), 1103);
        // Generic parameters are written as their raw types (java.util.ArrayList with no element
        // type), since the signature describes the erased declaration.
        jpShowCommentPicFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showCommentPicFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.util.ArrayList:int", "urls:position", "", "void"), 1152);
        // Private void method with a single Fragment parameter; the empty exception string means
        // no throws clause is recorded.
        jpHideFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideFragment", "com.cyvenor.ui.player.VodPlayerPageActivity", "androidx.fragment.app.Fragment",
                "fragment", "", "void"), 1171);
        // Public, no parameters, void return; the signature for hideFloatFragment carries only
        // name, modifiers and position.
        jpHideFloatFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideFloatFragment", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1200);
        // First of two popSendCommentFragment overloads, identified by the parameter list String
        // and boolean; the parameter name sujectId is recorded exactly as written in the method.
        jpPopSendCommentFragmentWithTopic = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "popSendCommentFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:boolean", "sujectId:shouldShowTopicEntry", "", "void"), 1208);
        // Second popSendCommentFragment overload, with String, String and boolean parameters; it
        // shares the method name with the part above, so only this parameter list and its own
        // field keep the two join points distinct.
        jpPopSendCommentFragmentWithMedia = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "popSendCommentFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:java.lang.String:boolean", "sujectId:mediaPath:isVideo", "", "void"), 1219);
        // Same parameter types and names as the showReplyCommentFragment signature, but public and
        // under a different method name, so it is a separate join point.
        jpPopReplyCommentFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "popReplyCommentFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:com.rallerel.player.bean.CommentEntity$Data$Comment:int", "pos:comment:type", "",
                "void"), 1229);
        // initPlayer is private ("2") with no parameters; its part sits among the public comment
        // signatures only because of assignment order.
        jpInitPlayer = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initPlayer", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 495);
        jpPopCommentPicFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "popCommentPicFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.util.ArrayList:int", "urls:position", "", "void"), 1237);
        // Public method with no parameters returning boolean.
        jpCheckAccountCertification = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkAccountCertification", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "",
                "boolean"), 1246);
        jpShowDownloadListFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showDownloadListFragment", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"),
                1287);
        // Protected onActivityResult with int, int and android.content.Intent parameters, named
        // requestCode, resultCode and data in that order.
        jpOnActivityResult = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onActivityResult", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 1326);
        jpOnCloseDownloadList = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCloseDownloadList", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1342);
        // Its one parameter type is the nested class InfoRender$DownloadInputParams, written with
        // $ as in the other nested names.
        jpOnDownloadItemClicked = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDownloadItemClicked", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.cyvenor.ui.player.detail.render.InfoRender$DownloadInputParams", "data", "", "void"), 1348);
        jpOnShareItemClicked = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShareItemClicked", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1355);
        // Public void method taking one String parameter named title.
        jpOnVipDialogShow = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onVipDialogShow", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.lang.String", "title",
                "", "void"), 1361);
        // Raw java.util.List plus an int, named list and curLanguage.
        jpShowPortraitSubtitleFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showPortraitSubtitleFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.util.List:int", "list:curLanguage", "", "void"), 1370);
        // The second parameter type comes from the com.teltenix.ads.api package and is written
        // fully qualified like every other type here.
        jpShowHalfWebViewFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showHalfWebViewFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:com.teltenix.ads.api.AdWidgetInfoImp", "loadUrl:infoImp", "", "void"), 1404);
        jpInitInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initInfo", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 519);
        jpRequestFloatAd = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestFloatAd", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1432);
        // CategoryBean and raw java.util.List parameters named category and list; currentList and
        // filmList below use the same parameter pair under different names.
        jpNextList = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "nextList", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.CategoryBean:java.util.List", "category:list", "", "void"), 1481);
        // A single raw java.util.Map parameter; onRecommendEntity below has the same type with a
        // different parameter name.
        jpOnVideoEntity = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onVideoEntity", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.util.Map", "videoEntity",
                "", "void"), 1503);
        jpOnRecommendEntity = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRecommendEntity", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.util.Map",
                "recommendEntity", "", "void"), 1511);
        // Three parameters, the last a boolean named changeClip; playFirst below takes only the
        // first two of these types.
        jpDoPlayNext = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "doPlayNext", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.CategoryBean:com.rallerel.player.bean.PlayerVideoBean:boolean",
                "category:videoDetail:changeClip", "", "void"), 1519);
        jpPlayFirst = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "playFirst", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.CategoryBean:com.rallerel.player.bean.PlayerVideoBean", "category:videoDetail",
                "", "void"), 1527);
        // Same first two parameter types as doPlayNext and playFirst, plus a raw java.util.List
        // named list.
        jpPlayInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "playInfo", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.CategoryBean:com.rallerel.player.bean.PlayerVideoBean:java.util.List",
                "category:videoDetail:list", "", "void"), 1535);
        // Its first parameter uses the nested type PlayerInfoEntity$VideoInfo and is followed by
        // an int named dataType.
        jpDoSetVideoInfoEntity = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "doSetVideoInfoEntity", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.PlayerInfoEntity$VideoInfo:int", "videoInfo:dataType", "", "void"), 1543);
        jpCurrentList = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "currentList", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.CategoryBean:java.util.List", "category:list", "", "void"), 1557);
        jpFilmList = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "filmList", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.CategoryBean:java.util.List", "category:list", "", "void"), 1565);
        // Public void method taking one int named type.
        jpShowScreenTips = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showScreenTips", "com.cyvenor.ui.player.VodPlayerPageActivity", "int", "type", "", "void"), 614);
        jpVideoInfoFailed = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "videoInfoFailed", "com.cyvenor.ui.player.VodPlayerPageActivity", "int", "dataType", "", "void"),
                1573);
        // isPlayLastOne is recorded with a void return, not boolean; the signature reports
        // whatever return type the method declares.
        jpIsPlayLastOne = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPlayLastOne", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "last", "", "void"),
                1581);
        jpSetRelativeInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRelativeInfo", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.lang.String:int",
                "relativeId:relativeDt", "", "void"), 1596);
        // Two int parameters, display and dataType, in declaration order.
        jpSetModuleType = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setModuleType", "com.cyvenor.ui.player.VodPlayerPageActivity", "int:int", "display:dataType",
                "", "void"), 1604);
        jpFeedPlaying = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "feedPlaying", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "isPlaying", "", "void"),
                1612);
        jpStartPlayFeed = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startPlayFeed", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1623);
        jpNotifyWifi = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyWifi", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1638);
        jpNotifyLockOrientation = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyLockOrientation", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "isLock", "",
                "void"), 1654);
        // Five parameters, three String and two int, matched one to one with videoId, clipId,
        // plId, dataType and type.
        jpVideoInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "videoInfo", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "java.lang.String:java.lang.String:java.lang.String:int:int", "videoId:clipId:plId:dataType:type", "",
                "void"), 1662);
        jpUpdatePlayingData = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updatePlayingData", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.CategoryBean:com.rallerel.player.bean.PlayerVideoBean", "category:videoBean",
                "", "void"), 1675);
        // Private method taking one int named networkType.
        jpNetWorkChange = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "netWorkChange", "com.cyvenor.ui.player.VodPlayerPageActivity", "int", "networkType", "", "void"),
                648);
        // An int and a boolean, named type and isNext; selectionMoreData below adds a leading raw
        // List to the same pair.
        jpLoadMoreSelection = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loadMoreSelection", "com.cyvenor.ui.player.VodPlayerPageActivity", "int:boolean", "type:isNext",
                "", "void"), 1683);
        jpLoadMoreFilm = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loadMoreFilm", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "isNext", "", "void"),
                1691);
        // Raw List, int and boolean, named list, type and isNext.
        jpSelectionMoreData = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "selectionMoreData", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.util.List:int:boolean",
                "list:type:isNext", "", "void"), 1699);
        jpFilmNextData = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "filmNextData", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.util.List:boolean",
                "list:isNext", "", "void"), 1707);
        jpRequestBannerAd = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestBannerAd", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1715);
        jpInfoScroll = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "infoScroll", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1723);
        // The first parameter type is LinearLayoutManagerWrapper from the
        // com.rallerel.imgo.recyclerview package, followed by an int named dy.
        jpScroll = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "scroll", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper:int", "layoutManager:dy", "", "void"), 1737);
        // scrollInfoRv is public while scrollCommentRv, scrollInfoRvTimes and scrollCommentRvTimes
        // below are private; the modifier string is what tells them apart in the reported
        // signatures.
        jpScrollInfoRv = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "scrollInfoRv", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "limit", "", "void"),
                1752);
        jpScrollCommentRv = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "scrollCommentRv", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1788);
        jpScrollInfoRvTimes = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "scrollInfoRvTimes", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "limit", "",
                "void"), 1825);
        // Public void method taking one int named count.
        jpSetCommentCount = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCommentCount", "com.cyvenor.ui.player.VodPlayerPageActivity", "int", "count", "", "void"),
                684);
        jpScrollCommentRvTimes = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "scrollCommentRvTimes", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1842);
        // Public method taking one boolean named status.
        jpUpdateTopPlayStatusRightNow = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateTopPlayStatusRightNow", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean",
                "status", "", "void"), 1897);
        jpTopPlayShow = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "topPlayShow", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "showFlow", "", "void"),
                1928);
        // Single PlayerVideoBean parameter named feed.
        jpPlayFeed = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "playFeed", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.bean.PlayerVideoBean", "feed", "", "void"), 1956);
        jpGetConfigInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getConfigInfo", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 1981);
        jpGetMangoPetInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getMangoPetInfo", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 2002);
        // Private method with one String parameter named title, the same shape as onVipDialogShow
        // apart from its visibility.
        jpShowVipDownloadDialog = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showVipDownloadDialog", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.lang.String",
                "title", "", "void"), 2033);
        jpShowPetTargetWebPage = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showPetTargetWebPage", "com.cyvenor.ui.player.VodPlayerPageActivity", "java.lang.String",
                "loadUrl", "", "void"), 2166);
        jpJumpPurchaseMemberPage = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "jumpPurchaseMemberPage", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"),
                2190);
        // No parameters with a java.lang.String return; getPlid below has the same shape.
        jpGetClipid = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getClipid", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "java.lang.String"),
                2289);
        jpOnHandleMessage = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHandleMessage", "com.cyvenor.ui.player.VodPlayerPageActivity", "android.os.Message", "msg",
                "", "void"), 704);
        jpGetPlid = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPlid", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "java.lang.String"), 2301);
        // Single android.content.res.Configuration parameter named newConfig, recorded as public.
        jpOnConfigurationChanged = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfigurationChanged", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "android.content.res.Configuration", "newConfig", "", "void"), 2311);
        jpOnWindowFocusChanged = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onWindowFocusChanged", "com.cyvenor.ui.player.VodPlayerPageActivity", "boolean", "hasFocus", "",
                "void"), 2345);
        jpBackToFront = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "backToFront", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 2369);
        jpOnCommentClick = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCommentClick", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 2385);
        // Another no-argument public method returning java.lang.String.
        jpGetPlayerVersion = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPlayerVersion", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "",
                "java.lang.String"), 2417);
        // No parameters and a primitive int return, written simply as "int".
        jpGetCurrentDefinition = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCurrentDefinition", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "int"), 2423);
        // Two parameter types from the touping widget and dataview packages, named verticalPanel
        // and dlnaView.
        jpShowDLNAVerticalPanelFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showDLNAVerticalPanelFragment", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.player.touping.widget.DeviceListVerticalPanel:com.rallerel.player.touping.dataview.DLNALayer",
                "verticalPanel:dlnaView", "", "void"), 2504);
        jpHideDLNAVerticalPanelFragment = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideDLNAVerticalPanelFragment", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "",
                "void"), 2531);
        // Array types use the JVM form that Class.getName returns: "[Ljava.lang.String;" is
        // String[] and "[I" is int[], so the permissions and grantResults parameters are recorded
        // as arrays.
        jpOnRequestPermissionsResult = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 2540);
        jpResetEmptyHeadHeight = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetEmptyHeadHeight", "com.cyvenor.ui.player.VodPlayerPageActivity", "int", "height", "",
                "void"), 736);
        // The single parameter type BaseEvent is written fully qualified from the
        // com.rallerel.imgo.mgevent.base package.
        jpOnEventMessage = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEventMessage", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "com.rallerel.imgo.mgevent.base.BaseEvent", "event", "", "void"), 2555);
        jpOnInfoTabScrollToEnd = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onInfoTabScrollToEnd", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 2603);
        // Private method with a boolean followed by four String parameters, named isFromResume,
        // videoId, clipId, plId and lastTopic; with five entries per list this is the widest
        // signature here and the easiest to misalign when edited.
        jpSubscribeToMqtt = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "subscribeToMqtt", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "boolean:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                "isFromResume:videoId:clipId:plId:lastTopic", "", "void"), 2644);
        jpStopDLNA = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopDLNA", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 2684);
        // Its second parameter type is the nested AnimationUtil$BaseAnimCallBack, written in
        // binary-name form.
        jpShowInfoFloat = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showInfoFloat", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "android.view.View:com.rallerel.imgo.util.AnimationUtil$BaseAnimCallBack", "child:callBack", "", "void"),
                2692);
        // hideInfoFloat with a View and a callback parameter; it shares its name with the
        // one-parameter overload below, which is why this field carries the WithCallback suffix.
        jpHideInfoFloatWithCallback = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideInfoFloat", "com.cyvenor.ui.player.VodPlayerPageActivity",
                "android.view.View:com.rallerel.imgo.util.AnimationUtil$BaseAnimCallBack", "child:callBack", "", "void"),
                2705);
        // One-parameter hideInfoFloat overload taking only a View named child; the field name
        // without a suffix refers to this signature.
        jpHideInfoFloat = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideInfoFloat", "com.cyvenor.ui.player.VodPlayerPageActivity", "android.view.View", "child", "",
                "void"), 2717);
        // setPlaceHolderHeight is recorded with no parameters and an int return; the part reports
        // the declared return type whatever the method name suggests.
        jpSetPlaceHolderHeight = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPlaceHolderHeight", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "int"), 2730);
        jpSetPlaceHolderHeightByPost = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPlaceHolderHeightByPost", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"),
                2742);
        // No-argument public void method; this is the last part assigned, so by the end of
        // initJoinPoints every join point field declared above holds a built StaticPart.
        jpHideMoreView = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideMoreView", "com.cyvenor.ui.player.VodPlayerPageActivity", "", "", "", "void"), 2752);
    }
}

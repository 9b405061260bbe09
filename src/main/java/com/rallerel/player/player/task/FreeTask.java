/*
 * Decides whether the player may go on streaming over mobile data through the free-traffic
 * service, and fetches the free URLs that allow it. Each instance wraps one PlayerLayer and works
 * only through its playerData. networkType holds the free definition chosen for the current stream
 * and endPointIndex the one chosen for asynchronous selection, with -1 meaning none. barrageId,
 * channelId and channelName, then cdnType and appVersion, hold the results of the two URL
 * requests. checkFreeSettings reads networkType and barrageId as set by doUpdateTordeFenUrl, so
 * that update has to run first for its last checks to pass. Every method annotated
 * @WithTryCatchRuntime runs its work through LibTryCatchRuntimeAspect.excuteWithTryCatch.
 */
package com.rallerel.player.player.task;

import android.text.TextUtils;

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.mpdt.data.ReportData;
import com.rallerel.player.player.PlayerLayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class FreeTask {
    
    /**
     * Static join-point descriptors, one for each wrapped method. They are built once in
     * initJoinPoints and passed to Factory.makeJP on every call, together with the receiver and
     * arguments.
     */
    private static JoinPoint.StaticPart updateTordeFenUrlJoinPoint = null;
    private static JoinPoint.StaticPart updateTargetFreeUrlJoinPoint = null;
    private static JoinPoint.StaticPart changeAsynFreeDefinitionJoinPoint = null;
    private static JoinPoint.StaticPart showFreeLayoutJoinPoint = null;
    private static JoinPoint.StaticPart setFreeDefinitionJoinPoint = null;
    private static JoinPoint.StaticPart setAsynFreeDefinitionJoinPoint = null;

    static {
        // Runs when the class is initialised, so the StaticPart fields are already set before any
        // wrapper reads them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each makeSJP call pairs a method signature with a source line. The signature is given as
        // modifiers, name, declaring type, parameter types, parameter names, exceptions and return
        // type, with several parameters separated by colons, as in updateTargetFreeUrl.
        Factory factory = new Factory("FreeTask.java", FreeTask.class);
        
        updateTordeFenUrlJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "updateTordeFenUrl", "com.rallerel.player.player.task.FreeTask",
                "com.cyvenor.downloader.FreeManager$UpdateFreeUrlCallBack", "callBack", "", "void"),
            37);
            
        updateTargetFreeUrlJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "updateTargetFreeUrl", "com.rallerel.player.player.task.FreeTask",
                "java.lang.String:com.cyvenor.downloader.FreeManager$UpdateFreeUrlCallBack", 
                "definition:callBack", "", "void"),
            80);
            
        changeAsynFreeDefinitionJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "changeAsynFreeDenifition", "com.rallerel.player.player.task.FreeTask",
                "java.lang.String", "definition", "", "boolean"),
            120);
            
        showFreeLayoutJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "showFreeLayout", "com.rallerel.player.player.task.FreeTask", "", "", "", "boolean"),
            129);
            
        setFreeDefinitionJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "setFreeDefinition", "com.rallerel.player.player.task.FreeTask", "", "", "", "void"),
            238);
            
        setAsynFreeDefinitionJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "setAsynFreeDenifition", "com.rallerel.player.player.task.FreeTask", "", "", "", "void"),
            272);
    }

    /**
     * The layer whose playerData, playerView and playerControls every method here reads or drives.
     * It is set once in the constructor.
     */
    PlayerLayer playerLayer;

    public FreeTask(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    /**
     * Fetches the free URL for the current stream. It builds a JoinPoint and packs this, the
     * callback and the JoinPoint into an argument array for the aspect. The caller gets the
     * outcome only through callBack.onUpdated, never from a return value.
     */
    @WithTryCatchRuntime
    void updateTordeFenUrl(FreeManager.UpdateFreeUrlCallBack callBack) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateTordeFenUrlJoinPoint, this, this, callBack);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, callBack, joinPoint };
            aspect.excuteWithTryCatch(new UpdateTordeFenUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable unchecked, so an exception that escapes the aspect
            // reaches the caller as it is and is not wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The old results are cleared before anything else, so a failed or dropped request leaves no
     * stale barrageId for checkFreeSettings to accept. A missing currentUrl2, no connection or no
     * free availability each end the call with failure before any request is made.
     */
    static final void doUpdateTordeFenUrl(FreeTask task, FreeManager.UpdateFreeUrlCallBack callBack, JoinPoint joinPoint) {
        task.playerLayer.playerData.barrageId = null;
        task.playerLayer.playerData.channelId = null;
        task.playerLayer.playerData.channelName = null;
        
        if (task.playerLayer.playerData.currentUrl2 == null || !NetworkUtil.isConnected() || !FreeManager.isFreeAvailable()) {
            callBack.onUpdated(false, null, null, null);
            return;
        }
        
        // setFreeDefinition writes networkType, which the next check reads. If it stays -1 or
        // picks a definition other than the one playing, no request is made.
        task.setFreeDefinition();
        
        if (task.playerLayer.playerData.networkType != task.playerLayer.playerData.definition) {
            callBack.onUpdated(false, null, null, null);
            return;
        }
        
        // The request carries currentUrl2 and the video id. FreeTask$1 writes the reply into
        // playerData only if the network is still connected.
        FreeManager.requestFreeUrl(0, "", "", task.playerLayer.playerData.emptyText, task.playerLayer.playerData.videoId, task.playerLayer.playerData.currentUrl2,
                new FreeTask$1(task, callBack));
    }

    /**
     * Fetches a free URL for a chosen definition, in the same way as updateTordeFenUrl. The
     * definition string is packed into the argument array between this and the callback.
     */
    @WithTryCatchRuntime
    void updateTargetFreeUrl(String definition, FreeManager.UpdateFreeUrlCallBack callBack) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateTargetFreeUrlJoinPoint, this, this, definition, callBack);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, definition, callBack, joinPoint };
            aspect.excuteWithTryCatch(new UpdateTargetFreeUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Clears cdnType and appVersion rather than the barrage fields, and needs cdnHost2 rather than
     * currentUrl2. The requested definition must then pass changeAsynFreeDenifition before a
     * request is sent with cdnHost2.
     */
    static final void doUpdateTargetFreeUrl(FreeTask task, String definition, FreeManager.UpdateFreeUrlCallBack callBack, JoinPoint joinPoint) {
        task.playerLayer.playerData.cdnType = null;
        task.playerLayer.playerData.appVersion = null;
        
        if (task.playerLayer.playerData.cdnHost2 == null || !NetworkUtil.isConnected() || !FreeManager.isFreeAvailable()) {
            callBack.onUpdated(false, null, null, null);
            return;
        }
        
        if (!task.changeAsynFreeDenifition(definition)) {
            callBack.onUpdated(false, null, null, null);
            return;
        }
        
        FreeManager.requestFreeUrl(0, "", "", task.playerLayer.playerData.emptyText, task.playerLayer.playerData.videoId, task.playerLayer.playerData.cdnHost2,
                new FreeTask$2(task, callBack));
    }

    /**
     * The aspect returns an Object, which Conversions.booleanValue unboxes into this method's
     * boolean result.
     */
    @WithTryCatchRuntime
    boolean changeAsynFreeDenifition(String definition) {
        try {
            JoinPoint joinPoint = Factory.makeJP(changeAsynFreeDefinitionJoinPoint, this, this, definition);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, definition, joinPoint };
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ChangeAsynFreeDenifitionClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A null or empty free list accepts any definition. Otherwise the string must match exactly:
     * with the list ["2","3"], "3" passes and "4" or "03" fails.
     */
    static final boolean doChangeAsynFreeDenifition(FreeTask task, String definition, JoinPoint joinPoint) {
        if (FreeManager.freeDefinitions == null || FreeManager.freeDefinitions.size() == 0) {
            return true;
        }
        return FreeManager.freeDefinitions.contains(definition);
    }

    /**
     * Public boolean entry point run through the try-catch aspect. The aspect's Object result is
     * unboxed with Conversions.booleanValue.
     */
    @WithTryCatchRuntime
    public boolean showFreeLayout() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showFreeLayoutJoinPoint, this, this);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, joinPoint };
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ShowFreeLayoutClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns true, meaning no prompt is needed, for a local file, no connection, the non-Wi-Fi
     * warning setting turned off (it defaults to on) or a Wi-Fi network. Otherwise the later
     * checks run in order, and the first that fails pauses playback, shows its own view and
     * returns false.
     */
    static final boolean checkFreeSettings(FreeTask task, JoinPoint joinPoint) {
        if (task.playerLayer.playerData.localPath != null || !NetworkUtil.isConnected()
                || !PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true) || FreeManager.isWifi()) {
            return true;
        }
        
        if (!FreeManager.isFreeAvailable()) {
            task.playerLayer.playerView.pause();
            // The sync call is given FreeTask$3, which shows the sync-failed view when the info
            // arrives. This method returns false at once and does not wait for it.
            FreeManager.syncFreeInfo("1", new FreeTask$3(task));
            return false;
        }
        
        // networkType is what setFreeDefinition picked, so a mismatch means the definition playing
        // cannot be streamed free. The definition view is shown with that free definition.
        if (task.playerLayer.playerData.networkType != task.playerLayer.playerData.definition) {
            task.playerLayer.playerView.pause();
            task.playerLayer.showDefinitionFreeView(false, -1, task.playerLayer.playerData.networkType);
            return false;
        }
        
        // barrageId is filled in by FreeTask$1 after a successful update. An empty value means the
        // free URL could not be fetched.
        if (TextUtils.isEmpty(task.playerLayer.playerData.barrageId)) {
            task.playerLayer.playerView.pause();
            task.playerLayer.showGetFreeUrlFailedFreeView();
            return false;
        }
        
        return true;
    }
    
    /**
     * Each report method silently does nothing when reportCollector is null. The video key is
     * built from videoId and clipId.
     */
    public void reportFreeShow(String style) {
        if (playerLayer.playerData.reportCollector != null) {
            playerLayer.playerData.reportCollector.reportShow(playerLayer.playerData.reportCollector.buildVideoKey(playerLayer.playerData.videoId, playerLayer.playerData.clipId), playerLayer.playerData.reportCollector.getPageName(), ReportData.getReportParam(), style);
        }
    }

    
    public void reportFreeClick(String style) {
        if (playerLayer.playerData.reportCollector != null) {
            playerLayer.playerData.reportCollector.reportClick(playerLayer.playerData.reportCollector.buildVideoKey(playerLayer.playerData.videoId, playerLayer.playerData.clipId), playerLayer.playerData.reportCollector.getPageName(), ReportData.getReportParam(), style);
        }
    }

    /**
     * The two ref reports use the referring page name instead of the current page name. The show
     * variant sends no report params.
     */
    public void reportRefShow() {
        if (playerLayer.playerData.reportCollector != null) {
            playerLayer.playerData.reportCollector.reportShowWithoutParam(playerLayer.playerData.reportCollector.buildVideoKey(playerLayer.playerData.videoId, playerLayer.playerData.clipId), playerLayer.playerData.reportCollector.getRefPageName(), "");
        }
    }

    public void reportRefClick() {
        if (playerLayer.playerData.reportCollector != null) {
            // The ref click uses a fixed style string rather than a caller-supplied one.
            playerLayer.playerData.reportCollector.reportClick(playerLayer.playerData.reportCollector.buildVideoKey(playerLayer.playerData.videoId, playerLayer.playerData.clipId), playerLayer.playerData.reportCollector.getRefPageName(), ReportData.getReportParam(), "app_touchpv_play_freemobile");
        }
    }

    /**
     * Also true when no free definition was found, since -1 never equals a real definition.
     */
    public boolean isFreeDefinitionDifferent() {
        return playerLayer.playerData.networkType != playerLayer.playerData.definition;
    }

    public boolean hasFreeDefinition() {
        // -1 is the value doSetFreeDefinition resets to and keeps when no free definition matches.
        return playerLayer.playerData.networkType != -1;
    }
    public boolean hasAsynFreeDefinition() {
        // -1 is the value doSetAsynFreeDefinition keeps when it finds no usable definition.
        return playerLayer.playerData.endPointIndex != -1;
    }

    /**
     * 切换清晰度播放点播视频
     */
    public void changeDefinition(int definition) {
        // Passes true as the second flag; doPlayLocalVideo calls the same method with false.
        playerLayer.playerData.urlTask.changeDefinition(definition, true);
    }

    /**
     * 选取可免流播放的清晰度
     */
    static final void doSetFreeDefinition(FreeTask task, JoinPoint joinPoint) {
        // Resets networkType to -1 first. With no free list, the current definition counts as
        // free. Otherwise the free list is intersected with definitionList: an empty result keeps
        // -1, a result containing the current definition keeps that definition, and any other
        // result takes its last entry. Example: free ["1","2","3"], definitionList [0,1,2] and
        // definition 0 give ["1","2"]; 0 is missing, so networkType becomes 2.
        task.playerLayer.playerData.networkType = -1;
        if (FreeManager.freeDefinitions == null || FreeManager.freeDefinitions.size() == 0) {
            task.playerLayer.playerData.networkType = task.playerLayer.playerData.definition;
            return;
        }
        
        // The intersection follows the order of FreeManager.freeDefinitions, not definitionList,
        // so "last" means last in the free list. Empty entries in the free list are skipped.
        List<String> freeDefinitions = new ArrayList<>();
        for (String freeDefinition : FreeManager.freeDefinitions) {
            if (!TextUtils.isEmpty(freeDefinition)) {
                for (Integer definition : task.playerLayer.playerData.definitionList) {
                    if (freeDefinition.equals(String.valueOf(definition))) {
                        freeDefinitions.add(String.valueOf(definition));
                    }
                }
            }
        }
        
        if (freeDefinitions.size() == 0) {
            return;
        }
        
        if (freeDefinitions.contains(String.valueOf(task.playerLayer.playerData.definition))) {
            task.playerLayer.playerData.networkType = task.playerLayer.playerData.definition;
            return;
        }
        
        // parseInt defaults to -1, and a -1 result leaves networkType at its reset value of -1.
        int maxDefinition = NumberUtil.parseInt(freeDefinitions.get(freeDefinitions.size() - 1), -1);
        if (maxDefinition != -1) {
            task.playerLayer.playerData.networkType = maxDefinition;
        }
    }

    /**
     * Private wrapper called from doUpdateTordeFenUrl just before the definition check.
     */
    @WithTryCatchRuntime
    private void setFreeDefinition() {
        try {
            JoinPoint joinPoint = Factory.makeJP(setFreeDefinitionJoinPoint, this, this);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, joinPoint };
            aspect.excuteWithTryCatch(new SetFreeDefinitionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 为异步清晰度选择使用
     */
    static final void doSetAsynFreeDefinition(FreeTask task, JoinPoint joinPoint) {
        // Like doSetFreeDefinition, but it ignores the definition playing. With no definitions it
        // stays -1. With no free list it takes the last entry of definitionList. Otherwise it
        // takes the last matching free entry. Example: definitionList [1,2,4] with an empty free
        // list gives 4; with free ["2","1"] it gives 1.
        task.playerLayer.playerData.endPointIndex = -1;
        
        if (task.playerLayer.playerData.definitionList == null || task.playerLayer.playerData.definitionList.size() == 0) {
            return;
        }
        
        if (FreeManager.freeDefinitions == null || FreeManager.freeDefinitions.size() == 0) {
            task.playerLayer.playerData.endPointIndex = task.playerLayer.playerData.definitionList.get(task.playerLayer.playerData.definitionList.size() - 1);
            return;
        }
        
        List<String> freeDefinitions = new ArrayList<>();
        for (String definition : FreeManager.freeDefinitions) {
            if (!TextUtils.isEmpty(definition)) {
                for (Integer def : task.playerLayer.playerData.definitionList) {
                    if (definition.equals(String.valueOf(def))) {
                        freeDefinitions.add(String.valueOf(def));
                    }
                }
            }
        }
        
        if (freeDefinitions.size() == 0) {
            return;
        }
        
        // Unlike doSetFreeDefinition, this stores the parsed value even when it is -1, which is
        // the same as leaving the reset.
        task.playerLayer.playerData.endPointIndex = NumberUtil.parseInt(freeDefinitions.get(freeDefinitions.size() - 1), -1);
    }

    @WithTryCatchRuntime
    void setAsynFreeDenifition() {
        try {
            JoinPoint joinPoint = Factory.makeJP(setAsynFreeDefinitionJoinPoint, this, this);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, joinPoint };
            aspect.excuteWithTryCatch(new SetAsynFreeDenifitionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type parameter T lets any Throwable leave without a throws clause. The
     * method never returns, so the "throw" at each call site only marks that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

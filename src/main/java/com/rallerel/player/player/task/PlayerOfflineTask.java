/*
 * Finds a downloaded copy of the current video and plays it from local storage. findLocalVideoPath
 * asks the downloader provider for a record by video, clip or playlist id. It checks the record's
 * definition, its MD5 state and the file, may rebuild the episode list from related downloads, and
 * leaves downloadDao, albumTitle and localPath in the PlayerData, clearing all three together on
 * failure. doPlayLocalVideo uses downloadDao without a null check, so a successful lookup has to
 * come before playLocalVideo. It then either asks for a definition switch or loads the download's
 * ids and path into playerData, updates reporting and the UI, and starts playback. Helper methods
 * turn a definition number into a display name and add a scheme to a path.
 */
package com.rallerel.player.player.task;

import android.text.TextUtils;
import android.util.SparseArray;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.utils.LocalHelper;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.download.DownloaderProviderImpl;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.utils.PlayerUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class PlayerOfflineTask {
    
    private static JoinPoint.StaticPart playLocalVideoJoinPoint = null;
    private static JoinPoint.StaticPart getDefinitionNameJoinPoint = null;
    private static JoinPoint.StaticPart addPrefixJoinPoint = null;
    /**
     * Tag for the MLog lines this class writes.
     */
    private static final String logTag = "PlayerOfflineTask";
    
    /**
     * Data that this task reads and fills in. findLocalVideoPath also reaches
     * playerLayer.playerData for the trial flag and for sourceTask.
     */
    private PlayerData playerData;
    private PlayerLayer playerLayer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PlayerOfflineTask.java", PlayerOfflineTask.class);
        
        playLocalVideoJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "playLocalVideo", "com.rallerel.player.player.task.PlayerOfflineTask", "", "", "", "void"),
            171);
            
        getDefinitionNameJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "getDefinitionName", "com.rallerel.player.player.task.PlayerOfflineTask",
                "int", "definition", "", "java.lang.String"),
            222);
            
        addPrefixJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "addPrefix", "com.rallerel.player.player.task.PlayerOfflineTask",
                "java.lang.String", "origin", "", "java.lang.String"),
            236);
    }

    public PlayerOfflineTask(PlayerLayer playerLayer, PlayerData playerData) {
        this.playerLayer = playerLayer;
        this.playerData = playerData;
    }

    /**
     * Returns the playable local path, or null. Ids are tried in the order videoId, clipId, plId,
     * and an id is skipped when it is empty or "0". If an exception is thrown, clearLocalVideo
     * runs, so the path returned at the end is null.
     */
    String findLocalVideoPath(boolean excludeNotVip) {
        MLog.i("00", logTag, "findLocalVideoPath");
        
        try {
            DownloaderProviderImpl cartoonVideoDownloadDAO = PlayerUtils.getDownloaderProvider();
            // With no provider the method returns before any playerData field is touched.
            if (cartoonVideoDownloadDAO == null) {
                return null;
            }
            
            // 获取下载信息
            if (!TextUtils.isEmpty(playerData.videoId) && !"0".equals(playerData.videoId)) {
                playerData.downloadDao = cartoonVideoDownloadDAO.findByVideoId(NumberUtil.parseInt(playerData.videoId));
            } else if (!TextUtils.isEmpty(playerData.clipId) && !"0".equals(playerData.clipId)) {
                playerData.downloadDao = cartoonVideoDownloadDAO.findByClipId(playerData.clipId);
            } else if (!TextUtils.isEmpty(playerData.plId) && !"0".equals(playerData.plId)) {
                playerData.downloadDao = cartoonVideoDownloadDAO.findByPlId(playerData.plId);
            }
            
            // A record with no definition, or with a videoId that is null or 0, cannot be played,
            // so it is dropped here.
            if (playerData.downloadDao == null || playerData.downloadDao.videoId == null ||
                playerData.downloadDao.videoId == 0 || playerData.downloadDao.definition == null) {
                playerData.downloadDao = null;
                return null;
            }
            
            // When excludeNotVip is true, only a download at the definition now playing is
            // accepted: a download at 2 while 3 is playing gives null. For a Dolby stream this
            // mismatch also calls handleVip(false).
            if (excludeNotVip && playerData.downloadDao.definition != playerData.definition) {
                if (playerData.isDolby) {
                    playerData.sourceTask.handleVip(false);
                }
                playerData.downloadDao = null;
                return null;
            }
            
            // 构建本地剧集列表
            if (playerLayer.playerData.isTrialOver) {
                List<DownloadInfo> downloadInfoArray = null;
                if (!TextUtils.isEmpty(playerData.downloadDao.plId) && !"0".equals(playerData.downloadDao.plId)) {
                    downloadInfoArray = cartoonVideoDownloadDAO.listByPlId(playerData.downloadDao.plId);
                } else if (!TextUtils.isEmpty(playerData.downloadDao.clipId) && !"0".equals(playerData.downloadDao.clipId)) {
                    downloadInfoArray = cartoonVideoDownloadDAO.listByClipId(playerData.downloadDao.clipId);
                }
                
                if (!ListUtil.isEmpty(downloadInfoArray)) {
                    if (!ListUtil.isEmpty(downloadInfoArray)) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.dataType = playerData.downloadDao.dataType;
                        categoryBean.objectType = 1;
                        
                        List<PlayerVideoBean> playerVideoBeanList = new ArrayList<>();
                        for (DownloadInfo downloadInfo : downloadInfoArray) {
                            // Records with a null videoId are skipped. The one whose videoId
                            // matches the found record is marked as selected, and the ids are
                            // compared as strings.
                            if (downloadInfo != null && downloadInfo.videoId != null) {
                                PlayerVideoBean playerVideoBean = new PlayerVideoBean();
                                playerVideoBean.videoId = String.valueOf(downloadInfo.videoId);
                                playerVideoBean.clipId = String.valueOf(downloadInfo.clipId);
                                playerVideoBean.plId = String.valueOf(downloadInfo.plId);
                                playerVideoBean.videoIndex = downloadInfo.videoIndex;
                                playerVideoBean.name = downloadInfo.name;
                                if (String.valueOf(downloadInfo.videoId).equals(String.valueOf(playerData.downloadDao.videoId))) {
                                    playerVideoBean.selected = true;
                                }
                                playerVideoBeanList.add(playerVideoBean);
                            }
                        }
                        
                        if (playerVideoBeanList.size() > 0) {
                            // The list is passed to sourceTask only if at least one usable entry
                            // was built.
                            playerLayer.playerData.sourceTask.currentList(categoryBean, playerVideoBeanList, true);
                        }
                    }
                }
            }
            
            // Only ever sets the flag to true. A blank extra leaves whatever value was there
            // before.
            if (playerData.downloadDao.extra != null && !"".equals(playerData.downloadDao.extra.trim())) {
                playerData.hasDownloadExtra = true;
            }
            
            // MD5验证
            boolean passMd5 = playerData.downloadDao.remoteMd5 != null &&
                ("1".equalsIgnoreCase(playerData.downloadDao.localMd5) ||
                 (!"".equalsIgnoreCase(playerData.downloadDao.remoteMd5.trim()) &&
                  playerData.downloadDao.remoteMd5.equals(playerData.downloadDao.localMd5)));
            
            String localPath = "";
            // The MD5 check passes when remoteMd5 is non-null and either localMd5 equals "1"
            // ignoring case, or remoteMd5 is not blank and equals localMd5. So remote "ab" with
            // local "ab" passes, blank values on both sides fail, and a null remoteMd5 fails even
            // when localMd5 is "1".
            if (passMd5) {
                // albumTitle keeps the raw path from the provider and localPath the prefixed form.
                // The file check below uses the raw path.
                playerData.albumTitle = cartoonVideoDownloadDAO.getLocalPath(playerData.downloadDao.videoId.intValue());
                playerData.localPath = addPrefix(playerData.albumTitle);
                
                LocalHelper.MediaType mediaType = null;
                // videoFormat 0 maps to MP4 and 1 to HLS. Any other value passes a null media type
                // to validLocalPath.
                if (playerData.downloadDao.videoFormat == 0) {
                    mediaType = LocalHelper.MediaType.MP4;
                } else if (playerData.downloadDao.videoFormat == 1) {
                    mediaType = LocalHelper.MediaType.HLS;
                }
                
                if (!LocalHelper.validLocalPath(playerData.albumTitle, mediaType)) {
                    MLog.i("00", logTag, "findLocalVideoPath validLocalPath failed");
                    clearLocalVideo();
                }
            } else {
                MLog.i("00", logTag, "findLocalVideoPath checkMD5 failed");
                clearLocalVideo();
            }
            
            // If there is no usable local copy and the device is not on Wi-Fi, the error view asks
            // the user to download again.
            if (playerData.localPath == null && !NetworkUtil.isWifi()) {
                playerLayer.showErrorView(13,
                    AppContext.getContext().getResources().getString(R.string.player_local_failed_retry_download),
                    localPath);
            }
            
            // The report proxy receives the final path, null included, so a failed lookup is also
            // recorded.
            if (playerData.reportProxy != null) {
                playerData.reportProxy.setLocalPath(playerData.localPath);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            clearLocalVideo();
        }
        
        return playerData.localPath;
    }

    /**
     * Clears all three fields together, so later code never sees a download record without its
     * path.
     */
    private void clearLocalVideo() {
        playerData.albumTitle = null;
        playerData.localPath = null;
        playerData.downloadDao = null;
    }

    /**
     * Runs the local playback step through the try-catch aspect and returns nothing.
     */
    @WithTryCatchRuntime
    void playLocalVideo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(playLocalVideoJoinPoint, this, this);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, joinPoint };
            aspect.excuteWithTryCatch(new PlayLocalVideoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void doPlayLocalVideo(PlayerOfflineTask task, JoinPoint joinPoint) {
        // If payment is not required and the download's definition differs from the one playing,
        // the player switches to the download's definition with false as the second flag. It sets
        // isLoginRequired and returns without playing.
        if (!task.playerData.isPayRequired && task.playerData.downloadDao.definition != task.playerData.definition) {
            task.playerData.isLoginRequired = true;
            task.playerData.urlTask.changeDefinition(task.playerData.downloadDao.definition, false);
            return;
        }
        
        // A router entity is built from the download only when none exists. The player's
        // definition then takes the download's value. If the stored definition name is empty, the
        // name falls back to getDefinitionName.
        if (task.playerData.routerEntity == null) {
            PlayerSourceRouterEntity sourceRouterEntity = new PlayerSourceRouterEntity();
            sourceRouterEntity.definition = task.playerData.downloadDao.definition;
            sourceRouterEntity.name = task.playerData.downloadDao.definitionName;
            if (TextUtils.isEmpty(sourceRouterEntity.name)) {
                sourceRouterEntity.name = task.getDefinitionName(sourceRouterEntity.definition);
            }
            task.playerData.routerEntity = sourceRouterEntity;
            task.playerData.definition = sourceRouterEntity.definition;
            
            if (task.playerData.reportProxy != null) {
                task.playerData.reportProxy.setSourceRouter(sourceRouterEntity);
            }
        }
        
        // 设置播放参数
        task.playerData.videoId = String.valueOf(task.playerData.downloadDao.videoId);
        task.playerData.clipId = task.playerData.downloadDao.clipId;
        task.playerData.plId = task.playerData.downloadDao.plId;
        // currentUrl2 and lastDrm both point to the local file. The free-URL ids are cleared, and
        // checkFreeSettings returns true as soon as localPath is set.
        task.playerData.currentUrl2 = task.playerData.localPath;
        task.playerData.lastDrm = task.playerData.localPath;
        task.playerData.barrageId = null;
        task.playerData.channelId = null;
        task.playerData.isJumpDisabled = false;
        task.playerData.isLoginRequired = false;
        
        // The report proxy gets the value 3 for source, URL source and play mode, and receives the
        // whole download record.
        if (task.playerData.reportProxy != null) {
            task.playerData.reportProxy.setVideoSource(3);
            task.playerData.reportProxy.setUrlSource(3);
            task.playerData.reportProxy.setPlayMode(3);
            task.playerData.reportProxy.setDownloadInfo(task.playerData.downloadDao);
        }
        
        task.playerLayer.playerView.setStreamKey(task.playerData.downloadDao.definition);
        task.playerLayer.showLoadingView(task.playerData.downloadDao.name, 1);
        task.playerLayer.playerControls.setVideoName(task.playerData.downloadDao.name);
        task.playerData.reportParams.setRemoteMd5(task.playerData.downloadDao.remoteMd5);
        task.playerData.reportParams.setLocalMd5(task.playerData.downloadDao.localMd5);
        task.playerData.reportParams.setVideoType(ReportParams.VideoType.LOCAL);
        
        if (task.playerData.isPaused) {
            // When playback is paused, STATE_ENDED is added to bitrateSet before playVideo is
            // called.
            task.playerData.bitrateSet.add(task.playerData.STATE_ENDED);
        }
        
        MLog.i("00", task.getClass().getSimpleName(), "playVideo");
        task.playerData.videoTask.playVideo();
    }

    /**
     * The int is boxed with Conversions.intObject for both the JoinPoint and the argument array.
     * The aspect's result is cast back to String.
     */
    @WithTryCatchRuntime
    private String getDefinitionName(int definition) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getDefinitionNameJoinPoint, this, this, Conversions.intObject(definition));
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, Conversions.intObject(definition), joinPoint };
            return (String) aspect.excuteWithTryCatch(new GetDefinitionNameClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final String doGetDefinitionName(PlayerOfflineTask task, int definition, JoinPoint joinPoint) {
        // A new SparseArray is filled on every call, with keys 0 to 4 mapped to string resources.
        // Any other definition, for example 5, gets SparseArray's default of null.
        SparseArray<String> definitionNames = new SparseArray<>();
        definitionNames.put(0, AppContext.getContext().getResources().getString(R.string.definition_0));
        definitionNames.put(1, AppContext.getContext().getResources().getString(R.string.definition_1));
        definitionNames.put(2, AppContext.getContext().getResources().getString(R.string.definition_2));
        definitionNames.put(3, AppContext.getContext().getResources().getString(R.string.definition_3));
        definitionNames.put(4, AppContext.getContext().getResources().getString(R.string.definition_4));
        return definitionNames.get(definition);
    }

    /**
     * Runs the path-prefixing step through the try-catch aspect and casts the Object it returns to
     * String.
     */
    @WithTryCatchRuntime
    private String addPrefix(String origin) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addPrefixJoinPoint, this, this, origin);
            
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[] { this, origin, joinPoint };
            return (String) aspect.excuteWithTryCatch(new AddPrefixClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final String doAddPrefix(PlayerOfflineTask task, String origin, JoinPoint joinPoint) {
        // Null or whitespace-only input returns an empty string rather than null. That is what
        // findLocalVideoPath stores in localPath when the provider has no path.
        if (origin == null || origin.trim().equals("")) {
            return "";
        }
        
        if (origin.toLowerCase().contains("file://") ||
            origin.toLowerCase().contains("http://") ||
            origin.toLowerCase().contains("https://") ||
            origin.toLowerCase().contains("")) {
            return origin;
        }
        
        return "file://" + origin;
    }

    /**
     * Same unchecked rethrow as in FreeTask: the Throwable keeps its own type and the call site's
     * "throw" only ends that path.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

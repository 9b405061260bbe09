/*
 * Drives one audio player for a music list. Loading a song resets the player and pending work,
 * then asks the music API for a description of the song's sources. It picks the source whose
 * definition matches the current quality, then tries each CDN domain in turn until one returns a
 * playable URL, which is passed to the player with format, DRM and audio-effect settings. Player
 * callbacks mirror state into the shared Store under string keys and feed the report proxy. The
 * flags requesting, prepared, pauseOnPrepared and userPaused let user calls and asynchronous
 * callbacks agree on whether to start, resume or request again. init must run before the Store is
 * used, and load calls it when no player exists yet.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.music3.MusicPlayer;
import app.music3.PayInfoFilter;
import app.util7.CollectionUtils;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.clip.music.ImgoAudioPlayer;
import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicData;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicDataEntity;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicPlayerStatus;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.ralnotix.clip.music.effect.PanoramaEffectManager;
import com.rallerel.oversea.ralnotix.clip.music.report.MusicPlayReportProxy;
import com.rallerel.oversea.ralnotix.clip.music.report.PlayReporter;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.lansaza.effect.AudioEffectManager;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import player3.MgtvPlayer;
import popup.DelayedTask;
import popup.DelayedTaskListener;
import video.model.PlayerSourceInfo;

public class MusicPlayImpl implements MusicPlayer {
    /**
     * Pause length in milliseconds past which resumeOrReplay restarts the song instead of resuming
     * it: 18,000,000 / 3,600,000 gives five hours.
     */
    public static final int PAUSE_RESUME_LIMIT_MS = 18000000;

    public PayInfoFilter statusListener;

    /**
     * Listeners added before the player exists are buffered here and attached to the player when
     * initPlayAndListener creates it.
     */
    public List<MgtvPlayer.TickListener> tickListeners;
    public List<MgtvPlayerListener.OnVideoPTSListener> ptsListeners;

    /**
     * currentQuality is a definition string, "1" when nothing is stored. It is sent with the
     * source request and compared exactly against each source's definition.
     */
    public String currentMusicId, currentQuality;
    public ImgoAudioPlayer player;
    /**
     * A single status object is mutated in place and put again under KEY_PLAYER_STATUS on every
     * status update and on completion.
     */
    public MusicPlayerStatus playerStatus = new MusicPlayerStatus();
    /**
     * Shared Store taken from MusicManager. It stays null until init runs, which is why most
     * writes check it first.
     */
    public Store moonBox;
    /**
     * userPaused is set by pause and stop and cleared by resume; destroy resumes playback only
     * while it is false.
     */
    public boolean userPaused,
            musicChanged;
    /**
     * requesting is true from the source request until prepare or error, so load skips a duplicate
     * request for the same id. pauseOnPrepared makes PreparedListener leave the player paused when
     * stop came before prepare finished.
     */
    public boolean requesting, prepared, pauseOnPrepared;
    /**
     * playMode cycles 0 (order), 1 (loop current song) and 2 (random). domainIndex is the CDN
     * domain being tried and is reset to 0 by resetData. startPosition is consumed once by
     * setSourceInfoToPlayer.
     */
    public int playMode,
            domainIndex, startPosition;
    /**
     * Position to seek to once the player is prepared. It is set when a long pause forces a
     * replay, cleared after use, and zeroed when a different song is loaded.
     */
    public int seekPosition;
    /**
     * Zero means no pause has been recorded, which resumeOrReplay treats as a plain resume.
     */
    public long pauseTime;
    /**
     * Reused mode toast while it is visible; ToastDismissListener nulls it on dismiss so the next
     * mode change builds a new one.
     */
    public DelayedTask modeToast;

    public HttpClient httpClient;

    /**
     * Handles of the in-flight CDN and source requests, kept so resetData and reduceToCNDRequest
     * can cancel them.
     */
    public ReservedStub cdnTask,
            sourceTask;


    @Override
    public void init() {
        // The Store is fetched before the player is created because the callbacks registered next,
        // and the mode and quality reads below, all use it.
        moonBox = MusicManager.getInstance().getMoonBox();
        httpClient = new HttpClient(AppContext.getContext(),
                new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(),false),null);
        initPlayAndListener();
        playMode = moonBox.getIntOrZero("KEY_MUSIC_PLAY_MODE");
        currentQuality = moonBox.getStringOrEmpty("KEY_MUSIC_PLAY_QUALITY");
        if (TextUtils.isEmpty(currentQuality)) {
            currentQuality = "1";
        }
    }

    @WithTryCatchRuntime
    private void initPlayAndListener() {
        player = new ImgoAudioPlayer(AppContext.getContext());
        MusicPlayReportProxy.getInstance().onPlayerAttached(player);

        player.addPrepareCallback(new PreparedListener(this));
        player.addCompletionCallback(new MgtvPlayer.CompletionListener() {
            @Override
            @WithTryCatchRuntime
            public void onCompletion(int what, int extra) {
                // Clearing prepared makes a later load of the same id request the source again
                // instead of resuming a finished player.
                prepared = false;
                if (moonBox != null) {
                    playerStatus.completion = true;
                    playerStatus.playing = false;
                    playerStatus.prepared = false;
                    moonBox.put("KEY_PLAYER_STATUS", playerStatus);
                }
                if (player != null) {
                    // play mode 1 repeats the current song
                    if (playMode == 1) {
                        // Because prepared was just cleared, load passes its same-id shortcut and
                        // requests the song again from the start.
                        play(currentMusicId);
                    } else {
                        // Non-loop modes advance through the list; with no list data,
                        // playNextOrCurrent replays the current song.
                        playNextOrCurrent();
                    }
                }
                MusicPlayReportProxy.getInstance().onPlayCompletion();
            }
        });
        player.addStatusCallback(new MgtvPlayer.UpdateStatusListener() {
            @Override
            @WithTryCatchRuntime
            public void onUpdateStatus() {
                if (moonBox != null) {
                    MusicPlayImpl impl = MusicPlayImpl.this;
                    // The play state is written only when it differs from the stored value, so
                    // observers of that key see changes rather than every status tick.
                    if (impl.isPlaying() != impl.moonBox.getBoolean("KEY_MUSIC_PLAY_STATE", false)) {
                        MusicPlayImpl.this.moonBox.put("KEY_MUSIC_PLAY_STATE", MusicPlayImpl.this.isPlaying());
                    }

                    // Keeps the local prepared flag in step with the player, which load and stop
                    // rely on.
                    MusicPlayImpl.this.prepared = MusicPlayImpl.this.player.isPrepared();

                    playerStatus.musicId = MusicPlayImpl.this.currentMusicId;
                    playerStatus.currentQuality = MusicPlayImpl.this.currentQuality;
                    playerStatus.completion = MusicPlayImpl.this.player.isCompletion();
                    playerStatus.playing = MusicPlayImpl.this.player.isPlaying();
                    playerStatus.prepared = MusicPlayImpl.this.player.isPrepared();
                    MusicPlayImpl.this.moonBox.put("KEY_PLAYER_STATUS", playerStatus);
                }
            }
        });
        player.addErrorCallback(new MgtvPlayer.ErrorListener() {
            @Override
            @WithTryCatchRuntime
            public boolean onError(int what, int extra) {
                onPlayError();
                MusicPlayReportProxy.getInstance().onErrorRetryLastOne(what, extra, "vod");
                return false;
            }
        });
        player.addTickCallback(new TickListener(this));
        player.addInfoCallback(new MgtvPlayer.InfoListener() {
            @Override
            @WithTryCatchRuntime
            public boolean onInfo(int what, int extra) {
                // Only info code 900 triggers the start-of-playback work below: reports, the
                // one-time mobile tip, the render-start flag and the effect check.
                if (what == 900) {
                    onPlaybackStart();
                    MusicPlayReportProxy.getInstance().onPlayStart();
                    MusicPlayReportProxy.getInstance().postMusicPlayStaticsVv(
                            ParseUtils.parseIntOrDefault(currentQuality, 1),
                            currentMusicId,
                            (String) moonBox.get("KEY_ALBUM_ID"));
                    PlayReporter.FmPlayDurationReporter.reportPlayerReady();
                    PlayReporter.FmPlayDurationReporter.finish();
                    showMobileTip();
                    if (moonBox != null) {
                        moonBox.put("KEY_MUSIC_RENDER_START", Boolean.TRUE);
                    }

                    // If the panorama effect is switched on but the player reports the effect
                    // invalid, the saved setting is turned off. setSourceInfoToPlayer then stops
                    // enabling it on later songs.
                    if (PanoramaEffectManager.getInstance().getEffectEnabled() && !player.isAudioEffectValid()) {
                        PanoramaEffectManager.getInstance().saveEffectEnabled(false);
                        ToastUtils.showBottomResourceToast(AppResources.StringRes2.play_music_effect_notsupport);
                    }
                }
                return false;
            }
        });
        player.addBufferCallback(new BufferingListener(this));
        // Replays listeners added through addListener and setPtsListener while the player was
        // null.
        if (!CollectionUtils.isEmpty(tickListeners)) {
            for (MgtvPlayer.TickListener t : tickListeners) {
                player.addTickCallback(t);
            }
        }
        if (!CollectionUtils.isEmpty(ptsListeners)) {
            for (MgtvPlayerListener.OnVideoPTSListener p : ptsListeners) {
                player.addVideoPtsListener(p);
            }
        }
    }

    public final void onPlaybackStart() {

    }

    @Nullable
    @WithTryCatchRuntime
    private List<MgtvDrmParams.DrmInfo> getDrmInfos(MusicSourceBean bean) {
        List<MgtvDrmParams.DrmInfo> drmInfos = null;
        if (!CollectionUtils.isEmpty(bean.getDrmInfo())) {
            drmInfos = new ArrayList<>();
            for (MusicSourceBean.DrmInfo d : bean.getDrmInfo()) {
                if (d == null) {
                    continue;
                }
                MgtvDrmParams.DrmInfo info = new MgtvDrmParams.DrmInfo();
                info.drmCid = d.drmCid;
                info.drmFirm = d.drmFirm;
                info.drmSolution = d.drmSolution;
                info.drmToken = d.drmToken;
                info.licenseUrl = d.licenseUrl;
                drmInfos.add(info);
            }
        }
        return drmInfos;
    }

    /**
     * May return null when MusicManager holds no list; every caller handles that case.
     */
    public final MusicData getCurrentData() {
        MusicManager manager = MusicManager.getInstance();
        return manager.getMusicData();
    }

    @Override
    @WithTryCatchRuntime
    public void nextSong() {
        MusicData data = getCurrentData();
        if (data != null) {
            MusicDataEntity.MusicListBean bean = data.getNextMusic(playMode, currentMusicId);
            if (bean != null) {
                if (bean.musicId.equals(currentMusicId)) {
                    ToastUtils.showBottomResourceToast(AppResources.StringRes2.audio_no_more_music);
                } else {
                    play(bean.musicId);
                }
            }
        }
    }

    /**
     * Used on completion. Unlike nextSong, it plays even when the next id equals the current one,
     * which replays the song because prepared was cleared.
     */
    public final void playNextOrCurrent() {
        MusicData data = getCurrentData();
        if (data != null) {
            MusicDataEntity.MusicListBean bean = data.getNextMusic(playMode, currentMusicId);
            if (bean != null) {
                play(bean.musicId);
            }
        } else {
            play(currentMusicId);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void previousSong() {
        MusicData data = getCurrentData();
        if (data != null) {
            MusicDataEntity.MusicListBean bean = data.getPreviousMusic(playMode, currentMusicId);
            if (bean != null) {
                if (bean.musicId.equals(currentMusicId)) {
                    ToastUtils.showBottomResourceToast(AppResources.StringRes2.audio_no_more_music);
                } else {
                    play(bean.musicId);
                }
            }
        }
    }

    @Override
    public void removeListener(MgtvPlayer.TickListener t) {
        if (player != null) {
            player.removeTickCallback(t);
        }
        if (!CollectionUtils.isEmpty(tickListeners)) {
            if (tickListeners.contains(t)) {
                tickListeners.remove(t);
            }
        }
    }

    @Override
    public void setPtsListener(MgtvPlayerListener.OnVideoPTSListener p) {
        if (player != null) {
            player.addVideoPtsListener(p);
        } else {
            if (ptsListeners == null) {
                ptsListeners = new ArrayList<>();
            }
            ptsListeners.add(p);
        }
    }

    @Override
    public void addListener(MgtvPlayer.TickListener t) {
        if (player != null) {
            player.addTickCallback(t);
        } else {
            if (tickListeners == null) {
                tickListeners = new ArrayList<>();
            }
            tickListeners.add(t);
        }
    }

    @Override
    public void setAuthChecker(PayInfoFilter filter) {
        statusListener = filter;
    }

    /**
     * Cancels any pending lyrics fetch and stores an empty list, then marks lyrics as being
     * fetched, so observers never show the previous song's lines.
     */
    public final void resetLyrics() {
        MusicManager.getInstance().getMusicLyrics().cancel();
        if (moonBox != null) {
            moonBox.put("KEY_MUSIC_LYRICS", new ArrayList<>());
        }
        setGettingLyrics(true);
    }

    public final void setGettingLyrics(boolean getting) {
        if (moonBox != null) {
            moonBox.put("KEY_IS_GETTING_LYRICS", getting);
        }
    }

    /**
     * Clearing requesting lets a later load of the same id send a new request instead of returning
     * early.
     */
    public final void onPlayError() {
        requesting = false;

        if (moonBox != null) {
            moonBox.put("kEY_MUSIC_PLAY_EXCEPTION", Boolean.TRUE);
        }
        // The toast depends on connectivity; the tip report is sent only in the connected case.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.audio_network_not_connected);
        } else {
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.audio_play_error);

            final String errorMsg = AppContext.getContext().getString(AppResources.StringRes2.audio_play_error);
            //以下开始上报toast tips
            UeecReporterUtil.reportTipError(0,
                    errorMsg,
                    UeecReporterUtil.getTipLob("602208",
                            errorMsg));

        }
    }

    @Override
    public void setEffectEnabled(boolean enabled) {
        if (player != null) {
            player.setAudioEffectEnable(enabled);
        }
    }

    @Override
    public void prepare() {
        recordPauseTime();
    }

    @Override
    public boolean isMgtvAudioEffectValid() {
        if (player != null) return player.isAudioEffectValid();
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void reset() {
        resetData();
    }

    public void destroy() {
        // Resumes or replays unless the user paused; a user pause is left in place.
        if (player != null && !userPaused) {
            resumeOrReplay();
        }
    }

    /**
     * Example: pauseTime 0 resumes if prepared. A pause of one hour is under the limit and
     * resumes. A pause of six hours sets resume false, so the position is saved and the song is
     * loaded again, then seeked after prepare.
     */
    public final void resumeOrReplay() {
        boolean resume;

        // after a long pause the player is not resumed but restarted at the last position
        if (pauseTime == 0 || System.currentTimeMillis() - pauseTime < PAUSE_RESUME_LIMIT_MS) {
            resume = true;
        } else {
            resume = false;
        }
        // A resume that is not prepared also goes through play; if a request is still running,
        // load returns early for the same id.
        if (prepared && resume) {
            player.resumePlayer();
        } else {
            if (!resume) {
                prepared = false;
                // The position is read before play reaches resetData, which resets the player and
                // would lose it. load keeps seekPosition for a same-id reload.
                seekPosition = player.getCurrentPosition();
            }
            play(currentMusicId);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            if (!prepared) {
                pauseOnPrepared = true;
            } else {
                recordPauseTime();
            }
            userPaused = true;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (player != null) return player.getCurrentPosition();
        return 0;
    }

    @WithTryCatchRuntime
    @Override
    public void changePlayMode(Context context) {
        if (moonBox != null) {
            playMode = moonBox.getIntOrZero("KEY_MUSIC_PLAY_MODE");
        }
        playMode++;
        if (playMode > 2) {
            playMode = 0;
        }
        if (moonBox != null) {
            moonBox.put("KEY_MUSIC_PLAY_MODE", playMode);
        }
        int audioMsg = AppResources.StringRes2.audio_play_mode_order;
        if (playMode == 1) {
            audioMsg = AppResources.StringRes2.audio_play_mode_loop;
        } else
        if (playMode == 2) {
            audioMsg = AppResources.StringRes2.audio_play_mode_random;
        }
        // Only an Activity can host the custom toast; other contexts fall back to the standard
        // bottom toast.
        if (context instanceof Activity) {
            if (modeToast == null) {
                modeToast = new DelayedTask((Activity) context)
                        .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                        .setYOffset(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 122.0F))
                        .setLayout(AppResources.LayoutRes2.music_toast_black)
                        .setDuration(2000).setListener(new ToastDismissListener(this));
            }
            if (modeToast != null) {
                modeToast.setText(AppResources.IdRes2.music_toast_message, audioMsg);
                // While the toast is visible, cancelling and rescheduling its dismissal restarts
                // the 2000 ms timer for the new text instead of stacking toasts.
                if (modeToast.isShowing()) {
                    modeToast.cancelDismiss();
                    modeToast.scheduleDismiss();
                } else {
                    modeToast.show();
                }
            }
        } else {
            ToastUtils.showBottomResourceToast(audioMsg);
        }

        PrefsKeys.putInt("pref_key_music_play_mode", playMode);
    }

    @WithTryCatchRuntime
    @Override
    public void changePlayQuality(String quality) {
        if (TextUtils.isEmpty(currentMusicId)) return;
        if (player != null) {
            // The current position becomes startPosition, so the stream at the new quality starts
            // where the old one was.
            startPosition = player.getCurrentPosition();
        }
        currentQuality = quality;
        if (moonBox != null) {
            moonBox.put("KEY_MUSIC_PLAY_QUALITY", quality);
        }

        PrefsKeys.putString("pref_key_music_play_quality", currentQuality);
        requestMusicSource(currentMusicId);
    }

    /**
     * 音频源url请求
     */
    public final void requestMusicSource(final String musicId) {
        // Source type 1 is sent for both the file and the lyrics. Both timeouts are 3000 ms.
        // requesting stays true until prepare or an error clears it.
        Integer sourceType = 1;
        requesting = true;
        HttpParams params = new ImgoHttpParams();
        params.put("musicId", musicId);
        params.put("fileSourceType", sourceType);
        params.put("lyricSourceType", sourceType);
        params.put("definition", TextUtils.isEmpty(currentQuality) ? "1" : currentQuality);
        sourceTask = httpClient.setConnectTimeout(3000).setReadTimeout(3000).
                request("https://api.example/v1/music/getSource", params, new HttpCallBack<MusicSourceBean>() {
                    @Override
                    public void previewCache(MusicSourceBean bean) {
                    }

                    @Override
                    public void success(MusicSourceBean bean) {
                        putSourceInfoToBox(bean);
                        PlayerSourceInfo sourceInfo = new PlayerSourceInfo();
                        sourceInfo.requestTime = getTraceObject().getStepDuration(1);
                        sourceInfo.finalUrl = getTraceObject().getFinalUrl();
                        // A null target covers both a response with no sources and a response with
                        // no source matching the definition; either one ends in onPlayError.
                        MusicSourceBean.MusicSources target = getTargetSource(bean,
                                TextUtils.isEmpty(currentQuality) ? "1" : currentQuality, sourceInfo);
                        if (target == null) {
                            onPlayError();
                            return;
                        }
                        // Starts the CDN attempts at the current domainIndex, which resetData set
                        // to 0 for a freshly loaded song.
                        reduceToCNDRequest(bean, target);
                    }

                    @Override
                    public void failed(@Nullable MusicSourceBean bean, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable ex) {
                        super.failed(bean, errorType, errorCode, msg, ex);
                        onPlayError();
                    }
                });
    }

    /**
     * Example with two domains: index 0 fails, becomes 1 and is tried; if that fails it becomes 2,
     * and reduceToCNDRequest calls onPlayError because 2 is not below the size.
     */
    public final void retryNextDomain(MusicSourceBean bean, MusicSourceBean.MusicSources sources) {
        domainIndex++;
        reduceToCNDRequest(bean, sources);
    }


    @WithTryCatchRuntime
    private void reduceToCNDRequest(MusicSourceBean bean, MusicSourceBean.MusicSources sources) {
        if (cdnTask != null) {
            httpClient.cancel(cdnTask);
        }

        // Past the last domain there is nothing left to try, so the attempt chain ends in a play
        // error.
        if (domainIndex >= bean.getMusicDomains().size()) {
            onPlayError();
            return;
        }
        String url = getRequestUrl(bean, sources);
        PlayerSourceRouterEntity entity = new PlayerSourceRouterEntity();
        entity.url = url;
        MusicPlayReportProxy.getInstance().onSourceRouterReceived(entity);
        cdnTask = httpClient.setConnectTimeout(3000).setReadTimeout(3000).setHttpWholeResponse(true).
                request(url, new HttpParams(), new SourceCallback(this, sources, bean));
    }

    @WithTryCatchRuntime
    private String getRequestUrl(MusicSourceBean bean, MusicSourceBean.MusicSources sources) {
        String domain = "";
        if (bean != null && sources != null && !CollectionUtils.isEmpty(bean.getMusicDomains())) {
            // Example: domains of size 2 and domainIndex 1 give the second domain followed by the
            // source path; domainIndex 2 leaves only the path.
            domain = domainIndex < bean.getMusicDomains().size() ? bean.getMusicDomains().get(domainIndex) : "";
            domain = domain + sources.getUrl();
        }
        return domain;
    }

    @WithTryCatchRuntime
    private MusicSourceBean.MusicSources getTargetSource(MusicSourceBean bean, String definition, PlayerSourceInfo sourceInfo) {
        MusicSourceBean.MusicSources targetSource = null;
        if (bean != null && !CollectionUtils.isEmpty(bean.getMusicSources())) {
            for (int i = 0; i < bean.getMusicSources().size(); i++) {
                if (definition.equals(bean.getMusicSources().get(i).getDefinition())) {
                    targetSource = bean.getMusicSources().get(i);
                    break;
                }
            }
        } else
        {
            MusicPlayReportProxy.getInstance().onPlayStreamInfo(sourceInfo);
        }
        return targetSource;
    }

    /**
     * Describes the chosen source to the player: codec, bit depth, sampling rate, channels, size
     * and DRM flag. Only the first DRM entry's license URL is passed on. Effect settings are
     * applied before playback starts.
     */
    public final void setSourceInfoToPlayer(final String url, final String musicId, final String definition, final MusicSourceBean.MusicSources sources, final List<MusicSourceBean.DrmInfo> drmInfos) {
        if (player != null) {
            MgtvMediaPlayer.DataSourceInfo.AudioChildInfo childInfo = new MgtvMediaPlayer.DataSourceInfo.AudioChildInfo()
                    .setBitdepth(sources.getBitdepth()).setBitrateMode(sources.getBitrateMode()).
                            setFileEx(sources.getFileEx()).setCodecname(sources.getCodecname()).
                            setSamplingrate(sources.getSamplingrate()).setChannels(sources.getChannels()).
                            setFileSize(sources.getFileSize()).setDrmFlag(sources.getDrmFlag());
            if (!CollectionUtils.isEmpty(drmInfos)) {
                childInfo.setLicenseUrl(drmInfos.get(0).licenseUrl);
            }
            // startPosition is applied and then zeroed, so a quality change's position is used for
            // one start only.
            if (startPosition >= 0) {
                player.setStartPosition(startPosition);
                startPosition = 0;
            }

            // If effect config bytes are not yet available, a new download is started, and this
            // song plays without an effect config.
            if (NetPlayConfigV3.isMgtvAudioEffectEnable() && player != null) {
                byte[] config = AudioEffectManager.getInstance().getConfigStr();
                if (config != null && config.length > 0) {
                    player.setAudioEffectConfig(config);
                } else {
                    AudioEffectManager.getInstance().reStartDownConfigTxt();
                }
            }
            // The saved panorama setting decides the effect; the info callback may have switched
            // it off earlier.
            player.setAudioEffectEnable(PanoramaEffectManager.getInstance().getEffectEnabled());
            MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo()
                    .setAudioChildInfo(childInfo)
                    .setAudioFormat(sources.getCodecname())
                    .setFileFormat(sources.getFileFormat());
            player.setDataSourceInfo(dataSourceInfo);
            player.startPlayer(url, musicId, definition);
        }
    }

    @Override
    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @WithTryCatchRuntime
    @Override
    public void play(String musicId) {
        load(musicId, false);
    }

    @Override
    public void load(String musicId, boolean play) {
        if (player == null) {
            init();
        }
        MusicData data = getCurrentData();
        if (data != null && data.hasCategory()) {
            //获得当前的歌曲
            MusicDataEntity.MusicListBean bean = data.findMusicById(musicId);
            if (bean != null) {
                MusicManager.getInstance().getMoonBox().put("KEY_ALBUM_ID", bean.albumId);
            }
        }

        // These flags are cleared before any early return, so every load, even a no-op for the
        // same song, resets them.
        moonBox.put("KEY_SOURCE_IS_NULL", Boolean.FALSE);
        moonBox.put("KEY_IS_VIP_SOURCE", Boolean.FALSE);
        if (!TextUtils.isEmpty(musicId) && !TextUtils.isEmpty(currentMusicId)) {
            if (TextUtils.equals(musicId, currentMusicId)) {
                if (prepared) {
                    if (play) {
                        resume();
                    }
                    putCurrentInfoToBox(musicId, data);
                    return;
                } else {
                    if (requesting) {
                        putCurrentInfoToBox(musicId, data);
                        return;
                    }
                }
            } else {
                // A different song must not inherit a seek position from the previous one.
                musicChanged = true;
                seekPosition = 0;
            }
        } else {
            musicChanged = true;
        }
        // Computed before currentMusicId is overwritten; the duration reporter is started only for
        // songs after the first.
        boolean isFirstSong = TextUtils.isEmpty(currentMusicId);
        if (!isFirstSong) {
            PlayReporter.FmPlayDurationReporter.start();
            PlayReporter.FmPlayDurationReporter.reportSdkInit();
        }
        PlayReporter.FmPlayDurationReporter.setPlayType("5");
        PlayReporter.FmPlayDurationReporter.setSongId(musicId);

        MusicPlayReportProxy.getInstance().changeMusic(isFirstSong);
        MusicPlayReportProxy.getInstance().resetSessionId();

        // Set before resetData and the request because putCurrentInfoToBox and SourceCallback read
        // currentMusicId, not the parameter.
        currentMusicId = musicId;
        //重置信息
        resetData();
        putCurrentInfoToBox(musicId, data);
        requestMusicSource(musicId);

        // The list data decides, from the play mode and song, whether the page before or after the
        // current one should be fetched ahead of time.
        if (data != null) {
            //预加载上一页
            if (data.shouldPreloadPrevious(playMode, musicId)) {
                data.loadPreviousPage(null);
            }
            //预加载下一页
            if (data.shouldPreloadNext(playMode, musicId)) {
                data.loadNextPage(null);
            }
        }
    }

    /**
     * A song missing from the current list still gets stored info, built from the source response.
     * A null response or one with an empty id sets KEY_SOURCE_IS_NULL instead.
     */
    public final void putSourceInfoToBox(MusicSourceBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMusicId())) {
            if ((getCurrentData() != null ? getCurrentData().findMusicById(bean.getMusicId()) : null) == null) {
                MusicDataEntity.MusicListBean listBean = new MusicDataEntity.MusicListBean();
                listBean.musicId = bean.getMusicId();
                listBean.albumId = bean.getAlbumId();
                listBean.singers = bean.getSingers();
                listBean.musicName = bean.getMusicName();
                listBean.fstLvlType = bean.getFstLvlType();
                moonBox.put("KEY_MUSIC_PLAY_INFO", listBean);
            }
            return;
        }
        moonBox.put("KEY_SOURCE_IS_NULL", Boolean.TRUE);
    }

    /**
     * Requires a non-null disp, which SourceCallback.success checks first.
     */
    public final void reportDisplay(PlayerSourceInfo sourceInfo, MusicSourceBean.Disp disp) {
        PlayReporter.FmPlayDurationReporter.reportFirstFrame();
        MusicPlayReportProxy.getInstance().onPlaySourceReceived("1", sourceInfo);
        String info = disp.getInfo();
        PlayerUrlEntity entity = new PlayerUrlEntity();
        entity.info = info;
        MusicPlayReportProxy.getInstance().onPlayerUrlReceived(entity);
    }

    /**
     * The mobile-network tip appears only while MusicManager.sInitialized is false and a mobile
     * network is available; setting the flag suppresses it for later starts.
     */
    public final void showMobileTip() {
        if (!MusicManager.sInitialized) {
            if (NetworkUtils.isMobileAvailable()) {
                MusicManager.sInitialized = true;
                ToastUtils.showBottomResourceToast(AppResources.StringRes2.audio_paly_mobile_tip);
            }
        }
    }

    public final void recordPauseTime() {
        // The pause time is recorded only when a player exists, so pauseTime stays 0 until the
        // first real pause.
        if (player != null) {
            player.pausePlayer();
            pauseTime = System.currentTimeMillis();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            recordPauseTime();
            userPaused = true;
        }
    }

    @WithTryCatchRuntime
    private void putCurrentInfoToBox(String musicId, MusicData data) {
        if (moonBox == null) return;
        moonBox.put("KEY_MUSIC_PLAY_ID", currentMusicId);
        if (data != null) {
            moonBox.put("KEY_MUSIC_PLAY_INFO", data.findMusicById(musicId));
        }
    }

    @WithTryCatchRuntime
    private void resetData() {
        // The next song's CDN attempts start again from the first domain.
        domainIndex = 0;
        prepared = false;
        pauseOnPrepared = false;
        if (sourceTask != null) {
            httpClient.cancel(sourceTask);
        }

        if (cdnTask != null) {
            httpClient.cancel(cdnTask);
        }
        // Pending source and CDN requests are cancelled before the player is reset, so their
        // callbacks do not start a song that was replaced.
        if (player != null) {
            player.resetPlayer();
        }
        if (moonBox != null) {
            moonBox.put("KEY_MUSIC_RENDER_START", Boolean.FALSE);
            moonBox.put("kEY_MUSIC_PLAY_EXCEPTION", Boolean.FALSE);
        }

        resetLyrics();
    }

    @Override
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            resumeOrReplay();
            userPaused = false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void release() {
        MusicPlayReportProxy.getInstance().release();
        if (player != null) {
            player.releasePlayer();
        }
        if (tickListeners != null) {
            tickListeners.clear();
        }
        if (ptsListeners != null) {
            ptsListeners.clear();
        }
    }

    /**
     * Static listener holding the player object explicitly; its dismiss resets modeToast so
     * changePlayMode builds a fresh toast next time.
     */
    public static class ToastDismissListener implements DelayedTaskListener {
        public final MusicPlayImpl impl;

        public ToastDismissListener(MusicPlayImpl musicPlayImpl) {
            impl = musicPlayImpl;
        }

        @Override
        public void onShow(DelayedTask task) {
        }

        @Override
        public void onDismiss(DelayedTask task) {
            impl.modeToast = null;
        }
    }

    /**
     * Runs when the player finishes preparing: it ends the request phase, marks the player
     * prepared and starts playback unless stop came first.
     */
    public static class PreparedListener implements MgtvPlayer.PrepareOnlyListener {
        public final MusicPlayImpl impl;

        public PreparedListener(MusicPlayImpl musicPlayImpl) {
            impl = musicPlayImpl;
        }

        @Override
        public void onPrepared() {
            impl.requesting = false;
            if (impl.player != null) {
                impl.prepared = true;
                // A pending seek from a long-pause replay is applied once, then cleared.
                if (impl.seekPosition != 0) {
                    impl.player.seekTo(impl.seekPosition);
                    impl.seekPosition = 0;
                }
                // If stop came before prepare, the player stays paused until resume is called.
                if (!impl.pauseOnPrepared) {
                    impl.player.resumePlayer();
                }
            }
            MusicPlayReportProxy.getInstance().onPlayRenderStart(0, 0);
        }
    }

    /**
     * Forwards the first two tick values to the report proxy; the third is ignored.
     */
    public static class TickListener implements MgtvPlayer.TickListener {
        public final MusicPlayImpl impl;

        public TickListener(MusicPlayImpl musicPlayImpl) {
            impl = musicPlayImpl;
        }

        @Override
        public void onTick(int n, int n2, int n3) {
            MusicPlayReportProxy.getInstance().onPlayTick(n, n2);
        }
    }

    /**
     * Forwards buffering start and end, with the player's state value, to the report proxy.
     */
    public static class BufferingListener implements MgtvPlayer.StateChangeListener {
        public final MusicPlayImpl impl;

        public BufferingListener(MusicPlayImpl musicPlayImpl) {
            impl = musicPlayImpl;
        }

        @Override
        public void onStateChanged(int n, boolean buffering) {
            impl.onPlaybackStart();
            if (buffering) {
                MusicPlayReportProxy.getInstance().onPlayStartBuffer(n);
            } else {
                MusicPlayReportProxy.getInstance().onPlayEndBuffer(n);
            }
        }
    }

    /**
     * Handles one CDN attempt for the chosen source; both failure and an unusable answer move on
     * to the next domain.
     */
    public static class SourceCallback extends HttpCallBack<MusicSourceBean.Disp> {
        public final MusicPlayImpl impl;
        public final MusicSourceBean.MusicSources sources;
        public final MusicSourceBean bean;

        public SourceCallback(MusicPlayImpl musicPlayImpl, MusicSourceBean.MusicSources sources, MusicSourceBean bean) {
            impl = musicPlayImpl;
            this.sources = sources;
            this.bean = bean;
        }

        @Override
        public void failed(@Nullable MusicSourceBean.Disp disp, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable ex) {
            super.failed(disp, errorType, errorCode, msg, ex);
            PlayerSourceInfo sourceInfo = new PlayerSourceInfo();
            sourceInfo.requestTime = getTraceObject().getStepDuration(1);
            sourceInfo.response = getTraceObject().getResponse();
            // Example: with three domains, index 2 is the last, since 2 >= 3 - 1; an empty domain
            // list also counts as last.
            boolean isLastDomain = CollectionUtils.isEmpty(bean.getMusicDomains()) || impl.domainIndex >= bean.getMusicDomains().size() - 1;
            MusicPlayReportProxy.getInstance().onPlayFailed(errorType, ex, sourceInfo.requestTime, isLastDomain);
            // Retrying advances domainIndex, and the chain ends in onPlayError once every domain
            // has been tried.
            impl.retryNextDomain(bean, sources);
        }

        @Override
        public void previewCache(MusicSourceBean.Disp disp) {
        }

        /**
         * A null body or an empty info string is treated like a failed attempt and tries the next
         * domain.
         */
        @Override
        public void success(MusicSourceBean.Disp disp) {
            PlayerSourceInfo sourceInfo = new PlayerSourceInfo();
            sourceInfo.requestTime = getTraceObject().getStepDuration(1);
            sourceInfo.finalUrl = getTraceObject().getFinalUrl();
            if (disp != null) {
                impl.reportDisplay(sourceInfo, disp);
                String url = disp.getInfo();
                // The player receives the URL, the current song id, definition "1", the chosen
                // source and the response's DRM list.
                if (!TextUtils.isEmpty(url)) {
                    impl.setSourceInfoToPlayer(url, impl.currentMusicId, "1", sources, bean.getDrmInfo());
                } else {
                    impl.retryNextDomain(bean, sources);
                }
            } else {
                impl.retryNextDomain(bean, sources);
            }
        }
    }
}

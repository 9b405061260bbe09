package config5;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int sd_accent = R.color.sd_accent;
        public static final int sd_auth_failed = R.color.sd_auth_failed;
        public static final int sd_auth_idle = R.color.sd_auth_idle;
        public static final int sd_auth_ready = R.color.sd_auth_ready;
        public static final int sd_auth_running = R.color.sd_auth_running;
        public static final int sd_auth_trace_step_fail = R.color.sd_auth_trace_step_fail;
        public static final int sd_cover_1 = R.color.sd_cover_1;
        public static final int sd_cover_2 = R.color.sd_cover_2;
        public static final int sd_cover_3 = R.color.sd_cover_3;
        public static final int sd_cover_4 = R.color.sd_cover_4;
        public static final int sd_cover_5 = R.color.sd_cover_5;
        public static final int sd_cover_6 = R.color.sd_cover_6;
        public static final int sd_cover_7 = R.color.sd_cover_7;
        public static final int sd_cover_8 = R.color.sd_cover_8;
        public static final int sd_panel_bg = R.color.sd_panel_bg;
        public static final int sd_tab_normal = R.color.sd_tab_normal;
        public static final int sd_text_gray = R.color.sd_text_gray;
        public static final int sd_text_white = R.color.sd_text_white;
        public static final int sd_unlock_scrim = R.color.sd_unlock_scrim;
        public static final int sd_white_40 = R.color.sd_white_40;
    }

    /** Dimen resources. */
    public static final class DimenIds {
        public static final int sd_channel_tab_size_normal = R.dimen.sd_channel_tab_size_normal;
        public static final int sd_channel_tab_size_selected = R.dimen.sd_channel_tab_size_selected;
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int sd_cover_placeholder = R.drawable.sd_cover_placeholder;
    }

    /** Id resources. */
    public static final class Id {
        public static final int actionLayer = R.id.actionLayer;
        public static final int ads_container = R.id.ads_container;
        public static final int authTraceScroll = R.id.authTraceScroll;
        public static final int authTraceSteps = R.id.authTraceSteps;
        public static final int bottomBar = R.id.bottomBar;
        public static final int bottomScrim = R.id.bottomScrim;
        public static final int btnDebugOverlay = R.id.btnDebugOverlay;
        public static final int channelPager = R.id.channelPager;
        public static final int channelTab = R.id.channelTab;
        public static final int chipsContainer = R.id.chipsContainer;
        public static final int clipsIndicator = R.id.clipsIndicator;
        public static final int containerShortsAi = R.id.containerShortsAi;
        public static final int cover = R.id.cover;
        public static final int debugOverlay = R.id.debugOverlay;
        public static final int episodeLock = R.id.episodeLock;
        public static final int episodePlaying = R.id.episodePlaying;
        public static final int episodeTagRow = R.id.episodeTagRow;
        public static final int feedbackLayer = R.id.feedbackLayer;
        public static final int flCover = R.id.flCover;
        public static final int fragContainer = R.id.fragContainer;
        public static final int fullscreenContainer = R.id.fullscreenContainer;
        public static final int fullscreenGuide = R.id.fullscreenGuide;
        public static final int gridClips = R.id.gridClips;
        public static final int infoContainer = R.id.infoContainer;
        public static final int introIndicator = R.id.introIndicator;
        public static final int ivCenterPlay = R.id.ivCenterPlay;
        public static final int ivClipArrow = R.id.ivClipArrow;
        public static final int ivClips = R.id.ivClips;
        public static final int ivCollect = R.id.ivCollect;
        public static final int ivExit = R.id.ivExit;
        public static final int ivLangCheck = R.id.ivLangCheck;
        public static final int ivLogo = R.id.ivLogo;
        public static final int ivMore = R.id.ivMore;
        public static final int ivOptionCheck = R.id.ivOptionCheck;
        public static final int ivPureMode = R.id.ivPureMode;
        public static final int ivShare = R.id.ivShare;
        public static final int iv_unlock_lock = R.id.iv_unlock_lock;
        public static final int iv_video_cover = R.id.iv_video_cover;
        public static final int langContainer = R.id.langContainer;
        public static final int langListScroll = R.id.langListScroll;
        public static final int llRecommend = R.id.llRecommend;
        public static final int loadingRecommend = R.id.loadingRecommend;
        public static final int loadingView = R.id.loadingView;
        public static final int lockOverlay = R.id.lockOverlay;
        public static final int logoLoading = R.id.logoLoading;
        public static final int numEpisode = R.id.numEpisode;
        public static final int overlay = R.id.overlay;
        public static final int panelContainer = R.id.panelContainer;
        public static final int panelHandle = R.id.panelHandle;
        public static final int panelScrim = R.id.panelScrim;
        public static final int pauseHub = R.id.pauseHub;
        public static final int pauseTimeRow = R.id.pauseTimeRow;
        public static final int pbDefinitionLoading = R.id.pbDefinitionLoading;
        public static final int pbOptionLoading = R.id.pbOptionLoading;
        public static final int playerContainer = R.id.playerContainer;
        public static final int playerLayer = R.id.playerLayer;
        public static final int probeBandBottom = R.id.probeBandBottom;
        public static final int probeBandLeft = R.id.probeBandLeft;
        public static final int probeBandRight = R.id.probeBandRight;
        public static final int probeBandTop = R.id.probeBandTop;
        public static final int probeCenterBlock = R.id.probeCenterBlock;
        public static final int probeFrame = R.id.probeFrame;
        public static final int probeLineCenterHorizontal = R.id.probeLineCenterHorizontal;
        public static final int probeLineCenterVertical = R.id.probeLineCenterVertical;
        public static final int rightActionContainer = R.id.rightActionContainer;
        public static final int rowCaptions = R.id.rowCaptions;
        public static final int rowDefinition = R.id.rowDefinition;
        public static final int rowSpeed = R.id.rowSpeed;
        public static final int rvOptions = R.id.rvOptions;
        public static final int rvRecommend = R.id.rvRecommend;
        public static final int sd_fs_back_btn = R.id.sd_fs_back_btn;
        public static final int sd_fs_bottom_bar = R.id.sd_fs_bottom_bar;
        public static final int sd_fs_cur_time_tv = R.id.sd_fs_cur_time_tv;
        public static final int sd_fs_loading = R.id.sd_fs_loading;
        public static final int sd_fs_play_btn = R.id.sd_fs_play_btn;
        public static final int sd_fs_seek_bar = R.id.sd_fs_seek_bar;
        public static final int sd_fs_texture_view = R.id.sd_fs_texture_view;
        public static final int sd_fs_total_time_tv = R.id.sd_fs_total_time_tv;
        public static final int sd_toast_text = R.id.sd_toast_text;
        public static final int sectionItems = R.id.sectionItems;
        public static final int seekBar = R.id.seekBar;
        public static final int seekCurPosTv = R.id.seekCurPosTv;
        public static final int seekDurationTv = R.id.seekDurationTv;
        public static final int seekExtender = R.id.seekExtender;
        public static final int seekLayer = R.id.seekLayer;
        public static final int seekOpacity = R.id.seekOpacity;
        public static final int seekPreLayout = R.id.seekPreLayout;
        public static final int seekSize = R.id.seekSize;
        public static final int speedOptions = R.id.speedOptions;
        public static final int stageDot = R.id.stageDot;
        public static final int stageLineLeft = R.id.stageLineLeft;
        public static final int stageLineRight = R.id.stageLineRight;
        public static final int subtitleTraceConclusion = R.id.subtitleTraceConclusion;
        public static final int subtitleTraceConclusionBar = R.id.subtitleTraceConclusionBar;
        public static final int subtitleTraceScroll = R.id.subtitleTraceScroll;
        public static final int subtitleTraceStages = R.id.subtitleTraceStages;
        public static final int subtitleTraceSteps = R.id.subtitleTraceSteps;
        public static final int tabClipsContainer = R.id.tabClipsContainer;
        public static final int tabIntroContainer = R.id.tabIntroContainer;
        public static final int titleContainer = R.id.titleContainer;
        public static final int tvAuthBadge = R.id.tvAuthBadge;
        public static final int tvAuthClose = R.id.tvAuthClose;
        public static final int tvAuthRetry = R.id.tvAuthRetry;
        public static final int tvAuthTraceEmpty = R.id.tvAuthTraceEmpty;
        public static final int tvAuthTraceId = R.id.tvAuthTraceId;
        public static final int tvAuthTraceStatus = R.id.tvAuthTraceStatus;
        public static final int tvAuthTraceTitle = R.id.tvAuthTraceTitle;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tvCaptionsValue = R.id.tvCaptionsValue;
        public static final int tvChannelTab = R.id.tvChannelTab;
        public static final int tvChannelTag = R.id.tvChannelTag;
        public static final int tvClipCount = R.id.tvClipCount;
        public static final int tvClipError = R.id.tvClipError;
        public static final int tvClipLabel = R.id.tvClipLabel;
        public static final int tvClipSeparator = R.id.tvClipSeparator;
        public static final int tvClipTitle = R.id.tvClipTitle;
        public static final int tvClipUpdate = R.id.tvClipUpdate;
        public static final int tvCollectLabel = R.id.tvCollectLabel;
        public static final int tvConfirm = R.id.tvConfirm;
        public static final int tvContent = R.id.tvContent;
        public static final int tvDebugIds = R.id.tvDebugIds;
        public static final int tvDefinitionValue = R.id.tvDefinitionValue;
        public static final int tvDesc = R.id.tvDesc;
        public static final int tvEmpty = R.id.tvEmpty;
        public static final int tvEpisodeTag = R.id.tvEpisodeTag;
        public static final int tvIntro = R.id.tvIntro;
        public static final int tvLang = R.id.tvLang;
        public static final int tvOptionText = R.id.tvOptionText;
        public static final int tvPauseCur = R.id.tvPauseCur;
        public static final int tvPauseTotal = R.id.tvPauseTotal;
        public static final int tvPlaceholderName = R.id.tvPlaceholderName;
        public static final int tvPlaceholderOffset = R.id.tvPlaceholderOffset;
        public static final int tvPlayerError = R.id.tvPlayerError;
        public static final int tvProbeBottomLeft = R.id.tvProbeBottomLeft;
        public static final int tvProbeBottomRight = R.id.tvProbeBottomRight;
        public static final int tvProbeCenterBottom = R.id.tvProbeCenterBottom;
        public static final int tvProbeCenterLeft = R.id.tvProbeCenterLeft;
        public static final int tvProbeCenterRight = R.id.tvProbeCenterRight;
        public static final int tvProbeCenterTag = R.id.tvProbeCenterTag;
        public static final int tvProbeCenterTop = R.id.tvProbeCenterTop;
        public static final int tvProbeTopLeft = R.id.tvProbeTopLeft;
        public static final int tvProbeTopRight = R.id.tvProbeTopRight;
        public static final int tvSection = R.id.tvSection;
        public static final int tvSubtitleBadge = R.id.tvSubtitleBadge;
        public static final int tvSubtitleStage = R.id.tvSubtitleStage;
        public static final int tvSubtitleStepAction = R.id.tvSubtitleStepAction;
        public static final int tvSubtitleStepBadge = R.id.tvSubtitleStepBadge;
        public static final int tvSubtitleStepCost = R.id.tvSubtitleStepCost;
        public static final int tvSubtitleStepOutput = R.id.tvSubtitleStepOutput;
        public static final int tvSubtitleTraceAdvice = R.id.tvSubtitleTraceAdvice;
        public static final int tvSubtitleTraceClose = R.id.tvSubtitleTraceClose;
        public static final int tvSubtitleTraceDetail = R.id.tvSubtitleTraceDetail;
        public static final int tvSubtitleTraceEmpty = R.id.tvSubtitleTraceEmpty;
        public static final int tvSubtitleTraceId = R.id.tvSubtitleTraceId;
        public static final int tvSubtitleTraceStatus = R.id.tvSubtitleTraceStatus;
        public static final int tvSubtitleTraceTitle = R.id.tvSubtitleTraceTitle;
        public static final int tvTabClips = R.id.tvTabClips;
        public static final int tvTabIntro = R.id.tvTabIntro;
        public static final int tvTag = R.id.tvTag;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvVipTag = R.id.tvVipTag;
        public static final int tv_shorts_ai = R.id.tv_shorts_ai;
        public static final int tv_video_unlock_mode_1 = R.id.tv_video_unlock_mode_1;
        public static final int tv_video_unlock_mode_2 = R.id.tv_video_unlock_mode_2;
        public static final int tv_video_unlock_mode_3 = R.id.tv_video_unlock_mode_3;
        public static final int tv_video_unlock_mode_text_3 = R.id.tv_video_unlock_mode_text_3;
        public static final int vOptionDivider = R.id.vOptionDivider;
        public static final int videoPager = R.id.videoPager;
        public static final int vpClipDetail = R.id.vpClipDetail;
    }

    /** Layout resources. */
    public static final class Layout {
        public static final int activity_ads = R.layout.activity_ads;
        public static final int dialog_sd_auth_trace = R.layout.dialog_sd_auth_trace;
        public static final int dialog_sd_pay_confirm = R.layout.dialog_sd_pay_confirm;
        public static final int dialog_sd_subtitle_trace = R.layout.dialog_sd_subtitle_trace;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int activity_short_drama_channel = R.layout.activity_short_drama_channel;
        public static final int activity_short_drama_video = R.layout.activity_short_drama_video;
        public static final int dialog_short_drama_action_panel = R.layout.dialog_short_drama_action_panel;
        public static final int dialog_short_drama_captions = R.layout.dialog_short_drama_captions;
        public static final int dialog_short_drama_option = R.layout.dialog_short_drama_option;
        public static final int fragment_sd_channel_placeholder = R.layout.fragment_sd_channel_placeholder;
        public static final int fragment_short_drama_channel = R.layout.fragment_short_drama_channel;
        public static final int fragment_short_drama_clip_detail = R.layout.fragment_short_drama_clip_detail;
        public static final int fragment_short_drama_video_feed = R.layout.fragment_short_drama_video_feed;
        public static final int item_feed_bottom = R.layout.item_feed_bottom;
        public static final int item_feed_bottom_clip_entry = R.layout.item_feed_bottom_clip_entry;
        public static final int item_feed_bottom_outer_page = R.layout.item_feed_bottom_outer_page;
        public static final int item_sd_auth_step = R.layout.item_sd_auth_step;
        public static final int item_sd_clips_section = R.layout.item_sd_clips_section;
        public static final int item_sd_speed_option = R.layout.item_sd_speed_option;
        public static final int item_sd_subtitle_stage = R.layout.item_sd_subtitle_stage;
        public static final int item_sd_subtitle_step = R.layout.item_sd_subtitle_step;
        public static final int item_short_drama_caption_lang = R.layout.item_short_drama_caption_lang;
        public static final int item_short_drama_chip = R.layout.item_short_drama_chip;
        public static final int item_short_drama_clip_episode = R.layout.item_short_drama_clip_episode;
        public static final int item_short_drama_option = R.layout.item_short_drama_option;
        public static final int item_short_drama_recommend = R.layout.item_short_drama_recommend;
        public static final int item_short_drama_unlock = R.layout.item_short_drama_unlock;
        public static final int item_short_drama_video = R.layout.item_short_drama_video;
        public static final int page_clip_clips = R.layout.page_clip_clips;
        public static final int page_clip_intro = R.layout.page_clip_intro;
        public static final int sd_feed_fullscreen_host = R.layout.sd_feed_fullscreen_host;
        public static final int view_sd_channel_tab = R.layout.view_sd_channel_tab;
        public static final int view_sd_debug_overlay = R.layout.view_sd_debug_overlay;
        public static final int view_sd_toast = R.layout.view_sd_toast;
    }

    /** String resources. */
    public static final class StringRes {
        public static final int sd_auth_general = R.string.sd_auth_general;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int sd_captions_lang_none = R.string.sd_captions_lang_none;
        public static final int sd_channel_china = R.string.sd_channel_china;
        public static final int sd_channel_recommend = R.string.sd_channel_recommend;
        public static final int sd_clip_count_format = R.string.sd_clip_count_format;
        public static final int sd_clips_loading = R.string.sd_clips_loading;
        public static final int sd_clips_update_format = R.string.sd_clips_update_format;
        public static final int sd_load_failed = R.string.sd_load_failed;
        public static final int sd_net_request_failed_format = R.string.sd_net_request_failed_format;
        public static final int sd_unlock_choose_result = R.string.sd_unlock_choose_result;
        public static final int sd_unlock_episode_tag = R.string.sd_unlock_episode_tag;
        public static final int sd_unlock_mock_failure = R.string.sd_unlock_mock_failure;
        public static final int sd_unlock_mock_success = R.string.sd_unlock_mock_success;
        public static final int sd_unlock_title = R.string.sd_unlock_title;
    }

    /** Color resources. */
    public static final class color {
        public static final int sd_text_white = R.color.sd_text_white;
    }

    /** String resources. */
    public static final class string {
        public static final int sd_def_switch_changing = R.string.sd_def_switch_changing;
        public static final int sd_def_switch_failed = R.string.sd_def_switch_failed;
        public static final int sd_def_switch_success = R.string.sd_def_switch_success;
        public static final int sd_def_switch_timeout = R.string.sd_def_switch_timeout;
    }
}

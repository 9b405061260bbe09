/*
 * String identifiers for download banners and for purchase and task popups, grouped in a constant
 * interface.
 */
package app.download.vip;

public interface BannerIds {
    String VIDEO_SELECT_BANNER = "download_video_select_banner";
    String TASK_BANNER = "download_task_banner";
    String LIST_BANNER = "download_list_banner";
    String SEARCH_BANNER = "download_search_banner";
    String VIDEO_SELECT_BUY_POP = "download_video_select_buy_pop";
    String VIDEO_SELECT2_BUY_POP = "download_video_select2_buy_pop";
    String STREAM_SELECT_BUY_POP = "download_stream_select_buy_pop";
    String STREAM_SELECT2_BUY_POP = "download_stream_select2_buy_pop";
    String TASK_MORE_POP = "download_task_more_pop";
    String TASK_ACCELERATE_POP = "download_task_accelerate_pop";
    String CLIP_ICON_POP = "download_clip_icon_pop";
    /**
     * DownloadGuideDialogHelper passes this same text as a literal on a first display, so keep the
     * two in step.
     */
    String VIP_PRIVILEGE = "download_vip_privilege";
}

/*
 * Receives player user actions: selecting a video within a category, showing a guide anchored to a
 * view, opening more floats, VIP display and clicks, like, collect and uncollect, download, audio
 * and share taps, and loading the next or previous category page.
 */
package player.listener;

import android.view.View;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.VipEntity;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;

/**
 * 播放器交互回调接口。
 */
public interface PlayerActionListener {

    void onVideoClick(PlayerVideoSubBean video, CategoryWrapBean categoryWrapBean);

    void onViewGuide(View targetView, View anchorView);

    void onShowMoreFloat(CategoryWrapBean categoryWrapBean);

    void onShowVip();

    void onLike();

    void onCollect();

    void onUnCollect();

    void onDownload();

    void onAudioClick();

    void onShareItemClicked();

    void onVipViewClick(VipEntity vipEntity);

    void onVipViewShow(VipEntity vipEntity);

    void loadNext(CategoryBean categoryBean);

    void loadPre(CategoryBean categoryBean);
}

package app.music3;

import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

/**
 * The flag passes through whether the clicked action should check playback authorization.
 */
public interface ComponentActionListener {
    /**
     * 按钮点击事件
     *
     * @param action
     * @param view
     * @param playbackAuthRequired 是否检测鉴权
     */
    void onActionClick(MusicSourceBean.AuthInfo.PayInfo.Info.Component.Action action,
                       View view,
                       boolean playbackAuthRequired);

    /**
     * 消息提示
     *
     * @param msg
     */
    void onMessage(String msg);
}

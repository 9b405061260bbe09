/*
 * Decides from a pay-info object whether an item may be played.
 */
package app.music3;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public interface PayInfoFilter {

    /**
     * 检测是否可以播放的鉴权方法
     * @param payInfo
     */
    boolean isPayable(MusicSourceBean.AuthInfo.PayInfo payInfo);
}

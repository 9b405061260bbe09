package app.share2;

import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel;

/**
 *描述：分享总入口
 */
public interface ShareViewModelHolder {

    /**
     * 分享viewModel
     */
    NBInfoShareViewModel getShareViewModel();

    /**
     * 刷新分享类型
     */

    void refreshShare();


}

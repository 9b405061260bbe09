package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel;

/**
 * [viewModel持有对象接口] <br>
 */
public interface ShareViewModelOwner {
    /**
     * get shared viewModel.
     *
     * @return ViewModel
     */
    NBInfoShareViewModel getShareViewModel();

    /**
     * Implementations decide what closing releases; nothing here orders it against
     * getShareViewModel.
     */
    void close();
}

/*
 * Runnable that, when run, fetches the video list view of the held NBNewSelectionView and calls
 * its autoScroll.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

public class NBNewSelectionView$AutoScrollTask implements Runnable {

    public final NBNewSelectionView view;
    public NBNewSelectionView$AutoScrollTask(NBNewSelectionView view) {
        this.view = view;
    }
    @Override
    public void run() {
        NBNewSelectionView.getVideoListView(view).autoScroll();
    }
}

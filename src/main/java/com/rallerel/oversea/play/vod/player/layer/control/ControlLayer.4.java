package com.rallerel.oversea.play.vod.player.layer.control;

import android.view.View;
import android.widget.TextView;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;

/**
 * Also acts as the fragment remover for the full-screen download list.
 */
public class ControlLayer extends BaseLayer implements
        ControlLayerViewController,
        FullScreenDownloadListFragment.FragmentRemover {

    /**
     * Both fields start null; this class never assigns them.
     */
    public View view;
    public TextView textView;
}

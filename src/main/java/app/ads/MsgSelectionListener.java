/*
 * Callbacks from a selection list: closing it, paging more items of a tab and module, and item
 * clicks; it extends FloatAdHost, so implementers also supply the two floating-ad methods.
 */
package app.ads;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.jetbrains.annotations.Nullable;

public interface MsgSelectionListener extends FloatAdHost {
    void onMsgSelectionClosed();

    void msgSelectionLoadMore(
            @Nullable PlayInfoData.Template.Module.Medias.Tab tab,
            @Nullable PlayInfoData.Template.Module mod,
            int pageIndex,
            boolean isNewPlay,
            int pageSize
    );

    void onClickSelectionItem(
            @Nullable PlayInfoData.Template.Module.Medias.MediaItem item,
            @Nullable PlayInfoData.Template.Module mod
    );
}

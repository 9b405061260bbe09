/*
 * Static methods that take a MsgSelectionListener first; two of them then mirror the parameters of
 * msgSelectionLoadMore and onClickSelectionItem. All three bodies are empty, so calls return
 * without touching any argument.
 */
package app.ads;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.jetbrains.annotations.Nullable;

public final class PlayInfoCallbacks {

    public static void onDefaultAction(MsgSelectionListener msl) {
    }
    public static void msgSelectionLoadMoreDefault(
            MsgSelectionListener msl,
            @Nullable PlayInfoData.Template.Module.Medias.Tab tab,
            @Nullable PlayInfoData.Template.Module mod,
            int pageIndex,
            boolean isNewPlay,
            int pageSize
    ) {}

    public static void onClickSelectionItemDefault(
            MsgSelectionListener msl,
            @Nullable PlayInfoData.Template.Module.Medias.MediaItem item,
            @Nullable PlayInfoData.Template.Module mod
    ) {
    }
}

/*
 * A single callback that receives a tab, declared non-null, when the module changes.
 */
package playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.jetbrains.annotations.NotNull;

public interface PlayInfoModuleListener {

    void onModuleChanged(@NotNull PlayInfoData.Template.Module.Medias.Tab module);
}

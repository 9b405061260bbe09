/*
 * A single callback for a section update: the section may be null, and a byUser flag comes with
 * it.
 */
package playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.jetbrains.annotations.Nullable;

public interface PlayInfoSectionListener {

    void onSectionUpdated(@Nullable PlayInfoData.Template.Module.Medias section, boolean byUser);
}

/*
 * Callback given the media item of a tapped card, declared not null.
 */
package app.playinfo.listener;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.jetbrains.annotations.NotNull;

public interface CardClickListener
{
	void onCardClick(@NotNull PlayInfoData.Template.Module.Medias.MediaItem data);
}

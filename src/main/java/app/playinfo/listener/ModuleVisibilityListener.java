/*
 * A pair of callbacks that fire as a module appears and disappears, each receiving that module's
 * reservation data.
 */
package app.playinfo.listener;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.jetbrains.annotations.NotNull;

public interface ModuleVisibilityListener
{
	void onModuleShow(@NotNull PlayInfoData.Template.Module.ReservationData data);
	void onModuleHide(@NotNull PlayInfoData.Template.Module.ReservationData data);
}

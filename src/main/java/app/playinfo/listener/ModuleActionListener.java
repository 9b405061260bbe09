/*
 * Callbacks keyed by module name: one when a module is bound to a tab, one when its count changes,
 * and one when its view is attached.
 */
package app.playinfo.listener;

import android.view.View;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.jetbrains.annotations.NotNull;

public interface ModuleActionListener
{
	void onTemplateBound(@NotNull String moduleName, @NotNull PlayInfoData.Template.Module.ToolInfo.Tab tab);

	void onCountChanged(@NotNull String moduleName, int count);

	void onViewAttached(@NotNull String moduleName, @NotNull View view);
}

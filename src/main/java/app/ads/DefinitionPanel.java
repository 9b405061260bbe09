/*
 * Callbacks a definition panel invokes on its host: item clicks with Dolby and HDR flags, the HDR
 * introduction, VIP exit, and hiding the panel; floating-ad methods come from FloatAdHost.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model2.VideoSourcesItem;

public interface DefinitionPanel extends FloatAdHost {
    void clickDefinitionItemView(@Nullable VideoSourcesItem item, boolean isDolby, boolean isHDR);

    void onVipExit(boolean showVipExitAnimation);

    boolean isSupportQEClick(@NotNull VideoSourcesItem sourceItem);

    void showHdrIntroduceView(@Nullable VideoSourcesItem sourceItem);

    void hideDefinitionView(@Nullable VideoSourcesItem sourceItem, boolean isSwitchDolbySound, boolean changeIcon);
}

/*
 * Mutable holder that pairs a FragmentManager with a DeviceListHorizontalPanel; both start null
 * and are set independently, so each needs a null check before use.
 */
package app.nbplayer;

import androidx.fragment.app.FragmentManager;

import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;

import org.jetbrains.annotations.Nullable;

public final class CastPanelHolder {
  @Nullable
  public FragmentManager fragmentManager;

  /**
   * Not tied to fragmentManager, so setting one neither updates nor clears the other.
   */
  @Nullable
  public DeviceListHorizontalPanel panel;

  @Nullable
  public final FragmentManager getFragmentManager() {
    return this.fragmentManager;
  }

  public final void setFragmentManager(@Nullable FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Nullable
  public final DeviceListHorizontalPanel getPanel() {
    return this.panel;
  }

  public final void setPanel(@Nullable DeviceListHorizontalPanel panel) {
    this.panel = panel;
  }
}

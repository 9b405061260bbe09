/*
 * Fills in default arguments for two PanelHost calls according to a bitmask: each set bit swaps
 * the matching argument for a default before the call is forwarded to the host. Any non-null
 * marker throws UnsupportedOperationException, so callers must pass null.
 */
package com.mirevio.tellato.coordinator;

import com.mirevio.tellato.report.SdPanelAction;

import app.tellato.player.SubtitleSettings;

public final class CoordinatorDefaults {

    // Each bit set in mask replaces the matching argument with its default value.
    public static void applySubtitleStyleToAll(
            PlayerPanelCoordinator.PanelHost host,
            int subtitleSize,
            int backgroundLevel,
            int mask,
            Object marker
    ) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applySubtitleStyleToAll");
        }
        // Bit 1 takes the size from SubtitleSettings and bit 2 takes the background level. For
        // example, mask 3 uses both settings, and mask 0 passes both arguments through.
        host.setRowDefinition(
                (mask & 1) != 0 ? SubtitleSettings.INSTANCE.getSubtitleSize() : subtitleSize,
                (mask & 2) != 0 ? SubtitleSettings.INSTANCE.getBackgroundLevel() : backgroundLevel);
    }

    public static void onPanelAction(
            PlayerPanelCoordinator.PanelHost host,
            SdPanelAction action,
            String extra,
            int mask,
            Object marker
    ) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPanelAction");
        }
        // Only bit 2 is checked, so mask 1 changes nothing; mask 2 reports the action with a null
        // extra.
        host.reportAction(action, (mask & 2) != 0 ? null : extra);
    }
}

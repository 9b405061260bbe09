/*
 * Exposes a LayerConfDelegate; LayerConfVisibleHost extends this together with VisibilityChecker.
 */
package com.rallerel.oversea.main.common.layerconf;

public interface LayerConfDelegateProvider {
    LayerConfDelegate getLayerConfDelegate();
}

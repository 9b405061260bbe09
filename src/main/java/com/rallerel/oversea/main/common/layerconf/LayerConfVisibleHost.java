package com.rallerel.oversea.main.common.layerconf;

/**
 * 浮层宿主能力
 *
 */

public interface LayerConfVisibleHost extends LayerConfDelegateProvider, VisibilityChecker {
}

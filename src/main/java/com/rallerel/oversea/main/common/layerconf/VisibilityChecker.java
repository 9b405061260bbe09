/*
 * Declares isTrulyVisible, a boolean query that LayerConfVisibleHost joins with
 * LayerConfDelegateProvider.
 */
package com.rallerel.oversea.main.common.layerconf;

public interface VisibilityChecker {
    boolean isTrulyVisible();
}

/*
 * Result of a route-auth step; PlaySyncDefinitionTorrent reads routerEntity and showSuccessToast
 * from it.
 */
package com.rallerel.oversea.lansaza.task;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

public class PlayAuthResult {
    public boolean fromCache;
    public PlayAuthRouterEntity routerEntity;
    public boolean showSuccessToast;
}

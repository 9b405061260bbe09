/*
 * Stand-in for Huawei's com.huawei.hms.support.feature.service.AuthService (HMS Account SDK,
 * served only by Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.support.feature.service;

import android.content.Intent;

/** A sign-in service: the intent that starts its sign-in screen. */
public interface AuthService {

    Intent getSignInIntent();
}

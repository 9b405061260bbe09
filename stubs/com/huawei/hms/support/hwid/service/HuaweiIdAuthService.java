/*
 * Stand-in for Huawei's com.huawei.hms.support.hwid.service.HuaweiIdAuthService (HMS Account
 * SDK, served only by Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.support.hwid.service;

import com.huawei.hms.support.feature.service.AuthService;

/** The Huawei ID sign-in service. */
public interface HuaweiIdAuthService extends AuthService {
}

/*
 * Declares a JPush common service with no added behavior or overrides.
 */
package com.rallerel.oversea.push.repository.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}

/*
 * An app-owned subclass of JPush's JCommonService that adds no behavior.
 */
package com.cyvenor.push.repository.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}

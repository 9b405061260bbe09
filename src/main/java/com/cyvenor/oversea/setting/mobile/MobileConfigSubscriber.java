/*
 * Callback contract: codes to request, then the loaded manager or failure.
 */
package com.cyvenor.oversea.setting.mobile;

import java.util.List;

public interface MobileConfigSubscriber {
    List<String> codeList();

    void onSubscribe(MobileConfigManager manager);

    void onError(Throwable cause);
}

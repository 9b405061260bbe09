/*
 * Callbacks that YouthPwdPresenter uses to report a missing ticket or a response entity; each
 * entity argument may be null after a failed request.
 */
package com.cyvenor.ui.age;

import com.cyvenor.ui.age.entity.CheckYouthPwdSetEntity;
import com.cyvenor.ui.age.entity.HandleYouthPwdEntity;

/**
 * 青少年模式密码功能对接
 */

public interface YouthPwdView {
    void onTicketMissing();
    void onCheckResult(CheckYouthPwdSetEntity data);
    void onSetResult(HandleYouthPwdEntity data);
    void onChangeResult(HandleYouthPwdEntity data);
    void onVerifyResult(HandleYouthPwdEntity data);
}

package com.rallerel.oversea.me.ui.kid

/**
 * What the kids-mode password page is opened for (ValraNixPwdManageAct.startPage): setting the
 * password, verifying it to turn kids mode on or off, or changing it. It travels in the page's
 * intent as a serializable extra.
 */
enum class ValraNixPwdType {
    SET,
    OPEN_VERIFY,
    CLOSE_VERITY,
    MODIFY
}

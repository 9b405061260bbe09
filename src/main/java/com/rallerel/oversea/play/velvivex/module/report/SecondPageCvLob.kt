/*
 * Holds the fields of a second-page CV report and copies each one that is neither null nor empty
 * into the lob parameter map under a key of the same name; empty fields are left out.
 */
package com.rallerel.oversea.play.velvivex.module.report

import android.text.TextUtils
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob

/**
 * 二级页CvLob
 * 不要再创建其他该类，请再这里扩展
 */
class SecondPageCvLob(
    val vid: String?,
    val ctl: String?,
    val datatype: String?,
    val displaytype: String?,
    var direction: String?,
    var addr: String?
): BaseCvLob() {

    /**
     * 拼接lob参数
     */
    public override fun appendLobParams(map: MutableMap<String, String>) {
        // TextUtils.isEmpty is also true for null, so each !! below runs only on a value already
        // known to be non-null.
        if (!TextUtils.isEmpty(vid)) {
            map["vid"] = vid!!
        }
        if (!TextUtils.isEmpty(ctl)) {
            map["ctl"] = ctl!!
        }
        if (!TextUtils.isEmpty(datatype)) {
            map["datatype"] = datatype!!
        }
        if (!TextUtils.isEmpty(displaytype)) {
            map["displaytype"] = displaytype!!
        }
        if (!TextUtils.isEmpty(direction)) {
            map["direction"] = direction!!
        }
        if (!TextUtils.isEmpty(addr)) {
            map["addr"] = addr!!
        }
    }
}

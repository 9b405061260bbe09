/*
 * ImgoHttpParams that puts vipSdkFlag set to "1" into every instance at construction.
 */
package com.mirevio.vipcommon.dto;

import com.rallerel.imgo.net.ImgoHttpParams;

/**
 * <p>包体内 接口参数相关</p>
 *
 */

public class SubImgoHttpParams extends ImgoHttpParams {
    public SubImgoHttpParams() {
        put("vipSdkFlag", "1");
    }
}

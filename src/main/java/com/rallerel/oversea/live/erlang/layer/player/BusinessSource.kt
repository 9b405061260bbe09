/*
 * Lists four named business sources as a plain enum with no fields or methods.
 */
package com.rallerel.oversea.live.erlang.layer.player

enum class BusinessSource {
    BUSINESS_ERROR,
    BUSINESS_USER_INFO_CHANGE,
    BUSINESS_CHANGE_DEFINITION,
    BUSINESS_SWITCH_CAMERA,
}

/*
 * Immutable value pairing a camera id with a time; equality compares both fields.
 */
package com.rallerel.oversea.live.erlang.detail.secondary

data class ErlangCameraClickEntity(val cameraId: String, val curTime: Long)

/*
 * Serializable chorus join prompt data: avatars, join link, text, a join count kept as a string,
 * and two ids.
 */
package com.rallerel.oversea.play.velvivex.module.player.data

import java.io.Serializable

data class ChorusJoinBarrage(
    var avatars: List<String>?,

    var chorusJoinUrl: String?,

    var content: String?,

    var joinNum: String?,

    var nativeVid: String?,

    var nativePlid: String?,
) : Serializable

/*
 * Turns player error codes into PlayerError values that hold a category, a localized message, a
 * dotted code string and a retry policy for the caller to act on. mapError checks its rules in a
 * fixed order, and authFailure rebuilds an error from the failure fields a PlayData carries.
 */
package com.mirevio.tellato.player.core

import android.content.Context
import app.tellato.player.PlayData
import playerres.R

object PlayerErrorMapper {

    private val TIMEOUT_CODES = setOf(300001, 300002, 300003, 300004)

    private const val NETWORK_LIMITED_CODE = 100701

    fun mapError(
        context: Context,
        code: Int,
        subCode: Int,
        isBeforeFirstFrame: Boolean,
    ): PlayerError {
        // The first match wins, so subCode 100701 outranks any code; for example, code 300002 with
        // subCode 100701 gives NETWORK_LIMITED, not NETWORK_TIMEOUT.
        return when {
            subCode == NETWORK_LIMITED_CODE -> build(context, PlayerError.Category.NETWORK_LIMITED, code, subCode, R.string.sd_player_error_100701, PlayerError.Retry.SV_RIP)
            code == 7000011 -> build(context, PlayerError.Category.INVALID_URL, code, subCode, R.string.sd_player_get_play_url_failed, PlayerError.Retry.REAUTH)
            code == 30012 -> build(context, PlayerError.Category.FALSIFY, code, subCode, R.string.sd_player_falsify_error, PlayerError.Retry.REAUTH)
            // Timeouts before the first frame retry through SV_RIP, and later ones retry through
            // full re-authorization.
            code in TIMEOUT_CODES -> build(context, PlayerError.Category.NETWORK_TIMEOUT, code, subCode, R.string.sd_player_request_timeout, if (isBeforeFirstFrame) PlayerError.Retry.SV_RIP else PlayerError.Retry.REAUTH)
            else -> build(context, PlayerError.Category.PARSE_FAILED, code, subCode, R.string.sd_player_parse_data_error, PlayerError.Retry.NONE)
        }
    }

    fun authFailure(context: Context, playData: PlayData): PlayerError {
        // The message comes from seriesId and the code from episode; a blank seriesId falls back
        // to a stock string, and a null episodeId falls back to "1".
        val message = playData.seriesId
        return PlayerError(
            PlayerError.Category.AUTH_FAILED,
            playData.episode,
            0,
            if (message.isNullOrBlank()) context.getString(R.string.sd_auth_get_url_failed) else message,
            playData.episodeId ?: "1",
            PlayerError.Retry.REAUTH,
        )
    }

    private fun build(
        context: Context,
        category: PlayerError.Category,
        code: Int,
        subCode: Int,
        messageRes: Int,
        retry: PlayerError.Retry,
    ): PlayerError {
        // The code string is 4.code.subCode, so code 30012 with subCode 0 gives "4.30012.0".
        return PlayerError(category, code, subCode, context.getString(messageRes), "4.$code.$subCode", retry)
    }
}

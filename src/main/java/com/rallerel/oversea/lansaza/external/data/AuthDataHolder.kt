/*
 * Wraps an optional auth response so it can be passed as player data.
 */
package com.rallerel.oversea.lansaza.external.data

import app.model2.VideoAuthRespData

class AuthDataHolder(val authRespData: VideoAuthRespData? = null) : PlayerDataModel

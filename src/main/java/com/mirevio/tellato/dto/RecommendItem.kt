/*
 * Recommendation entry where clipId and title are required and the other fields are optional.
 */
package com.mirevio.tellato.dto

import com.mg.mgdc.interfaces.JsonInterface

data class RecommendItem(
    val clipId: String,
    val videoId: String?,
    val title: String,
    val coverUrl: String?,
    val aiType: Int? = null,
) : JsonInterface

/*
 * Holds two nullable lists parsed from the m3u8 and ts JSON arrays.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ShadowSources(@SerializedName("m3u8")
						 val m3u8: List<M3u8Item>? = null,
						 @SerializedName("ts")
						 val ts: List<TsItem>? = null)

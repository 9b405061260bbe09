/*
 * Wraps one nullable seriesId string read from the JSON key of that name.
 */
package app.model2

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class Series(@SerializedName("seriesId")
                  val seriesIdValue: String? = null)

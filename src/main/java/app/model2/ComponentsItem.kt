/*
 * Gson model for one UI component entry, mapping short and snake_case JSON keys onto
 * Value-suffixed Kotlin properties.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Fields missing from the JSON keep their defaults, so selectedValue stays 1 rather than null. The
 * var fields can be reassigned after parsing.
 */
data class ComponentsItem(
    @SerializedName("code")
    val codeValue: String? = null,
    @SerializedName("action")
    val actionValue: Action? = null,
    @SerializedName("text")
    val textValue: String? = null,
    @SerializedName("line_num")
    val lineNumValue: Int? = null,
    @SerializedName("superscript")
    val superscriptValue: String? = null,
    @SerializedName("tips")
    var tipsValue: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("selected")
    val selectedValue: Int? = 1,
    @SerializedName("show")
    var showValue: List<String>? = null,
    @SerializedName("click")
    var clickValue: List<String>? = null
)

package app.model2

import com.google.gson.annotations.SerializedName

/**
 * selected starts at 1 rather than null when its key is absent; tips, show and click are var, so
 * they can change after parsing.
 */
data class ComponentsItem(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("action")
    val action: Action? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("line_num")
    val lineNum: Int? = null,
    @SerializedName("superscript")
    val superscript: String? = null,
    @SerializedName("tips")
    var tips: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("selected")
    val selected: Int? = 1,
    @SerializedName("show")
    var show: List<String>? = null,
    @SerializedName("click")
    var click: List<String>? = null
)

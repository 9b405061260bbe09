package app.model2

import com.google.gson.annotations.SerializedName

/*
 * model tsItem
 */
data class TsItem(

  /*
   * standardName
   */
  @SerializedName("standardName") val standardName: String? = null,

  /*
   * fileEx
   */
  @SerializedName("fileEx") val fileEx: String? = null,

  /*
   * name
   */
  @SerializedName("name") val name: String? = null,

  /*
   * barName
   */
  @SerializedName("barName") val barName: String? = null,

  /*
   * definition
   */
  @SerializedName("definition") val definition: Int? = null,

  /*
   * terminalCode
   */
  @SerializedName("terminalCode") val terminalCode: String? = null,

  /*
   * labelName
   */
  @SerializedName("labelName") val labelName: String? = null,

  /*
   * type
   */
  @SerializedName("type") val type: String? = null,

  /*
   * url
   */
  @SerializedName("url") val url: String? = null,

  /*
   * fileId
   */
  @SerializedName("fileId") val fileId: String? = null,

  /*
   * intention
   */
  @SerializedName("intention") val intention: String? = null
)

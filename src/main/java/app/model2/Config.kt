package app.model2

import com.google.gson.annotations.SerializedName
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem
import com.rallerel.oversea.lansaza.external.data.response.StarPoint

/*
 * model config
 */
data class Config(

  /*
   * 是否能控制画质增强
   */
  @SerializedName("qualityEnhanceFilter") val qualityEnhanceFilter: String? = null,

  /*
   * 是否能控制音轨切换
   */
  @SerializedName("audioSwitch") val audioSwitch: String? = null,

  @SerializedName("title") val title: Title? = null,

  /*
   * 速率
   */
  @SerializedName("speed") val speed: List<SpeedItem>? = null,

  @SerializedName("dolphinSafeConfig") val dolphinSafeConfig: Any? = null,

  @SerializedName("starPoint") val starPoint: StarPoint? = null
)

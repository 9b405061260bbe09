/*
 * Describes one speed option, with name, value, pay flag, tips and an optional corner label style,
 * read from JSON and Java-serializable.
 */
package com.rallerel.oversea.lansaza.external.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SpeedItem(
    @SerializedName("cornerLabelStyle")
    val cornerLabelStyle: CornerLabelStyle? = null,
    @SerializedName("needPay")
    var needPay: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("tips")
    val tips: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -4733595329957217853L
    }

    /**
     * Delegates to the all-default constructor, so cornerLabelStyle and tips stay null and only
     * these three fields are set.
     */
    constructor(name:String,value:String,needPay:Int):this() {
        this.name = name
        this.value = value
        this.needPay = needPay
    }
}

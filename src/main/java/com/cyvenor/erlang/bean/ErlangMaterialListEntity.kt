package com.cyvenor.erlang.bean

import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity

/**
 * Every property has a default, so this class and ErlangMaterialEntity get no-arg constructors; a JSON
 * field that is absent stays null.
 */
data class ErlangMaterialListEntity @JvmOverloads constructor(@SerializedName("list") var list: List<ErlangMaterialEntity>? = null) :
        JsonEntity() {

    data class ErlangMaterialEntity(@SerializedName("materialId") var materialId: String? = null,
            @SerializedName("materialType") var materialType: String? = null,
            @SerializedName("horizontalUrl") var horizontalUrl: String? = null,
            @SerializedName("verticalUrl") var verticalUrl: String? = null
    ) {
        override fun toString(): String =
                "ErlangMaterialEntity(materialId=$materialId, materialType=$materialType, horizontalUrl=$horizontalUrl, verticalUrl=$verticalUrl)"
    }
}

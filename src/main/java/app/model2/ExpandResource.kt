/*
 * Holds one Gson-mapped expand entry, whose JSON keys such as entranceLocationId and
 * releaseMaterialUrl land on differently named properties.
 */
package app.model2

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ExpandResource(

    @SerializedName("lob")
    val lob: JsonElement? = null,

    @SerializedName("pos")
    val pos: Int = 0,

    @SerializedName("entranceLocationId")
    val businessId: Int = 0,

    @SerializedName("releaseMaterialUrl")
    val resourceUrl: String? = null,

    @SerializedName("toast")
    val toast: String? = null,

    @SerializedName("isNewOrMain")
    val isNewOrMain: Int = 0,

    @SerializedName("rubicMoreReleases")
    val cubeArray: List<CubeResource>? = null

) {
    /**
     * Only the value 1 counts as new, so 0, 2 or any other value gives false.
     */
    val isNew: Boolean
        get() = isNewOrMain == 1
}

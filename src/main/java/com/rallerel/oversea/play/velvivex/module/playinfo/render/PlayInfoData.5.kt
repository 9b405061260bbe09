package com.rallerel.oversea.play.velvivex.module.playinfo.render

import app.info.ModuleItem
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

// Play info model: the artist information of a template module,
// with its nested author-title and medal types.
class PlayInfoData: JsonEntity() {
    class Template : JsonEntity() {

        class Module : ModuleItem, JsonInterface {

            data class ArtistInfo(
                @SerializedName("accountType") var accountType: Int = 0,
                @SerializedName("authTitles") var authTitles: List<AuthTitle>? = null,
                @SerializedName("backgroudPic") var backgroudPic: String? = null,
                @SerializedName("character") var character: String? = null,
                @SerializedName("characterName") var characterName: String? = null,
                @SerializedName("cornerIcon") var cornerIcon: String? = null,
                @SerializedName("cornerName") var cornerName: String? = null,
                @SerializedName("fans") var fans: Int = 0,
                @SerializedName("isFollowed") var isFollowed: Boolean = false,
                @SerializedName("levelName") var levelName: String? = null,
                @SerializedName("medals") var medals: List<Medal>? = null,
                @SerializedName("nickName") var nickName: String? = null,
                @SerializedName("nicknameColor") var nicknameColor: String? = null,
                @SerializedName("photo") var photo: String? = null,
                @SerializedName("roles") var roles: List<Int>? = null,
                @SerializedName("ugcLevel") var ugcLevel: Int = 0,
                @SerializedName("uid") var uid: String? = null
            ) {
                /**
                 * Either field stays null when absent, so check both before use.
                 */
                data class AuthTitle(
                    @SerializedName("authIcon") var authIcon: String? = null,
                    @SerializedName("authName") var authName: String? = null
                )

                /**
                 * medalId reads 0 both when the key is absent and when the server sends 0;
                 * getMedalTime stays an unparsed string.
                 */
                data class Medal(
                    @SerializedName("getMedalTime") var getMedalTime: String? = null,
                    @SerializedName("medalDesc") var medalDesc: String? = null,
                    @SerializedName("medalIcon") var medalIcon: String? = null,
                    @SerializedName("medalId") var medalId: Int = 0,
                    @SerializedName("medalName") var medalName: String? = null
                )
            }
        }
    }
}

/*
 * Pairs interests_info and pay_info from an auth response; either stays null when its key is
 * absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class AuthInfo2(

	@field:SerializedName("interests_info")
	val interestsInfo: InterestsInfo? = null,

	@field:SerializedName("pay_info")
	val payInfoRef: PayInfo? = null
)

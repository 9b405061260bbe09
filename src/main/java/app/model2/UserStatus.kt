/*
 * Gson-parsed holder for one nullable integer read from the key tstatus.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UserStatus(
	@field:SerializedName("tstatus")
	val tstatus: Int? = null
)

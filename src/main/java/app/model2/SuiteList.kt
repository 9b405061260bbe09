/*
 * Gson-parsed wrapper; the suites list and each of its entries may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SuiteList(
	@field:SerializedName("suites")
	val suites: List<SuitesItem?>? = null
)

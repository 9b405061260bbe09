/*
 * Holds an auth result and exposes it through the one-letter overrides of Base.a_2, where a(),
 * b(), c() and d() return the error code, message, extras and the fixed type. f() adds the auth
 * code, state and granted permissions to the parent's Bundle under fixed keys, which fromBundle
 * reads back.
 */
package auth

import android.os.Bundle
import com.tiktok.open.sdk.core.model.Base

data class AuthResponse(
    private val authCode: String,
    private val state: String?,
    private val grantedPermissions: String,
    private val errorCode: Int,
    private val errorMsg: String?,
    private val extras: Bundle? = null,
    private val authError: String? = null,
    private val authErrorDescription: String? = null
) : Base.a_2() {

    /**
     * Fixed at 2 and returned by d(); no constructor argument can change it.
     */
    private val type = 2

    override fun a() = errorCode

    override fun b() = errorMsg

    override fun c() = extras

    override fun d() = type

    override fun f(): Bundle {
        // Builds on the parent's Bundle so its entries stay, then adds three; a null state is
        // stored as a null string.
        return super.f().apply {
            putString(
                "_bytedance_params_authcode",
                getAuthCode()
            )
            putString(
                "_bytedance_params_state",
                getState()
            )
            putString(
                "_bytedance_params_granted_permission",
                getGrantedPermissions()
            )
        }
    }
    fun getAuthCode() = authCode
    fun getState() = state
    fun getGrantedPermissions() = grantedPermissions
    /**
     * authError and authErrorDescription are readable here but f() never writes them.
     */
    fun getAuthError() = authError
    fun getAuthErrorDescription() = authErrorDescription
}

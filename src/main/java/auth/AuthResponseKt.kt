/*
 * Rebuilds an AuthResponse from a Bundle, reading the three keys that AuthResponse.f() writes plus
 * keys for the error code, message, extras and auth error fields.
 */
package auth

import android.os.Bundle

fun Bundle.fromBundle(): AuthResponse {
    // A missing or null auth code or permission string becomes an empty string, and a missing
    // error code reads as 0, so the non-null fields always get a value.
    return AuthResponse(
        authCode = getString("_bytedance_params_authcode", ""),
        state = getString("_bytedance_params_state"),
        grantedPermissions = getString("_bytedance_params_granted_permission", ""),
        errorCode = getInt("_bytedance_params_error_code"),
        errorMsg = getString("_bytedance_params_error_msg"),
        extras = getBundle("_bytedance_params_extra"),
        authError = getString("_bytedance_params_auth_error"),
        authErrorDescription = getString("_bytedance_params_auth_error_description")
    )
}

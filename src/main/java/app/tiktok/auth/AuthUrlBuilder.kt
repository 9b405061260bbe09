/*
 * Builds the authorization request URL and parses the redirect that comes back. buildAuthUrl
 * identifies the caller by the hex SHA-256 of the package name together with that package's
 * signing fingerprint. It sends only the PKCE challenge derived from the request's code verifier,
 * so the raw verifier never appears in the URL. parseAuthResponse treats any redirect that carries
 * a code as success and otherwise maps the error parameters into an AuthResponse.
 */
package app.tiktok.auth

import android.content.Context
import android.net.Uri
import android.os.Bundle
import auth.AuthResponse
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import app.authorize.PackageVerifier
import java.security.MessageDigest

object AuthUrlBuilder {
    fun buildAuthUrl(context: Context, authRequest: AuthRequest, packageName: String): String {
        val builder = Uri.Builder()
        builder.run {
            scheme("https")
            authority("www.tiktok.com")
            path("/v2/auth/authorize")
            // query parameters
            appendQueryParameter("response_type", "code")
            appendQueryParameter("sdk_name", "tiktok_sdk_auth")
            appendQueryParameter("device_platform", "android")
            // Each digest byte becomes two lowercase hex digits, which gives a 64-character
            // string.
            val appIdentification = MessageDigest.getInstance("SHA-256")
                .digest(packageName.toByteArray())
                .joinToString(separator = "") { "%02x".format(it) }
            val appSignature = PackageVerifier.getSigningFingerPrint(context, packageName)

            appendQueryParameter("app_identity", appIdentification)
            appendQueryParameter("certificate", appSignature)
            appendQueryParameter("redirect_uri", authRequest.redirectUri)
            appendQueryParameter("client_key", authRequest.clientKey)
            // state and lang are appended only when set, while redirect_uri, client_key and scope
            // are always appended.
            authRequest.state?.let {
                appendQueryParameter("state", it)
            }
            appendQueryParameter("scope", authRequest.scope)
            appendQueryParameter("code_challenge", PKCEUtils.generateCodeChallenge(authRequest.codeVerifier))
            authRequest.language?.let {
                appendQueryParameter("lang", it)
            }
        }

        return builder.build().toString()
    }

    const val platform = "android"

    fun parseAuthResponse(uri: Uri, bundle: Bundle? = null): AuthResponse {
        // for success response
        val code = uri.getQueryParameter("code")
        // The presence of a code alone decides success; when scopes is missing the granted
        // permissions become an empty string, and errorCode is 0.
        if (code != null) {
            return AuthResponse(
                authCode = code,
                state = uri.getQueryParameter("state"),
                grantedPermissions = uri.getQueryParameter("scopes").orEmpty(),
                errorCode = 0,
                errorMsg = null
            )
        }
        // for error response
        val errCode = uri.getQueryParameter("errCode")
        val error = uri.getQueryParameter("error")
        val errorDescription = uri.getQueryParameter("error_description")
        // handle error: -2 when no error code is returned, -1 when it cannot be parsed
        val errorCode: Int = if (errCode == null) -2
        else try {
            Integer.parseInt(errCode)
        } catch (e: Exception) {
            -1
        }
        // errorMsg and authError both carry the error parameter, and the bundle is attached only
        // on this error path.
        return AuthResponse(
            authCode = "",
            state = null,
            grantedPermissions = "",
            errorCode = errorCode,
            errorMsg = uri.getQueryParameter("error"),
            extras = bundle,
            authError = error,
            authErrorDescription = errorDescription
        )
    }

}

/*
 * Reads the signing certificates of an installed package through PackageManager and returns them
 * either as comma-joined uppercase SHA-256 hex digests or as Signature.toCharsString() strings.
 * hasSignature checks one such string against the package's set. On API 28 and up, both readers
 * use SigningInfo: they take the APK contents signers when there are several signers and the
 * signing certificate history otherwise. Older releases read the signatures field. getPackageInfo
 * throws NameNotFoundException when the package is not installed.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import java.security.MessageDigest

object PackageVerifier {

    /**
     * 字节数组转大写Hex字符串 */
    private fun toHex(bytes: ByteArray): String {
        val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Each byte gives two digits, high nibble first. Masking with 255 drops sign
            // extension, so byte -1 becomes 255 and prints FF, and 0x0A prints 0A.
            sb.append(HEX_DIGITS[bytes[i].toInt().and(255).ushr(4).and(15)])
            sb.append(HEX_DIGITS[bytes[i].toInt().and(15)])
        }
        return sb.toString()
    }

    // 返回的签名字符串使用逗号间隔多个签名信息
    fun getSignatureDigestString(context: Context, pkgName: String): String {
        val pm: PackageManager = context.getPackageManager()
        var signature: Array<Signature>
        // GET_SIGNING_CERTIFICATES and SigningInfo exist only from API 28. The certificate history
        // describes rotation of a single signer, so a multi-signer package uses its current
        // contents signers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val pi: PackageInfo =
                pm.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES)
            val signingInfo: SigningInfo = pi.signingInfo
            signature = if (signingInfo.hasMultipleSigners()) {
                signingInfo.getApkContentsSigners()
            } else {
                signingInfo.getSigningCertificateHistory()
            }
        } else {
            val pi: PackageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
            signature = pi.signatures
        }

        // A 32-byte digest gives 64 hex characters per signer, so two signers produce a
        // 129-character string including the comma.
        return signature.map { sha256(it) }.joinToString(",")
    }

    fun getSignatureStrings(context: Context, pkgName: String): List<String> {
        val pm: PackageManager = context.getPackageManager()
        val signature: Array<Signature>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val pi: PackageInfo =
                pm.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES)
            val signingInfo: SigningInfo = pi.signingInfo
            signature = if (signingInfo.hasMultipleSigners()) {
                signingInfo.getApkContentsSigners()
            } else {
                signingInfo.getSigningCertificateHistory()
            }
        } else {
            val pi: PackageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
            signature = pi.signatures
        }
        // toCharsString hex-encodes the whole certificate rather than a digest, so these strings
        // differ in form and length from getSignatureDigestString output.
        return signature.map { it.toCharsString() }
    }

    /**
     * Hashes the raw certificate bytes of one Signature, which toHex then formats.
     */
    private fun sha256(s: Signature): String {
        val md = MessageDigest.getInstance("SHA-256")
        md.update(s.toByteArray())
        val digest = md.digest()
        return toHex(digest)
    }

    fun hasSignature(
        context: Context,
        pkgName: String,
        sign: String
    ): Boolean {
        // The comparison is exact and case-sensitive against the toCharsString form, so passing a
        // SHA-256 digest string will not match.
        return getSignatureStrings(context, pkgName).toSet()
            .contains(sign)
    }
}

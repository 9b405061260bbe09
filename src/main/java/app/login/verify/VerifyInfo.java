/*
 * Mutable holder for what a verification step carries: a URL and token to verify with, a numeric
 * status, contact details, and a message and code. Every field is public and is also reachable
 * through a plain getter and setter pair.
 */
package app.login.verify;

import androidx.annotation.Nullable;

public final class VerifyInfo {

    @Nullable
    public String verifyUrl;
    @Nullable
    public String verifyToken;
    /**
     * A primitive, so it reads 0 until set rather than null.
     */
    public int status;
    @Nullable
    public String email;
    @Nullable
    public String phone;
    @Nullable
    public String nickname;

    @Nullable
    public String message;

    /**
     * Unlike the other strings it is not marked Nullable, yet nothing here assigns it except
     * setCode, so it is null until that runs.
     */
    public String code;

    @Nullable
    public String getVerifyUrl() {
        return verifyUrl;
    }

    @Nullable
    public String getVerifyToken() {
        return verifyToken;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public void setVerifyUrl(@Nullable String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }

    public void setVerifyToken(@Nullable String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

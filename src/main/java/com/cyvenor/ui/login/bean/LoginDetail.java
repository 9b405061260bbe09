/*
 * Plain mutable holder for a signed-in user's token, identifiers, profile text, gender and region,
 * with one getter and setter per field and no validation or derived values. Every setter stores
 * its argument as given, so null or empty strings pass through unchanged.
 */
package com.cyvenor.ui.login.bean;

import androidx.annotation.Nullable;

public final class LoginDetail {
    @Nullable
    private String token;
    @Nullable
    private String userId;
    @Nullable
    private String nickname;
    @Nullable
    private String avatar;
    @Nullable
    private String phone;
    @Nullable
    private String email;
    /**
     * Has no null state: it reads 0 until setGender is called.
     */
    private int gender;
    private String region;

    @Nullable
    public String getToken() {
        return token;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    @Nullable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}

/*
 * Gathers the key strings for profile fields in one place; neither class is meant to hold instance
 * state, and the outer one has only a private constructor.
 */
package com.cyvenor.personalcenter.profile;

final class ProfileKeys {

    private ProfileKeys() {
        //no instance
    }

    /**
     * Each value is the exact lowercase key text, so changing a value changes the key that code
     * using the constant sends or looks up.
     */
    public static final class ProfileFieldKeys {
        public static final String NICKNAME = "nickname";
        public static final String BIRTHDAY = "birthday";
        public static final String SEX = "sex";
        public static final String AVATAR = "avatar";
        public static final String IS_BAND = "isband";
        public static final String PROVINCE = "province";
        public static final String CITY = "city";
        public static final String INTRODUCTION = "introduction";
    }
}

package app.me.res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class MeResources {

    private MeResources() {
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int account_security_device = R.string.account_security_device;
        public static final int account_security_logout = R.string.account_security_logout;
        public static final int account_security_mobile = R.string.account_security_mobile;
        public static final int account_security_mobile_change = R.string.account_security_mobile_change;
        public static final int account_security_mobile_empty = R.string.account_security_mobile_empty;
        public static final int account_security_modify_password = R.string.account_security_modify_password;
        public static final int account_security_title = R.string.account_security_title;
        public static final int account_security_touch_id = R.string.account_security_touch_id;
        public static final int me_profile_subject_avatar = R.string.me_profile_subject_avatar;
        public static final int me_profile_subject_birthday = R.string.me_profile_subject_birthday;
        public static final int me_profile_subject_gender = R.string.me_profile_subject_gender;
        public static final int me_profile_subject_nickname = R.string.me_profile_subject_nickname;
        public static final int me_profile_title = R.string.me_profile_title;
        public static final int me_string_third_bind_list = R.string.me_string_third_bind_list;
    }
}

/*
 * Holds string constants for login click reports, grouped into action names and position codes.
 */
package com.rallerel.oversea.report;

import com.rallerel.mpdt.data.CommonData;
import com.mg.mgdc.interfaces.JsonInterface;

public class LoginClickData extends CommonData {

    public static class Action implements JsonInterface {
        public static final String ACT_LOGIN_INTEL = "login_intel";
        public static final String ACT_AGREE_PRIVACY_POP = "c_agreeprivacypop";

    }

    public static final class LoginPos implements JsonInterface {

        /**
         * The same position values repeat across the two pairs, so a value on its own cannot tell
         * a privacy choice apart from a main-page choice.
         */
        public static final String POS_AGREE_PRIVACY = "1";
        public static final String POS_CLOSE_PRIVACY = "2";

        public static final String POS_MAIN_2_CONTENT = "1";
        public static final String POS_MAIN_2_PASSWORD = "2";
    }

}

/*
 * Holds two string key constants whose values AppConstants also defines.
 */
package com.rallerel.imgo.global;

public class AdKeys {

    public static final String ENV_DEBUG      = "debug";
    public static final String AD_INTER_GOOGLE = "inter_google";

}

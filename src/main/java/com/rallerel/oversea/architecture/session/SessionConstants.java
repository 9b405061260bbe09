/*
 * Holds shared session constants; final, so it cannot be subclassed.
 */
package com.rallerel.oversea.architecture.session;

public final class SessionConstants {

    public static final int DEFAULT_TYPE = 1;

}

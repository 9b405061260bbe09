/*
 * Results of native crash setup; only INIT_SUCCESS lets doProcess run.
 */
package com.cyvenor.crashhandler.so;

public enum BreakpadInitType {
    INIT_SUCCESS, INIT_FAILED, INIT_LOADSO_FAIL, INIT_DUMPDIR_NULL, INIT_CONTEXT_NULL, INIT_SONAME_ERR, UNKNOWN
}

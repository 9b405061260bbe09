/*
 * Declares three header reporting calls, one of which takes its report parameters as a
 * string-keyed HashMap.
 */
package com.rallerel.mglive.open;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

import java.util.HashMap;

public interface IHeaderStatistics extends IProguard {

    void endReportHeaderActVV();

    void resumeHeaderActVV();

    void reportHeaderActVV(HashMap<String,String> map);
}

/*
 * A serializable payload that a collector carries and that formatters flatten through toMap.
 */
package com.rallerel.oversea.report.data;

import java.io.Serializable;
import java.util.Map;

public interface ILob extends Serializable {
    Map<String, String> toMap();
}

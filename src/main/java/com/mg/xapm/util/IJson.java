/*
 * Serializable type that can render itself as a JSON string through toJson.
 */
package com.mg.xapm.util;

import java.io.Serializable;

public interface IJson extends Serializable {
    String toJson();
}

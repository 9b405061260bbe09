/*
 * Callback that receives several named string parameters as one map.
 */
package app.callback3;

import java.util.Map;

/**
 * 多参数回调
 */
public interface ParamCallback {

    void handle(Map<String, String> params);
}

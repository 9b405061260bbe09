/*
 * Contract for producing analytics parameter maps, either by enriching a caller's map for an event
 * context or by collecting from request data.
 */
package analytics;

import androidx.annotation.NonNull;

import app.request2.RequestData;

import zs.EventContext;

import java.util.Map;

/**
 * 参数收集回调接口
 *
 */
public interface ParamProducer {

    Map<String, String> enrichParams(EventContext context, @NonNull Map<String, String> params) throws Exception;
    /**
     * 根据请求数据匹配的规则收集参数
     * @param requestData 请求数据
     */
    Map<String, String> collectParams(RequestData requestData) throws Exception;


}

/*
 * Sends a report by converting each IParams value to a string, putting every pair into the request
 * headers, and passing the built RequestConfig to the shared report API.
 */
package com.cyvenor.noah.compile.reportlib.transport;

import com.cyvenor.noah.compile.reportlib.params.IParams;
import com.cyvenor.noah.network.RequestConfig;
import com.cyvenor.noah.network.noahapi.NoahApiManager;

import java.util.HashMap;

public class ApiSender extends BaseSender {

    @Override
    public void send(IParams params) {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        HashMap<String, Object> paramsMap = params.makeParams();
        HashMap<String, String> stringMap = toStringMap(paramsMap);
        builder.putHeaders(stringMap);
        RequestConfig reportConfig = builder.build();
        NoahApiManager.sharedReportApi().report(reportConfig);
    }
}

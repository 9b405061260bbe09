/*
 * Sends the IParams map with its values left as objects, putting it into the request extras rather
 * than the headers and passing it to the shared error API; it implements Sender directly and does
 * no string conversion.
 */
package com.cyvenor.noah.compile.reportlib.transport;

import com.cyvenor.noah.compile.reportlib.params.IParams;
import com.cyvenor.noah.network.RequestConfig;
import com.cyvenor.noah.network.noahapi.NoahApiManager;

import java.util.HashMap;

public class RawSender implements Sender {
    @Override
    public void send(IParams params) {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        HashMap<String, Object> paramsMap = params.makeParams();
        builder.putExtras(paramsMap);
        RequestConfig errorConfig = builder.build();
        NoahApiManager.sharedErrorApi().report(errorConfig);
    }
}

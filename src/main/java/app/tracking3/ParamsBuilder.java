/*
 * Self-typed builder for tracking parameters: it starts from the common request params, tags every
 * event as track, and lets subclasses chain putParam calls that return their own type.
 */
package app.tracking3;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;

import java.util.Map;

public abstract class ParamsBuilder<T extends ParamsBuilder<T>> {
    public final RequestParams params;

    public ParamsBuilder() {
        // createParams is overridable and runs inside this constructor, before any subclass fields
        // are set.
        this.params = this.createParams();
        this.putParam("$event_type", "track");
    }

    public T putParam(String key, String value) {
        this.params.put(key, value);
        return (T) this;
    }

    public Map<String, String> getParams() {
        return this.params.getParamsMap();
    }


    public RequestParams getRequestParams() {
        return params;
    }

    @NonNull
    public RequestParams createParams() {
        return RequestParamsBuilder.createCommonParams();
    }
}

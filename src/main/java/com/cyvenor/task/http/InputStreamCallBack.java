package com.cyvenor.task.http;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A callback that takes the response body as it came (a text or binary file), not as the JSON
 * envelope: the request writes the body into this callback's channel (see
 * {@link HttpRequestFactory#newRequest}), and {@link #success(InputStream)} reads it back.
 */
public abstract class InputStreamCallBack extends HttpCallBack<InputStream> implements BinaryChannel {

    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    @Override
    public OutputStream openOutputStream() {
        body.reset();
        return body;
    }

    @Override
    public InputStream openInputStream() {
        return new ByteArrayInputStream(body.toByteArray());
    }

    /**
     * A body that arrived is handed over as a stream; anything else (an error status, a transport
     * failure) is a failure without data.
     */
    @Override
    public void onPostExecute(@Nullable HttpResponseObject response, Object extra, @Nullable Throwable error) {
        HttpTraceObject trace = extra instanceof HttpTraceObject ? (HttpTraceObject) extra : null;
        int httpStatus = trace == null ? -1 : trace.getHttpStatus();
        if (error == null && response != null && response.channel != null) {
            InputStream in;
            try {
                in = response.channel.openInputStream();
            } catch (IOException e) {
                failed(null, httpStatus, 0, e.getMessage(), e);
                return;
            }
            success(in);
        } else {
            Throwable cause = error != null ? error : trace == null ? null : trace.getException();
            failed(null, httpStatus, response == null ? 0 : response.getCode(),
                    cause == null ? "http status " + httpStatus : cause.getMessage(), cause);
        }
    }
}

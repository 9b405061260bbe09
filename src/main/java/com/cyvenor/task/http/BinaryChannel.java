package com.cyvenor.task.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where a response body goes when it is not parsed as JSON (a download): OkHttpTask writes the
 * body into {@link #openOutputStream()}, and HttpDiskCache copies it from
 * {@link #openInputStream()} into the cache.
 */
public interface BinaryChannel {

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;
}

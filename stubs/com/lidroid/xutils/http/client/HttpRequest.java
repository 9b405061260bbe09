/*
 * Stand-in for com.lidroid.xutils.http.client.HttpRequest (xUtils 2, wyouflf; no registry serves it). The tree uses only its method enum.
 */
package com.lidroid.xutils.http.client;

/** An HTTP request; here only the methods it can have. */
public class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET("GET"), POST("POST"), PUT("PUT"), HEAD("HEAD"), DELETE("DELETE"), OPTIONS("OPTIONS"), TRACE("TRACE");

        private final String value;

        HttpMethod(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}

/*
 * Builds a log record for one okhttp request and its response. The record has two maps: a detail
 * map (error code and message, host, uri, method, request body) and a properties map (request
 * headers). The static buildLog fills both maps from the request and, when given, from the
 * response and its raw body bytes. Any failure along the way yields a fresh ApiLog with both maps
 * empty instead of an exception. The error code and host are also kept in their own fields, so
 * callers can read them without going through the maps.
 */
package com.cyvenor.live.tools.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyvenor.live.tools.data.ResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class ApiLog {
    /**
     * Holds request facts under keys such as "err_code", "host", "uri", "method" and
     * "request_body"; a later put with the same key overwrites the earlier value.
     */
    private Map<String,Object> mDetail = new HashMap<>();
    /**
     * Holds request headers by name, as filled by buildLog.
     */
    private Map<String,Object> mProperties = new HashMap<>();
    private String mErrorCode;
    private String mHost;

    public void addDetail(String key,String value) {
        mDetail.put(key, value);
    }

    public void addMapDetail(Map<String, Object> dics) {
        mDetail.putAll(dics);
    }

    public void addProperties(String key,String properties) {
        mProperties.put(key, properties);
    }

    public void addMapProperties(Map<String, Object> dics) {
        mProperties.putAll(dics);
    }

    public Map<String,Object> getProperties() {
        return mProperties;
    }

    public Map<String, Object> getDetail() { return mDetail ;}

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String err_code) {
        this.mErrorCode = err_code;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    /**
     * True when either map is empty, so a log from a null request or a caught failure, where both
     * maps are empty, reports empty.
     */
    public boolean isEmpty() {
        return mDetail.isEmpty()||mProperties.isEmpty();
    }

    /**
     * Delegates with a null Response, so no err_code or err_msg entries are added; only host, uri,
     * method, body and headers are recorded.
     */
    public static ApiLog buildLog(Request request, byte[] response) {
        return buildLog(request, null, response);
    }

    public static ApiLog buildLog(Request request, Response response, byte[] resposneBinary) {
        ApiLog log;
        Buffer buffer = null;
        try {
            // A null request gives an empty log rather than an exception.
            if (request == null) {
                return new ApiLog();
            }

            log = new ApiLog();
            Map<String, Object> data = new HashMap<>();
            // Only a successful response with a body is parsed for a business error; a successful
            // response with null bytes records no error fields.
            if(response!=null&&response.isSuccessful()&&resposneBinary!=null) {
                ResultModel resultModel = JSON.parseObject(new String(resposneBinary, "UTF-8"), ResultModel.class);
                // If parsing yields no model, an empty log is returned and nothing about the
                // request is recorded.
                if (resultModel == null) {
                    return new ApiLog();
                }
                // Prefers "code" over "err_code": a code of "0" wins even when err_code is set,
                // while an empty or null code falls back to err_code.
                String errCode = !TextUtils.isEmpty(resultModel.getCode())?
                        resultModel.getCode():resultModel.getErr_code();
                data.put("err_code", errCode);
                log.setErrorCode(errCode);
                data.put("err_msg", !TextUtils.isEmpty(resultModel.getErr_msg())?resultModel.getErr_msg():resultModel.getMsg());
            }else if(response!=null&&!response.isSuccessful()){
                data.put("err_code", ""+response.code());
                log.setErrorCode(""+response.code());
                data.put("err_msg", ""+response.message());
            }


            String host = request.url().host();
            data.put("host", host);
            log.setHost(host);

            // Joins the path segments after a leading slash: segments [api, v1, user] give
            // "/api/v1/user", and no segments give "/".
            List<String> paths = request.url().pathSegments();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            String path = "/";
            for (int i = 0; i < paths.size(); i++) {
                path += paths.get(i);
                if (i != paths.size() - 1) {
                    path += "/";
                }
            }
            data.put("uri", path);

            String method = request.method();
            data.put("method", method);

            String dataS = "";
            // Compared case-insensitively with the enum names; only POST bodies and GET query
            // strings are captured, and other methods record an empty body.
            if (method.equalsIgnoreCase(HttpMethod.POST.getName())) {
                buffer = new Buffer();
                // Writes the body into an in-memory buffer and reads it back as UTF-8; a request
                // with no body throws here, falls to the catch and returns an empty log.
                request.newBuilder().build().body().writeTo(buffer);
                buffer.flush();
                dataS = buffer.readUtf8();
            } else if (method.equalsIgnoreCase(HttpMethod.GET.getName())) {
                // query() is null when the URL has no query string, and that becomes "" below.
                dataS = request.url().query();
            }
            data.put("request_body", TextUtils.isEmpty(dataS) ? "" : dataS);
            log.addMapDetail(data);

            Map<String, Object> pros = new HashMap<>();
            Headers headers = request.headers();
            Map<String, String> headerData = new HashMap<>();
            // When a header name repeats, only its last value is kept, since each put replaces the
            // one before.
            for (int i = 0; i < headers.size(); i++) {
                headerData.put(headers.name(i), headers.value(i));
            }
            pros.putAll(headerData);
            log.addMapProperties(pros);
        }catch (Exception e) {
            e.printStackTrace();
            return new ApiLog();
        }catch (Error error) {
            error.printStackTrace();
            return new ApiLog();
        }finally {
            // The buffer exists only on the POST path and is closed whether or not reading
            // succeeded.
            if(buffer!=null) {
                buffer.close();
            }
        }
        return log;
    }
}

package com.cyvenor.live.tools.data;

import java.util.Map;

/**
 * The envelope of a live API answer as parsed from its JSON (code, msg, data, errno, err_code,
 * err_msg), with what the parser adds: the model parsed from data, the request's parameters and the
 * response codes the play reports carry.
 */
public class ResultModel {
    private String code;
    private String msg;
    private String data;
    private String errno;
    private String err_code;
    private String err_msg;
    private String responseCode;
    private String realResCode;
    private Object dataModel;
    private Map<String, Object> param;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getRealResCode() {
        return realResCode;
    }

    public void setRealResCode(String realResCode) {
        this.realResCode = realResCode;
    }

    public Object getDataModel() {
        return dataModel;
    }

    public void setDataModel(Object dataModel) {
        this.dataModel = dataModel;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}

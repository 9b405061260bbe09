package com.ixtavio.acs.common.ext;

/**
 * Runs the SDK's network requests. Each request carries a task code, by which a running request
 * can be shut down from another thread.
 */
public interface INetExecutor {

    NetResponse execute(long taskCode, NetReqParams netReqParams) throws Exception;

    void shutDown(long taskCode) throws Exception;
}

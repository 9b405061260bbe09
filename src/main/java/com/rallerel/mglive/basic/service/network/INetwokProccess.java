/*
 * Declares hooks for the stages of a network call: before loading, before connecting, after a
 * response arrives, on a connection failure and on a business failure. The failure hooks receive
 * the MaxException together with the URL and the app info and parameter maps.
 */
package com.rallerel.mglive.basic.service.network;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

import java.util.Map;

public interface INetwokProccess extends IProguard{
	void preLoad(String tag, Map<String, String> param);




	void beforeConnect(String tag, Map<String, String> param);



    void afterConnect(String tag, NetworkResponse httpResponse, String url,
                      String errorMsg, Map<String, Object> appinfo, Map<String, Object> param);



    void connectFail(String tag, MaxException ex, String url,
                     Map<String, Object> appinfo, Map<String, Object> param);




    void businessFail(String tag, MaxException ex, String url,
                      Map<String, Object> appinfo, Map<String, Object> param);

}

/*
 * Pairs a combined key string with the callback that should receive that key's config result.
 */
package com.rallerel.config.callback;

public class ConfigResultEntity {
    public String combinekey;
    public ConfigResultCallBack callBack;
    public ConfigResultEntity(String combinekey,ConfigResultCallBack callback){
        this.combinekey = combinekey;
        this.callBack = callback;
    }
}

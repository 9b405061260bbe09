/*
 * Maps request paths to alternative hosts. The constructor reflects over the fields of
 * RequestConstants, parses each value as a URI and groups the paths by host in mOldRequrstMap.
 * setNewRequetMap later fills mNewRequetMap with a NewRequestModel per key. Lookups run from path
 * to original host (getOldHost), then to a fixed key (checkHostToNewKey), then to that model's
 * current address. addHostIndex moves the cursor to the next candidate. Both maps are plain
 * HashMaps, read and written without locking.
 */
package com.cyvenor.live.mglive.request;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.mglive.network.RequestConstants;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

/**
 * 网络请求管理器
 */
public class RebuildRquestManager {
    private static RebuildRquestManager mInstance;
    private Map<String, List<String>> mOldRequrstMap = new HashMap<>();//URI拆分，旧域名的管理map,
    private Map<String, NewRequestModel> mNewRequetMap = new HashMap<>();//新域名的管理map

    private RebuildRquestManager() {
        init();
    }

    /**
     * Forces the singleton to be built, and so runs the reflection scan, ahead of the first
     * lookup.
     */
    public static void initManager() {
        getInstance();
    }

    public static RebuildRquestManager getInstance() {
        if (mInstance == null) {
            synchronized (RebuildRquestManager.class) {
                if (mInstance == null) {
                    mInstance = new RebuildRquestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 全局域名管理器初始化
     */
    private void init() {
        Class requestClass = RequestConstants.class;
        Field[] fields = requestClass.getDeclaredFields();
        try {
            for (Field field : fields) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                String name = field.getName();
                if (name.startsWith("$"))
                    continue;
                // get(null) reads the value without an instance, which works for static fields.
                Object obj = field.get(null);
                if (obj != null) {
                    //分割URI,获取host,path
                    URI uri = URI.create(obj.toString());
                    // Values with an empty path, such as a bare domain, are not indexed, so only
                    // endpoint addresses can be found by path.
                    if (TextUtils.isEmpty(uri.getPath())) {
                        continue;
                    } else {
                        String host = uri.getHost();
                        List<String> uriList;
                        if (mOldRequrstMap.containsKey(host)) {
                            uriList = mOldRequrstMap.get(host);
                        } else {
                            uriList = new ArrayList<>();
                        }
                        if (uriList == null) {
                            uriList = new ArrayList<>();
                        }
                        uriList.add(uri.getPath());
                        mOldRequrstMap.put(uri.getHost(), uriList);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException ends the loop, so fields after it are not indexed.
            e.printStackTrace();
        }
    }

    /**
     * 获取真实host
     */
    public String getCallHost(String path) {
        // Returns "" when the path is unknown or the host has no model.
        String host = getOldHost(path);
        return getHost(host);
    }

    public String getCallSchema(String path) {
        String host = getOldHost(path);
        return getSchema(host);
    }

    /**
     * 获取原始host对应新域名的协议
     *
     * @param host 原始host
     */
    private String getSchema(String host) {
        // If the model's current value is empty, URI.create("") has no scheme, so null is returned
        // rather than "".
        String hostIndex = checkHostToNewKey(host);
        NewRequestModel requestModel = mNewRequetMap.get(hostIndex);
        String value = "";
        if (requestModel != null) {
            value = requestModel.getValue();
            URI uri = URI.create(value);
            return uri.getScheme();
        }
        return value;
    }

    /**
     * 添加持有的host所观察的index
     *
     * @param path 被调用的接口地址
     * @return 是否成功
     */
    public boolean addHostIndex(String path) {
        // Returns false once the cursor wraps to 0. With two candidates the first call gives index
        // 1 (true) and the second gives 0 (false).
        String host = getOldHost(path);
        return addHostListIndex(host);
    }

    /**
     * 根据path获取原始host
     *
     * @param path 被调用的接口地址
     */
    private String getOldHost(String path) {
        // break leaves only the inner loop, so if a path is listed under several hosts, the last
        // host in HashMap order wins. An unknown path gives "".
        String orignHost = "";
        Set<Map.Entry<String, List<String>>> entrySet = mOldRequrstMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            List<String> pathList = entry.getValue();
            for (String s : pathList) {
                if (TextUtils.equals(s, path)) {
                    orignHost = entry.getKey();
                    break;
                }
            }
        }
        return orignHost;
    }

    /**
     * 根据原始host，获取真实调用的新host
     *
     * @param host 原始host
     */
    private String getHost(String host) {
        String realHost = "";
        String hostIndex = checkHostToNewKey(host);
        NewRequestModel requestModel = mNewRequetMap.get(hostIndex);


        // The first lookup appends the original host to the candidate list, the same list object
        // given to setNewRequetMap, so it joins the end of the rotation.
        if (requestModel != null) {
            List<String> requestList = requestModel.getRequestList();
            if (requestList != null && !requestList.contains(host)) {
                requestList.add(host);
            }
            String value = requestModel.getValue();
            URI uri = URI.create(value);
            String host2 = uri.getHost();
            realHost = host2;
        }
        return realHost;
    }


    /**
     * 原始host对应的hashmap中的key
     *
     * @param host 原始host
     */
    private String checkHostToNewKey(String host) {
        // An unknown host gives the key "", which finds a model only if one was stored under "". A
        // null host would throw in the switch.
        String keyIndex = "";
        switch (host) {
            case "log-api.example":
                keyIndex = "log";
                break;
            case "feed.example":
                keyIndex = "feed";
                break;
            case "dynamic-feed.example":
                keyIndex = "dyfeed";
                break;
            case "fans-feed.example":
                keyIndex = "fans";
                break;
            case "live-api.example":
                keyIndex = "mglive";
                break;
            case "barrage-provider.example":
                keyIndex = "provider";
                break;
            case "help.example":
                keyIndex = "help";
                break;
            case "top-api.example":
                keyIndex = "mgtop";
                break;
            case "h5.example":
                keyIndex = "h5";
                break;
            case "mpp-api.example":
                keyIndex = "mppApi";
                break;
            case "user-api.example":
                keyIndex = "mguser";
                break;
            case "cash-api.example":
                keyIndex = "mgcash";
                break;
            case "tpl-api.example":
                keyIndex = "mgtpl";
                break;
        }
        return keyIndex;
    }

    /**
     * webview 重新构建
     *
     * @param url 原始地址
     */
    public String checkWebViewHttp(String url) {
        // Swaps in the current candidate's scheme and host and keeps the path, query, fragment and
        // any explicit port. The url comes back unchanged when it has no host or when no scheme or
        // host is found.
        Uri uri = Uri.parse(url);
        String oldHost = uri.getHost();
        if (oldHost == null) {
            return url;
        }
        String schema = getSchema(oldHost);
        String real_host = getHost(oldHost);
        String path = uri.getEncodedPath();
        String encodedQuery = uri.getEncodedQuery();
        HttpUrl baseUrl = null;


        if (!TextUtils.isEmpty(schema) && !TextUtils.isEmpty(real_host)) {
            // HttpUrl.Builder accepts only http and https, and an encoded path must start with
            // "/", which is why an empty path becomes "/".
            HttpUrl.Builder builder = new HttpUrl.Builder().host(real_host).scheme(schema)
                    .encodedPath(TextUtils.isEmpty(path) ? "/" : path)
                    .encodedQuery(encodedQuery)
                    .encodedFragment(uri.getEncodedFragment());
            // -1 means the url gave no port; otherwise the original port is kept instead of the
            // scheme's default.
            if (uri.getPort() != -1) {
                builder.port(uri.getPort());
            }
            baseUrl = builder.build();
        }

        return baseUrl != null ? baseUrl.toString() : url;
    }

    /**
     * 在优先地址列表中查找host+path匹配的完整地址
     *
     * @param url host+path
     * @return 匹配的地址，没有则为空串
     */
    public String checkHttp(String url) {
        String realUrl = "";
        if (!mNewRequetMap.containsKey("prioriURL")) { // 不存在直接返回
            return realUrl;
        }
        NewRequestModel newRequestModel = mNewRequetMap.get("prioriURL");
        if (newRequestModel == null) {
            return realUrl;
        }
        for (String newUrl : newRequestModel.getRequestList()) { // 查看域名list中是否包含source
            URI uri = URI.create(newUrl);
            String host = uri.getHost();
            String path = uri.getPath();
            if (TextUtils.equals(url, host + path)) {
                return newUrl;
            }
        }
        return realUrl;
    }

    /**
     * 添加host可以使用的index
     *
     * @param host 要获取index的域名
     * @return 是否成功
     */
    private boolean addHostListIndex(String host) {
        String hostIndex = checkHostToNewKey(host);
        NewRequestModel newRequestModel = mNewRequetMap.get(hostIndex);
        if (newRequestModel != null) {
            newRequestModel.addIndex();
            // An index of 0 after advancing means the list wrapped around, or that it has just one
            // entry.
            return newRequestModel.getIndex() != 0;
        }
        return false;
    }

    /**
     * Both getters return the live maps, so a change by the caller affects later lookups.
     */
    public Map<String, List<String>> getOldRequrstMap() {
        return mOldRequrstMap;
    }

    public void setOldRequrstMap(Map<String, List<String>> oldRequrstMap) {
        this.mOldRequrstMap = oldRequrstMap;
    }

    public Map<String, NewRequestModel> getNewRequetMap() {
        return mNewRequetMap;
    }

    /**
     * Each key is added or replaced with its cursor at 0, and keys missing from the argument stay.
     * The lists are kept by reference, not copied.
     */
    public void setNewRequetMap(Map<String, List<String>> newRequetMap) {
        Set<Map.Entry<String, List<String>>> entrySet = newRequetMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            String key = entry.getKey();
            NewRequestModel model = new NewRequestModel(0, entry.getValue());
            mNewRequetMap.put(key, model);
        }
    }
}

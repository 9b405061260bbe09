/*
 * Persists the free-flow FSInfoModel in shared preferences, stored as Base64 text of its Java
 * serialization, and reads it back. Order sync depends on that cache: order queries reach MgLive's
 * IFreeOp only while a cached model can be read.
 */
package com.cyvenor.live.tools.open.free;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.storage.SharePreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public class FSUtil {

    public FSUtil() {
    }

    /**
     * 写入缓存
     *
     * @param info
     */
    public static void saveCache(FSInfoModel info) {
        ByteArrayOutputStream bi = null;
        ObjectOutputStream oi = null;
        try {
            bi = new ByteArrayOutputStream();
            oi = new ObjectOutputStream(bi);
            oi.writeObject(info);
            // Base64.DEFAULT inserts line breaks. getCache decodes with the same flag, so the
            // stored text round-trips.
            String base64 = new String(Base64.encode(bi.toByteArray(), Base64.DEFAULT));
            SharePreferenceUtils.addFSCache(base64);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bi != null) {
                    bi.close();
                }
                if (oi != null) {
                    oi.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static void clearCache() {
        // Storing an empty string makes getCache return null, which also stops getOrderQuery and
        // getOrderQueryOnly.
        SharePreferenceUtils.addFSCache("");
    }

    /**
     * 获取缓存数据
     */
    public static FSInfoModel getCache() {
        String result = SharePreferenceUtils.getFSCache();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        byte[] base64 = Base64.decode(result, Base64.DEFAULT);
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        FSInfoModel info = null;
        try {
            bi = new ByteArrayInputStream(base64);
            oi = new ObjectInputStream(bi);
            // On an IOException or ClassNotFoundException, info stays null, so callers see the
            // same result as an empty cache.
            info = (FSInfoModel) oi.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bi != null) {
                    bi.close();
                }
                if (oi != null) {
                    oi.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 获取数据
     */
    public static void getOrderQuery(final Context context, final String userId, final ResultCallback<List<MgLiveOrderQueryRep>> iRetM) {
        FSInfoModel infoModel = getCache();
        if (infoModel != null) {
            // Both flags true force the request and the save. Without a cached model iRetM is
            // never called, so callers must not wait on it unconditionally.
            MgLive.getFreeOp().syncOrderV1(userId, true, true, iRetM);
        }
    }

    public static void getOrderQueryOnly(final Context context, final String userId) {
        FSInfoModel infoModel = getCache();
        if (infoModel != null) {
            MgLive.getFreeOp().syncOrder(userId, true, true);
        }
    }

    /**
     * 获取真实播放地址
     *
     * @param fakeUrl 原来的非免流播放地址
     * @param vid
     * @param pt
     * @param iRetM
     */
    public static void getPlayVideoUrl(Context context, String fakeUrl, String title, String vid, String pt,
            final ResultCallback<PlayLTVideoRep> iRetM) throws Exception {
        // Always requests with type 1; context, fakeUrl and title are not passed on.
        MgLive.getFreeOp().getPlayVideoUrl(1, "直播", "", "", vid, pt, iRetM);
    }
}

/*
 * Collects request values through a fluent Builder and turns them into one JSON string kept in p.
 * Setters write straight onto one shared BaikePrams instance. build() then calls buildJson, which
 * merges device info with feed, video, user and ad sections drawn from those fields and from
 * static SDK helpers. Call build() last, since p is computed only there.
 */
package com.teltenix.model.baike;

import com.teltenix.model.StarsBean;
import com.teltenix.model.VASTFloatAd;
import com.mg.mgdc.interfaces.JsonInterface;

import ad.landing.AdContext;
import ad.bidding.AdParamBuilder;
import ad.bidding.AdConstants;
import ad.bidding.DeviceInfo;
import ads.sdk.MgmiSdk;
import stars.StarsManager;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 百科类所需要的参数
 * 由这些参数生成JSON字符串
 */
public class BaikePrams implements Serializable, JsonInterface {

    public int aid;
    public int float_ex;
    public boolean isFullScreen;
    public String lob;
    public int vid;
    public int hid;
    public int iplay;
    public int ispreview;
    public List<String> starIds;
    /**
     * Written as a long into the ad section, and stays 0 if never set.
     */
    public long trigger_time;

    /**
     * Holds the JSON string made by build(), and only build writes it, through the private setter.
     */
    private String p;

    private void setP(String p) {
        this.p = p;
    }

    public String getP() {
        return p;
    }

    public static class Builder {

        /**
         * The builder fills and returns this same instance, so setters called after build() change
         * its fields while the stored JSON keeps the values from that build.
         */
        public BaikePrams params = new BaikePrams();

        public Builder setLob(String lob) {
            params.lob = lob;
            return this;
        }

        public Builder setVid(int vid) {
            params.vid = vid;
            return this;
        }

        public Builder setHid(int hid) {
            params.hid = hid;
            return this;
        }

        public Builder setIplay(int iplay){
            params.iplay = iplay;
            return this;
        }

        public Builder setAid(int aid) {
            params.aid = aid;
            return this;
        }

        public Builder setStarIds(List<String> ids) {
            params.starIds = ids;
            return this;
        }

        public Builder setIspreview(int ispreview) {
            params.ispreview = ispreview;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen){
            params.isFullScreen = fullScreen;
            return this;
        }

        public Builder setFloatEx(int floatEx) {
            params.float_ex = floatEx;
            return this;
        }

        public Builder setTriggerTime(long time){
            params.trigger_time = time;
            return this;
        }

        public BaikePrams build() {
            // Serializing here makes getP() match the fields set so far. For example, new
            // Builder().setVid(5).build() yields a video section of vid 5, hid 0 and isPreview 0.
            params.setP(buildJson(params));
            return params;
        }

        /**
         * On an exception the stack trace is printed and the sections added before it are still
         * returned, so a failure while building device info yields an empty object.
         */
        public String buildJson(BaikePrams params) {

            JSONObject result = new JSONObject();
            try {
                JSONObject device = AdParamBuilder.buildDeviceInfo(AdContext.getContext());
                if (device != null) {
                    if (params != null) {
                        // The boolean goes into the device section as 1 or 0, not into the video
                        // or ad section.
                        device.put("fullScreen", params.isFullScreen ? 1 : 0);
                    }
                    result.put("device", device);
                }
                // Feed, video, user and ad always come back as objects and so are always present.
                // With null params, feed, video and ad are empty while user is still filled.
                JSONObject feed = buildFeedJson(params);
                if (feed != null) {
                    result.put("feed", feed);
                }
                JSONObject video = buildVideoJson(params);
                if (video != null) {
                    result.put("video", video);
                }
                JSONObject user = buildUserJson();
                if (user != null) {
                    result.put("user", user);
                }
                JSONObject ad = buildAdJson(params);
                if (ad != null) {
                    result.put("ad", ad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result.toString();
        }

        public final JSONObject buildAdJson(BaikePrams params) {
            JSONObject ad = new JSONObject();
            try {
                if (params != null) {
                    ad.put("aid", params.aid);
                    ad.put("parameter", AdConstants.getFeatureMask());
                    ad.put("float_ex", params.float_ex);
                    ad.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
                    ad.put("iplay", params.iplay);
                    ad.put("trigger_time",params.trigger_time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ad;
        }

        /**
         * Both star lookups pass straight to the StarsManager singleton and neither reads nor
         * changes params.
         */
        public final List<StarsBean> getStars(VASTFloatAd currentAD) {
            return StarsManager.getInstance().getStars(currentAD);
        }

        public final List<StarsBean> getStarsAt(long time, VASTFloatAd currentAD) {
            return StarsManager.getInstance().getStarsAt(time, currentAD);
        }

        public final JSONObject buildFeedJson(BaikePrams params) {
            JSONObject feed = new JSONObject();
            try {
                if (params != null) {
                    // With org.json a null lob removes the key, so an unset lob leaves feed
                    // without it.
                    feed.put("lob", params.lob);
                    // Copied element by element into a JSONArray and left out when null or empty,
                    // so ["a","b"] becomes "starIds":["a","b"].
                    if (params.starIds != null && params.starIds.size() > 0) {
                        List<String> values = params.starIds;
                        int size = values.size();
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < size; i++) {
                            array.put(values.get(i));
                        }
                        feed.put("starIds", array);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return feed;
        }

        public final JSONObject buildUserJson() {
            JSONObject passport = new JSONObject();
            try {
                // vip is 1 only when DeviceInfo reports a login. The passport and ticket keys
                // carry getUuid() and getBuildVersion() respectively.
                passport.put("vip", DeviceInfo.isLogin() ? 1 : 0);
                passport.put("passport", DeviceInfo.getUuid());
                passport.put("ticket", DeviceInfo.getBuildVersion());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return passport;
        }

        public final JSONObject buildVideoJson(BaikePrams params) {
            JSONObject video = new JSONObject();
            try {
                if (params != null) {
                    video.put("vid", params.vid);
                    video.put("hid", params.hid);
                    // The ispreview field goes out under the camel-case key isPreview.
                    video.put("isPreview",params.ispreview);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return video;
        }
    }
}

/*
 * Maps a short-video feed response in which data holds a list of vs items, and isValid is true
 * only when that list exists and has at least one entry. Each item can build a cropped image URL
 * through ImageCropParam and can format its duration in seconds as a mm:ss label.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.util.ImageCropParam;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelSvideofeedEntity extends JsonEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = -3934331457365554508L;

    public ChannelSvideofeedVsEntity data;

    public boolean isValid() {
        return data != null && data.vs != null && !data.vs.isEmpty();
    }

    public static class ChannelSvideofeedVsEntity extends JsonEntity implements JsonInterface, Serializable {
        private static final long serialVersionUID = -983074203818534912L;

        public String st;
        public List<ChannelSvideofeedVsIItemEntity> vs;
    }

    public static class ChannelSvideofeedVsIItemEntity extends JsonEntity implements JsonInterface, Serializable {
        private static final long serialVersionUID = -792923693107294024L;

        public boolean isMask;
        public String image;
        public String level;
        public String duration;
        public String title;
        public String upName;
        public String vid;
        public String score;
        public String rdata;
        public List<ChannelFeedbackEntity> feedback;
        public boolean mIsView;

        public String getImgUrlWithCropParam(String url) {
            // Combines this item's image with a crop parameter built from the given url.
            return ImageCropParam.getImgUrlWithCropParam(image, new ImageCropParam.Builder().setUrl(url).build());
        }

        public String getTime() {
            long value = 0;
            try {
                // A null or non-numeric duration throws here, so value stays 0 and the label
                // becomes "00:00".
                value = Long.parseLong(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For 125 seconds, min is 2 and sec is 5, giving "02:05"; minutes are not capped, so
            // 3725 gives "62:05".
            int min = (int) (value / 60);
            int sec = (int) (value % 60);
            return (min >= 10 ? String.valueOf(min) : "0" + min) + ":" + (sec >= 10 ? String.valueOf(sec) : "0" + sec);
        }
    }
}

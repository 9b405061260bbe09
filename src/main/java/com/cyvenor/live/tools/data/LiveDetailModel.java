/*
 * A live or replay session with its users, related camera entries and a profile dictionary keyed
 * by uid. prepareData must run after users, userDict and cameras are filled. It copies profile
 * fields from the dictionary into each matching user and records the show star and operator. It
 * then does the same for every camera, using this model's dictionary and activity id. The id
 * getters fall back between fields instead of returning one stored value.
 */
package com.cyvenor.live.tools.data;

import android.text.TextUtils;

import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveDetailModel implements IProguard {

    public static final String TYPE_LIVE = "0";
    public static final String TYPE_BACK = "1";

    private String tvLiveId;// 直播id
    private String lId;// 直播id
    private String type;//0直播，1回看
    private String title;//标题
    private String image;// 背景图地址
    private String video;// 视频地址
    private String videoPath;// 本地视频文件地址
    private String chatKey;// 聊天室key
    private String chatFlag;// 关闭聊天flag（1开启，0关闭）
    /**
     * users and cameras start empty, but their setters accept null, which prepareData tolerates.
     */
    private ArrayList<StarModel> users = new ArrayList<>();// star列表
    private ArrayList<LiveDetailModel> cameras = new ArrayList<>();// 机位列表
    private long count;// 人气值
    /**
     * Defaults to "1" rather than null.
     */
    private String showCount = "1";
    private String activityId;
    private String operatorUid;//操控者uid
    private String checkStar;//选择显示的star
    private String showStar;//已经显示的star
    private String onLine;//选择显示的star是否在线
    private int vip;// 1为付费房间
    /**
     * Keyed by uid. prepareData reads it for this model and passes it down unchanged to every
     * camera.
     */
    private HashMap<String, StarModel> userDict = new HashMap<>();
    private int ismain;
    private String cameraId;

    /**
     * Falls back to lId when tvLiveId is null or empty; tvLiveId "" with lId "42" gives "42".
     */
    public String getTvLiveId() {
        return TextUtils.isEmpty(tvLiveId) ? lId : tvLiveId;
    }

    public void setTvLiveId(String tvLiveId) {
        this.tvLiveId = tvLiveId;
    }

    /**
     * Prefers activityId over lId. After prepareData, a camera therefore reports its parent's
     * activity id whenever the parent has one.
     */
    public String getlId() {
        return TextUtils.isEmpty(activityId) ? lId : activityId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * getCameras and getRelationLives return the same list, and setCameras and setRelationLives
     * both replace it.
     */
    public List<LiveDetailModel> getCameras() {
        return cameras;
    }

    public ArrayList<StarModel> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<StarModel> users) {
        this.users = users;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getChatFlag() {
        return chatFlag;
    }

    public void setChatFlag(String chatFlag) {
        this.chatFlag = chatFlag;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getShowCount() {
        return showCount;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public ArrayList<LiveDetailModel> getRelationLives() {
        return cameras;
    }

    public void setRelationLives(ArrayList<LiveDetailModel> cameras) {
        this.cameras = cameras;
    }

    public String getOperatorUid() {
        return operatorUid;
    }

    public void setOperatorUid(String operatorUid) {
        this.operatorUid = operatorUid;
    }

    public String getCheckStar() {
        return checkStar;
    }

    public void setCheckStar(String checkStar) {
        this.checkStar = checkStar;
    }

    public String getShowStar() {
        return showStar;
    }

    public String getOnLine() {
        return onLine;
    }

    public void setShowStar(String showStar) {
        this.showStar = showStar;
    }

    public void setOnLine(String onLine) {
        this.onLine = onLine;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public HashMap<String, StarModel> getUserDict() {
        return userDict;
    }

    public void setUserDict(HashMap<String, StarModel> userDict) {
        this.userDict = userDict;
    }

    /**
     * Each camera's activityId is overwritten with this model's value, even when that value is
     * null. The camera's own userDict is ignored in favour of this one.
     */
    public void prepareData() {
        prepareData(userDict);
        if (cameras != null && cameras.size() > 0) {
            for (int m = 0; m < cameras.size(); m++) {
                LiveDetailModel childMD = cameras.get(m);
                childMD.setActivityId(activityId);
                childMD.prepareData(userDict);
            }
        }

    }

    /**
     * For each user whose uid is in the dictionary, copies fourteen profile fields from the entry
     * and records the user as showStar if isShow is "1". The isowner check runs whether or not the
     * uid was found. With several matches the last user in the list wins, and with none the
     * previous showStar and operatorUid stay.
     */
    private void prepareData(HashMap<String, StarModel> userDict) {
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                StarModel userModel = users.get(i);
                if (userDict != null && userDict.containsKey(userModel.getUid())) {
                    StarModel dictModel = userDict.get(userModel.getUid());
                    userModel.setUsername(dictModel.getUsername());
                    userModel.setNickName(dictModel.getNickName());
                    userModel.setSex(dictModel.getSex());
                    userModel.setPhoto(dictModel.getPhoto());
                    userModel.setRole(dictModel.getRole());
                    userModel.setBirthday(dictModel.getBirthday());
                    userModel.setIntr(dictModel.getIntr());
                    userModel.setHotValue(dictModel.getHotValue());
                    userModel.setRank(dictModel.getRank());
                    userModel.setFansCount(dictModel.getFansCount());
                    userModel.setXingzuo(dictModel.getXingzuo());
                    userModel.setCity(dictModel.getCity());
                    userModel.setAge(dictModel.getAge());
                    userModel.setFund(dictModel.getFund());
                    // A user missing from the dictionary is never chosen as showStar, even when
                    // isShow is "1".
                    if ("1".equals(userModel.getIsShow())) {//当前star
                        setShowStar(userModel.getUid());
                    }
                }
                if ("1".equals(userModel.getIsowner())) {//当前操控者
                    setOperatorUid(userModel.getUid());
                }
            }
        }
    }

    public void setCameras(ArrayList<LiveDetailModel> cameras) {
        this.cameras = cameras;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setIsmain(int ismain) {
        this.ismain = ismain;
    }

    public int getIsmain() {
        return ismain;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
            return cameraId;
    }
}

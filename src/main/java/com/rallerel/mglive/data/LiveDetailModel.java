/*
 * Describes a live activity, its camera positions and the people appearing in it. getlId and
 * getTvLiveId fall back from one id to another when the preferred one is empty. Once users and
 * userDict are filled, prepareData copies profile fields from userDict onto each entry of users
 * and records the shown star and the owner. It then does the same for each camera, handing it the
 * parent's activityId and the parent's userDict. getCameras and getRelationLives return the same
 * list.
 */
package com.rallerel.mglive.data;

import android.text.TextUtils;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveDetailModel implements IProguard {
    private String activityId;//活动id
    private String lId;//直播Id
    private String cameraId; //机位id
    private String tvLiveId;
    private String type;//类型
    private String title;//标题名称
    private String image;//图片
    private String video;//视频
    private String videoPath;//回看视频路径
    private String showStar;//主角id
    private String operatorUid;//操作者id
    private String showCount = "1";
    private String checkStar;
    private ArrayList<StarModel> users = new ArrayList<StarModel>();//明星列表
    private ArrayList<LiveDetailModel> cameras = new ArrayList<LiveDetailModel>();
    /**
     * Keyed by uid; prepareData looks users up here to fill in their profile fields.
     */
    private HashMap<String, StarModel> userDict = new HashMap<String, StarModel>();

    private String chatFlag;
    private String chatKey;
    private String onLine;
    private long count;//在线人数
    private int vip;
    private int ismain;//是否为主机位

    public static final String TYPE_LIVE = "0";//直播流
    public static final String TYPE_BACK = "1";//回看流

    public String getActivityId() {
        return activityId;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getTvLiveId() {
        // TextUtils.isEmpty treats null and "" alike, so with tvLiveId "" and lId "42" this
        // returns "42".
        return TextUtils.isEmpty(tvLiveId) ? lId : tvLiveId;
    }

    public void setTvLiveId(String tvLiveId) {
        this.tvLiveId = tvLiveId;
    }

    public String getlId() {
        // Prefers activityId over lId, so after prepareData a camera with lId "c3" whose parent
        // has activityId "a1" reports "a1".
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
        // Shares the cameras field with getCameras and setCameras, so either setter replaces what
        // both getters return.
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

    public void prepareData() {
        // The parent's own users are resolved first, against its own userDict.
        prepareData(userDict);
        if (cameras != null && cameras.size() > 0) {
            for (int i = 0; i < cameras.size(); i++) {
                LiveDetailModel model = cameras.get(i);
                // The activityId is copied before resolving. The camera is resolved against the
                // parent's userDict, not its own. Cameras of a camera are not visited, because the
                // private overload does not recurse.
                model.setActivityId(activityId);
                model.prepareData(userDict);
            }
        }
    }

    /**
     * The parameter shadows the userDict field, so a camera uses whichever map the caller passed
     * in.
     */
    private void prepareData(HashMap<String, StarModel> userDict) {
        if (users != null && users.size() > 0) {
            for (int j = 0; j < users.size(); j++) {
                final StarModel starModel = users.get(j);
                // Users whose uid is not a key keep their own profile fields and are never chosen
                // as the shown star.
                if (userDict != null && userDict.containsKey(starModel.getUid())) {
                    StarModel userModel = userDict.get(starModel.getUid());
                    starModel.setUsername(userModel.getUsername());
                    starModel.setNickName(userModel.getNickName());
                    starModel.setSex(userModel.getSex());
                    starModel.setPhoto(userModel.getPhoto());
                    starModel.setRole(userModel.getRole());
                    starModel.setBirthday(userModel.getBirthday());
                    starModel.setIntr(userModel.getIntr());
                    starModel.setHotValue(userModel.getHotValue());
                    starModel.setRank(userModel.getRank());
                    starModel.setFansCount(userModel.getFansCount());
                    starModel.setXingzuo(userModel.getXingzuo());
                    starModel.setCity(userModel.getCity());
                    starModel.setAge(userModel.getAge());
                    starModel.setFund(userModel.getFund());
                    // Only matched users can become the shown star; when several have isShow "1",
                    // the last one in the list wins.
                    if ("1".equals(starModel.getIsShow())) {
                        setShowStar(starModel.getUid());
                    }
                }
                // This is checked for every user, matched or not; with several owners, the last
                // one wins.
                if ("1".equals(starModel.getIsowner())) {
                    setOperatorUid(starModel.getUid());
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


    public int getIsmain(){
        return ismain;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }
}

package com.rallerel.imgo.vod;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * Plain data holder for playback authorization. Besides PointEntity.pointType, no field is
 * initialized, so absent numbers stay 0 and absent lists and objects stay null.
 */
public class PlayerAuthDataEntity implements JsonInterface{

	public List<PlayerAuthRouterEntity> videoSources;  //播放器真正需要使用的播放参数集合
    public List<PlayerAuthRouterEntity> shadowSources; //备用列表, 当前在点播是预加载的第一集的列表
    public List<String> videoDomains; //准备切换的域名
    public String videoId;
    public String clipId;
    public String videoName;
    public String clipName;
    public String plId;
    public String plName;
    public String seriesId;// 剧集id  备用字段
    public String fstlvlId;// 频道id  备用字段
    public List<PointEntity> point; // 点播打点列表
    
    public int default_quality; // 默认码率

    /** 1表示当前非vip用户只能选择（包含）这个码率以下的码率， 0则无码率限制*/
    public int default_quality_force;
    public String drmToken;
    
    
    /** 用于创建播放runtime的广告，广告宿主参数*/
    public String adParams;
    
    public int time;//顶踩接口访问频率

    public String start_time;
    
    public String drmCid;
    
    public int drmFlag; // for drm

    public String info; // 点播提示
    public int infotype; // 信息类型
    public int barrage; // 1-打开弹幕 0-关闭弹幕
    
    public AuthButtons freeTryTips; //限时体验tips
    
    public List<AuthButtons> middle;//广告中间区域按钮
    public AuthButtons bottom;//广告下方区域按钮

    public int isPreview; //是否预览视频
    public int previewTime; //预览视频时长

    public static class PointEntity implements JsonInterface {

        public static final int TYPE_POINT_MIDDLE = 0;
        public static final int TYPE_POINT_START = 1;
        public static final int TYPE_POINT_END = 2;

    	public int pointStart; // 打点开始时间
    	public String pointPic; // 打点图片地址
    	public String pointTitle; // 打点title
    	/**
    	 * The initializer equals TYPE_POINT_MIDDLE; the 0/1/2 values listed here match the
    	 * TYPE_POINT_ constants above.
    	 */
    	public int pointType = 0;// 打点type 0是自由打点 1是片头打点 2是片尾打点
    	public int pointId; // 打点id
    	public String imgHash;//打点图片的hash
        public int partId; // 打点的段落id
    }
    
    /**
     * Text and target for a button in the ad areas; every field may be null when absent.
     */
    public static class AuthButtons implements JsonInterface{    	
    	public String desc;
    	public String title;       //标题文案    	
    	public int tag;            //显示tag, 1: 游戏,  2:品牌定制
    	public String info;        //跳转url
    	public String title_tip;   //右侧tips
    }

}

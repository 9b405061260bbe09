/*
 * Describes one playable stream for a video: its definition level, label, URL, file and video
 * format, pay flag, tips and source id, held as plain public fields on a JsonEntity subclass. The
 * DEFINITION_ constants give the four levels as 0 to 3. INT_TRUE and INT_FALSE are the 1 and 0
 * used by integer flags such as needPay.
 */
package com.rallerel.imgo.vod;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class PlayerAuthRouterEntity extends JsonEntity {
	/**流畅标清*/
	public static final int DEFINITION_FLOW = 0;
	/**标准标清*/
    public static final int DEFINITION_NORMAL = 1;
    /**超清*/
    public static final int DEFINITION_HIGH = 2;
    /**蓝光*/
    public static final int DEFINITION_SUPER = 3;

    public static final int INT_TRUE = 1;
    public static final int INT_FALSE = 0;


    /**清晰度标**/
    public int definition;
    /**清晰度标签名称**/
    public String name;
    /**点播链接**/
    public String url;
    /**缓存使用的视频链接**/
    public String filebitrate;
    /**是否需要付费，1是0否，预处理使用**/
    public int needPay;

    /**文件格式*/
    public String fileFormat;
    /**标签文案格式**/
    public LableStyle cornerLabelStyle;

    /**手机端上缓存的视频 ftime*/
    public int ftime;
    /** true表示需要提示用户原清晰度不支持, 采用了其他清晰度*/
    public String tips;

    /**码率连接的格式（hls/dash）**/
    public String videoFormat;

    /**清晰度源id**/
    public int sourceId;

    /**
     * Prints only definition, name and url, so log lines leave out every other field.
     */
    @Override
    public String toString() {
        return "PlayerAuthRouterEntity [definition=" + definition + ", name=" +
                name + ", url=" + url + "]";
    }
    /**
     * Corner label styling, as the font and color strings.
     */
    public static class LableStyle implements JsonInterface {
        public String font;
        public String color;
    }
}

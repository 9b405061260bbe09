/*
 * Holds one ad as Gson maps it from JSON keys named like the fields, and is carried in
 * QiyuResponse.data. isValid decides whether the record is usable, and toString prints every field
 * for logging.
 */
package ads5;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdData {
    @SerializedName("url")
    public String url;

    @SerializedName("creativityId")
    public int creativityId;

    @SerializedName("clickReportUrls")
    public List<String> clickReportUrls;

    @SerializedName("backColor")
    public String backColor;

    @SerializedName("showReportUrls")
    public List<String> showReportUrls;

    @SerializedName("planId")
    public int planId;

    @SerializedName("text")
    public String text;

    @SerializedName("img1")
    public String img1;

    @SerializedName("img2")
    public String img2;

    /**
     * Only backColor and url are checked, so text, images and the report URL lists may still be
     * null. A string of spaces is not empty and passes.
     */
    public boolean isValid() {
        // 简单验证数据有效性
        return !TextUtils.isEmpty(backColor) && !TextUtils.isEmpty(url);
    }


    @Override
    public String toString() {
        // Each field sits on its own indented line, so QiyuResponse can nest this text by
        // re-indenting after each newline.
        return "Data{\n" +
                "    url='" + url + "',\n" +
                "    creativityId=" + creativityId + ",\n" +
                "    clickReportUrls=" + clickReportUrls + ",\n" +
                "    backColor='" + backColor + "',\n" +
                "    showReportUrls=" + showReportUrls + ",\n" +
                "    planId=" + planId + ",\n" +
                "    text='" + text + "',\n" +
                "    img1='" + img1 + "',\n" +
                "    img2='" + img2 + "'\n" +
                "}";
    }
}

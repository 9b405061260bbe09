/*
 * JSON model of a VIP tip: display text, a jump URL, and three lists of report URLs for show,
 * click and close. VipTipsManager fires show_report_urls when text is non-empty and fires
 * click_report_urls in reportClickUrls.
 */
package com.cyvenor.personalcenter;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class NewVipTipsEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 7227472756929934830L;

    public String text;
    public List<String> show_report_urls;
    public List<String> click_report_urls;
    public List<String> close_report_urls;
    public String jump_url;

    @Override
    public String toString() {
        return "NewVipTipsEntity{" +
                "text='" + text + '\'' +
                ", show_report_urls=" + show_report_urls +
                ", click_report_urls=" + click_report_urls +
                '}';
    }
}

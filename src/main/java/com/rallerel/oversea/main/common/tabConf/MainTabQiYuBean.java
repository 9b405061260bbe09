/*
 * Shape of the QiYu prompt response: onQiYuResult stores data as the config's qiYuData and saves
 * its promptTextType in preferences, which the next request sends back.
 */
package com.rallerel.oversea.main.common.tabConf;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MainTabQiYuBean implements JsonInterface {
    public QiYuData data;
    public class QiYuData implements JsonInterface{
        public String url;
        public String text;
        public String backColor;
        public String promptTextType;
        public String showMode;
        public int isRotate;
        public List<String> clickReportUrls;
        public List<String> showReportUrls;
    }
}

/*
 * A side-bar column entry parsed from JSON, with a display name that is built once on first
 * request and then cached.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class CornuSideBarItem extends JsonEntity {

    private static final long serialVersionUID = -7668834638472011746L;
    public String columnId; // 选集ID
    public String columnName; // 选集名
    public String imgurl; // 图片url
    public String showColumnName; // 用于显示的选集
    /**
     * Being transient, this flag is left out of Java serialization and resets to false on
     * deserialization.
     */
    public transient boolean hasReportShow; // 是否已经报过显示

    @WithTryCatchRuntime
    public String getShowName(){
        // showColumnName is computed on the first call only, so later changes to columnName are
        // not reflected. For example, "ABCDEFG" (length 7) becomes "ABCD...", a five-character
        // name is kept whole, and a null or empty name gives "".
        if(showColumnName == null){
            if(!TextUtils.isEmpty(columnName)){
                if(columnName.length() > 5){
                    showColumnName = columnName.substring(0, 4) + "...";
                }else{
                    showColumnName = columnName;
                }
            }else{
                showColumnName = "";
            }
        }
        return showColumnName;
    }
}

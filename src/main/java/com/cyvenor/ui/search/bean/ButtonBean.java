/*
 * Button settings for a search result. genModuleData copies act, rpt, jumpKind, uid, accountType
 * and sobody into a new ModuleData; show and text are not copied and stay on the bean.
 */
package com.cyvenor.ui.search.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class ButtonBean implements JsonInterface {
    private static final long serialVersionUID = -8057889417255731565L;

    public boolean show;
    public String text;
    public String act;
    public String rpt;
    public String jumpKind;    //跳转方式
    public String uid;
    public int accountType;
    public String sobody;

    public SearchResultRenderData.ModuleData genModuleData() {
        SearchResultRenderData.ModuleData moduleData = new SearchResultRenderData.ModuleData();
        moduleData.act = this.act;
        moduleData.rpt = this.rpt;
        moduleData.jumpKind = this.jumpKind;
        moduleData.uid = this.uid;
        moduleData.accountType = this.accountType;
        moduleData.sobody = this.sobody;
        return moduleData;
    }
}

/*
 * Rank badge data for a search result. genModuleData builds a new ModuleData holding only rpt,
 * jumpKind and url, so show and rank never reach it.
 */
package com.cyvenor.ui.search.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class PopuRankBean implements JsonInterface {

    private static final long serialVersionUID = -8057889417255731565L;

    public boolean show;
    public String url;
    public String rpt;
    public String rank;
    public String jumpKind;

    public SearchResultRenderData.ModuleData genModuleData() {
        SearchResultRenderData.ModuleData moduleData = new SearchResultRenderData.ModuleData();
        moduleData.rpt = this.rpt;
        moduleData.jumpKind = this.jumpKind;
        moduleData.url = this.url;
        return moduleData;
    }
}

/*
 * Serializable bundle of a RecipeData, a LocalPlayHistory and an optional background music URL.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class StoryReportData implements Serializable, JsonInterface {
    public RecipeData recipeData;
    public LocalPlayHistory playHistory;
    public String bgMusicUrl;

    public StoryReportData(RecipeData recipeData,LocalPlayHistory playHistory,String bgMusicUrl){
        this.recipeData = recipeData;
        this.playHistory = playHistory;
        this.bgMusicUrl = bgMusicUrl;
    }

    /**
     * Leaves bgMusicUrl null; use the three-argument constructor when a music URL is needed.
     */
    public StoryReportData(RecipeData recipeData,LocalPlayHistory playHistory){
        this.recipeData = recipeData;
        this.playHistory = playHistory;
    }


}

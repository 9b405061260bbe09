/*
 * Bundles the branch and media lists; the constructor stores the given list references as they
 * are.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 交互侧数据,包括分支和素材数据
 *
 */

public class JsRecipeData implements Serializable, JsonInterface {
    public JsRecipeData(List<Branch> branches,List<MediasItem> medias){
        this.branches = branches;
        this.medias = medias;
    }
    public List<Branch> branches;// 分支点数据
    public List<MediasItem> medias;
}

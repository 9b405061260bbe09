/*
 * Serializable wrapper around a SubData that pairs a branch list with a media list.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecipeData implements Serializable, JsonInterface{
    public SubData data;

    public static class SubData implements Serializable, JsonInterface {
        public List<Branch> branches;
        public List<MediasItem> medias;

        /**
         * Starts both lists empty, so callers can add to them without null checks; the
         * two-argument form stores whatever lists it is given, null included.
         */
        public SubData(){
            branches = new ArrayList<>();
            medias = new ArrayList<>();
        }
        public SubData(List<Branch> branches,List<MediasItem> medias){
            this.branches = branches;
            this.medias = medias;
        }

    }



    public RecipeData(SubData data){
        this.data = data;
    }

    /**
     * Builds an empty SubData, so data is never null through this constructor, unlike
     * RecipeData(null).
     */
    public RecipeData(){
        this.data = new SubData();
    }
}

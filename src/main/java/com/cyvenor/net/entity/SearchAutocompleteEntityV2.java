/*
 * Autocomplete response that holds the search render-item type directly in its data list, with no
 * nested class of its own.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import java.io.Serializable;
import java.util.List;

public class SearchAutocompleteEntityV2 extends JsonEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = -1077880501219334658L;

    public List<SearchResultRenderData> data;
}

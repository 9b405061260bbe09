/*
 * A search filter group: a display name, the param it sets, and its FilterItem choices, each
 * carrying a name, a value, an act string and a pageType.
 */
package com.cyvenor.ui.search.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class SearchResultFilterBean implements JsonInterface {

    private static final long serialVersionUID = -712440253992253376L;

    public String name;
    public String param;
    public List<FilterItem> items;

    public static class FilterItem implements JsonInterface {

        private static final long serialVersionUID = 2355493373929322458L;
        public String name;
        public String value;
        public String act;
        public String pageType;
    }
}

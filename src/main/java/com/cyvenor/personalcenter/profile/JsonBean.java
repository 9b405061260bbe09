package com.cyvenor.personalcenter.profile;

import java.util.List;

/**
 * A province of the bundled district list ({@code province.json}, read by {@link DistrictHelper}
 * with Gson): its name and its cities, each with its name and its areas.
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /** The text the province picker shows. */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}

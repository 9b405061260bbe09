package com.cyvenor.live.tools.data;

import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.util.List;

/**
 * A province and its cities, as the bundled city list (JSON) gives them.
 */
public class CityModel implements IProguard {
    private String province;
    private List<String> cities;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }
}

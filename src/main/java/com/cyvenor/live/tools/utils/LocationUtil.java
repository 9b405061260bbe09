/*
 * Provides the zodiac sign list and a province-to-cities table read from the bundled citys.json
 * asset into a static cache. getProVinces and the two-argument getCitys both build on the
 * one-argument getCitys. That method parses the file only while the cache is null or empty.
 */
package com.cyvenor.live.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyvenor.live.tools.data.CityModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LocationUtil {

    private static final String CITY_FILE_NAME = "citys.json";
    /**
     * Index 0 is the "all" entry, followed by the twelve signs. getXzs returns the array itself
     * and getXzArray's list is backed by it, so writes through either change it for every caller.
     */
    private static String[] xzs = new String[]{"全部",
            "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static String[] getXzs() {
        return xzs;
    }

    public static List<String> getXzArray() {
        return Arrays.asList(xzs);
    }

    private static List<CityModel> cityModels;

    public static List<CityModel> getCitys(Context ctx) {
        if (cityModels == null || cityModels.size() == 0) {
            InputStream inputStream = null;
            try {
                inputStream = ctx.getResources().getAssets().open(CITY_FILE_NAME);
                // The whole asset is read into one buffer sized by available() and decoded as
                // UTF-8.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                cityModels = JSON.parseArray(new String(buffer, "UTF-8"), CityModel.class);
            } catch (IOException e) {
                // On an IO error the method returns whatever the cache held, which is null on
                // first use.
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

        }
        return cityModels;
    }

    public static List<String> getProVinces(Context ctx) {
        List<CityModel> citys = getCitys(ctx);
        List<String> strings = new ArrayList<>();
        for (CityModel cityModel : citys) {
            strings.add(cityModel.getProvince());
        }
        return strings;
    }

    public static List<String> getCitys(Context ctx, String province) {
        List<CityModel> citys = getCitys(ctx);
        List<String> strings = new ArrayList<>();

        // Takes the cities of the first entry whose province equals the argument; an empty or
        // unknown province gives an empty list.
        if (!TextUtils.isEmpty(province)) {
            Iterator<CityModel> iterator = citys.iterator();
            while (iterator.hasNext()) {
                CityModel model = iterator.next();
                if (province.equals(model.getProvince())) {
                    strings.addAll(model.getCities());
                    break;
                }
            }

        }
        return strings;
    }

}

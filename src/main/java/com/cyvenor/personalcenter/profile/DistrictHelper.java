/*
 * Loads a province, city and area hierarchy from the asset file "province.json" on a background
 * thread and publishes it as static nested lists that are shared by every instance. initJsonData
 * calls sendLoadState, which posts a message to InnerHandler. The start message runs loadJsonData
 * on a new thread: it reads the asset with getJson, parses it with parseData, builds the nested
 * lists and posts the data-ready message. On that message the handler sets the static loaded flag
 * and calls the listener, so a later instance skips reloading and reports ready at once.
 */
package com.cyvenor.personalcenter.profile;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DistrictHelper {
    private static final int MSG_START_LOAD = 1;
    private static final int MSG_DATA_READY = 2;
    private static final int MSG_RESERVED = 3;
    /**
     * Static, so it stays true for later instances; it is set only in the handler's data-ready
     * branch, after loadJsonData has assigned the lists.
     */
    private static boolean dataLoaded = false;
    public static List<JsonBean> provinces = new ArrayList<>();
    /**
     * Indexed like provinces: cities.get(i) holds the city names of province i, and
     * areas.get(i).get(j) holds the area names of city j in province i.
     */
    public static ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    /**
     * A weak reference, so holding the helper does not keep the Context from being collected.
     */
    Reference<Context> contextRef;

    public DistrictHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
        // The no-argument Handler constructor binds to the Looper of the calling thread, so the
        // helper must be built on a thread that has one, and messages are handled there.
        handler = new InnerHandler(this);
    }

    /**
     * 解析数据
     *
     * @param result 结果JSONArray
     * @return 解析出来的数据
     */
    @WithTryCatchRuntime
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // If the text is not a valid array, or an element fails to convert, the entries parsed so
        // far are returned, so malformed input yields an empty list.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into a string and mapped by Gson onto JsonBean.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * 从asset读取省市区json文件
     */
    @WithTryCatchRuntime
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line terminators, so the lines are joined with nothing between them.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After an IOException the text read so far is returned, which may be empty.
        return stringBuilder.toString();
    }

    public interface DataLoadListener {
        void onDataLoaded();
    }

    private DataLoadListener listener;

    public void setListener(DataLoadListener listener) {
        this.listener = listener;
    }

    private InnerHandler handler;

    @WithTryCatchRuntime
    public void initJsonData() {
        sendLoadState();
    }

    protected static class InnerHandler extends Handler {
        private WeakReference<DistrictHelper> helperRef;

        public InnerHandler(DistrictHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @WithTryCatchRuntime()
        @Override
        public void handleMessage(Message msg) {
            if (helperRef == null) return;
            DistrictHelper helper = helperRef.get();
            switch (msg.what) {
                case MSG_START_LOAD:
                    // Reading and parsing run on a new thread so the handler's thread is not
                    // blocked.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            helper.loadJsonData();
                        }
                    }).start();
                    break;
                case MSG_DATA_READY:
                    // The flag is set on the handler's thread, only after the lists have been
                    // assigned on the worker thread.
                    dataLoaded = true;
                    if (helper.listener != null) {
                        helper.listener.onDataLoaded();
                    }
                    break;
            }
        }
    }

    @WithTryCatchRuntime()
    public void loadJsonData() {
        List<JsonBean> temp = parseData(getJson(contextRef.get(), "province.json"));//用Gson 转成实体
        // provinces is replaced first, while cities and areas are built into new lists and
        // assigned only at the end.
        provinces = temp;
        ArrayList<ArrayList<String>> allCities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> allAreas = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<String>> areaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j = 0; j < temp.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String cityName = temp.get(i).getCityList().get(j).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (temp.get(i).getCityList().get(j).getArea() == null
                        || temp.get(i).getCityList().get(j).getArea().size() == 0) {
                    // For example, a city with no area data gets [""], so areas.get(i).get(j) has
                    // size 1 and still lines up with cities.get(i).get(j).
                    cityAreaList.add("");
                } else {
                    for (int k = 0; k < temp.get(i).getCityList().get(j).getArea().size(); k++) {//该城市对应地区所有数据
                        String areaName = temp.get(i).getCityList().get(j).getArea().get(k);

                        cityAreaList.add(areaName);//添加该城市所有地区数据
                    }
                }
                areaList.add(cityAreaList);//添加该省所有地区数据
            }

            //添加城市列表
            allCities.add(cityList);

            allAreas.add(areaList);

        }
        cities = allCities;
        areas = allAreas;

        // Posts back to the handler's thread, where the listener is called.
        handler.sendEmptyMessage(MSG_DATA_READY);


    }

    private void sendLoadState() {
        if (dataLoaded) {
            handler.sendEmptyMessage(MSG_DATA_READY);
        } else {
            handler.sendEmptyMessage(MSG_START_LOAD);
        }
    }
}

/*
 * Wraps a search result page: DataBeanX holds the query, a hasMore flag, rpt, the rendered result
 * items and the filter items. Two helpers count items in contents by their type string. Both read
 * the same list and skip null items and null types, so their sum can be smaller than the list
 * size. LoggerBean carries only a seqid.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.search.bean.SearchResultFilterBean;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import java.io.Serializable;
import java.util.List;

public class NewSearchResultEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = 4084574870490498130L;

    public DataBeanX data;

    public static class DataBeanX implements JsonInterface {
        private static final long serialVersionUID = -7787407308803226416L;

        public String query;
        public boolean hasMore;
        public String rpt;
        public List<SearchResultRenderData> contents;

        public List<SearchResultFilterBean> listItems;

        /**
         * Counts items whose type equals exactly "media"; a null or empty contents list gives 0.
         * Example: types [media, video, null, media] give 2.
         */
        public int getRelatedVideoSize() {
            int count = 0;
            if (contents != null && contents.size() > 0) {
                for (SearchResultRenderData item : contents) {
                    if (item == null || item.type == null || !item.type.equals("media")) {
                        continue;
                    }
                    count++;
                }
            }
            return count;
        }

        /**
         * Counts items whose type is exactly "video" or contains "cross" or "column" anywhere, so
         * "column_x" also counts. Example: [video, media, crossover, null] gives 2. An item whose
         * type is exactly "media" never counts here, so the two helpers never count the same item.
         */
        public int getShortVideoSize() {
            int count = 0;
            if (contents != null && contents.size() > 0) {
                for (SearchResultRenderData item : contents) {
                    if (item == null || item.type == null) {
                        continue;
                    }
                    if (item.type.equals("video") || item.type.contains("cross") || item.type.contains("column")) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    public static class LoggerBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = -372482882606415278L;

        public String seqid;
    }


}

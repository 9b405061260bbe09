/*
 * Holds a credits-task toast response. Its data block carries the toast text, a duration, a target
 * URL and a nested toast object, and hasToast decides from the status whether any of it applies.
 */
package com.rallerel.oversea.lansaza.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CreditsTaskToastEntity extends JsonEntity {
    private static final long serialVersionUID = -2150206918032080005L;

    public DataBean data;

    /**
     * True only when data was filled and status is exactly 1. A missing data block, or a status of
     * 0 or 2, gives false.
     */
    public boolean hasToast() {
        return data != null && data.status == 1;
    }


    public static class DataBean implements JsonInterface{
        private static final long serialVersionUID = -1365832966324181893L;

        public int duration;
        public String toast;
        public String task_url;
        public ToastObjBean toastObj;
        public int toast_type; // 任务类型
        public int status;

        public static class ToastObjBean implements JsonInterface{
            private static final long serialVersionUID = -6696122986273362508L;

            public String toast;
            public List<String> list;
        }
    }
}

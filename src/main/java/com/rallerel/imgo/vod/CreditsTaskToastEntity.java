/*
 * Describes a credits task toast: whether to show it, its style type, a deeplink task URL, text,
 * display time and an optional text-plus-list object, with hasToast as the show check.
 */
package com.rallerel.imgo.vod;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CreditsTaskToastEntity extends JsonEntity {

    private static final long serialVersionUID = -2150206918032080005L;

    public DataBean data;

    /**
     * True only when data exists and status is exactly 1; missing data or any other status, such
     * as 2, means no toast.
     */
    public boolean hasToast() {
        if (data == null) {
            return false;
        }
        return data.status == 1;
    }

    public static class DataBean implements JsonInterface
    {
        private static final long serialVersionUID = -1365832966324181893L;
        public int status;// 为0不展示，为1展示
        public int toast_type;// 提示的类型，主要为前端控制展示样式
        public String task_url;// 唤醒任务的url，为deeplink协议
        public String toast;// 提示文案
        public int duration;//消息条显示时长，单位为ms

        public ToastObjBean toastObj;

        public static class ToastObjBean implements JsonInterface
        {
            private static final long serialVersionUID = -6696122986273362508L;
            public String toast;
            public List<String> list;
        }
    }
}

/*
 * Response holding a status, error code, message, and a list of items, each with a point id, mark
 * text and mark color.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 数组接口
 *
 */
public class InteractQuenData implements Serializable, JsonInterface {
    public String status;
    public int err;
    public String msg;
    public InteractQuenDataBody data;
    /**
     * Non-static inner classes: each instance is tied to an enclosing InteractQuenData.
     */
    public class InteractQuenDataBody implements Serializable, JsonInterface{
        public List<InteractQuenDataItem> res_list;
    }
    public class InteractQuenDataItem implements Serializable, JsonInterface{
        public String point_id;
        public String mark_color;
        public String mark;
    }
}

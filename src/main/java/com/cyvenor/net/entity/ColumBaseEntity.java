/*
 * Maps a response whose data is a list of modules, each with ids, a type, a name, a zlparam string
 * and zlData items that reuse ChannelIndexEntity's module data type.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ColumBaseEntity extends JsonEntity{
    private static final long serialVersionUID = -2085233679070423149L;
    public List<Data> data;

    public static class Data implements JsonInterface{
        private static final long serialVersionUID = -1780581730142507101L;

        public String dataModuleId;
        public String zlparam;
        public String moduleId;
        public String moduleType;
        public String moduleName;

        public List<ChannelIndexEntity.DataBean.ModuleDataBean> zlData;       // zlData: 内容，结构和渠道列表模块一样
    }
}

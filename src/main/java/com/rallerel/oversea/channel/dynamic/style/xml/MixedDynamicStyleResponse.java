package com.rallerel.oversea.channel.dynamic.style.xml;

import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import java.io.Serializable;
import java.util.List;

/**
 * A channel page's answer with the styles of its modules beside them: each module names its style
 * by DSLID, and {@link #dsl} carries the DSL (XML) text of those styles.
 */
public class MixedDynamicStyleResponse extends ModuleData {

    private static final long serialVersionUID = 1L;

    public List<DSLEntity> dsl;

    /**
     * One style: the DSL text of the layout that modules with this DSLID are built from.
     */
    public static class DSLEntity implements Serializable, JsonInterface {

        private static final long serialVersionUID = 1L;

        public String DSLID;
        public String DSL;
    }
}

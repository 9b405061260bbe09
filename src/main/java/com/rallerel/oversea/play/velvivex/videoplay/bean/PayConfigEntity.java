/*
 * Wraps one nested DataEntity that carries two string fields, redirectUrl and picUrl; neither
 * class has behaviour, so anything that fills the fields lives outside these classes.
 */
package com.rallerel.oversea.play.velvivex.videoplay.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public final class PayConfigEntity extends JsonEntity {
    private static final long serialVersionUID =  -4224248695498056188L;

    /**
     * Defaults to null until something assigns it, so readers should check it before use.
     */
    public DataEntity data;

    /**
     * Static, so it can be built without an outer PayConfigEntity; it implements JsonInterface
     * rather than extending JsonEntity.
     */
    public final static class DataEntity implements JsonInterface {
        private static final long serialVersionUID =  -7506469626386366751L;

        public String redirectUrl;
        public String picUrl;
    }
}

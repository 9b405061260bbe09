package com.rallerel.mpdt.data;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A playback-speed report: the play fields of VodAPlayData with the speed event (ps), its value,
 * the load time (td) and its index.
 */
public class PlaySpeedData extends VodAPlayData {

    private static final long serialVersionUID = 1L;

    private String ps;
    private String value;
    private String td;
    private String idx;

    public PlaySpeedData() {
        super(false);
    }

    public void setPs(@Nullable Object ps) {
        this.ps = text(ps);
    }

    public void setValue(@Nullable Object value) {
        this.value = text(value);
    }

    public void setTd(@Nullable Object td) {
        this.td = text(td);
    }

    public void setIdx(@Nullable Object idx) {
        this.idx = text(idx);
    }

    /**
     * Every non-null text field of the report, its own and those of the classes it extends, as
     * parameters.
     */
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (field.getType() != String.class || Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null && !params.getParamsMap().containsKey(field.getName())) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}

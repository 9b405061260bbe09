/*
 * Serializable JSON model with four string values, cpu and mem for both 201 and 203, each with a
 * plain getter and setter.
 */
package com.teltenix.trace;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 投放性能参数
 */
public class PerformanceBean implements Serializable, JsonInterface {

    /**
     * Gson's SerializedName binds JSON keys that begin with a digit, which Java field names
     * cannot, to these dollar-prefixed fields.
     */
    @SerializedName("201_cpu")
    private String $201Cpu;

    @SerializedName("201_mem")
    private String $201Mem;

    @SerializedName("203_cpu")
    private String $203Cpu;

    @SerializedName("203_mem")
    private String $203Mem;

    public String get$201Cpu() {
        return $201Cpu;
    }

    public String get$201Mem() {
        return $201Mem;
    }

    public String get$203Cpu() {
        return $203Cpu;
    }

    public String get$203Mem() {
        return $203Mem;
    }

    public void set$201Cpu(String $201Cpu) {
        this.$201Cpu = $201Cpu;
    }

    public void set$201Mem(String $201Mem) {
        this.$201Mem = $201Mem;
    }

    public void set$203Cpu(String $203Cpu) {
        this.$203Cpu = $203Cpu;
    }

    public void set$203Mem(String $203Mem) {
        this.$203Mem = $203Mem;
    }
}

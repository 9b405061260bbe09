package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * The scene-implant material description: one sequence set per video codec; either may be missing.
 */
public class NewAiDataBean implements Serializable, JsonInterface {
    public AiDataBean h264;
    public AiDataBean h265;
}

package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public class JsParameterFaceScan implements JsonInterface {

    public int type;

    public boolean randomAction;  // 随机模式是否否开启 boolean IsOpen
    public int detectionType;  // 单项检测或多项检测 int Detectiontype //0:单项,1多项
    public int actionCount;  // 动作个数 int Actioncount
    public int actionTimeOut; // 动作超时时间，单位ms
    public int IDCardSide; //身份证正反面标志，0:反面（默认）,1:正面
}

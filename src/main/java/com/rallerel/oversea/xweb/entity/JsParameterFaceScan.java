package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * FaceScanJsMethod的js回调参数
 */
public class JsParameterFaceScan implements JsonInterface {
    public boolean randomAction;        //随机/不随机：true-随机 false-不随机
    /**
     * Read only when randomAction is false, with an expected range of 1 to 3.
     */
    public int actionCount;             //指定动作数量，1~3, randomAction=false时使用
    /**
     * Given in seconds from 10 to 20, so 15 means 15000 ms.
     */
    public int actionTimeOut;           //倒计时时间，10~20，s为单位
    public int detectionType;           //人脸&眨眼驾车：0-人脸 1-眨眼 2-驾车（预留)
    public int IDCardSide;              //身份证正反面：1-人脸面 2-国徽面
    public int type;                    //业务类型：
                                        //type=1时，直接为bucket生成mac值
                                        //type=2时，为设备指纹mac值
}

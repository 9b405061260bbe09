package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 向服务器申请各个商品的productId 参数
 */

public class JsParameterGetSkuDetail implements JsonInterface {
    public String type; // 支付类型  mperpetual:包年 ; subs:包月
    public List<String> normalProduct; // 普通商品列表 {"hy_vip_1w","hy_vip_1m","hy_vip_1q", "hy_vip_6m","hy_vip_1y","hy_vip_2y","hy_vip_3y"}
    public List<String> renewProduct;// 续费商品列表 {"hy_vip_1m_renew","hy_vip_1q_renew", "hy_vip_6m_renew"}
}

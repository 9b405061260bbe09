/*
 * Holds an order's string details in public fields and its integer type behind a getter and
 * setter, and renders all of them through toString.
 */
package com.rallerel.oversea.pay.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class OrderInfo implements JsonInterface {
    public String orderInfo;
    public String productId;
    public String orderId;
    public String renew;
    public String originData;
    public String uuid;

    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public String toString() {
        // Lists orderType first, then the strings in single quotes; a null field prints as null
        // inside the quotes.
        return "OrderInfo{" +
                "orderType=" + orderType +
                ", orderInfo='" + orderInfo + '\'' +
                ", productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", renew='" + renew + '\'' +
                ", originData='" + originData + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}

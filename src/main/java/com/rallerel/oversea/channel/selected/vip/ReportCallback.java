/*
 * Response handler for report URL requests; success and cached preview results are both ignored,
 * so reports never change the entrance.
 */
package com.rallerel.oversea.channel.selected.vip;

import com.cyvenor.task.http.HttpCallBack;

public class ReportCallback extends HttpCallBack<Object> {

    final VipEntrance entrance;

    public ReportCallback(VipEntrance entrance) {
        this.entrance = entrance;
    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void previewCache(Object o) {

    }
}

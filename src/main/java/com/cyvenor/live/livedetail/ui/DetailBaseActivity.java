/*
 * Base activity for detail screens that fills in the AppBaseActivity callbacks with empty
 * defaults. Network results are ignored, parser returns null, and only the back button does
 * anything, which is route to onBackPressed.
 */
package com.cyvenor.live.livedetail.ui;

import android.content.Context;

import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;

public class DetailBaseActivity extends AppBaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccess(RespResult respResult, ResultModel resultModel) {

    }

    @Override
    public void onSuccessInError(RespResult respResult, ResultModel resultModel) {

    }

    @Override
    public void onFailure(RespResult respResult, MaxException e) {

    }

    /**
     * Returns null for any response, so a subclass gets no parsed object unless it overrides this.
     */
    @Override
    public Object parser(String s, ResultModel resultModel) throws MaxException {
        return null;
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightBtnClick() {

    }

    @Override
    public void onRightImgBtnClick() {

    }

    /**
     * Returns the activity itself, for code that needs a Context.
     */
    protected Context getContext(){
        return this;
    }
}

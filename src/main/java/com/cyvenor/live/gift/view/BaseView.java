/*
 * Base for template views: it keeps the context and builds the view once, by calling the
 * subclass's initView from the constructor. Because that call happens before subclass field
 * initializers run, any subclass field with an initializer would overwrite values set in initView.
 */
package com.cyvenor.live.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyvenor.live.tools.data.template.ModuleData;
import com.cyvenor.live.tools.data.template.ModuleDataModel;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.widget.card.TemplateInterface;

public abstract class BaseView implements TemplateInterface {

    private View mView;
    private Context mContext;

    public BaseView(Context context) {
        mContext = context;
        Logger.d("BaseView", this.getClass().getSimpleName());
        mView = initView();
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void initUI(Object data) {

    }

    public Context getContext(){
        return mContext;
    }

    /**
     * Prefers the data's own jump URL. If that is empty, it builds the jump rule plus "?" plus the
     * target. It returns null when either argument is null.
     */
    protected String getJumpUrl(ModuleData mData, ModuleDataModel mModel) {
        if (mData != null && mModel != null) {
            String openUrl = mData.getJumpUrl();
            if(!TextUtils.isEmpty(openUrl)){
                return openUrl;
            }
            return mModel.getJumpRule() + "?"
                    + mData.getTarget();
        } else {
            return null;
        }
    }

}

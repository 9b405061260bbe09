/*
 * Sets the ad label text on a widget bean, formatting it with the origin name when one is given.
 */
package ad.landing;

import android.text.TextUtils;

import resources.R;

import com.teltenix.net.bean.BaseAdWidgetInfoImpBean;

public class AdLogoUtils {
    /**
     * 广告占位符设置
     * @param isDisplay false 广告占位符为空字符串
     */
    public static void setAdLogo(BaseAdWidgetInfoImpBean infoBean, boolean isDisplay, String originName){
        // Without a bean or an initialized AdContext nothing is set, not even the empty label.
        if(infoBean == null || AdContext.getContext() == null){
            return;
        }

        String originLogo = "";
        if(isDisplay) {
            // A non-empty origin name is substituted into the mgmi_adform_dsc format string.
            // Otherwise the fixed mgmi_template_ad text is used.
            originLogo = !TextUtils.isEmpty(originName)
                    ? AdContext.getContext().getResources().getString(R.string.mgmi_adform_dsc, originName)
                    : AdContext.getContext().getResources().getString(R.string.mgmi_template_ad);
        }
        infoBean.setAdLogoAndOriginName(originLogo);
    }
}

/*
 * Registers, under an ARouter path, a service that turns ad jump data into a channel module entry
 * and hands it to the shared jumper for navigation. Calls with a null activity or null ad data do
 * nothing, and init performs no setup.
 */
package melrafen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.oversea.channel.dynamic.business.jump.Jumper;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.teltenix.ads.api.AdWidgetInfoImp;

import adjumpapi.MelraFenService;

import java.util.HashMap;

@Route(path = "/melraFen/provider")
public class MelraFenProvider implements MelraFenService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void jumpFromAd(@Nullable Activity activity, @Nullable adjumpdata.MelraFenInfo adData, @Nullable Object obj) {

        if (activity != null && adData != null) {
            ChannelIndexEntity.DataBean.ModuleDataBean addData = new ChannelIndexEntity.DataBean.ModuleDataBean();
            addData.jumpId = adData.jumpId;
            addData.jumpKind = adData.jumpKind;
            addData.childId = adData.childId;
            addData.pageUrl = adData.pageUrl;
            addData.adAwayAppType = adData.adAwayAppType;
            // Widget info is only carried over when it is the concrete implementation type; any
            // other type leaves the module's widget info unset.
            if (adData.widgetInfo instanceof AdWidgetInfoImp) {

                addData.adWidgetInfo = (AdWidgetInfoImp) adData.widgetInfo;
            }

            HashMap<String, String> authMap = new HashMap<>();
            // Marks the jump as coming from an ad. The third argument of jumpFromAd is not used.
            authMap.put("is_ad", "is_ad");
            Jumper.getInstance().jumpFromChannel(activity, addData, authMap);
        }

    }
}

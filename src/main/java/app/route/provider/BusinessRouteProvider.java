/*
 * Routed business provider backed by the AreaManager singleton: init does nothing, initContext
 * sets the manager up and getLocale reads its current locale.
 */
package app.route.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.oversea.business.manager.area.AreaManager;

import java.util.Locale;

import provider.BusinessProvider;

@Route(path = "/business/provider")
public class BusinessRouteProvider implements BusinessProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initContext(Context context) {
        // The manager is initialised with the context before its current locale is read and
        // applied.
        AreaManager.getInstance().init(context);
        AreaManager.getInstance().applyLocale(AreaManager.getInstance().getCurrentLocale());
    }

    @Override
    public Locale getLocale() {
        return AreaManager.getInstance().getCurrentLocale();
    }

}

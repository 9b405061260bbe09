/*
 * Switches the launcher icon by enabling one activity alias and disabling the others, and stores
 * the chosen name through MmkvUtil. Callers set the alias prefix and the default alias first.
 * buildAliasMap then turns the icon list into a map from name to alias, and switchIcon walks that
 * map. The map and both strings are static, so one configuration is shared across the whole
 * process.
 */
package app.appicon;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.DexUtil;
import app.util7.Logger2;
import app.util7.MmkvUtil;

/**
 * register dynamically switch launcher icon
 * <p>
 */
public class AppIconStore {

    public static final String DEFAULT_ICON = "default";
    public static final String USING_ICON_KEY = "usingIconName";
    /**
     * Only buildAliasMap fills this map, and switchIcon changes the state of every component
     * listed here.
     */
    public static final Map<String, String> aliasMap = new HashMap<>();
    public static String aliasPrefix = "";
    public static String defaultAlias = "";

    /**
     * save using  name  in app
     * @param name Iconname
     */
    public static void saveUsingIconName(String name) {
        MmkvUtil.putStringToDefault(USING_ICON_KEY, name);
    }

    /**
     * get using icon's name in icon list.
     * default icon's name is "default"
     *
     * @return icon name
     */
    public static String getUsingIconName() {
        return MmkvUtil.getStringFromDefault(USING_ICON_KEY, DEFAULT_ICON);
    }

    /**
     * build name -> alias  map
     *
     * @param list icon list
     */
    public static void buildAliasMap(List<DexUtil> list) {
        // Cleared first, so aliases from an earlier list do not survive a rebuild; a duplicate
        // name overwrites its entry with the same alias.
        aliasMap.clear();
        for (int i = 0; i < list.size(); i++) {
            DexUtil item = list.get(i);
            // The prefix and the default alias are read at this point, so setAliasPrefix and
            // setDefaultAlias must run before this method. For example, prefix a.b and name red
            // map to a.b.Alias_red, while default maps to defaultAlias unchanged.
            if (TextUtils.equals(item.getName(), DEFAULT_ICON)) {
                //build default  mapping
                aliasMap.put(DEFAULT_ICON, defaultAlias);
            } else {
                // map the icon name to its activity alias
                aliasMap.put(item.getName(), aliasPrefix + ".Alias_" + item.getName());
            }
        }
    }

    public static void setAliasPrefix(String aliasPack) {
        AppIconStore.aliasPrefix = aliasPack;
    }

    public static void setDefaultAlias(String defaultAlias) {
        AppIconStore.defaultAlias = defaultAlias;
    }

    /**
     * An empty name returns without saving anything. Any other name is saved even if it is not a
     * key in the map, and in that case every alias is disabled. DONT_KILL_APP asks the package
     * manager not to stop the app on each change.
     */
    public static void switchIcon(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        saveUsingIconName(name);
        PackageManager packageManager = context.getPackageManager();
        for (Map.Entry<String, String> entry : aliasMap.entrySet()) {
            String key = entry.getKey();
            String aliasName = entry.getValue();
            ComponentName aliasNameComp = new ComponentName(context, aliasName);
            int newStat = TextUtils.equals(key, name) ?
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            Logger2.debug("switchIconTag", "aliasNameComp->" + aliasName + "|| newStat->" + newStat);
            packageManager.setComponentEnabledSetting(
                    aliasNameComp,
                    newStat,
                    PackageManager.DONT_KILL_APP);
        }
    }
}

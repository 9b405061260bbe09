/*
 * Records which classes are registered for external adaptation, plus an optional ExternalAdaptInfo
 * per class, both keyed by canonical class name. Registering through addClass or putAdaptInfo
 * switches enabled on. The collections are created lazily, so lookups on an empty registry return
 * null or false.
 */
package adapt.config;

import com.cyvenor.autosize.external.ExternalAdaptInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.autosize.Preconditions;

/**
 * 配置model
 */

public class AdaptRegistry {


    public List<String> classNames;

    public Map<String, ExternalAdaptInfo> adaptInfos;

    public boolean enabled = false;

    /**
     * 添加配置的类
     */
    public synchronized AdaptRegistry addClass(Class<?> targetClass) {
        Preconditions.checkNotNull(targetClass, "targetClass == null");
        if (!enabled) {
            enabled = true;
        }
        if (classNames == null) {
            classNames = new ArrayList<String>();
        }

        // Duplicates are kept in the list; classes without a canonical name, such as anonymous
        // ones, are all stored as null and match each other.
        classNames.add(targetClass.getCanonicalName());
        return this;
    }

    /**
     * 添加不同类别的className和adaptInfo
     */
    public synchronized AdaptRegistry putAdaptInfo(Class<?> targetClass, ExternalAdaptInfo info) {
        Preconditions.checkNotNull(targetClass, "targetClass == null");
        if (!enabled) {
            enabled = true;
        }
        if (adaptInfos == null) {
            adaptInfos = new HashMap<String, ExternalAdaptInfo>(16);
        }
        // A second call for the same class replaces the earlier info.
        adaptInfos.put(targetClass.getCanonicalName(), info);
        return this;
    }

    /**
     * 拿到对应的adaptInfo
     */
    public synchronized ExternalAdaptInfo getAdaptInfo(Class<?> targetClass) {
        Preconditions.checkNotNull(targetClass, "targetClass == null");
        return adaptInfos == null ? null : adaptInfos.get(targetClass.getCanonicalName());
    }

    /**
     * 判断classnames里面是否存在targerclass
     */
    public synchronized boolean containsClass(Class<?> targetClass) {
        Preconditions.checkNotNull(targetClass, "targetClass == null");
        return classNames == null ? false : classNames.contains(targetClass.getCanonicalName());
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Turning this off leaves the recorded classes and infos in place.
     */
    public AdaptRegistry setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

}

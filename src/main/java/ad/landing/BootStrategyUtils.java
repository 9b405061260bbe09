/*
 * Parses scheme URLs with StringUtils.parseSchemaUrl and matches them against the boot strategy
 * list held by BootConfigManager. findBootStrategy walks that list in order and returns the first
 * bean whose scene, business-type parameter and channel agree with the URL and the caller's
 * channel id, writing the reported key and value onto that bean. With no match but a non-empty
 * scene, it returns a fresh bean that carries the unmatched keys and values joined by |||, plus
 * whether a mini-app scene was configured. isBstEnabled and shouldUseMiniApp then read the
 * returned bean.
 */
package ad.landing;

import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.SchemaUrl;
import com.teltenix.net.bean.BootStrategyBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import app.config6.BootConfigManager;
import app.util6.CollectionUtils;

public class BootStrategyUtils {

    /**
     * Compared with a URL's action in shouldUseMiniApp. Together with MINIAPP_DEEPLINK, it is also
     * the scene value that sets hasMiniApp while scanning.
     */
    public static final String MINIAPP_SCENE = "miniapp";
    public static final String MINIAPP_DEEPLINK = "deeplink/miniapp";

    /**
     * A configured scene or bsn_type equal to this matches any URL scene, or any non-empty
     * parameter value.
     */
    public static final String WILDCARD = "*";
    /**
     * Joins keys and values in the fallback bean. For example, keys type and from become
     * "type|||from".
     */
    public static final String SCHEME_SEPARATOR = "|||";

    /**
    * @param schemeUrl
     * @return String
    * @Description 获取当前schemeUrl的action参数
    */
    public static String getSchemeAction (String schemeUrl){
        // Stays null for an empty URL or when parsing yields null, which is why callers compare
        // with the constant first, as in MINIAPP_SCENE.equals(action).
        String action = null;
        if(!TextUtils.isEmpty(schemeUrl)) {
            SchemaUrl schemaUrl = StringUtils.parseSchemaUrl(schemeUrl);
            if (schemaUrl != null) {
                action = schemaUrl.action;
            }
        }
        return action;
    }

    /**
    * @param paramMap
     * @param paramKey
     * @return String
    * @Description 从schemeUrl中获取指定参数的值
    */
    public static String getParamValue(HashMap<String, String> paramMap, String paramKey) {
        // Yields "" when the map or key is empty, but null when the key is just absent, since
        // HashMap.get returns null. Callers test the result with TextUtils.isEmpty, so both cases
        // count as no value.
        String bsnType = "";
        if(!CollectionUtils.isMapEmpty(paramMap) && !TextUtils.isEmpty(paramKey)){
            bsnType = paramMap.get(paramKey);
        }
        return bsnType;
    }

    /**
    * @param schemeUrl,strategyBean
     * @return boolean
    * @Description 是否应该使用小程序方案
    */
    public static boolean shouldUseMiniApp(String schemeUrl,BootStrategyBean strategyBean){
        // True only when the bean exists, its bst is 0, it is not flagged hasMiniApp and the URL
        // action is exactly "miniapp". A null bean gives false: isBstEnabled is false for it, and
        // the null check then fails.
        return !isBstEnabled(strategyBean) && strategyBean != null && !strategyBean.isHasMiniApp() && MINIAPP_SCENE.equals(getSchemeAction(schemeUrl));
    }

    /**
    * @param strategyBean
     * @return boolean
    * @Description 判断是否启动开屏
    */
    public static boolean isBstEnabled(BootStrategyBean strategyBean){
        // Any non-zero bst counts as enabled; a null bean counts as disabled.
        return strategyBean != null && strategyBean.getBst() != 0;
    }

    /**
     * 查找schemeUrl跳转地址达到相同环境所对应的开屏配置项
     */
    public static BootStrategyBean findBootStrategy(String schemeUrl, String paramAeSid) {
       // Example: a bean with scene "video", bsn_key "type", bsn_type "*" and no channel, against
       // a URL with scene "video" and param type=movie, takes the wildcard branch and is returned
       // with report type "movie" and report key "type".
       BootStrategyBean matchBean = null;
        StringBuilder sceneStrBuilder = new StringBuilder();//记录不匹配的配置scene
        StringBuilder sceneValueBuilder = new StringBuilder();//记录不匹配的配置scene对应的尾参
        if(!TextUtils.isEmpty(schemeUrl)) {
            SchemaUrl schemaUrl = StringUtils.parseSchemaUrl(schemeUrl);
            if (schemaUrl != null) {
                String schemeScene = schemaUrl.scene;
                HashMap<String, String> tailParamsMap = schemaUrl.params;
                //去遍历开屏配置列表
                LinkedList<BootStrategyBean> bootStrategies = BootConfigManager.getInstance().getBootStrategies();
                boolean hasMiniApp = false;
                if (bootStrategies != null && bootStrategies.size() > 0){
                    Iterator<BootStrategyBean> it = bootStrategies.iterator();
                    while (it.hasNext()){
                        BootStrategyBean bean = it.next();
                        String steScene = bean.getScene();
                        String steChannelAeSid = bean.getChannel_flag();
                        String steBsnType = bean.getBsn_type();
                        String steBsnKey = bean.getBsn_key();
                        // Looked up with this bean's own key, so an empty key gives "" and a key
                        // missing from the URL gives null.
                        String bsnTypeValue = getParamValue(tailParamsMap, steBsnKey);
                        if(!TextUtils.isEmpty(steScene)){//场景不为空
                            if(WILDCARD.equals(steScene) || steScene.equals(schemeScene)){//场景是*或者配置场景等于schemeUrl的场景
                                // Scene-only entries match at once and leave the report fields
                                // untouched.
                                if(TextUtils.isEmpty(steBsnType) && TextUtils.isEmpty(steBsnKey) && TextUtils.isEmpty(steChannelAeSid)){//当业务类型，key,以及渠道号都未配置的情况下
                                    matchBean = bean;
                                    break;
                                }else if(TextUtils.isEmpty(steBsnType) && TextUtils.isEmpty(steBsnKey)){//当业务类型和key都未配置的情况下才能去匹配渠道号
                                    if(!TextUtils.isEmpty(steChannelAeSid) && steChannelAeSid.equals(paramAeSid)){//渠道号比较
                                        matchBean = bean;
                                        matchBean.setRePortBsnType(bsnTypeValue);
                                        matchBean.setRePortBsnKey(steBsnKey);
                                        break;
                                    }
                                }else if(WILDCARD.equals(steBsnType) && !TextUtils.isEmpty(bsnTypeValue)) {//当业务类型为*的情况下去判断渠道号
                                    bean.setRePortBsnType(bsnTypeValue);
                                    bean.setRePortBsnKey(steBsnKey);
                                    //如果渠道号没配置或者渠道号参数对应的value和配置一样，取值
                                    if(TextUtils.isEmpty(steChannelAeSid) || steChannelAeSid.equals(paramAeSid)){
                                        matchBean = bean;
                                        break;
                                    }
                                }else if(!TextUtils.isEmpty(steBsnType) && steBsnType.equals(bsnTypeValue)){//当业务类型不为空的情况下去判断渠道号
                                    bean.setRePortBsnType(bsnTypeValue);
                                    bean.setRePortBsnKey(steBsnKey);
                                    //如果渠道号没配置或者渠道号参数对应的value和配置一样，取值
                                    if(TextUtils.isEmpty(steChannelAeSid) || steChannelAeSid.equals(paramAeSid)){
                                        matchBean = bean;
                                        break;
                                    }
                                }
                            }
                            // Runs for every non-matching bean with a scene, whatever that scene
                            // is, as long as its key finds a value in the URL. Example: keys type
                            // and from with values movie and push give "type|||from|||" and
                            // "movie|||push|||".
                            if(!TextUtils.isEmpty(steScene) && !TextUtils.isEmpty(steBsnKey) && !TextUtils.isEmpty(bsnTypeValue)) {
                                sceneStrBuilder.append(steBsnKey);
                                sceneStrBuilder.append(SCHEME_SEPARATOR);
                                sceneValueBuilder.append(bsnTypeValue);
                                sceneValueBuilder.append(SCHEME_SEPARATOR);
                            }
                        }

                        //记录存在miniapp场景的情况
                        if (!hasMiniApp && (MINIAPP_SCENE.equals(steScene) || MINIAPP_DEEPLINK.equals(steScene))){
                            hasMiniApp = true;
                        }
                    }
                }
                // With an empty URL scene no fallback is built, and null is returned. Example:
                // "type|||from|||" is trimmed to "type|||from" before being stored as the report
                // key.
                if(matchBean == null  && !TextUtils.isEmpty(schemeScene)){
                    BootStrategyBean emptyBean = new BootStrategyBean();
                    String sceneStr = sceneStrBuilder.toString();
                    String sceneValue = sceneValueBuilder.toString();
                    //去除尾部的|||
                    if(!TextUtils.isEmpty(sceneStr) && sceneStr.toString().endsWith(SCHEME_SEPARATOR)){
                        sceneStrBuilder = new StringBuilder(StringUtils.replaceLastOccurrence(sceneStr, SCHEME_SEPARATOR, ""));
                    }
                    if(!TextUtils.isEmpty(sceneValue) && sceneValue.toString().endsWith(SCHEME_SEPARATOR)){
                        sceneValueBuilder = new StringBuilder(StringUtils.replaceLastOccurrence(sceneValue, SCHEME_SEPARATOR, ""));
                    }
                    emptyBean.setRePortBsnKey(sceneStrBuilder.toString());
                    emptyBean.setRePortBsnType(sceneValueBuilder.toString());
                    emptyBean.setHasMiniApp(hasMiniApp);
                    return emptyBean;
                }
            }

        }
        // Null for an empty or unparsable URL, or when nothing matched and the URL had no scene.
        return matchBean;
    }

}

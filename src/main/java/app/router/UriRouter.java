/*
 * Dispatches URIs to annotated handler methods of the concrete subclass. The constructor reflects
 * once over that subclass's own public methods and caches those marked @Route2 that take one
 * RouteRequest. On each send, dispatch keeps the routes whose path rule matches the URI path and
 * then those whose query conditions hold. It picks the most specific rule with comparePattern,
 * fills the request with path and query parameters, and invokes every handler under that rule. The
 * routes list is written only in the constructor and read on each dispatch.
 */
package app.router;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util7.CollectionUtils;

import com.rallerel.oversea.search.viewholder.BaseViewHolder;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pathmatch.PathMatcher;
import pathmatch.PathPatternMatcher;

public abstract class UriRouter extends BaseUriHandler implements UriMatcher {

    /** 该类下所有被 @Route2 注解且参数为 RouteRequest 的方法 */
    public final List<RouteMethod> routes = new ArrayList<>();

    /**
     * Used both to test a rule against the path and to extract its {name} values.
     */
    public final PathMatcher matcher = new PathPatternMatcher();

    /**
     * Methods with these names are never registered, even when annotated.
     */
    public static final List<String> excludedNames = Collections.singletonList("on");


    public UriRouter() {
        // 1. 解析所有路由方法 并进行缓存
        for (Method method : getClass().getDeclaredMethods()) { // 仅当前类声明的方法

            // 只处理 public 方法
            if (!Modifier.isPublic(method.getModifiers())) continue;
            if (excludedNames.contains(method.getName())) continue;

            Route2 route = method.getAnnotation(Route2.class);
            if (route == null) continue;

            List<String> rawPaths = new ArrayList<>();
            for (String value : route.value()) {
                // Collapses doubled slashes in each rule. replace works on non-overlapping
                // matches, so "a///b" becomes "a//b".
                rawPaths.add(value.replace("//", "/"));
            }
            String[] paths = rawPaths.toArray(new String[0]);
            RouteMethod rm = new RouteMethod(method, paths, route.params());

            // 2. 校验方法是否合法, 只解析参数是 RouteRequest 的方法
            Class<?>[] paramTypes = method.getParameterTypes();
            // A method is registered only if it takes exactly one parameter of type RouteRequest
            // or a subtype. Other methods are skipped, even though a RouteMethod was already built
            // for them.
            if (paramTypes.length != 1 || !RouteRequest.class.isAssignableFrom(paramTypes[0])) {
                continue;
            }

            routes.add(rm);
        }
    }

    @Override
    public boolean matchesRule(String rule, String uri) {
        return matcher.matches(rule, uri);
    }

    @Override
    public boolean matchesQuery(String[] queryParams, Uri uri) {
        // Every condition must hold, and an empty array matches any URI. The "!=" test comes
        // before "=" because "key!=v" also contains "=".
        for (String param : queryParams) {
            if (param.contains("!=")) {  // key!=value 参数必须存在且不等于 value
                String[] args = param.split("!=");
                // split drops trailing empty strings, so "key!=" yields one piece and fails the
                // check.
                if (args.length != 2) return false;
                String key = args[0];
                String value = args[1];
                String paramValue = uri.getQueryParameter(key);
                if (paramValue == null) return false;
                if (TextUtils.equals(paramValue, value)) {
                    return false;
                }
            } else if (param.contains("=")) { // key=value
                String[] args = param.split("=");
                // "key=" splits into a single piece and "a=b=c" into three, so both fail here.
                if (args.length != 2) return false;
                String key = args[0];
                String value = args[1];
                String paramValue = uri.getQueryParameter(key);
                if (paramValue == null) return false;
                if (!TextUtils.equals(paramValue, value)) {
                    return false;
                }
            } else if (param.contains("!")) { // !key 表示排除某个参数
                // The first character is dropped to form the key, so the "!" is expected at the
                // front of the condition.
                String key = param.substring(1);
                String paramValue = uri.getQueryParameter(key);
                if (paramValue != null) {
                    return false;
                }
            } else if (uri.getQueryParameter(param) == null) {
                return false;
            }

        }
        return true;
    }

    /**
     * 当地址Router没有Tab时
     */
    @Override
    public void onPath(Uri uri, @Nullable Object extra) {
        // No tab holder is attached, so handlers see a null tab.
        dispatch(new RouteRequestImpl(uri, extra, null));
    }

    /**
     * 当地址Router有Tab时
     */
    @Override
    public void onSegment(Uri uri, String segment, @NonNull BaseViewHolder tab, @Nullable Object extra) {
        // The segment is not used; the tab holder travels on the request instead.
        dispatch(new RouteRequestImpl(uri, extra, tab));
    }

    public final String selectBestKey(Set<String> keys) {
        String[] ms = keys.toArray(new String[0]);
        // A single candidate needs no ordering. dispatch only calls this with a non-empty set.
        if (ms.length == 1) {
            return ms[0];
        }

        // Sorting in ascending order puts the rule that outranks the others last.
        Arrays.sort(ms, (s, s2) -> comparePattern(s, s2));
        return ms[ms.length - 1];
    }

    public final int comparePattern(String rule, String target) {
        String[] ruleSegments = rule.split("/");
        String[] targetSegments = target.split("/");
        // 逐段比较：常量段优先于 {变量}，{变量} 优先于 *，* 优先于 **，前面的段先分出胜负
        // 各段都分不出胜负时，段数多者胜出
        int bestMatch = 0; // 0 平局 1 rule胜出 -1 target胜出
        int minLength = Math.min(ruleSegments.length, targetSegments.length);
        for (int i = 0; i < minLength; i++) {
            String r = ruleSegments[i];
            String t = targetSegments[i];
            if (!TextUtils.equals(r, t)) { // 片段不一致 有一方胜出
                if (TextUtils.equals(r, "**")) { // t(target)胜出
                    return -1;
                }
                if (TextUtils.equals(t, "**")) { // r(rule)胜出
                    return 1;
                }

                if (TextUtils.equals(r, "*")) {
                    return -1;
                }
                if (TextUtils.equals(t, "*")) {
                    return 1;
                }

                boolean rVariable = r.startsWith("{") && r.endsWith("}");
                boolean tVariable = t.startsWith("{") && t.endsWith("}");
                // 都是同类型变量，无法分出胜负
                if (rVariable && tVariable) {
                    continue;
                }

                if (rVariable) { // t(target)胜出
                    return -1;
                }
                if (tVariable) { // r(rule)胜出
                    return 1;
                }
            }
        }

        int leftLen = ruleSegments.length;
        int rightLen = targetSegments.length;
        if (leftLen == rightLen) {
            return bestMatch;
        } else {
            // Example: "/a/{x}/c" against "/a/{y}" ties on the shared segments, then four segments
            // beat three, so the result is 1.
            return leftLen > rightLen ? 1 : -1;
        }
    }

    public final void dispatch(RouteRequestImpl request) {
        // 1 在路由列表中找出路径匹配的所有路由 matchRoutes
        Map<String, RouteEntry> matchRoutes = matchRoutes(routes, request.uri.getPath());

        // 1.1 没有匹配的路由
        if (CollectionUtils.isEmptyMap(matchRoutes)) {
            return;
        }

        // 2 保留所定义的queryParams条件在request.uri中全部满足的路由方法
        Map<String, RouteEntry> queryParamMatches = filterMatching(request.uri, matchRoutes);

        if (CollectionUtils.isEmptyMap(queryParamMatches)) {
            return;
        }

        // 3 如果这个时候queryParamMatches还是有多个，按 comparePattern 的规则选出最合适的一个

        RouteEntry routeEntry = queryParamMatches.get(selectBestKey(queryParamMatches.keySet()));
        if (routeEntry == null) {
            return;
        }

        // 4 调用所有匹配的方法
        Map<String, String> query = new HashMap<>();
        // getQueryParameter returns the first value of a repeated key, so only that value lands in
        // the map.
        for (String key : request.uri.getQueryParameterNames()) {
            query.put(key, request.uri.getQueryParameter(key));
        }
        request.queryParams = query;
        // Every handler under the chosen rule runs, and they sit in a HashSet, so their order is
        // not fixed. All of them receive the same request object.
        for (RouteMethod rm : routeEntry.handlers) {
            request.pathParams = routeEntry.routeParams;
            try {
                rm.method.invoke(this, request);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A handler that throws is logged, and the remaining handlers still run.
                e.printStackTrace();
            }
        }
    }


    /**
     * 过滤掉所有 定义在@Route2注解的queryParam中 且 未在uri中匹配完成的
     */
    public final Map<String, RouteEntry> filterMatching(Uri uri, Map<String, RouteEntry> matchRoutes) {
        // Builds new entries holding only handlers whose query conditions pass, so a rule with
        // none left is absent from the result. Each new entry reuses the input entry's path
        // parameter map.
        Map<String, RouteEntry> result = new HashMap<>();
        for (Map.Entry<String, RouteEntry> it : matchRoutes.entrySet()) {
            String mk = it.getKey();
            Map<String, String> pathParams = it.getValue().routeParams;
            for (RouteMethod rm : it.getValue().handlers) {
                if (this.matchesQuery(rm.queryConditions, uri)) {
                    RouteEntry rm2 = result.get(mk);
                    if (rm2 == null) {
                        rm2 = new RouteEntry(mk, pathParams);
                    }
                    rm2.handlers.add(rm);
                    result.put(mk, rm2);
                }
            }
        }
        return result;
    }

    /**
     * 过滤掉所有 未在uri中匹配完成的路径
     */
    public final Map<String, RouteEntry> matchRoutes(List<RouteMethod> routes, String uri) {
        Map<String, RouteEntry> matchRoutes = new HashMap<>();
        for (RouteMethod rm : routes) {
            for (String rule : rm.paths) {
                // Parameters are extracted for every rule before the match test, and only those of
                // matching rules are kept.
                Map<String, String> pathParams = matcher.extractParams(rule, uri);
                if (this.matchesRule(rule, uri)) {
                    // Entries are keyed by the rule text, so methods declaring the same rule share
                    // one entry.
                    if (matchRoutes.containsKey(rule)) {
                        RouteEntry rm2 = matchRoutes.get(rule);
                        if (rm2 != null) rm2.handlers.add(rm);
                    } else {
                        RouteEntry rm2 = new RouteEntry(rule, pathParams);
                        rm2.handlers.add(rm);
                        matchRoutes.put(rule, rm2);
                    }
                }
            }
        }
        return matchRoutes;
    }

    /**
     * View handed to each route method: the URI, the optional tab holder, caller data, the {name}
     * values from the matched rule, and the query parameters.
     */
    public interface RouteRequest {

        Uri getUri();

        BaseViewHolder getTab();

        Object getData();

        String getRouteParam(String key);

        Map<String, String> getRouteParams();

        String getParameter(String key);

        Map<String, String> getParams();
    }

    /**
     * pathParams and queryParams stay null until dispatch fills them; until then the getters
     * return null for any key.
     */
    public static class RouteRequestImpl implements RouteRequest {

        public final Uri uri;
        public final BaseViewHolder tab;
        public final Object data;
        public Map<String, String> pathParams;
        public Map<String, String> queryParams;

        public RouteRequestImpl(Uri uri, Object data, @Nullable BaseViewHolder tab) {
            this.uri = uri;
            this.data = data;
            this.tab = tab;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public BaseViewHolder getTab() {
            return tab;
        }

        @Override
        public String getRouteParam(String key) {
            return pathParams == null ? null : pathParams.get(key);
        }

        @Override
        public Map<String, String> getRouteParams() {
            return pathParams;
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public String getParameter(String key) {
            return queryParams == null ? null : queryParams.get(key);
        }

        @Override
        public Map<String, String> getParams() {
            return queryParams;
        }
    }

    /**
     * One annotated method with its slash-normalized rules and its Route2 params conditions.
     */
    public static class RouteMethod {
        public Method method;
        public String[] paths;
        public String[] queryConditions;

        public RouteMethod(Method method, String[] paths, String[] queryConditions) {
            this.method = method;
            this.paths = paths;
            this.queryConditions = queryConditions;
        }
    }

    /**
     * Groups the handlers that share one rule with the path parameters extracted for it; the
     * HashSet keeps the same RouteMethod from being added twice.
     */
    public static class RouteEntry {
        public final Set<RouteMethod> handlers;
        public String pattern;
        public Map<String, String> routeParams;

        public RouteEntry(String pattern, Map<String, String> routeParams) {
            this.pattern = pattern;
            this.routeParams = routeParams;
            this.handlers = new HashSet<>();
        }
    }

    /**
     * 路由注解
     */
    @Documented
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Route2 {
        /**
         * 每一项是一个路由规则，规则中的 "//" 会被替换为 "/" <br>
         * 规则段可以是常量、"{name}" 变量、"*" 或 "**" <br>
         * 多条规则同时匹配时，常量段优先于 "{name}"，"{name}" 优先于 "*"，"*" 优先于 "**" <br>
         * 各段都分不出先后时，段数多的规则优先 <br>
         */
        String[] value() default {};

        /**
         * 关于参数匹配声明
         * 每一项是一个参数表达式或者一个参数名 <br>
         * 参数表达式 <br>
         * "=" 表示参数相等 key=value，此时key一定包含在getParams()中 <br>
         * "!=" 表示排除某个参数的值 key!=value，此时key也一定包含在getParams()中 <br>
         * "!" 表示排除某个参数 !key，此时key一定不包含在getParams()中 <br>
         * 参数名 <br>
         * 必须存在的参数，此时key一定包含在getParams()中
         */
        String[] params() default {};
    }
}

/*
 * Keeps one scene's pages as a stack of PageParams, with the current entry tracked separately. The
 * constructor creates a root entry that uses the scene name as both names and has noSubPage set.
 * removeParams refuses to remove that entry, and setCurrentParams falls back to it for null.
 */
package albedor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene 之下各 PageParams 的关系使用栈维护
 */
public class SceneModel {

    public final String sceneName;
    public final PageParams rootParams;
    public PageParams currentParams;
    public final List<PageParams> paramsStack;

    public SceneModel(String sceneName) {
        this.sceneName = sceneName;
        this.rootParams = new PageParams(sceneName, sceneName, true);
        this.currentParams = rootParams;
        this.paramsStack = new ArrayList<>();
        this.paramsStack.add(currentParams);
    }

    public void addParams(PageParams params) {
        paramsStack.add(params);
    }

    @NonNull
    public PageParams getCurrentParams() {
        return currentParams;
    }

    @Nullable
    public PageParams getLastParams() {
        return paramsStack.size() > 0 ? paramsStack.get(paramsStack.size() - 1) : null;
    }

    /**
     * 判断当前scene下是否包含 subPageName 为指定的页面
     * 如果包含返回这个页面的 PageParams，否则返回null
     */
    public PageParams findParams(String subPageName) {
        PageParams params = null;
        for (PageParams p : paramsStack) {
            // The search runs from the bottom of the stack, so the first match wins. The root
            // matches a subPageName equal to the scene name.
            if (p.getSubPageName().equals(subPageName)) {
                params = p;
                break;
            }
        }
        return params;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void removeParams(PageParams params) {
        if (params.isNoSubPage()) return;// 不能移除 rootParams
        // List.remove drops only the first occurrence, compared by equals.
        paramsStack.remove(params);
    }

    public void setCurrentParams(PageParams params) {
        currentParams = params;
        if (params == null) currentParams = rootParams;
    }
}

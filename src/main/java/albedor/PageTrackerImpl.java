/*
 * Tracks which scene is current and, inside it, a stack of subpages. enterSubPage pushes new
 * PageParams onto the current SceneModel, and exitSubPage pops back to the entry below. Each newly
 * shown page receives the previous page's params as extras, except that a scene root passes on its
 * own extras instead. switchScene replaces the current SceneModel, reusing the one held by a
 * SceneViewModel when its name matches, and remembers scenes in a soft-reference cache that
 * findParams searches. Each switch calls the listener, when set, with the previous lastSwitchTime
 * before refreshing it.
 */
package albedor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PageTrackerImpl implements PageTracker {

    public SceneModel currentScene;
    public Map<String, SoftReference<SceneModel>> sceneCache = new HashMap<>();
    public SwitchListener listener;
    /**
     * Timestamp of the last switch. Listeners receive the old value, so they can measure how long
     * the page just left was shown.
     */
    public long lastSwitchTime;

    @Override
    public void enterSubPage(String subPageName) {
        if (TextUtils.isEmpty(subPageName) || currentScene == null) return;
        PageParams curPageParams = currentScene.getCurrentParams();
        // Entering the subpage already on top does nothing, so repeated calls do not stack
        // duplicates.
        if (TextUtils.equals(curPageParams.getSubPageName(), subPageName)) return;
        PageParams newPageParams = new PageParams(currentScene.getSceneName(), subPageName);
        if (curPageParams.isNoSubPage()) {
            //当前是场景根页面，沿用其外部传入的参数
            newPageParams.setExtraParams(curPageParams.getExtraParams());
        } else {
            //否则叠加父页面带的参数
            newPageParams.setExtraParams(curPageParams.getParams());
        }
        currentScene.setCurrentParams(newPageParams);
        currentScene.addParams(newPageParams);
        if (listener != null)
            listener.onSubPageSwitched(curPageParams, newPageParams, lastSwitchTime);
        // Leaving the scene root leaves the timestamp untouched, so the next callback measures
        // from the scene switch and covers both the root and the first subpage.
        if (!curPageParams.isNoSubPage()) lastSwitchTime = System.currentTimeMillis();
    }

    @Override
    public void exitSubPage(String subPageName) {
        if (TextUtils.isEmpty(subPageName) || currentScene == null) return;
        PageParams curPageParams = currentScene.getCurrentParams();
        // Only the subpage on top can be exited: with a stack of root, A, B and B current, calling
        // exitSubPage("A") is ignored.
        if (curPageParams.isNoSubPage() || !TextUtils.equals(curPageParams.getSubPageName(), subPageName)) return;
        currentScene.removeParams(curPageParams);
        //退回栈顶页面，并把当前页面的参数传给它
        PageParams lastPageParams = currentScene.getLastParams();
        if (lastPageParams != null) lastPageParams.setExtraParams(curPageParams.getParams());
        currentScene.setCurrentParams(lastPageParams);
        if (listener != null)
            listener.onSubPageSwitched(curPageParams, lastPageParams, lastSwitchTime);
        lastSwitchTime = System.currentTimeMillis();
    }

    @Override
    public String getCurrentSubPageName() {
        if (currentScene == null) return "";
        return currentScene.getCurrentParams().getSubPageName();
    }

    @Override
    public String getCurrentSceneName() {
        return currentScene == null ? "" : currentScene.getSceneName();
    }


    /**
     * 切换到新的 scene
     *
     * @param viewModel 与 scene 绑定的 ViewModel，可为 null
     */
    @Override
    public void switchScene(String sceneName, @Nullable SceneViewModel viewModel) {
        if (TextUtils.isEmpty(sceneName)
                || (currentScene != null && TextUtils.equals(currentScene.getSceneName(), sceneName))) { // switch to the same scene
            // Staying in the same scene still binds the ViewModel to currentScene, which is null
            // if no scene has been entered yet.
            if (viewModel != null) viewModel.setSceneModel(currentScene);
            return;
        }
        SceneModel newScene = viewModel == null ? null : viewModel.getSceneModel();
        // A SceneModel held by the ViewModel is reused only under the same name, which keeps its
        // subpage stack. Otherwise a fresh one is created and also replaces it in the ViewModel.
        if (newScene == null || !TextUtils.equals(newScene.getSceneName(), sceneName)) { // a new scene
            newScene = new SceneModel(sceneName);
            if (viewModel != null) viewModel.setSceneModel(newScene);
        }
        if (currentScene != null)
            newScene.getCurrentParams().setExtraParams(currentScene.getCurrentParams().getParams());
        SceneModel curScene = currentScene;
        currentScene = newScene;
        if (listener != null)
            listener.onSceneSwitched(curScene, currentScene, lastSwitchTime);
        lastSwitchTime = System.currentTimeMillis();
        // The first SceneModel cached under a name stays until its soft reference is cleared. A
        // different instance for the same name does not replace it.
        if (!sceneCache.containsKey(sceneName)) {
            sceneCache.put(sceneName, new SoftReference<>(currentScene));
        } else if (sceneCache.get(sceneName).get() == null) {
            sceneCache.put(sceneName, new SoftReference<>(currentScene));
        }
    }

    @Override
    public void setListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Nullable
    public PageParams getCurrentParams() {
        return currentScene == null ? null : currentScene.getCurrentParams();
    }

    public long getLastSwitchTime() {
        return lastSwitchTime;
    }

    @Nullable
    public SceneModel getCurrentScene() {
        return currentScene;
    }

    public String getParam(PageParams pageParams, String paramKey) {
        // Reads only the extras handed over from the previous page, not this page's own params.
        return pageParams == null ? "" : pageParams.getExtraParam(paramKey);
    }

    public String getParamWithFallback(PageParams pageParams, String paramKey) {
        return pageParams == null ? "" : pageParams.getParam(paramKey);
    }

    @Nullable
    public PageParams findParams(String subPageName) {
        // Checks the current scene first, then the cached scenes in HashMap order, which is
        // unspecified. A subpage name present in several cached scenes therefore matches an
        // arbitrary one.
        PageParams params = currentScene == null ? null : currentScene.findParams(subPageName);
        if (params == null) {
            Iterator<SoftReference<SceneModel>> it = sceneCache.values().iterator();
            while (it.hasNext()) {
                SceneModel model = it.next().get();
                if (model == null) {
                    // Cleared entries are dropped through the iterator, which avoids a
                    // ConcurrentModificationException.
                    it.remove();
                    continue;
                }
                if ((params = model.findParams(subPageName)) != null) {
                    return params;
                }
            }
        }
        return params;
    }

    public void resetSwitchTime() {
        lastSwitchTime = System.currentTimeMillis();
    }

    public void putParam(PageParams pageParams, String paramKey, String value) {
        if (pageParams == null) return;
        pageParams.putParam(paramKey, value);
    }
}

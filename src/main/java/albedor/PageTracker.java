package albedor;

public interface PageTracker {
    void enterSubPage(String subPageName);

    void exitSubPage(String subPageName);

    String getCurrentSubPageName();

    String getCurrentSceneName();

    /**
     * @param sceneName 要跳转的 sceneName
     * @param viewModel 保存 scene 的 ViewModel，可为 null
     */
    void switchScene(String sceneName, SceneViewModel viewModel);

    void setListener(SwitchListener listener);
}

/*
 * Holds a SceneModel in an AndroidX ViewModel so PageTrackerImpl.switchScene can reuse a scene's
 * subpage stack for as long as the ViewModel lives. Setting the model and clearing the ViewModel
 * both log the scene name.
 */
package albedor;

import androidx.lifecycle.ViewModel;

import logutil.Logger2;

public class SceneViewModel extends ViewModel {

    public SceneModel sceneModel;

    public SceneModel getSceneModel() {
        return sceneModel;
    }

    public void setSceneModel(SceneModel sceneModel) {
        Logger2.error("", "setSceneModel sceneModel = " + (sceneModel == null ? "null" : sceneModel.getSceneName()));
        this.sceneModel = sceneModel;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Logger2.error("", "onCleared sceneName = " + (sceneModel == null ? "null" : sceneModel.getSceneName()) + ", pageName = " + (sceneModel == null || sceneModel.getCurrentParams() == null ? "null" : sceneModel.getCurrentParams().getSubPageName()));
    }
}

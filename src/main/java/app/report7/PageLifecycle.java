/*
 * Declares page lifecycle callbacks plus back-press and finish hooks.
 */
package app.report7;

/**
 * 页面生命周期接口
 */
public interface PageLifecycle {

    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void finish();
}

/*
 * Declares tab lookup and selection: finding tab records by group, type, code or name, reading a
 * tab or its name by index, listing all names, selecting by index and getting the current
 * fragment.
 */
package app.registry;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.data2.DownloadTaskInfo;

/**
 * Tab 提供者接口
 */
public interface TabProvider {

    List<DownloadTaskInfo> findTabsByGroup(String group);

    List<DownloadTaskInfo> findTabsByType(String type);

    DownloadTaskInfo findTabByCode(String code);

    DownloadTaskInfo findTabByName(String name);

    Fragment getCurrentFragment();

    void selectTab(int index);

    String getTabName(int index);

    DownloadTaskInfo getTabAt(int index);

    java.util.List<String> getTabNames();
}

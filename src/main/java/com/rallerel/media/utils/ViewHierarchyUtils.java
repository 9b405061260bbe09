package com.rallerel.media.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Checks on the view tree.
 */
public class ViewHierarchyUtils {

    /**
     * True when child is a direct child of parent.
     */
    public static boolean containsChild(ViewGroup parent, View child) {
        return parent != null && child != null && child.getParent() == parent;
    }
}

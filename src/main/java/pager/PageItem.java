/*
 * A page's fragment class and arguments, with an empty release hook for subclasses.
 */
package pager;

import android.os.Bundle;

public class PageItem {

    public Class<?> fragmentClass;
    public Bundle arguments;

    public PageItem(Class<?> clz, Bundle arguments) {
        this.fragmentClass = clz;
        this.arguments = arguments;
    }

    public void release() {

    }
}

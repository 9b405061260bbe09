/*
 * Forwards each PageFactory call to a delegate built by reflection from the class stored in
 * PageFactoryHolder. The constructor loads it, so the class must be set there first; without a
 * delegate the page count is 0 and both fragment methods return null.
 */
package pagefactory;

import androidx.fragment.app.Fragment;

public class DelegatingPageFactory implements PageFactory {

    public PageFactory delegate;

    public DelegatingPageFactory() {
        loadDelegate();
    }

    @Override
    public int getPageCount() {
        return delegate != null ? delegate.getPageCount() : 0;
    }

    @Override
    public Fragment createFragment(String pageUrl) {
        return delegate != null ? delegate.createFragment(pageUrl) : null;
    }

    @Override
    public Fragment createFragmentAt(String pageUrl, int position) {
        return delegate != null ? delegate.createFragmentAt(pageUrl,position): null;
    }

    @SuppressWarnings("unchecked")
    public final void loadDelegate() {
        Class<? extends PageFactory> pageClass = PageFactoryHolder.getInstance().getPageClass();
        if (pageClass != null) {
            try {
                // This needs an accessible no-argument constructor; an InstantiationException or
                // IllegalAccessException only prints its trace and leaves delegate unchanged.
                delegate = pageClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}

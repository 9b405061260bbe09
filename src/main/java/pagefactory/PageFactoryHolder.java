/*
 * Lazily creates one shared holder that stores which PageFactory class DelegatingPageFactory
 * instantiates; setPageClass must run before that factory is constructed.
 */
package pagefactory;

public class PageFactoryHolder {

    public static PageFactoryHolder sPageFactoryHolder;

    public Class<? extends PageFactory> pageClass;

    public static PageFactoryHolder getInstance() {
        if (sPageFactoryHolder == null) {
            sPageFactoryHolder = new PageFactoryHolder();
        }
        return sPageFactoryHolder;
    }

    public Class<? extends PageFactory> getPageClass() {
        return pageClass;
    }

    public void setPageClass(Class<? extends PageFactory> pageClass) {
        this.pageClass = pageClass;
    }
}

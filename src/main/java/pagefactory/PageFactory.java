/*
 * Creates page fragments by URL, optionally at a position, and counts pages.
 */
package pagefactory;

import androidx.fragment.app.Fragment;

public interface PageFactory {

    Fragment createFragment(String pageUrl);

    Fragment createFragmentAt(String pageUrl,int position);

    int getPageCount();
}

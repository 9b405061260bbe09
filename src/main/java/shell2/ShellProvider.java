/*
 * Routing provider interface with its fixed route path.
 */
package shell2;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ShellProvider extends IProvider {
    String PATH = "/shell/provider";
}

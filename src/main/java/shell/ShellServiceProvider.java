/*
 * Registers a ShellProvider with ARouter under the path /shell/provider; its init method does
 * nothing.
 */
package shell;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import shell2.ShellProvider;

@Route(path = "/shell/provider")
public class ShellServiceProvider implements ShellProvider {
    @Override
    public void init(Context context) {

    }
}

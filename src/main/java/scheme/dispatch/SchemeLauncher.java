package scheme.dispatch;

import android.content.Context;
import android.os.Bundle;

/**
 * 打开协议
 */
public interface SchemeLauncher {

    /**
     * Opens scheme with context, passing bundle on to the handler.
     */
    void open(Context context, String scheme, Bundle bundle);

}

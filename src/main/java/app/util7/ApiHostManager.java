package app.util7;

import com.cyvenor.task.http.BackendDns;

/**
 * The host that the app's API requests are sent to: the backend host setting
 * ({@link BackendDns#HOST_PROPERTY}), which every host the code names resolves to.
 */
public class ApiHostManager {

    private static final ApiHostManager INSTANCE = new ApiHostManager();

    public static ApiHostManager getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return BackendDns.backendHost();
    }
}

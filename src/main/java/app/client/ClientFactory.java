/*
 * Builds an IApi client; every non-null name, "hb" included, yields a new EmptyApi.
 */
package app.client;

import app.api.EmptyApi;
import app.api.IApi;

public class ClientFactory {

    public static IApi createClient(String clientName) {

        switch (clientName) {
            case "hb":
                return new EmptyApi();
        }
        return new EmptyApi();
    }
}

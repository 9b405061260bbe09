package app.p2p.datasource;

import com.cyvenor.p2p.config.P2PDataSource;
import com.cyvenor.p2p.config.P2PDetails;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The P2P data-source config: the "v3_dataSourceSDK" and "v3_p2pDetails" parts of the union
 * config, parsed from their JSON. A part that is empty or not valid JSON stays null.
 */
public class DataSourceConfig {

    private final P2PDataSource dataSource;
    private final P2PDetails p2pDetails;

    public DataSourceConfig(String dataSourceJson, String p2pDetailsJson) {
        dataSource = parse(dataSourceJson, P2PDataSource.class);
        p2pDetails = parse(p2pDetailsJson, P2PDetails.class);
    }

    public P2PDataSource getDataSource() {
        return dataSource;
    }

    public P2PDetails getP2pDetails() {
        return p2pDetails;
    }

    private static <T> T parse(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}

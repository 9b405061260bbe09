package com.rallerel.oversea.scheme.core.config;

import java.util.Map;

/**
 * A module's scheme routing table, read by {@code config2.ConfigLoader.loadComponentConfig} from
 * the module's YAML asset (schema/MG*RouterConfig.yaml). {@code paths} lists the scheme hosts the
 * module's {@link com.rallerel.oversea.scheme.core.SchemeJumper} takes; {@code components} maps
 * each host to the router path of the page that serves it:
 *
 * <pre>
 * paths: [livePlayer]
 * components:
 *   livePlayer: /live/scene
 * </pre>
 */
public class ComponentConfigEntity {

    private String[] paths;

    private Map<String, String> components;

    public String[] getPaths() {
        return paths;
    }

    /** Set by the config parser. */
    public void setPaths(String[] paths) {
        this.paths = paths;
    }

    /** Set by the config parser. */
    public void setComponents(Map<String, String> components) {
        this.components = components;
    }

    /**
     * The router path configured for the scheme host, or null when the host has none.
     */
    public String getComponentPath(String host) {
        if (components == null || host == null) {
            return null;
        }
        return components.get(host);
    }
}

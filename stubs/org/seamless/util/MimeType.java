/*
 * Stand-in for org.seamless.util.MimeType (the seamless-util library that Cling uses, which no
 * registry serves).
 */
package org.seamless.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** A MIME type: a type, a subtype and optional parameters, as in text/xml;charset="utf-8". */
public class MimeType {

    private final String type;
    private final String subtype;
    private final Map<String, String> parameters;

    public MimeType(String type, String subtype) {
        this(type, subtype, new LinkedHashMap<>());
    }

    private MimeType(String type, String subtype, Map<String, String> parameters) {
        this.type = type;
        this.subtype = subtype;
        this.parameters = parameters;
    }

    /**
     * Parses "type/subtype;name=value;...". Parameter values keep their quotes, so the text reads
     * back unchanged through {@link #toString()}.
     *
     * @throws IllegalArgumentException when there is no "/" in the type part
     */
    public static MimeType valueOf(String text) throws IllegalArgumentException {
        if (text == null) {
            throw new IllegalArgumentException("MIME type is null");
        }
        String[] parts = text.split(";");
        String full = parts[0].trim();
        int slash = full.indexOf('/');
        if (slash <= 0 || slash == full.length() - 1) {
            throw new IllegalArgumentException("Not a MIME type: " + text);
        }
        Map<String, String> parameters = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            int equals = parameter.indexOf('=');
            if (equals > 0) {
                parameters.put(parameter.substring(0, equals).trim(), parameter.substring(equals + 1).trim());
            }
        }
        return new MimeType(full.substring(0, slash).trim(), full.substring(slash + 1).trim(), parameters);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(type).append('/').append(subtype);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            sb.append(';').append(parameter.getKey()).append('=').append(parameter.getValue());
        }
        return sb.toString();
    }
}

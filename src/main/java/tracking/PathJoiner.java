package tracking;

/**
 * Builds the report path of a search result item (module, position, part), e.g.
 * {@code join("/", "media", "3", "more")} gives "media/3/more"; a null part counts as empty.
 */
public final class PathJoiner {

    private PathJoiner() {
    }

    public static String join(String separator, String... parts) {
        StringBuilder path = new StringBuilder();
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    path.append(separator);
                }
                if (parts[i] != null) {
                    path.append(parts[i]);
                }
            }
        }
        return path.toString();
    }
}

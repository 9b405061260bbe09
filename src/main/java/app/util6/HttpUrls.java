/*
 * Holds a few HTTP status codes and a helper that adds a plain http scheme to URLs that have none.
 */
package app.util6;

public class HttpUrls
{
    public static final int HTTP_PARTIAL_CONTENT = 206;
    public static final int HTTP_FOUND = 302;
    public static final int HTTP_MOVED_PERMANENTLY = 301;
    public static final int HTTP_OK = 200;

    public static String ensureScheme(String url)
    {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
        {
            url = "http://" + url;
        }
        return url;
    }

}

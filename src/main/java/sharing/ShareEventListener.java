package sharing;

import java.util.HashMap;

/**
 * Hears the share events of a web page's share panel, for the page to report them: an event with
 * its parameters, and the result of a share.
 */
public interface ShareEventListener {

    void onShareEvent(String event, HashMap<String, String> params);

    void onShareResult(String first, String second, String third);
}

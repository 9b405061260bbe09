package searchlistener;

/**
 * What the search history row asks of its page.
 */
public interface HistoryActionListener {

    /** A history word was tapped: search it. */
    void onHistoryWordClick(String word);

    /** The delete icon was tapped: clear the history (after asking). */
    void onDeleteHistory();
}

package app.me.viewmodel;

/**
 * The list state a page's view model posts after a load: the kind of load that ended (type: 2 a
 * refresh, 5 a next page, 6 a next page with nothing more) and the list's state (state: 1 empty,
 * 2 showing data).
 */
public class AddDrawCall {
    public int type;
    public int state;
}

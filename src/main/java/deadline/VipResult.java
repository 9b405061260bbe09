package deadline;

/**
 * What a VIP entry (tab, trial end ...) loaded, as its screen observes it: the loaded data lives in
 * the subclass, the load state here.
 */
public class VipResult {

    /** The load state the loader last set; each loader gives its own values. */
    public int state;
}

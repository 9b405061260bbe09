package resolver;

import dsl.ActionData;

/**
 * Looks up the actions of a page's DSL by name, so that the click and show settings of a view
 * (which name an action) can be turned into the report, operation and source they stand for.
 */
public interface ReportResolver {

    /** The action of that name, or null when the page's DSL has none. */
    ActionData findAction(String name);
}

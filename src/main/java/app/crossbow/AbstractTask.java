/*
 * Empty base class that task types can extend instead of implementing Task2 directly.
 */
package app.crossbow;

public abstract class AbstractTask<TC extends CrossbowTarget> implements Task2<TC> {
}

/*
 * Empty input type that TaskSpec carries to the worker's execute3.
 */
package app.task2;

public class TaskParam {

}

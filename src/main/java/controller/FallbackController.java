/*
 * Adds nothing to BaseController: same setters, no-op finish and stop.
 */
package controller;

public class FallbackController extends BaseController {
}

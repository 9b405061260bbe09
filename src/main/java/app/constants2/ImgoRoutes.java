/*
 * Holds one route path string constant for opening an activity.
 */
package app.constants2;

public class ImgoRoutes {

    public static final String IMGO_OPEN_ACTIVITY_PATH = "/mgtv/ImgoOpenActivity";

}

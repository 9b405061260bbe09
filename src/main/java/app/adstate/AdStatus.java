/*
 * Defines integer load-state constants; the value 1 is not defined here.
 */
package app.adstate;

public interface AdStatus {

         int STATE_NONE = 0;
         int STATE_LOADING = 2;
         int STATE_DONE = 3;
}

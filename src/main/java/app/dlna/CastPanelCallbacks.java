/*
 * Adds no methods, so implementers take on exactly the CastView contract under this name.
 */
package app.dlna;

import cast.CastView;

public interface CastPanelCallbacks extends CastView {
}

/*
 * Groups resource IDs; the nested field is static but not final.
 */
package app.resource4;

public final class ResourceIds {


    public static final class LiquidGlassIds {
        public static int liquidglass_effect = 2131820552;
    }
}

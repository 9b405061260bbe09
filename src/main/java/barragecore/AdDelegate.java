package barragecore;

/**
 * An odd-shaped barrage as the barrage config describes it: when it shows, its text colour and
 * the version and id of its material.
 */
public interface AdDelegate {

    int getStartTime();

    int getEndTime();

    String getFontColor();

    String getVersion();

    int getMaterialId();
}

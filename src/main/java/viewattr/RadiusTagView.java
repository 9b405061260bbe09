package viewattr;

/**
 * A view of a dynamic-view card whose corners are rounded as its style says: the corner radii
 * ("r" for all, or "tl,tr,bl,br" in dp) and a tag naming the rounding it was given.
 */
public interface RadiusTagView {

    void setEdgeRadius(String radius);

    String getRadiusTag();

    void setRadiusTag(String radiusTag);
}

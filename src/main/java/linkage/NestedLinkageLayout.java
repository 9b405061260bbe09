package linkage;

/**
 * Marks a view inside the vod page's linkage layout ({@code MGLinkageScrollingLayout}) whose
 * height the layout holds to the area under its top part, growing it as that part scrolls away.
 */
public interface NestedLinkageLayout {
}

package render;

/**
 * What a dynamic page hands to the renderers of its modules: its module adapter
 * ({@code DynamicPageView.getAdapter()}).
 */
public interface RenderDependencies {
}

/*
 * Collects optional render settings: a CSS stylesheet, preserveAspectRatio, style class, language,
 * viewBox and viewport, each null until set. The setters and withCss return this, so calls chain
 * after create(), and each has* method reports whether its field was set. The copy constructor
 * copies references, so the copy shares the same stylesheet, boxes and aspect-ratio object with
 * its source.
 */
package com.rallerel.oversea.lansaza.entity.svg;

public class RenderOptions
{
    public CSSParser.Stylesheet    cssStylesheet = null;
    public PreserveAspectRatio     preserveAspectRatio = null;
    public String                  styleClass = null;
    public SVG.Box                 viewBox = null;
    public String                  language = null;
    public SVG.Box                 viewport = null;


    public RenderOptions()
    {

    }


    public static RenderOptions create()
    {
        return new RenderOptions();
    }


    public RenderOptions withCss(String css)
    {
        // Parses the CSS immediately; a second call replaces the earlier stylesheet rather than
        // merging the two.
        this.cssStylesheet = new CSSParser(CSSParser.Source.RenderOptions).parse(css);
        return this;
    }


    public boolean hasCss()
    {
        // A stylesheet that parsed to zero rules counts as having no CSS.
        return cssStylesheet != null && cssStylesheet.size() > 0;
    }


    public boolean hasPreserveAspectRatio()
    {
        return preserveAspectRatio != null;
    }


    public boolean hasStyleClass()
    {
        return styleClass != null;
    }


    public boolean hasLanguage()
    {
        return language != null;
    }


    public boolean hasViewBox()
    {
        return viewBox != null;
    }


    public boolean hasViewport()
    {
        return viewport != null;
    }



    public RenderOptions setPreserveAspectRatio(PreserveAspectRatio preserveAspectRatio)
    {
        this.preserveAspectRatio = preserveAspectRatio;
        return this;
    }


    public RenderOptions setStyleClass(String styleClass)
    {
        this.styleClass = styleClass;
        return this;
    }


    public RenderOptions setLanguage(String language)
    {
        this.language = language;
        return this;
    }


    public RenderOptions setViewBox(float minX, float minY, float width, float height)
    {
        // Builds a new Box on each call, so a box from an earlier call is replaced, not modified.
        this.viewBox = new SVG.Box(minX, minY, width, height);
        return this;
    }


    public RenderOptions setViewport(float minX, float minY, float width, float height)
    {
        this.viewport = new SVG.Box(minX, minY, width, height);
        return this;
    }


    public RenderOptions(RenderOptions other)
    {
        // A null source leaves every field null, the same as the no-arg constructor.
        if (other == null)
            return;
        this.cssStylesheet = other.cssStylesheet;
        this.preserveAspectRatio = other.preserveAspectRatio;
        this.viewBox = other.viewBox;
        this.styleClass = other.styleClass;
        this.language = other.language;
        this.viewport = other.viewport;
    }

}

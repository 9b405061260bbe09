package com.rallerel.oversea.lansaza.entity.svg;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * An SVG document read for what the barrage mask needs: its size (the root's width and height, or
 * its viewBox when they are absent) and the path data of its path elements, joined in document
 * order.
 */
public class SVG {
    private float width = -1;
    private float height = -1;
    private String pathData = "";

    public static SVG parse(String content) throws SVGParseException {
        SVG svg = new SVG();
        StringBuilder paths = new StringBuilder();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            boolean root = true;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                if (root) {
                    root = false;
                    if (!"svg".equals(parser.getName())) {
                        throw new SVGParseException("Root element is not <svg>: " + parser.getName());
                    }
                    svg.width = length(parser.getAttributeValue(null, "width"));
                    svg.height = length(parser.getAttributeValue(null, "height"));
                    String viewBox = parser.getAttributeValue(null, "viewBox");
                    if (viewBox != null && (svg.width < 0 || svg.height < 0)) {
                        String[] box = viewBox.trim().split("[\\s,]+");
                        if (box.length == 4) {
                            svg.width = svg.width < 0 ? length(box[2]) : svg.width;
                            svg.height = svg.height < 0 ? length(box[3]) : svg.height;
                        }
                    }
                } else if ("path".equals(parser.getName())) {
                    String d = parser.getAttributeValue(null, "d");
                    if (d != null && !d.trim().isEmpty()) {
                        paths.append(paths.length() == 0 ? "" : " ").append(d.trim());
                    }
                }
            }
        } catch (SVGParseException e) {
            throw e;
        } catch (Exception e) {
            throw new SVGParseException("Invalid SVG: " + e.getMessage(), e);
        }
        svg.pathData = paths.toString();
        return svg;
    }

    /** The number a length starts with ("1920", "1920px"), or -1 when there is none. */
    private static float length(String value) {
        if (value == null) {
            return -1;
        }
        FloatParser parser = new FloatParser();
        float f = parser.parseFloat(value.trim(), 0, value.trim().length());
        return Float.isNaN(f) ? -1 : f;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getPathData() {
        return pathData;
    }
}

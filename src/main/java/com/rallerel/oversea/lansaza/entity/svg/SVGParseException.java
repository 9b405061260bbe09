/*
 * Exception for SVG parse errors; extending SAXException lets it be thrown from SAX handler
 * callbacks that declare only SAXException.
 */
package com.rallerel.oversea.lansaza.entity.svg;

import org.xml.sax.SAXException;

/**
 * An exception from the SVG parser
 */
public class SVGParseException extends SAXException
{

    public SVGParseException(String message) {
        super(message);
    }

    public SVGParseException(String message, Exception cause) {
        super(message, cause);
    }

}

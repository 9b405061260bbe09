package com.rallerel.oversea.lansaza.entity.svg;

/**
 * An exception from the CSS parser
 */
class CSSParseException extends Exception
{

    /**
     * Package-private and checked, so only code in this package can throw or catch it by type.
     */
    public CSSParseException(String message) {
        super(message);
    }

    public CSSParseException(String message, Exception cause) {
        super(message, cause);
    }
}

/*
 * Unchecked exception that XmlParser throws when fetching or parsing a reply fails.
 */
package com.mirito.liuxue.xml;

public class XmlParseException extends RuntimeException
{
    public XmlParseException()
    {
        super();
    }

    public XmlParseException( String detailMessage )
    {
        super( detailMessage );
    }
}

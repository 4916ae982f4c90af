package com.mirito.liuxue.xml;

public class XmlParseException extends Exception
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

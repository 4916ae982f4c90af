/*
 * SAX handler that fills one ApiResult from a login reply. The trimmed text of errorCode goes to
 * setCode and that of userID to setMessage; other elements are ignored.
 */
package com.mirito.liuxue.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.mirito.liuxue.model.ApiResult;

public class LoginResponseHandler extends DefaultHandler
{
    private final String errorCodeTag = "errorCode";
    private final String userIdTag = "userID";
    
    /**
     * Created up front, so getResult returns an empty ApiResult rather than null when no element
     * matched or nothing was parsed.
     */
    private ApiResult result = new ApiResult();
    StringBuilder textBuffer = new StringBuilder();
    
    public ApiResult getResult()
    {
        return result;
    }

    @Override
    public void characters( char[] ch, int start, int length ) throws SAXException
    {
        super.characters( ch, start, length );
        textBuffer.append( ch, start, length );
    }

    @Override
    public void endElement( String uri, String localName, String name ) throws SAXException
    {
        super.endElement( uri, localName, name );
        final String chars = textBuffer.toString().trim();
        if ( chars != null )
        {
            if ( errorCodeTag.equals( localName ))
            {
                result.setCode( chars );
            }
            else if ( userIdTag.equals( localName ) )
            {
                result.setMessage( chars );
            }
        }
    }

    @Override
    public void startElement( String uri, String localName, String name, Attributes attributes ) throws SAXException
    {
        super.startElement( uri, localName, name, attributes );
        // Text is collected only since the latest start tag, so it is exact for leaf elements such
        // as errorCode and userID.
        textBuffer.setLength( 0 );
    }
}

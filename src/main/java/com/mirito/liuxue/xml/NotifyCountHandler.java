/*
 * SAX handler that reads four notification counts into one NoticeCount. A notifyNum start tag
 * creates the object, and each count element's untrimmed text is stored as a string through the
 * setter on its line. Unlike the list handlers, it catches nothing, so any failure inside
 * endElement leaves the parser.
 */
package com.mirito.liuxue.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.model.NoticeCount;

public class NotifyCountHandler extends DefaultHandler
{
    private final String tag = getClass().getSimpleName();
    
    private final String notifyNumTag = "notifyNum";
    private final String myMessageLikedNumTag = "myMessageLikedNum";
    private final String myMessageRepliedNumTag = "myMessageReplyedNum";
    private final String myReplyRepliedNumTag = "myReplyReplyedNum";
    private final String myMessageAtNumTag = "myMessageAtNum";
    
    /**
     * Null until a notifyNum element opens, so a reply without one gives a null result.
     */
    private NoticeCount result;

    StringBuilder textBuffer = new StringBuilder();
    private long startTime;
    
    public NoticeCount getResult()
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
    public void endDocument() throws SAXException
    {
        super.endDocument();
        
        long endTime = System.currentTimeMillis();
        Logger.debug( tag, "Parse Xml Cost: " + (endTime-startTime) + " !!");
    }

    @Override
    public void endElement( String uri, String localName, String name ) throws SAXException
    {
        super.endElement( uri, localName, name );
         
        // Counts stay as text, so no number parsing can fail here.
        String chars = textBuffer.toString();
        if ( chars != null )
        {
            // A count element met before notifyNum hits a null result. The NullPointerException
            // propagates to XmlParser.parse, which turns it into an XmlParseException.
            if ( myMessageLikedNumTag.equals(localName) )
            {
                // Setters are used as named: the liked count goes to the fan count text, replied
                // to the reply count text, reply-replied to the message count text, and at to the
                // like count text.
                result.setFanCountText(chars);
            }
            else if ( myMessageRepliedNumTag.equals(localName) )
            {
                result.setReplyCountText(chars);
            }
            else if ( myReplyRepliedNumTag.equals(localName) )
            {
                result.setMessageCountText(chars);
            }
            else if ( myMessageAtNumTag.equals(localName) )
            {
                result.setLikeCountText(chars);
            }
        }
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
        
        startTime = System.currentTimeMillis();
    }

    @Override
    public void startElement( String uri, String localName, String name, Attributes attributes ) throws SAXException
    {
        super.startElement( uri, localName, name, attributes );
        textBuffer.setLength( 0 );
        if ( notifyNumTag.equals( localName ))
        {
            result = new NoticeCount();
        }
    }
}

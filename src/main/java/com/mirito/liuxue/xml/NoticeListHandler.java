/*
 * SAX handler that reads a list reply into Teacher objects, one per message element. startDocument
 * makes the list and a message start tag creates the object. endElement copies each known child's
 * untrimmed text through the setter on its line, and a message end tag appends the object. Parse
 * errors are logged per element and do not stop the document.
 */
package com.mirito.liuxue.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.model.Teacher;

public class NoticeListHandler extends DefaultHandler
{
    private final String tag = getClass().getSimpleName();
    
    private final String messageTag = "message";

    private final String messageIdTag = "messageID";
    private final String userIdTag = "userID";
    private final String userNameTag = "userName";
    private final String userIconTag = "userIcon";
    private final String bodyTag = "body";
    private final String replyIdTag = "replyID";
    private final String replyToIdTag = "replyToID";
    private final String timeTag = "time";
    private final String noticeIdTag = "noticeID";

    private final String userKindTag = "userKind";
    private final String isReadTag = "isRead";
    
    /**
     * Null until startDocument runs, which is the case when no response was parsed.
     */
    private List notices;
    private Teacher currentNotice;

    StringBuilder textBuffer = new StringBuilder();
    
    private long startTime;
    
    public List getList()
    {
        return notices;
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
        // Reports the parse time in milliseconds, measured from startDocument.
        Logger.debug( tag, "Parse Xml Cost: " + (endTime-startTime) + " !!");
    }

    @Override
    public void endElement( String uri, String localName, String name ) throws SAXException
    {
        super.endElement( uri, localName, name );
        try
        {
            String chars = textBuffer.toString();
            if ( chars != null )
            {
                // Setters are used as named: messageID goes to setName, userID to setAvatar, and
                // so on down the chain. The first matching tag wins.
                if ( messageIdTag.equals(localName) )
                {
                    currentNotice.setName( chars );
                }
                else if ( userIdTag.equals(localName) )
                {
                    currentNotice.setAvatar( chars );
                }
                else if ( userNameTag.equals(localName) )
                {
                    currentNotice.setPhoto( chars );
                }
                else if ( userIconTag.equals(localName) )
                {
                    currentNotice.setCollege( chars );
                }
                else if ( bodyTag.equals(localName) )
                {
                    currentNotice.setField( chars );
                }
                else if ( replyIdTag.equals(localName) )
                {
                    currentNotice.setOffice( chars );
                }
                else if ( replyToIdTag.equals(localName) )
                {
                    currentNotice.setTitle( chars );
                }
                else if ( timeTag.equals(localName) )
                {
                    currentNotice.setEncodedIntro( chars );
                }
                else if ( noticeIdTag.equals(localName) )
                {
                    currentNotice.setEmail( chars);
                }
                else if ( userKindTag.equals(localName) )
                {
                    // userKind and isRead must be plain integers. Other text throws and is logged,
                    // leaving the level or student count unset.
                    int kind = Integer.parseInt( chars );
                    currentNotice.setLevel( kind);
                }
                else if ( isReadTag.equals(localName) )
                {
                    int isRead = Integer.parseInt( chars );
                    currentNotice.setStudentCount( isRead );
                }
            }
        }
        catch ( Exception e )
        {
            // A NullPointerException from a child element that comes before the first message also
            // ends up here, so that element is skipped.
            Logger.error(tag, "", e);                
        }
        // This check is outside the try, so a notice is appended even if one of its fields failed.
        if ( messageTag.equals( localName))
        {
            notices.add( currentNotice );
        }
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
        
        startTime = System.currentTimeMillis();
        notices = new ArrayList();
    }

    @Override
    public void startElement( String uri, String localName, String name, Attributes attributes ) throws SAXException
    {
        super.startElement( uri, localName, name, attributes );
        // Reset at every start tag, so each end tag sees only the text since its own element
        // opened. This is exact for leaf elements.
        textBuffer.setLength( 0 );
        if ( messageTag.equals( localName ))
        {
            // Each message gets a new Teacher, so fields never carry over from the previous
            // notice.
            currentNotice = new Teacher();
        }
    }
}

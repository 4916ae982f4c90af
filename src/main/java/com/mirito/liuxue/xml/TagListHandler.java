/*
 * SAX handler that collects Tag objects, one per info element, each with an id and a name taken
 * from its tagID and tagName children. The list is made at document start, and each info end tag
 * appends the current Tag. Field errors are logged and skipped.
 */
package com.mirito.liuxue.xml;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.model.Tag;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TagListHandler extends DefaultHandler
{
    private final String tag = getClass().getSimpleName();
    
    private final String infoTag = "info";
    private final String tagIdTag = "tagID";
    private final String tagNameTag = "tagName";

    /**
     * Null until startDocument runs, so it stays null when nothing was parsed.
     */
    private List tags;
    private Tag currentTag;

    StringBuilder textBuffer = new StringBuilder();
    
    private long startTime;
    
    public List getList()
    {
        return tags;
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
        try
        {
            String chars = textBuffer.toString();
            if ( chars != null )
            {
                if ( tagIdTag.equals(localName) )
                {
                    // Empty tagID text leaves the id unset. Non-numeric or padded text such as "
                    // 7" throws a NumberFormatException, which is logged.
                    if ( StringUtils.isNotEmpty(chars) )
                    {
                        int id = Integer.parseInt(chars);
                        currentTag.setTagId( id );
                    }
                }
                else if ( tagNameTag.equals(localName) )
                {
                    // Stored untrimmed, so whitespace around the name is kept.
                    currentTag.setTagName( chars );
                }
            }
        }
        catch ( Exception e )
        {
            Logger.error(tag, "", e);                
        }
        // This check is outside the try, so an info element is appended even when its id failed to
        // parse.
        if ( infoTag.equals( localName))
        {
            tags.add( currentTag );
        }
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
        
        startTime = System.currentTimeMillis();
        tags = new ArrayList();
    }

    @Override
    public void startElement( String uri, String localName, String name, Attributes attributes ) throws SAXException
    {
        super.startElement( uri, localName, name, attributes );
        // Cleared at each start tag, so the text of tagName excludes the preceding tagID text.
        textBuffer.setLength( 0 );
        if ( infoTag.equals( localName ))
        {
            // A fresh Tag per info element. Children seen before the first info element hit a null
            // and are only logged.
            currentTag = new Tag();
        }
    }
}

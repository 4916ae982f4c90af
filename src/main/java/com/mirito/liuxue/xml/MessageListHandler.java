/*
 * SAX handler that turns a list reply into Message objects. startDocument makes the list and notes
 * the start time, and each message start tag creates a fresh Message. endElement copies the text
 * of each known child element into that Message through the setter on its line, and a message end
 * tag appends it. A value that fails to parse is logged and skipped, so one bad field keeps that
 * field's default without stopping the rest of the document. endDocument logs the time taken.
 */
package com.mirito.liuxue.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.model.Message;

public class MessageListHandler extends DefaultHandler
{
    private final String tag = getClass().getSimpleName();
    
    private final String messageTag = "message";
    private final String messageIdTag = "messageID";
    private final String positionTag = "position";
    private final String userIdTag = "userID";
    private final String userKindTag = "userKind";
    private final String userNameTag = "userName";
    private final String userIconTag = "userIcon";
    private final String timeTag = "time";
    private final String iconSizeTag = "iconSize";
    private final String likeCountTag = "likeCount";
    private final String likeIdTag = "likeID";
    private final String replyCountTag = "replyCount";
    private final String locationTag = "location";    
    private final String smallPicturesTag = "smallPictures";
    private final String smallPictureSizeTag = "smallPictureSize";
    private final String largePicturesTag = "largePictures";
    private final String largePictureSizeTag = "largePictureSize";
    private final String bodyTag = "body";
    private final String abstractTag = "abstract";
    private final String iconTag = "icon";
    private final String latTag = "lat";
    private final String lonTag = "lon";
    private final String likedUserIdTag = "likedUserID";
    private final String likedUserKindTag = "likedUserKind";
    private final String likedUserNameTag = "likedUserName";
    private final String likedUserIconTag = "likedUserIcon";    
    private final String noticeIdTag = "noticeID";
    private final String atUserIdTag = "atUserID";
    private final String atUserKindTag = "atUserKind";
    private final String atUserNameTag = "atUserName";
    private final String atUserIconTag = "atUserIcon";
    
    /**
     * Null until startDocument runs, so a caller that reads it after a request that parsed nothing
     * gets null.
     */
    private List messages;
    /**
     * The message currently being filled. It is replaced at each message start tag, so child
     * elements attach to the most recently opened message.
     */
    private Message currentMessage;

    /**
     * Character data may arrive in several chunks, so it is appended here and read only at the end
     * tag.
     */
    StringBuilder textBuffer = new StringBuilder();
    
    private long startTime;
    
    public List getMessages()
    {
        return messages;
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
        // The try covers only the field copy. A NumberFormatException, or a NullPointerException
        // from a child element that comes before any message, is logged and that element is
        // skipped.
        try
        {
            // Not trimmed, so whitespace or line breaks around a value stay in string fields and
            // make integer parsing fail.
            String chars = textBuffer.toString();
            if ( chars != null )
            {
                if ( messageIdTag.equals(localName) )
                {
                    currentMessage.setMessageId( chars );
                }
                else if ( userIdTag.equals(localName) )
                {
                    // Setters are used as named: the text of userID is stored with setUserName,
                    // and each tag below likewise goes to the setter on its own line.
                    currentMessage.setUserName( chars );
                }
                else if ( userKindTag.equals(localName) )
                {
                    // Integer.parseInt rejects surrounding spaces, so a padded value such as " 2"
                    // throws and is only logged.
                    int kind = Integer.parseInt( chars );
                    currentMessage.setReplyCount( kind );
                }
                else if ( positionTag.equals(localName) )
                {
                    // Only "left", in any letter case, gives 0. Any other text, including empty
                    // text, gives 1.
                    if ( chars.equalsIgnoreCase("left") )
                    {
                        currentMessage.setLikeCount(0);
                    }
                    else
                    {
                        currentMessage.setLikeCount(1);
                    }
                }
                else if ( userNameTag.equals(localName) )
                {
                    currentMessage.setContent( chars );
                }
                else if ( userIconTag.equals(localName) )
                {
                    currentMessage.setCreateTime( chars );
                }
                else if ( bodyTag.equals(localName) )
                {
                    currentMessage.setAvatar( chars );
                }
                else if ( abstractTag.equals(localName) )
                {
                    currentMessage.setDistrict( chars );
                }
                else if ( timeTag.equals(localName) )
                {
                    currentMessage.setEncodedDescription( chars );
                }
                else if ( iconTag.equals(localName) )
                {
                    // The literal text null and empty text are both skipped, leaving the Message's
                    // thumbnail unchanged.
                    if ( !chars.equalsIgnoreCase("null") )
                    {
                        if ( StringUtils.isNotEmpty(chars) )
                        {
                            currentMessage.setThumbnail( chars );
                        }
                    }
                }
                else if ( iconSizeTag.equals(localName) )
                {
                    if ( StringUtils.isNotEmpty(chars) )
                    {
                        // For "120,80" the type is 120 and the status is 80; for "120" only the
                        // type is set. A lone "," splits to an empty array, which the length check
                        // guards.
                        String[] m = chars.split(",");
                        if ( m.length != 0 )
                        {
                            currentMessage.setType( Integer.parseInt(m[0]));
                        }
                        if ( m.length > 1 )
                        {
                            currentMessage.setStatus( Integer.parseInt(m[1]));
                        }
                    }
                }
                else if ( likeCountTag.equals(localName) )
                {
                    // likeCount text becomes the read count and replyCount the favorite count.
                    // Both need plain integer text.
                    int readCount = Integer.parseInt( chars );
                    currentMessage.setReadCount( readCount );
                }
                else if ( likeIdTag.equals(localName) )
                {
                    currentMessage.setLikeId( chars );
                }
                else if ( replyCountTag.equals(localName) )
                {
                    int favoriteCount = Integer.parseInt( chars );
                    currentMessage.setFavoriteCount( favoriteCount );
                }
                else if ( locationTag.equals(localName) )
                {
                    currentMessage.setTopic( chars );
                }
                else if ( smallPicturesTag.equals(localName) )
                {
                    // Picture lists are kept as raw text, with no splitting here.
                    currentMessage.setPictures(chars);
                }
                else if ( largePicturesTag.equals(localName) )
                {
                    currentMessage.setTags(chars);
                }
                else if ( latTag.equals(localName) )
                {
                    if ( StringUtils.isNotEmpty(chars) )
                    {
                        // The text is in millionths of a degree and is divided as a double, so
                        // "39915000" gives 39.915.
                        long lat = Long.parseLong(chars);
                        currentMessage.setLatitude(lat/1e6);
                    }
                }
                else if ( lonTag.equals(localName) )
                {
                    if ( StringUtils.isNotEmpty(chars) )
                    {
                        // Uses the same scaling as lat, so "116404000" gives 116.404.
                        long lon = Long.parseLong(chars);
                        currentMessage.setLongitude(lon/1e6);
                    }
                }
                else if ( likedUserIdTag.equals(localName) )
                {
                    currentMessage.setOrigin(chars);
                }
                else if ( likedUserKindTag.equals(localName) )
                {
                    currentMessage.setCategory(chars);
                }
                else if ( likedUserNameTag.equals(localName) )
                {
                    currentMessage.setSchool(chars);
                } 
                else if ( likedUserIconTag.equals(localName) )
                {
                    currentMessage.setMajor(chars);
                }
                else if ( noticeIdTag.equals(localName) )
                {
                    currentMessage.setCity(chars);
                }
                else if ( atUserIdTag.equals(localName) )
                {
                    currentMessage.setNickname(chars);
                }
                else if ( atUserKindTag.equals(localName) )
                {
                    // Parsed as an int, so non-numeric text leaves the gender unset.
                    currentMessage.setGender(Integer.parseInt(chars));
                } 
                else if ( atUserNameTag.equals(localName) )
                {
                    currentMessage.setCountry(chars);
                }
                else if ( atUserIconTag.equals(localName) )
                {
                    currentMessage.setRegion(chars);
                }
            }
        }
        catch ( Exception e )
        {
            Logger.error(tag, "", e);                
        }
        // This check is outside the try, so a message is appended even when one of its fields
        // failed.
        if ( messageTag.equals( localName))
        {
            messages.add( currentMessage );
        }
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
        
        startTime = System.currentTimeMillis();
        // A new list is made per document, so reusing the handler for a second parse starts with
        // an empty list.
        messages = new ArrayList();
    }

    @Override
    public void startElement( String uri, String localName, String name, Attributes attributes ) throws SAXException
    {
        super.startElement( uri, localName, name, attributes );
        // Clearing here, before any child text arrives, keeps a field's text from including the
        // text of the element before it.
        textBuffer.setLength( 0 );
        if ( messageTag.equals( localName ))
        {
            currentMessage = new Message();
        }
    }
}

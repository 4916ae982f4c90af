/*
 * SAX handler that turns a document of repeated userInfo elements into a list of UserInfo objects.
 * startDocument creates the list, startElement clears the text buffer and starts a new UserInfo at
 * each userInfo tag, and characters collects element text. endElement copies the text into the
 * current user by tag name, then adds the user to the list when its userInfo element closes.
 * getUsers returns the list after parsing.
 */
package com.mirito.liuxue.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.model.UserInfo;

/**
 * 表示一类循环结构，其中由多个userInfo组成的元素
 */
public class UserInfoParser extends DefaultHandler {
    private final String tag                  = getClass().getSimpleName();

    /**
     * This is replaced by a new list in startDocument, so each parse starts empty and the list is
     * null before any parse.
     */
    private List         users;
    private UserInfo     currentUser;

    private final String userInfoTag          = "userInfo";
    private final String userIdTag            = "userID";
    private final String userIconTag          = "userIcon";
    private final String userNameTag          = "userName";
    private final String descriptionTag       = "description";
    private final String genderTag            = "gender";
    private final String likeCountTag         = "likeCount";
    private final String postCountTag         = "postCount";
    private final String replyCountTag        = "replyCount";
    private final String userKindTag          = "userKind";

    /**
     * The buffer is cleared at every start tag. A field's value is therefore only the text since
     * its own opening tag, which assumes the field elements hold no child elements.
     */
    StringBuilder        textBuffer           = new StringBuilder();

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public List getUsers() {
        return users;
    }

    /**
     * Receive notification of character data inside an element.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // SAX may deliver one element's text in several chunks, so the text is appended here
        // rather than stored.
        textBuffer.append(ch, start, length);
    }

    private long startTime;

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        long endTime = System.currentTimeMillis();
        Logger.debug(tag, "Parse Xml Cost: " + (endTime - startTime) + " !!");
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // For the userInfo tag itself, this text is ignored.
        String valueString = textBuffer.toString();

        // The numeric tags go through Integer.parseInt, so empty or non-numeric text throws. That
        // exception is logged and swallowed, the field keeps its previous value, and parsing goes
        // on.
        try {
            // currentUser is set only by a userInfo start tag, so a field tag that comes before
            // any userInfo raises an exception that lands in the catch below.
            if (userIdTag.equals(localName)) {
                currentUser.setUserId(valueString);
            } else if (userNameTag.equals(localName)) {
                currentUser.setUserName(valueString);
            } else if (userIconTag.equals(localName)) {
                currentUser.setAvatar(valueString);
            } else if (descriptionTag.equals(localName)) {
                currentUser.setSignature(valueString);
            } else if (genderTag.equals(localName)) {
                currentUser.setAge(Integer.parseInt(valueString));
            } else if (likeCountTag.equals(localName)) {
                currentUser.setMessageCount(Integer.parseInt(valueString));
            } else if (postCountTag.equals(localName)) {
                currentUser.setReplyCount(Integer.parseInt(valueString));
            } else if (replyCountTag.equals(localName)) {
                currentUser.setFollowCount(Integer.parseInt(valueString));
            } else if (userKindTag.equals(localName)) {
                currentUser.setFanCount(Integer.parseInt(valueString));
            }

        } catch (Exception e) {
            Logger.error("", "", e);
        }

        // The user is added outside the try block, so a record is still kept even if one of its
        // fields failed to parse.
        if (userInfoTag.equals(localName)) {
            users.add(currentUser);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        users = new ArrayList();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing at each start tag stops text from a previous element from leaking into the next
        // value.
        textBuffer.setLength(0);
        if (userInfoTag.equals(localName)) {
            currentUser = new UserInfo();
        }
    }

}

/*
 * Fetches XML over HTTP, feeds it to a SAX handler and returns what that handler built. Each
 * public parse method creates a new handler, runs fetchAndParse and then reads the handler's
 * result. fetchAndParse requests the URL and hands the response stream to parse. Because each call
 * has its own handler, no parse state is shared between calls. Failures of the request or the
 * parse surface as XmlParseException.
 */
package com.mirito.liuxue.xml;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.hualong.framework.http.HttpHelper;
import com.mirito.liuxue.model.ApiResult;
import com.mirito.liuxue.model.NoticeCount;
import com.mirito.liuxue.model.UserInfo;

public class XmlParser
{
    private static final String logTag = XmlParser.class.getSimpleName();

    public static ApiResult parseLogin( String url )
    {
        // LoginResponseHandler builds its ApiResult up front, so this returns an empty result
        // rather than null when the response was null.
        LoginResponseHandler handler = new LoginResponseHandler();
        fetchAndParse( url, handler );
        return handler.getResult();
    }

    public static void parse( InputStream in, DefaultHandler handler ) throws XmlParseException
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // the handlers match localName, which the parser fills only when it is namespace aware
        factory.setNamespaceAware( true );
        try
        {
            XMLReader xmlReader = factory.newSAXParser().getXMLReader();
            // the input comes from the network, so external entities are not resolved where the parser allows it
            try
            {
                xmlReader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                xmlReader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            }
            catch ( SAXException ignored )
            {
            }
            xmlReader.setContentHandler( handler );
            xmlReader.parse( new InputSource( in ));
        }
        catch ( Exception e )
        {
            // Configuration, IO, SAX and handler runtime errors are all caught here. The original
            // exception is logged, and only its message is carried on.
            Logger.error( logTag, "Xml Parse Exception!!", e );
            throw new XmlParseException( e.getMessage() );
        }
    }

    public static void fetchAndParse( String url, DefaultHandler handler )
    {
        try
        {
            HttpResponse response = HttpHelper.request( url );
            // A null response skips parsing without an error. parseMessages, parseNotices,
            // parseTags and parseNotifyCount then return null.
            if ( response != null )
            {
                // try-with-resources closes the content stream whether or not parsing succeeds.
                try ( InputStream in = response.getEntity().getContent() )
                {
                    parse( in, handler );
                }
            }
        }
        catch ( Exception e )
        {
            Logger.error( logTag, "Xml Parse Exception!!", e );
            // An XmlParseException from parse is wrapped again here with the same message.
            throw XmlParser.<RuntimeException>sneakyThrow( new XmlParseException( e.getMessage() ) );
        }
    }
    
    public static List parseMessages( String url )
    {
        MessageListHandler h = new MessageListHandler();
        fetchAndParse( url, h );
        return h.getMessages();
    }

    public static List parseNotices( String url )
    {
        NoticeListHandler h = new NoticeListHandler();
        fetchAndParse( url, h );
        return h.getList();
    }

    public static UserInfo parseDetail( String url )
    {
        UserInfoParser h = new UserInfoParser();
        fetchAndParse( url, h );
        return h.getCurrentUser();
    }

    public static NoticeCount parseNotifyCount( String url )
    {
        NotifyCountHandler h = new NotifyCountHandler();
        fetchAndParse( url, h );
        return h.getResult();
    }


    public static List parseTags( String url )
    {
        TagListHandler h = new TagListHandler();
        fetchAndParse( url, h );
        return h.getList();
    }

    public static List parseDetailList( String url )
    {
        UserInfoParser h = new UserInfoParser();
        fetchAndParse( url, h );
        return h.getUsers();
    }

    /**
     * Throws its argument without a checked-exception declaration. The cast to T is unchecked, and
     * with T inferred as RuntimeException the compiler accepts any Throwable. It never returns;
     * the return type only lets callers write throw.
     */
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        throw (T) thrown;
    }

}

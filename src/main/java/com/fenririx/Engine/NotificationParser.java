/*
 * Parses a notification XML string with SAX into one NotificationDetail that callers read
 * afterwards. Call parse first and then getnotificationDetail. The inner handler fills the object
 * only when the type given to the constructor is "getResponseXML", ignoring case. The handler and
 * the outer parser share the text buffer builder. startElement and endElement clear that buffer,
 * and characters appends to it, so each closing tag sees only its own element's text. A new object
 * is created when a root tag opens. It is published to note_obj when that root tag closes.
 */
package com.fenririx.Engine;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class NotificationParser {

	public static String XML_TYPE;

	private StringBuilder builder;
	public static String ID = "NA";
	public static String BANNER = "NA";
	public static String LINK = "NA";
	public static String TYPE = "NA";
	public static String HEADER = "NA";
	public static String TEXT = "NA";
	public static String ICON = "NA";
	public static String COUNTER="NA";

	NotificationDetail note_obj;
	String ROOT_TAG = "root";	
	String push_type ="pushtype";
	String push_id ="pushid";
	String push_header ="pushheader";
	String push_icon ="pushicon";
	String push_text ="pushtext";
	String push_banner ="pushbanner";
	String push_link ="pushbuttonlink";
	String push_counter="pushcounter";
	
	ArrayList<NotificationDetail> notificationList = new ArrayList<NotificationDetail>();

	public NotificationParser(String xml_type) {

		// XML_TYPE is static, so the last constructor call sets the mode for every parser instance
		// and handler.
		XML_TYPE = xml_type;
		System.out.println("<<horoxml");

	}
	public void parse(String xml) {

		System.out.println("<<inside parse");
		SAXParserFactory factory = SAXParserFactory.newInstance();

		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Keep external entities out; readers that do not know these features are left as they are
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			RssHandler handler = new RssHandler();
			xmlReader.setContentHandler(handler);

			// getBytes uses the platform default charset, and the parser decodes those bytes from
			// the input stream.
			ByteArrayInputStream bytsrm = new ByteArrayInputStream(xml.getBytes());

			xmlReader.parse(new InputSource(bytsrm));

		} catch (Exception e) {
			// Any configuration or parse failure is printed and swallowed, so note_obj keeps
			// whatever value it had before, which is null if no root element ever closed.
			e.printStackTrace();
		}

	}

	/**
	 * Returns null until a root element has closed during a parse in getResponseXML mode.
	 */
	public NotificationDetail getnotificationDetail() {
		return note_obj;
	}

	class RssHandler extends DefaultHandler {

		NotificationDetail notification_obj;
		
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {

			super.characters(ch, start, length);
			// One text node may be reported in several chunks, so chunks are appended rather than
			// assigned.
			builder.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {
			super.endElement(uri, localName, name);

			System.out.println("<<inside end element");

			if (XML_TYPE.equalsIgnoreCase("getResponseXML")) {

				// Child tags are ignored until a root start tag has created the object.
				if (notification_obj != null) {
					if (localName.equalsIgnoreCase(push_type)) {
						notification_obj._type = builder.toString();
						System.out.println("<<horoname="+notification_obj._type);
					} else if (localName.equalsIgnoreCase(push_id)) {
						notification_obj._id = builder.toString();
					} else if (localName.equalsIgnoreCase(push_header)) {
						notification_obj._header = builder.toString();
					} else if (localName.equalsIgnoreCase(push_text)) {
						notification_obj._text = builder.toString();
					} else if (localName.equalsIgnoreCase(push_link)) {
						notification_obj._link = builder.toString();
					} else if (localName.equalsIgnoreCase(push_banner)) {
						notification_obj._banner = builder.toString();
					}else if (localName.equalsIgnoreCase(push_counter)) {
						notification_obj._counter = builder.toString();
					} else if (localName.equalsIgnoreCase(push_icon)) {
						notification_obj._icon = builder.toString();
					} else if (localName.equalsIgnoreCase(ROOT_TAG)) {
						// The root end tag publishes the object after its children are filled. For
						// example, <root><pushid>7</pushid></root> sets _id to "7" at </root> and
						// only then exposes the object.
						note_obj = notification_obj;
					}


				}

			} 
			
			// Start and end tags both clear the buffer, so a field holds only its own text.
			builder.setLength(0);// clear buffer
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();

			// The buffer is created per document, and characters and endElement rely on it
			// existing.
			builder = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, name, attributes);
			builder.setLength(0);


			if (XML_TYPE.equalsIgnoreCase("getResponseXML")) {

				if (localName.equalsIgnoreCase(ROOT_TAG)) {
					// Each root start tag replaces any object still being filled, so a second root
					// element starts again from empty fields.
					notification_obj = new NotificationDetail();
				}

			} 
		}
	}
}

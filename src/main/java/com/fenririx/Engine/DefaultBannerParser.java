/*
 * Parses an XML string with a SAX handler into at most one BannerDetail, which is read afterwards
 * through getbannerDetail. The constructor stores the type in the static XML_TYPE, shared by every
 * instance, and only "getResponseXML" (ignoring case) fills anything. A root start tag creates a
 * BannerDetail in the handler. The imagestr, clicklink and uniquekey end tags copy the collected
 * text into it, and the root end tag hands it to the outer field.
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

public class DefaultBannerParser {

	String ROOT_TAG = "root";
	String IMAGE_STR_TAG = "imagestr";
	String IMAGE_CLICK_LINK_TAG = "clicklink";
	String IMAGE_ID = "uniquekey";

	public static String XML_TYPE;
	public static String defaultbanner_src = "NA"; /* Src of the banner image */
	public static String defaultbanner_click = "NA"; /*
													 * Click Url for Banner
													 * Image
													 */
	public static String defaultbanner_id = "NA"; /* ID for Banner Image */

	public static String defaultfull_src = "NA"; /*
												 * Src of the full screen image
												 */
	public static String defaultfull_click = "NA"; /*
													 * Click Url for Full screen
													 * Image
													 */
	public static String defaultfull_id = "NA"; /*
												 * ID for Full screen Image
												 */

	ArrayList<BannerDetail> bannerList = new ArrayList<BannerDetail>();
	BannerDetail bannerdetail_obj = null;
	private StringBuilder builder;

	public DefaultBannerParser(String xmlType) {
		// Because XML_TYPE is static, a later constructor call changes the type used by every
		// instance's handler.
		XML_TYPE = xmlType;

		System.out.println("<<horoxml");
	}

	public void parse(String xml) {
		System.out.println("<<inside parse");
		// Reset on each parse, so a parse that fails or never closes a root element leaves
		// getbannerDetail returning null.
		bannerdetail_obj = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);

		// Do not resolve external entities from the parsed document
		try {
			// If the parser does not support a feature, setFeature throws; the exception is
			// printed and parsing goes on with the factory defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			SAXParser parser;
			parser = factory.newSAXParser();

			XMLReader xmlReader = parser.getXMLReader();
			RssHandler handler = new RssHandler();
			xmlReader.setContentHandler(handler);
			ByteArrayInputStream bytsrm = new ByteArrayInputStream(
					xml.getBytes());
			// Parse errors are only printed; getbannerDetail then returns null.
			xmlReader.parse(new InputSource(bytsrm));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BannerDetail getbannerDetail() {
		return bannerdetail_obj;
	}

	class RssHandler extends DefaultHandler {
		/**
		 * This field shadows the outer one and holds the object being filled; the outer field sees
		 * it only when the root element closes.
		 */
		BannerDetail bannerdetail_obj;

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);

			// Text can arrive in several chunks for one element, so each chunk is appended rather
			// than assigned.
			builder.append(ch, start, length);

		}

		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {
			super.endElement(uri, localName, name);

			System.out.println("<<inside end element");

			if (XML_TYPE.equalsIgnoreCase("getResponseXML")
					&& bannerdetail_obj != null) {

				if (localName.equalsIgnoreCase(IMAGE_STR_TAG)) {
					bannerdetail_obj._imagestr = builder.toString();
				} else if (localName.equalsIgnoreCase(IMAGE_CLICK_LINK_TAG)) {
					bannerdetail_obj._clicklink = builder.toString();
				} else if (localName.equalsIgnoreCase(IMAGE_ID)) {
					bannerdetail_obj._uniquekey = builder.toString();
				} else if (localName.equalsIgnoreCase(ROOT_TAG)) {
					// For example, <root><imagestr>a</imagestr></root> yields a BannerDetail whose
					// _imagestr is "a", while the other fields are not set by the parser.
					DefaultBannerParser.this.bannerdetail_obj = bannerdetail_obj;
				}

			}

			// The builder is cleared at start and end tags, so a value holds only the element's own
			// text.
			builder.setLength(0);
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			builder = new StringBuilder();

		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, name, attributes);
			// Clearing here drops any whitespace or text collected since the previous tag.
			builder.setLength(0);

			if (XML_TYPE.equalsIgnoreCase("getResponseXML")
					&& localName.equalsIgnoreCase(ROOT_TAG)) {

				bannerdetail_obj = new BannerDetail();

			}

		}
	}
}

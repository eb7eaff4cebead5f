/*
 * Turns an XML string into a list of FULL_ADS_DETAILS records by SAX parsing. parse swaps every
 * '&' for '~', feeds the bytes to RssHandler and stores the results in the static
 * full_ads_details_data. The handler keeps its state in the outer instance. A root start tag
 * creates inapp_details, and each text callback appends to builder. Each end tag copies builder
 * into the field whose tag name matches case-insensitively, then empties it, and a root end tag
 * appends the record. Get_DETAILS and removeListData depend on parse having run.
 */
package migi.app.diabetes;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class INAPP_Parser {

	/**
	 * Static, so every parser instance shares it and each parse call replaces it; it is null until
	 * the first parse.
	 */
	public static ArrayList<FULL_ADS_DETAILS> full_ads_details_data;

	/**
	 * RssHandler compares element names to these with equalsIgnoreCase, so <Label> and <LABEL>
	 * both fill LABEL.
	 */
	String normal_fullappprice = "norappprice";
	String normal_introprice = "norpromoprice";
	String normal_fullappurl = "norurl";
	String normal_label = "nortext";
	String full_app_data_1 = "fullapp1";
	String full_app_data_2 = "fullapp2";
	String full_app_data_3 = "fullapp3";
	String fullappprice = "fullappprice";
	String introprice = "introprice";
	String fullappurl = "fullappurl";
	String label = "label";
	String adfeature = "adfeature";
	String TIMES_TAG = "Times";
	String sub_feature_names = "featurename";
	String sub_feature_ides = "featuresiteid";
	String sub_feature_prices = "price";
	String ROOT_TAG = "root";

	/**
	 * The record being filled. It is replaced at each root start tag and kept afterwards, so
	 * removeListData targets the most recent one.
	 */
	FULL_ADS_DETAILS inapp_details;

	/**
	 * Any exception is printed and swallowed, so the list keeps the records whose root closed
	 * before the failure. This includes a NullPointerException when a field tag comes before the
	 * first root tag.
	 */
	public void parse(String parsedata) {

		// A new list object, so a reference obtained earlier from Get_DETAILS keeps the previous
		// results.
		full_ads_details_data = new ArrayList<FULL_ADS_DETAILS>();

		System.out.println("<<<<<<<<top news xml=" + parsedata);

		String s = replaceChars(parsedata);

		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {

			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			RssHandler handler = new RssHandler();
			xmlReader.setContentHandler(handler);

			// getBytes() encodes with the platform default charset.
			ByteArrayInputStream bytsrm = new ByteArrayInputStream(
					s.getBytes());
			xmlReader.parse(new InputSource(bytsrm));

			System.out.println("+++++1 Byte Stream==" + bytsrm);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// Replace (& -> ~)
	public String replaceChars(String xmlString) {
		char[] ch = new char[xmlString.length()];
		// Every '&' becomes '~' so the SAX parser never sees an entity or a bare '&', which would
		// stop the parse with an error. For example, "a&b" reaches the fields as "a~b" and "&amp;"
		// as "~amp;".
		if (xmlString.indexOf("&") != -1) {

			xmlString.getChars(0, xmlString.length(), ch, 0);
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '&') {
					ch[i] = '~';
				}
			}
			// The string is only rebuilt when an '&' is present; otherwise the same string object
			// is returned.
			xmlString = new String(ch);
		}
		return xmlString;
	}

	public ArrayList<FULL_ADS_DETAILS> Get_DETAILS() {
		return full_ads_details_data;
	}

	/**
	 * ArrayList.remove(Object) uses equals, which FULL_ADS_DETAILS does not override, so only that
	 * exact object is removed. Throws NullPointerException if parse has never run.
	 */
	public void removeListData() {
		full_ads_details_data.remove(inapp_details);
	}

	/**
	 * A non-static inner class, so creating one needs an INAPP_Parser instance. Every field starts
	 * as "", so a tag absent from the XML leaves an empty string.
	 */
	public class FULL_ADS_DETAILS {

		String FULL_APP_DATA_1 = "", FULL_APP_DATA_2 = "", FULL_APP_DATA_3 = "", FULL_APP_PRICE = "", INTRO_PRICE = "",FULL_APP_URL = "", LABEL = "", NORMAL_FULL_APP_PRICE = "", NORMAL_INTRO_PRICE = "", NORMAL_FULL_APP_URL = "", NORMAL_LABEL = "",
				ADD_FEATURE = "", SUB_FEATURE_NAME = "", SUB_FEATURE_ID = "",
				SUB_FEATURE_PRICE = "";
	}

	/**
	 * Reads and writes inapp_details, builder and full_ads_details_data of the enclosing parser.
	 */
	class RssHandler extends DefaultHandler {
		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {
			super.endElement(uri, localName, name);

			// Checks run in order and the first match wins; an unmatched end tag only clears
			// builder. builder is cleared only at end tags, so a value holds all text since the
			// previous end tag. Whitespace after <root> and before the first field therefore
			// becomes part of that field.
			if (localName.equalsIgnoreCase(fullappprice)) {

				inapp_details.FULL_APP_PRICE = builder.toString();
				System.out.println("Adding SRC_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(introprice)) {

				inapp_details.INTRO_PRICE = builder.toString();
				System.out.println("Adding LINK_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(fullappurl)) {

				inapp_details.FULL_APP_URL = builder.toString();
				System.out.println("Adding ID_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(label)) {

				inapp_details.LABEL = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(full_app_data_1)) {

				inapp_details.FULL_APP_DATA_1 = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(full_app_data_2)) {

				inapp_details.FULL_APP_DATA_2 = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(full_app_data_3)) {

				inapp_details.FULL_APP_DATA_3 = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(normal_fullappprice)) {

				inapp_details.NORMAL_FULL_APP_PRICE = builder.toString();
				System.out.println("Adding SRC_TAG " + builder.toString());
			} else

			if (localName.equalsIgnoreCase(normal_introprice)) {

				inapp_details.NORMAL_INTRO_PRICE = builder.toString();
				System.out.println("Adding LINK_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(normal_fullappurl)) {

				inapp_details.NORMAL_FULL_APP_URL = builder.toString();
				System.out.println("Adding ID_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(normal_label)) {

				inapp_details.NORMAL_LABEL = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(adfeature)) {

				inapp_details.ADD_FEATURE = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(sub_feature_names)) {

				inapp_details.SUB_FEATURE_NAME = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(sub_feature_ides)) {

				inapp_details.SUB_FEATURE_ID = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(sub_feature_prices)) {

				inapp_details.SUB_FEATURE_PRICE = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			} else if (localName.equalsIgnoreCase(ROOT_TAG)) {
				// Several root elements each add their own record, so two <root> blocks give a
				// list of size 2.
				full_ads_details_data.add(inapp_details);
				System.out.println("Adding Root " + full_ads_details_data);
			}
			// Clearing here keeps one element's text out of the next.
			builder.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
			// SAX may deliver one text run in several calls, so the pieces are appended rather
			// than assigned.
			builder.append(ch, start, length);
			System.out.println("+++++2 Builder.String=" + new String(builder));

		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			// A fresh buffer for each document.
			builder = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, name, attributes);
			if (localName.equalsIgnoreCase(ROOT_TAG)) {
				inapp_details = new FULL_ADS_DETAILS();
			}

		}
	}

	/**
	 * Text buffer shared by RssHandler's callbacks, created in startDocument.
	 */
	private StringBuilder builder;

}

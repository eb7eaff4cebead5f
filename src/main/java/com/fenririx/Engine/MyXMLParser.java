/*
 * Parses an XML string with SAX into ResponseDetail records collected in responseList. parse feeds
 * the bytes to an inner RssHandler, which shares the outer builder and tag names: it empties the
 * buffer at each tag and gathers text between tags. For a parser built with type "getResponseXML",
 * it starts a record at each root start tag, copies the buffered text into the field matching each
 * closing tag, and appends the record when the root closes. Any other type parses without storing
 * anything. Call parse before getResponseDetail.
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

import android.util.Log;

public class MyXMLParser {

	/**
	 * Holds the text since the last start or end tag; created in startDocument and emptied at
	 * every start and end tag.
	 */
	private StringBuilder builder;
	/**
	 * Name of the element that brackets one record: its start tag creates a ResponseDetail and its
	 * end tag appends it to responseList.
	 */
	String ROOT_TAG = "root";

	/**
	 * Each name below is compared case-insensitively with the closing tag's local name, so </SDK>
	 * and </sdk> both match sdk; the chain in endElement stops at the first match, so the names
	 * must stay distinct.
	 */
	String ads_start_day = "adstartday";
	String remove_text = "removeapptext";
	String remove_url = "removeappurl";
	String review_prompt = "reviewprompt";
	String buy_prompt = "buyappprompt";
	String download_prompt = "downloadappprompt";
	String review_text = "reviewtext";
	String review_url = "reviewurl";
	String buy_text = "buyapptext";
	String buy_url = "buyappurl";
	String more_text = "moreapptext";
	String more_url = "moreappurl";
	String version_text = "versiontext";
	String version_url = "versionurl";
	String version_no = "versionupdate";
	String version_timeChk = "versiontimercheck";
	String fullads_enabled = "fulladsdisable";
	String fullads_enabledEntry = "fulladsstart";
	String fullads_enabledexit = "fulladsend";
	String wait_timer = "waittimer";
	String wait_timer_nav = "waittimernavigation";
	String error_report = "errorstatus";
	String banner_id = "defaultbannerukey";
	String banner_fetch_time = "defaultbannerfetchtime";
	String broadDetail = "broadcastdata";
	String fullID = "defaultfullbannerukey";
	String notificationStatus = "pushnotificationstatus";
	String notificationDelayDay = "pushdayinterval";
	String notificationNoOfTymsShownInADay = "pushdaycount";
	String timerStatus = "waittimernewstatus";
	String timerCount = "waittimerdaycount";
	String timerStartday = "waittimerdaystart";
	String bgCount = "cachebgrefcount";
	String bgTime = "cachebgreftime";
	String multiValue = "multiwaitimeradtime";
	String updateType = "versionforceupdatetype";
	String sdk = "sdk";
	String fullController = "fulladscontroller";
	String rectStatus = "intdisable";
	String rectStartDay = "intadsstartday";
	String fullStartDay = "fulladsstartday";
	String bannerStatus = "banneradsdisable";
	String rectWaitValue = "rectwaitimeradtime";
	String notificationStartDay = "notificationstartday";
	String reviewStartDay = "reviewstartday";
	String reviewEnable = "reviewenable";
	String buyAppStartDay = "buyappstartday";
	String buyAppEnable = "buyappenable";
	String moreAppStartDay = "moreappstartday";
	String moreAppEnable = "moreappenable";
	String broadcastStartDay = "broadcaststartday";
	String fullWaitTimerCount = "fullwaitimeradtime";
	String giftboxstatus = "giftboxstatus";
	String giftboxstartday = "giftboxstartday";
	String centralserviceversion = "centralserviceversion";
	String sdkjson = "sdkandnavigation";
	String giftboxId = "GiftBoxUID";
	String tileboxId = "TileAdsBoxUID";
	String tileStatus = "tilesstatus";
	String tileads_startday = "tilesstartday";
	String analytics = "analytics";
	String recttimeout ="recttimeout";
	String inttimeout ="inttimeout";
	String promptAds ="promptads";
	
	
	/**
	 * Never cleared, so every root that closes, in this or a later parse call, adds one more
	 * entry.
	 */
	ArrayList<ResponseDetail> responseList = new ArrayList<ResponseDetail>();

	/**
	 * Static, so each new parser overwrites it; handlers use their own instance's xmlType.
	 */
	public static String XML_TYPE;

	/**
	 * Read by the handler on every tag; only "getResponseXML", in any case, makes it build
	 * records.
	 */
	private final String xmlType;

	/**
	 * Sets both the shared static XML_TYPE and this instance's xmlType; the handler reads only the
	 * instance copy.
	 */
	public MyXMLParser(String Xml_type) {
		XML_TYPE = Xml_type;
		xmlType = Xml_type;
		System.out.println("<<horoxml");
	}
	
	/**
	 * Any failure, from malformed XML to a handler exception, is printed and swallowed, so the
	 * caller gets no signal; records whose root closed before the failure stay in responseList.
	 */
	public void parse(String xmlData){
		
		SAXParserFactory factory=SAXParserFactory.newInstance();
		try{
			SAXParser parser=factory.newSAXParser();
			XMLReader xmlReader=parser.getXMLReader();
			// refuse external entities where the parser supports it
			try {
				// Both features sit in one try, so if the first is rejected the second is never
				// attempted; either way parsing goes on.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			RssHandler handler =new RssHandler();
			xmlReader.setContentHandler(handler);
			// getBytes uses the platform default charset and the InputSource names no encoding, so
			// the parser infers the encoding from the bytes and any XML declaration.
			ByteArrayInputStream bytsrm = new ByteArrayInputStream(xmlData.getBytes());			
			xmlReader.parse(new InputSource(bytsrm));
		}
		catch(Exception e){		
			e.printStackTrace();
		}
	}

	/**
	 * Inner class so it can use the outer builder, tag names and responseList directly.
	 */
	class RssHandler extends DefaultHandler {

	
		/**
		 * The record being filled: null until the first root start tag, and still pointing at the
		 * last record after its root closes.
		 */
		ResponseDetail responsedetail_obj;
		

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			// SAX may split one text run over several characters calls, so text is appended rather
			// than assigned.
			builder.append(ch, start, length);
		}

		/**
		 * Each value is the whole buffer, meaning the text since the element's start tag. For
		 * example, "<root>\n <sdk>3</sdk>" gives _sdk "3".
		 */
		@Override
		public void endElement(String uri, String localName, String name) throws SAXException {
			super.endElement(uri, localName, name);
			if (xmlType.equalsIgnoreCase("getResponseXML")) {
				// Closing tags met before any root start are ignored. A tag seen twice inside one
				// root overwrites the earlier value, and a tag that never appears leaves its field
				// as the new ResponseDetail had it.
				if (responsedetail_obj != null) {
					if (localName.equalsIgnoreCase(ads_start_day)) {
						responsedetail_obj._startday = builder.toString();
						System.out.println("<<horoname="+responsedetail_obj._startday);
					} else if (localName.equalsIgnoreCase(remove_text)) {
						responsedetail_obj._removeTxt = builder.toString();
					} else if (localName.equalsIgnoreCase(remove_url)) {
						responsedetail_obj._removeUrl = builder.toString();
					} else if (localName.equalsIgnoreCase(review_prompt)) {
						responsedetail_obj._review = builder.toString();
					} else if (localName.equalsIgnoreCase(buy_prompt)) {
						responsedetail_obj._buy = builder.toString();
					} else if (localName.equalsIgnoreCase(download_prompt)) {
						responsedetail_obj._more = builder.toString();
					} else if (localName.equalsIgnoreCase(buy_text)) {
						responsedetail_obj._buyTxt = builder.toString();
					} else if (localName.equalsIgnoreCase(buy_url)) {
						responsedetail_obj._buyUrl = builder.toString();
					} else if (localName.equalsIgnoreCase(review_text)) {
						responsedetail_obj._reviewTxt = builder.toString();
					} else if (localName.equalsIgnoreCase(review_url)) {
						responsedetail_obj._reviewUrl = builder.toString();
					} else if (localName.equalsIgnoreCase(more_text)) {
						responsedetail_obj._moreTxt = builder.toString();
					} else if (localName.equalsIgnoreCase(more_url)) {
						responsedetail_obj._moreUrl = builder.toString();
					} else if (localName.equalsIgnoreCase(version_text)) {
						responsedetail_obj._versionTxt = builder.toString();
					} else if (localName.equalsIgnoreCase(version_url)) {
						responsedetail_obj._versionUrl = builder.toString();
					} else if (localName.equalsIgnoreCase(version_timeChk)) {
						responsedetail_obj._versionTimeChk = builder.toString();
					} else if (localName.equalsIgnoreCase(version_no)) {
						responsedetail_obj._versionNo = builder.toString();
					} else if (localName.equalsIgnoreCase(fullads_enabled)) {
						responsedetail_obj._fulladsEnabled = builder.toString();
					} else if (localName.equalsIgnoreCase(fullads_enabledEntry)) {
						responsedetail_obj._fulladsEnabledEntry = builder.toString();
					} else if (localName.equalsIgnoreCase(fullads_enabledexit)) {
						responsedetail_obj._fulladsEnabledExit = builder.toString();
					} else if (localName.equalsIgnoreCase(error_report)) {
						responsedetail_obj._errorReport = builder.toString();
					} else if (localName.equalsIgnoreCase(wait_timer)) {
						responsedetail_obj._waitTimer = builder.toString();
					} else if (localName.equalsIgnoreCase(wait_timer_nav)) {
						responsedetail_obj._waittimerNav = builder.toString();
					}  else if (localName.equalsIgnoreCase(banner_id)) {
						responsedetail_obj._bannerUID = builder.toString();
					}  else if (localName.equalsIgnoreCase(banner_fetch_time)) {
						responsedetail_obj._bannerFetchtime = builder.toString();
					}  else if (localName.equalsIgnoreCase(broadDetail)) {
						responsedetail_obj._broadDetail = builder.toString();
					} else if (localName.equalsIgnoreCase(fullID)) {
						responsedetail_obj._fullUID = builder.toString();
					}	else if (localName.equalsIgnoreCase(notificationStatus)) {
						responsedetail_obj._notificationStatus = builder.toString();
					}	else if (localName.equalsIgnoreCase(notificationDelayDay)) {
						responsedetail_obj._notificationDayCount = builder.toString();
					}	else if (localName.equalsIgnoreCase(notificationNoOfTymsShownInADay)) {
						responsedetail_obj._notificationIntervalCount = builder.toString();
					}	else if (localName.equalsIgnoreCase(timerStatus)) {
						responsedetail_obj._timerstatus= builder.toString();
					}	else if (localName.equalsIgnoreCase(timerCount)) {
						responsedetail_obj._timercount= builder.toString();
					}	else if (localName.equalsIgnoreCase(timerStartday)) {
						responsedetail_obj._timerstartday= builder.toString();
					} else if (localName.equalsIgnoreCase(bgCount)) {
						responsedetail_obj._cacheCount = builder.toString();
					}	else if (localName.equalsIgnoreCase(bgTime)) {
						responsedetail_obj._cacheTime= builder.toString();
					}	else if (localName.equalsIgnoreCase(multiValue)) {
						responsedetail_obj._multipWaitValue= builder.toString();
						Log.d("Parser","Multi = "+ builder.toString());
					}	else if (localName.equalsIgnoreCase(updateType)) {
						responsedetail_obj._updateType= builder.toString();
					}	else if (localName.equalsIgnoreCase(sdk)) {
						responsedetail_obj._sdk= builder.toString();
					}	else if (localName.equalsIgnoreCase(fullController)) {
						responsedetail_obj._fullController= builder.toString();
					}	else if (localName.equalsIgnoreCase(rectStatus)) {
						responsedetail_obj._rectStatus= builder.toString();
					}	else if (localName.equalsIgnoreCase(rectStartDay)) {
						responsedetail_obj._rectStartDay= builder.toString();
					}	else if (localName.equalsIgnoreCase(fullStartDay)) {
						responsedetail_obj._fullStartDay= builder.toString();
					}	else if (localName.equalsIgnoreCase(bannerStatus)) {
						responsedetail_obj._bannerStatus= builder.toString();
					}	else if (localName.equalsIgnoreCase(rectWaitValue)) {
						responsedetail_obj._rectWaitValue= builder.toString();
					}	else if (localName.equalsIgnoreCase(notificationStartDay)) {
						responsedetail_obj._notification_start_day= builder.toString();
					}	else if (localName.equalsIgnoreCase(reviewStartDay)) {
						responsedetail_obj._reviewStartDay= builder.toString();
					}	else if (localName.equalsIgnoreCase(reviewEnable)) {
						responsedetail_obj._reviewEnable= builder.toString();
					}	else if (localName.equalsIgnoreCase(buyAppStartDay)) {
						responsedetail_obj._buyAppStartDay= builder.toString();
					}	else if (localName.equalsIgnoreCase(buyAppEnable)) {
						responsedetail_obj._buyAppEnable= builder.toString();
					}	else if (localName.equalsIgnoreCase(moreAppStartDay)) {
						responsedetail_obj._moreAppStartDay= builder.toString();
					}	else if (localName.equalsIgnoreCase(moreAppEnable)) {
						responsedetail_obj._moreAppEnable= builder.toString();
					}	else if (localName.equalsIgnoreCase(broadcastStartDay)) {
						responsedetail_obj._broadcastStartDay= builder.toString();
					}	else if (localName.equalsIgnoreCase(fullWaitTimerCount)) {
						responsedetail_obj._fullWaitCount= builder.toString();
					}	else if (localName.equalsIgnoreCase(giftboxstatus)) {
						responsedetail_obj._giftboxstatus= builder.toString();
					}	else if (localName.equalsIgnoreCase(giftboxstartday)) {
						responsedetail_obj._giftboxstartday= builder.toString();
					}	else if (localName.equalsIgnoreCase(centralserviceversion)) {
						responsedetail_obj._centralserviceversion= builder.toString();
					}	else if (localName.equalsIgnoreCase(sdkjson)) {
						responsedetail_obj._sdkjson= builder.toString();
					}	else if (localName.equalsIgnoreCase(giftboxId)) {
						responsedetail_obj._giftboxUid= builder.toString();
					}	else if (localName.equalsIgnoreCase(tileboxId)) {
						responsedetail_obj._tileboxUid= builder.toString();
					}	else if (localName.equalsIgnoreCase(tileStatus)) {
						responsedetail_obj._tilestatus= builder.toString();
					}	else if (localName.equalsIgnoreCase(tileads_startday)) {
						responsedetail_obj._tile_startday= builder.toString();
					}	else if (localName.equalsIgnoreCase(analytics)) {
						responsedetail_obj._analytics= builder.toString();
					}	else if (localName.equalsIgnoreCase(ROOT_TAG)) {
						// The same object stays in responsedetail_obj after it is added, so
						// closing tags after </root> and before the next <root> still write into
						// the record already in the list.
						responseList.add(responsedetail_obj);
					} else if (localName.equalsIgnoreCase(recttimeout)) {
						responsedetail_obj._recttimeout= builder.toString();
					}else if (localName.equalsIgnoreCase(inttimeout)) {
						responsedetail_obj._inttimeout= builder.toString();
					}else if (localName.equalsIgnoreCase(promptAds)) {
						responsedetail_obj._promptAds= builder.toString();
					}
				}
			}

			// Because clearing also follows each end tag, a parent's buffer at its close holds
			// only text after its last child; at </root> that is just trailing whitespace, which
			// is not stored.
			builder.setLength(0);
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			// Fresh buffer per document; the element and characters callbacks depend on it
			// existing, and SAX calls startDocument before them.
			builder = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String name, Attributes attributes)
				throws SAXException {
			super.startElement(uri, localName, name, attributes);
			builder.setLength(0);
			if (xmlType.equalsIgnoreCase("getResponseXML")) {
				if (localName.equalsIgnoreCase(ROOT_TAG)) {
					// Each root start replaces the reference with a new record, so records already
					// in responseList are not changed by tags inside the next root.
					responsedetail_obj = new ResponseDetail();
				}
			}
		}

	}

	/**
	 * Returns the live list rather than a copy, so later parse calls and changes by the caller
	 * show up on both sides.
	 */
	public ArrayList<ResponseDetail> getResponseDetail() {
		return responseList;
	}

	

}

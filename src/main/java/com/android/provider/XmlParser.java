/*
 * Builds a tree of sections, categories and ImageLink entries from an XML string using android.sax
 * element listeners. parse registers a listener for each path from root through section, category
 * and subcategory down to descriptor, then runs the parser once. Start listeners create a fresh
 * object and child list, text listeners fill fields, and end listeners attach the child list and
 * append the object to its parent's list. The listeners share the instance fields as the current
 * object at each level, so one instance serves one parse at a time.
 */
package com.android.provider;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser extends DefaultHandler {

	/**
	 * Tag names the listeners match. name and icon are reused at several levels because
	 * android.sax matches a child only under its own parent element.
	 */
	String ROOT_TAG = "root";
	String SECTION = "section";
	String SECTION_NAME = "name";
	String SECTION_ICON = "icon";

	String CATAGORY = "category";
	String CATAGORY_NAME = "name";
	String CATAGORY_ICON = "icon";

	String SUBCATAGORY = "subcategory";
	String SUBCATAGORY_NAME = "name";
	String SUBCATAGORY_ICON = "icon";
	String SUBCATAGORY_TITLE = "title";
	String SUBCATAGORY_IMAGELINK = "imagelink";
	String SUBCATAGORY_THUMBNAILLINK = "thumbnaillink";

	String DESCRIPTOR = "descriptor";
	String DESCRIPTOR_HEADER = "descriptorheader";
	String DESCRIPTOR_DETAIL = "descriptordetail";
	
	public static String XML_TYPE;

	/**
	 * Current list and object for each nesting level. Each start listener replaces them and the
	 * matching end listener hands them to the parent, so they are meaningful only while that
	 * element is open.
	 */
	ArrayList<Section> sectionlist;
	ArrayList<Catagories> catagorieslist;
	ArrayList<ImageLink> subcatagorieslist;
	ArrayList<CustomDescriptor> customDescriptorslist;

	Section section;
	Catagories catagories;
	ImageLink subCatagories;
	Descriptor descriptor2;
	CustomDescriptor customDescriptor;
	/**
	 * Returns the sections in document order. The outer tag must be root: sectionlist is created
	 * only when that element starts.
	 */
	public ArrayList<Section> parse(String xml) {

		RootElement root = new RootElement(ROOT_TAG);

		// This local is the element handle. The current Section object is reached as
		// XmlParser.this.section because this local shadows the field.
		Element section = root.getChild(SECTION);

		root.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// Created at root start, so each parse begins with an empty list.
				sectionlist = new ArrayList<Section>();

			}
		});

		section.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				System.out.println("invoked");
				// A section's category list starts empty here and is attached only at the
				// section's end tag.
				XmlParser.this.section = new Section();
				catagorieslist = new ArrayList<Catagories>();

			}
		});
		// Text listeners fire at the child's end tag, after the section's start listener, so the
		// current Section already exists.
		section.getChild(SECTION_NAME).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						XmlParser.this.section.setName(body);
					}
				});

		section.getChild(SECTION_ICON).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						XmlParser.this.section.setIcon(body);
					}
				});

		// getChild matches direct children only, so category elements outside a section are
		// ignored.
		section.getChild(CATAGORY).setStartElementListener(
				new StartElementListener() {

					@Override
					public void start(Attributes attributes) {
						catagories = new Catagories();
						subcatagorieslist = new ArrayList<ImageLink>();

					}
				});

		section.getChild(CATAGORY).getChild(CATAGORY_NAME)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String body) {
						catagories.setCatagoryName(body);
					}
				});

		section.getChild(CATAGORY).getChild(CATAGORY_ICON)
				.setEndTextElementListener(new EndTextElementListener() {

					@Override
					public void end(String body) {
						catagories.setCatagoryIcon(body);
					}
				});

		// Attaches the entries gathered since this category started. A category with no
		// subcategory gets an empty list, not null.
		section.getChild(CATAGORY).setEndElementListener(
				new EndElementListener() {

					@Override
					public void end() {
						catagories.setSubCatagories(subcatagorieslist);
						catagorieslist.add(catagories);
					}
				});

		section.getChild(CATAGORY).getChild(SUBCATAGORY)
				.setStartElementListener(new StartElementListener() {

					@Override
					public void start(Attributes attributes) {
						// Each subcategory gets its own Descriptor and list, so descriptor pairs
						// never carry over between entries.
						subCatagories = new ImageLink();
						descriptor2 = new Descriptor();
						customDescriptorslist = new ArrayList<CustomDescriptor>();
					}
				});

		// The subcategory's name text goes into ImageLink's category field, the value Images
		// filters on.
		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(SUBCATAGORY_NAME).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						subCatagories.setCatagories(body);
					}
				});
		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(SUBCATAGORY_TITLE).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						subCatagories.setTitle(body);
					}
				});

		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(SUBCATAGORY_ICON).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						subCatagories.setImageIcon(body);
					}
				});
		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(SUBCATAGORY_IMAGELINK).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						subCatagories.setImageLink(body);
					}
				});
		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(SUBCATAGORY_THUMBNAILLINK).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						subCatagories.setThumbnailImageLink(body);
					}
				});

		section.getChild(CATAGORY).getChild(SUBCATAGORY).setEndElementListener(
				new EndElementListener() {

					@Override
					public void end() {
						// The list must be assigned before setDescriptors, which reads its size.
						descriptor2.arrayList = customDescriptorslist;
						subCatagories.setDescriptors( descriptor2);
                        subcatagorieslist.add(subCatagories);
					}
				});

		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(DESCRIPTOR).setStartElementListener(
				new StartElementListener() {

					@Override
					public void start(Attributes attributes) {
						customDescriptor = new CustomDescriptor();

					}
				});
		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(DESCRIPTOR).getChild(DESCRIPTOR_HEADER).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						customDescriptor.setDescriptorHeader(body);
					}
				});
		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(DESCRIPTOR).getChild(DESCRIPTOR_DETAIL).setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						customDescriptor.setDescriptorDetail(body);
					}
				});
		
		section.getChild(CATAGORY).getChild(SUBCATAGORY).getChild(DESCRIPTOR).setEndElementListener(
				new EndElementListener() {
					
					@Override
					public void end() {
						// A descriptor lacking a header or detail tag is still added, with that
						// field null.
						customDescriptorslist.add(customDescriptor);
						
					}
				});
			

		// Runs after every category end listener inside this section, so catagorieslist is
		// complete here.
		section.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				XmlParser.this.section.setCatagories(catagorieslist);
				sectionlist.add(XmlParser.this.section);
			}
		});

		try {
			// Parses synchronously: every listener above has run by the time this returns.
			Xml.parse(xml, root.getContentHandler());
		} catch (SAXException e) {
			System.out.println("Exception    ::::::" + e);
			// Rethrows the SAX error unchecked, so callers get no partial result.
			throw new RuntimeException(e);
		}
		
		
		
		// Walks every section, category, subcategory and descriptor list. The innermost body is
		// empty, so the walk only reads each level, and a null list at any level would throw here.
		for (int i = 0; i < sectionlist.size(); i++) {

			for (int j = 0; j < sectionlist.get(i).getCatagories().size(); j++) {

				ArrayList<ImageLink> list = ((Catagories) sectionlist.get(i).getCatagories()
						.get(j)).getSubCatagories();

				for (int k = 0; k < list.size(); k++) {

					ArrayList<CustomDescriptor> descriptors = list.get(k).getDescriptors().GetCustomDescriptor();
					
					for (int l = 0 ; l < descriptors.size(); l++) {
						
					}
				}
			}

		}
		
		return sectionlist;

	}
}

/*
 * SAX handler that collects the text of each "item" element into the static contents list, in
 * document order, and clears the list when a new document starts.
 */
package com.calvovex.sthothiramTa;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ItemXmlHandler extends DefaultHandler {
	
	boolean buffering = false;
	/**
	 * The list is static, so all handler instances share it and each new parse replaces the
	 * earlier results.
	 */
	static List<String> contents = new ArrayList<String>();
	
	StringBuffer buffer = null;
	
	@Override
	public void characters(char[] ch, int start, int length)  {
		if ( buffering ) {
			buffer.append(ch, start, length);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ( localName.equals("item") ) {
			buffering = false;
			contents.add(buffer.toString());
		}
	}
	@Override
	public void startDocument() throws SAXException {
		if(contents.size()!= 0) contents.clear();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Each item gets a fresh buffer. Text outside items is dropped because characters appends
		// only while buffering is set.
		if ( localName.equals("item") ) {
			buffer = new StringBuffer("");
			buffering = true;
			}
	}

	@Override
	public void endDocument() throws SAXException {
		
	}
	
}

/*
 * Stand-in for the host's SAX parser, used only in tests: Android's default parser reports local
 * names, which ItemXmlHandler matches on; the JDK's gives them only when namespace-aware. Named by
 * surefire's javax.xml.parsers.SAXParserFactory property; it hands every call on to the JDK's.
 */
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class NamespaceAwareSAXParserFactory extends SAXParserFactory {
	private final SAXParserFactory host = SAXParserFactory.newDefaultInstance();

	public NamespaceAwareSAXParserFactory() {
		host.setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, org.xml.sax.SAXException {
		return host.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		host.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return host.getFeature(name);
	}
}

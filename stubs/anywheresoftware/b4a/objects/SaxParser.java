// Stand-in for the Basic-for-Android SAX parser (outside code): raises <prefix>_StartElement and
// <prefix>_EndElement on the module that owns the BA, with Parents holding the open ancestors.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SaxParser {
    public List Parents;
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
        Parents = new List();
        Parents.Initialize();
    }

    public void Parse(InputStream in, String eventPrefix) throws Exception {
        final String start = eventPrefix + "_startelement", end = eventPrefix + "_endelement";
        final ArrayList<StringBuilderWrapper> texts = new ArrayList<StringBuilderWrapper>();
        Parents.Clear();
        SAXParserFactory f = SAXParserFactory.newInstance();
        f.setNamespaceAware(true);
        f.newSAXParser().parse(in, new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                AttributesWrapper a = new AttributesWrapper();
                a.setObject(attributes);
                ba.raiseEvent(null, start, uri, localName, a);
                Parents.Add(localName);
                texts.add(new StringBuilderWrapper());
            }

            @Override
            public void characters(char[] ch, int s, int length) {
                if (!texts.isEmpty()) texts.get(texts.size() - 1).Append(new String(ch, s, length));
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                Parents.RemoveAt(Parents.getSize() - 1);
                ba.raiseEvent(null, end, uri, localName, texts.remove(texts.size() - 1));
            }
        });
    }

    public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
    }
}

// Stand-in for the XMLBuilder library (outside code), on the JDK's DOM and transformer.
package com.jamesmurty.utils;

import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLBuilder {
    private final Element element;

    private XMLBuilder(Element element) {
        this.element = element;
    }

    public static XMLBuilder create(String rootName) throws ParserConfigurationException {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = d.createElement(rootName);
        d.appendChild(root);
        return new XMLBuilder(root);
    }

    public XMLBuilder element(String name) {
        Element e = element.getOwnerDocument().createElement(name);
        element.appendChild(e);
        return new XMLBuilder(e);
    }

    public XMLBuilder text(String value) {
        element.appendChild(element.getOwnerDocument().createTextNode(value));
        return this;
    }

    public XMLBuilder up() {
        return element.getParentNode() instanceof Element ? new XMLBuilder((Element) element.getParentNode()) : this;
    }

    /** The whole document, with the given transformer output properties. */
    public String asString2(Map<?, ?> outputProperties) throws TransformerException {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        if (outputProperties != null)
            for (Map.Entry<?, ?> e : outputProperties.entrySet()) t.setOutputProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(element.getOwnerDocument()), new StreamResult(w));
        return w.toString();
    }
}

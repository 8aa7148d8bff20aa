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
import org.w3c.dom.Node;

public class XMLBuilder {
    private final Node node;

    private XMLBuilder(Node node) {
        this.node = node;
    }

    private Document document() {
        return node instanceof Document ? (Document) node : node.getOwnerDocument();
    }

    public static XMLBuilder create(String rootName) throws ParserConfigurationException {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = d.createElement(rootName);
        d.appendChild(root);
        return new XMLBuilder(root);
    }

    /** A child element; on the document node (above the root) a second root element throws. */
    public XMLBuilder element(String name) {
        Element e = document().createElement(name);
        node.appendChild(e);
        return new XMLBuilder(e);
    }

    public XMLBuilder text(String value) {
        node.appendChild(document().createTextNode(value));
        return this;
    }

    /** The parent node: the root element's is the document. */
    public XMLBuilder up() {
        return node.getParentNode() != null ? new XMLBuilder(node.getParentNode()) : this;
    }

    /** The whole document, with the given transformer output properties. */
    public String asString2(Map<?, ?> outputProperties) throws TransformerException {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        if (outputProperties != null)
            for (Map.Entry<?, ?> e : outputProperties.entrySet()) t.setOutputProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(document()), new StreamResult(w));
        return w.toString();
    }
}

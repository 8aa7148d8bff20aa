package com.valsatro.tracer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Turns an XML document into nested maps: an element with children is a Map keyed by the local
 * names of its children (a repeated child gives a List of their values), a text-only element is its
 * text. The result holds one entry, the root element.
 */
public class xml2map extends B4AClass.ImplB4AClass {
public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "com.valsatro.tracer.xml2map");
return "";
}
public Map  _parse(String _xml) throws Exception{
DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
f.setNamespaceAware(true);
Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(_xml))).getDocumentElement();
Map _m = new Map();
_m.Initialize();
_m.Put(root.getLocalName(), _value(root));
return _m;
}
@SuppressWarnings("unchecked")
private Object _value(Element e) {
Map.MyMap children = new Map.MyMap();
for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
if (!(n instanceof Element)) continue;
String name = n.getLocalName();
Object v = _value((Element) n);
Object old = children.get(name);
if (old == null && !children.containsKey(name)) children.put(name, v);
else if (old instanceof RepeatedList) ((RepeatedList) old).add(v);
else {
RepeatedList l = new RepeatedList();
l.add(old);
l.add(v);
children.put(name, l);
}
}
return children.isEmpty() ? e.getTextContent() : children;
}
/** The values of a repeated element, in document order. */
private static class RepeatedList extends ArrayList<Object> {
private static final long serialVersionUID = 1L;
}
}

package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes the SOAP 1.1 request envelope of its
 * SoapObject and reads the response envelope into SoapObject and SoapPrimitive trees.
 */
public class SoapSerializationEnvelope {
    public boolean dotNet;
    private SoapObject bodyOut;
    private Object bodyIn;

    /**
     * The version argument is ignored and the envelope is always written as SOAP 1.1, unlike
     * ksoap2, which picks its envelope namespaces by version.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the body's response element, or null where it has none. */
    public Object getResponse() {
        // ksoap2 returns a Vector of all children when the response element has more than one;
        // this stub returns only the first.
        return bodyIn instanceof SoapObject ? ((SoapObject) bodyIn).getProperty(0) : null;
    }

    public String createRequest() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        xml.append('<').append(bodyOut.name).append(" xmlns=\"").append(bodyOut.namespace).append("\">");
        for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
            String name = bodyOut.names.get(i);
            xml.append('<').append(name).append('>').append(escape(String.valueOf(bodyOut.getProperty(i))))
                    .append("</").append(name).append('>');
        }
        return xml.append("</").append(bodyOut.name).append("></soap:Body></soap:Envelope>").toString();
    }

    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("Body")) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP body");
            }
        }
        bodyIn = parser.nextTag() == XmlPullParser.START_TAG ? read(parser) : null;
    }

    /** Reads the element at the parser: a SoapObject where it has child elements, else its text. */
    private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                element.addProperty(parser.getName(), read(parser));
            } else {
                text.append(parser.getText());
            }
        }
        return element.getPropertyCount() > 0 ? element : new SoapPrimitive(text.toString());
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

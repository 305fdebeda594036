/*
 * Empty SAX handler; every parsing callback keeps DefaultHandler's do-nothing behavior.
 */
package kr.co.milavia.sdk.data;

import org.xml.sax.helpers.DefaultHandler;

public class ResponseHandler extends DefaultHandler {

}

/*
 * Turns an XML command response into a CommandModel by walking pull-parser events and reading the
 * text of every Cmd, Status and NAME element, wherever it appears; other tags are skipped. Empty
 * input, malformed XML, or Cmd or Status text that is not a number returns null; a missing element
 * leaves its field at the default.
 */
package com.evratix.thinksnsplus.motioncamera.util.command;

import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class CommandXmlParse {
    /**
     * xml:<?xml version="1.0" encoding="UTF-8"?><Function><Cmd>3017</Cmd><Status>0</Status><NAME>/tmp/SD0/DCIM/100MEDIA/0.JPG</NAME></Function>
     * http://192.168.1.254:80/?custom=1&cmd=3016
     */
    public static CommandModel parse(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            CommandModel commandModel = new CommandModel();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName();
                    if ("Cmd".equals(nodeName)) {
                        // Tag names match case-sensitively, and a repeated tag overwrites the
                        // earlier value.
                        commandModel.setCmd(Integer.parseInt(parser.nextText()));
                    } else if ("Status".equals(nodeName)) {
                        commandModel.setStatus(Integer.parseInt(parser.nextText()));
                    } else if ("NAME".equals(nodeName)) {
                        commandModel.setName(parser.nextText());
                    }
                }
                eventType = parser.next();
            }
            return commandModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

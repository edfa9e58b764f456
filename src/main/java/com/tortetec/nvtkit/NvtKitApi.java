/*
 * Wraps an HTTP command interface in static methods. Each command method builds a "custom=1&cmd=N"
 * query against Util.getHostName(), fetches it with fetchUrlContent (or fetchSimpleUrl), and turns
 * the XML reply into a ParseResult through parseResponse, or into maps through the dedicated DOM
 * and pull parsers further down. A reply counts as success only when its Status text is "0".
 * Success comes back as successResult, a field of the reply or a map, and every failure (network,
 * parse or non-zero status) comes back as null rather than an exception. Many setters bracket
 * their request with setPwStatus(false) before it and setPwStatus(true) after parsing. All state
 * is static and shared: timeout and preset values, the Handler that receives timeout codes, and
 * the socket, model and flag used by the heartbeat thread.
 */
package com.tortetec.nvtkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tortetec.util.FileItem;
import com.tortetec.util.ParseResult;
import com.tortetec.util.SocketHBModel;
import com.tortetec.util.Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NvtKitApi {
   /**
    * Gates the Log.e calls inside parseResponse only; the other log calls in this class ignore it.
    */
   public static boolean logEnabled;
   /**
    * Set by startHeartbeat and cleared by stopHeartbeat. startHeartbeat reads it, so a second call
    * while it is true starts no extra thread.
    */
   public static boolean heartbeatRunning;
   /**
    * The socket that sendSocketHB writes to. It must be set through setSocket before a heartbeat
    * is sent, because sendSocketHB dereferences it without a null check.
    */
   public static Socket socket;
   /**
    * Receives onDisconnected when a heartbeat write fails; it is set through setHeartbeatModel.
    */
   public static SocketHBModel socketHBModel;
   /**
    * Optional receiver for the timeout codes from fetchUrlContent; while it is null those
    * notifications are skipped.
    */
   public static Handler messageHandler;
   /**
    * Returned by command methods to signal a "0" status. Callers compare against it or test for
    * null.
    */
   public static String successResult;
   /**
    * Defaults to 12. Within this class it is only stored and returned by setRetryLimit and
    * getRetryLimit.
    */
   public static int retryLimit;
   /**
    * Holds one of the values chosen in setPresetLevel. It starts at 4, the same value that
    * setPresetLevel(1) selects.
    */
   public static int presetLevel;
   /**
    * Read timeout in milliseconds for fetchUrlContent; the connect timeout there is half of it.
    */
   public static int timeoutMillis;

   static {
      // With timeoutMillis at 30000, fetchUrlContent waits up to 15000 ms to connect and 30000 ms
      // for data.
      NvtKitApi.retryLimit = 12;
      NvtKitApi.presetLevel = 4;
      NvtKitApi.timeoutMillis = 30000;
      NvtKitApi.successResult = "success";
   }

   /**
    * Sends command 3011 bracketed by setPwStatus calls. par=0 goes out first, and par=1 is sent
    * only once the reply has parsed, so a fetch or parse failure returns null before the second
    * call. Returns successResult for status "0", otherwise null.
    */
   public static String factoryReset() {
      NvtKitApi.setPwStatus(false);
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3011";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      NvtKitApi.setPwStatus(true);
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Sends command 3012 and, on status "0", returns the reply's String element text, which is null
    * if the reply carried no String element.
    */
   public static String getCustomQueryResult() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3012";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getString();
   }

   /**
    * Command 3013 takes no payload. Success depends only on the "0" status, and nothing else from
    * the reply is returned.
    */
   public static String sendCustomFunId3013() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3013";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Returns the Cmd-to-Status map that parseResponse builds only when one Function element holds
    * more than one Cmd; with a single Cmd, parseResponse never sets the map. No status check is
    * made here, so a reply with any status still yields its map.
    */
   public static Map sendCustomFunId3014() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3014";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      return parseResult.getCmdStatuses();
   }

   /**
    * Parses the 3015 reply with the pull parser in parseXmlV2 instead of parseResponse. The result
    * carries file items built from File elements and no status, and no status is checked.
    */
   public static ParseResult sendCustomFunId3015() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3015";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      return parseXmlV2(fetchUrlContent);
   }

   /**
    * Uses fetchSimpleUrl, so this request skips the NvtKitInit check, uses fixed 5-second timeouts
    * and sends no timeout codes to messageHandler. Unlike most commands, a non-zero status is
    * returned as its own text instead of null, so the caller can tell failure codes apart. For
    * example, status "1" returns "1", while "0" returns successResult.
    */
   public static String sendCustomFunId3016() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3016";
      final String fetchUrlContent = fetchSimpleUrl(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      // A reply with no Status element returns null here instead of reaching the equals call
      // below.
      if (parseResult == null || parseResult.getStatus() == null) {
         return null;
      }
      if (parseResult.getStatus().equals("0")) {
         return NvtKitApi.successResult;
      }
      return parseResult.getStatus();
   }

   /**
    * Command 3017 returns the reply's Value text on status "0".
    */
   public static String sendCustomFunId3017() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3017";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getValue();
   }

   /**
    * Chooses par from NVTKitModel.autoReconnect: true sends par=0 and false sends par=1. The reply
    * is fetched but neither parsed nor returned, so the caller cannot learn whether the device
    * accepted it.
    */
   public static void sendCustomFunId3018() {
      String s;
      if (NVTKitModel.autoReconnect) {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=3018&par=" + 0;
      }
      else {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=3018&par=" + 1;
      }
      fetchUrlContent(s);
   }

   /**
    * Has the same shape as 3017: command 3019 returns the Value text on status "0".
    */
   public static String sendCustomFunId3019() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3019";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getValue();
   }

   /**
    * Command 3021 succeeds on status "0". sendSetCameraParameter3003 also sends it after a
    * successful 3003 and ignores its result there.
    */
   public static String sendCustomFunId3021() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3021";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Returns the Value text without checking the status, so a non-"0" reply still yields its
    * Value, or null if it had none.
    */
   public static String sendCustomFunId3022() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3022";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      return parseResult.getValue();
   }

   /**
    * Command 3023 returns successResult on status "0" and null otherwise.
    */
   public static String sendCustomFunId3023() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3023";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3024 returns the Value text on status "0".
    */
   public static String sendCustomFunId3024() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3024";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getValue();
   }

   /**
    * Command 3026 returns the String text on status "0".
    */
   public static String sendCustomFunId3026() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3026";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getString();
   }

   /**
    * Central GET used by nearly every command. Returns the body decoded as UTF-8, or null when
    * NvtKitInit reports no initialization, when the response has no entity, or on any caught
    * exception. Timeouts also notify messageHandler, if one is set, with what=1 and obj=-1001 for
    * a read timeout or -1002 for a connect timeout. A new DefaultHttpClient is built per call, so
    * no connection is pooled between commands.
    */
   public static String fetchUrlContent(String url) {
      try {
         if (NvtKitInit.isInitialized()) {
            final BasicHttpParams params = new BasicHttpParams();
            // The connect timeout is half the read timeout by integer division. With the default
            // 30000 the connection may take up to 15000 ms while each read may wait 30000 ms; a
            // setting of 15 would give 7 ms to connect.
            HttpConnectionParams.setConnectionTimeout(params, NvtKitApi.timeoutMillis / 2);
            HttpConnectionParams.setSoTimeout(params, NvtKitApi.timeoutMillis);
            // Requests a socket buffer of 10485760 bytes (10 MiB) for the reply.
            HttpConnectionParams.setSocketBufferSize(params, 10485760);
            final HttpGet httpGet = new HttpGet(url);
            final HttpEntity entity = new DefaultHttpClient(params).execute(httpGet).getEntity();
            if (entity != null) {
               // Reads the whole body into memory as UTF-8 text, consuming the entity.
               return EntityUtils.toString(entity, "UTF-8");
            }
         }
         else {
            // Without initialization no request is made, and the method falls through to return
            // null.
            Log.e("NVTKiTModel", "NVTKIT init fail");
         }
      }
      catch (ClientProtocolException ex) {
         ex.printStackTrace();
      }
      catch (ParseException ex2) {
         ex2.printStackTrace();
      }
      catch (SocketTimeoutException ex3) {
         // Both timeout handlers must stay ahead of the IOException catch, which would otherwise
         // take them. The obj is an autoboxed Integer that the handler's owner compares against
         // -1001.
         if (NvtKitApi.messageHandler != null) {
            final Message obtainMessage = NvtKitApi.messageHandler.obtainMessage(1, -1001);
            NvtKitApi.messageHandler.sendMessage(obtainMessage);
         }
         ex3.printStackTrace();
      }
      catch (ConnectTimeoutException ex4) {
         if (NvtKitApi.messageHandler != null) {
            // The connect-timeout code -1002 uses the same what=1 as the read timeout, so
            // receivers tell the two apart only by obj.
            final Message obtainMessage2 = NvtKitApi.messageHandler.obtainMessage(1, -1002);
            NvtKitApi.messageHandler.sendMessage(obtainMessage2);
         }
         ex4.printStackTrace();
      }
      catch (IOException ex5) {
         ex5.printStackTrace();
      }
      return null;
   }

   /**
    * Joins the three parts with hyphens and sends them unencoded as the str parameter of command
    * 3006. For example, setTime("08", "05", "09") sends str=08-05-09. Succeeds on status "0".
    */
   public static String setTime(final String hour, final String minute, final String second) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3006&str=" + hour + "-" + minute + "-" + second;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   public static String setDate(final String year, final String month, final String day) {
      // Same layout as setTime, on command 3005. The parts are joined as year-month-day exactly as
      // passed, with no padding or validation.
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3005&str=" + year + "-" + month + "-" + day;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Sends command 2004, with par=1 when enabled and par=0 otherwise, between setPwStatus(false)
    * and setPwStatus(true). The second bracketing call is made once a reply has been fetched,
    * whether or not its status is "0". On success the enabled branch calls setPwStatus(true)
    * again.
    */
   public static String setMovieWdr(final boolean enabled) {
      NvtKitApi.setPwStatus(false);
      String s;
      if (!enabled) {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=2004&par=0";
         final String fetchUrlContent = fetchUrlContent(s);
         if (fetchUrlContent == null) {
            return null;
         }
         final ParseResult parseResponse = parseResponse(fetchUrlContent);
         NvtKitApi.setPwStatus(true);
         if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
            return null;
         }
      }
      else {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=2004&par=1";
         final String fetchUrlContent2 = fetchUrlContent(s);
         if (fetchUrlContent2 == null) {
            return null;
         }
         final ParseResult parseResponse2 = parseResponse(fetchUrlContent2);
         NvtKitApi.setPwStatus(true);
         if (parseResponse2 == null || !parseResponse2.getStatus().equals("0")) {
            return null;
         }
         NvtKitApi.setPwStatus(true);
      }
      return NvtKitApi.successResult;
   }

   /**
    * Builds FileItem objects from pull-parser events until END_DOCUMENT (event 1). The list is
    * created on the START_DOCUMENT event (0), so the parser must be passed in before any next()
    * call. Returns the collected list, which is empty if no File element closed.
    */
   public static ArrayList<FileItem> parseFileList(final XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
      ArrayList<FileItem> list = null;
      FileItem liveFileInfoItem = null;
      for (int i = xmlPullParser.getEventType(); i != 1; i = xmlPullParser.next()) {
         switch (i) {
            // Event 0 is START_DOCUMENT.
            case 0: {
               list = new ArrayList<FileItem>();
               break;
            }
            // On START_TAG (2), a File tag opens a new item. The known child tags then fill the
            // current item through nextText, which consumes the text and the matching end tag.
            // Child tags seen before any File tag are ignored.
            case 2: {
               final String name = xmlPullParser.getName();
               if (name.equals("File")) {
                  liveFileInfoItem = new FileItem();
               }
               else if (liveFileInfoItem != null) {
                  if (name.equals("NAME")) {
                     liveFileInfoItem.name = xmlPullParser.nextText();
                  }
                  else if (name.equals("FPATH")) {
                     liveFileInfoItem.path = xmlPullParser.nextText();
                  }
                  else if (name.equals("SIZE")) {
                     liveFileInfoItem.size = xmlPullParser.nextText();
                  }
                  else if (name.equals("TIMECODE")) {
                     liveFileInfoItem.timeCode = xmlPullParser.nextText();
                  }
                  else if (name.equals("TIME")) {
                     liveFileInfoItem.time = xmlPullParser.nextText();
                  }
                  else if (name.equals("ATTR")) {
                     liveFileInfoItem.attr = xmlPullParser.nextText();
                  }
               }
               break;
            }
            case 3: {
               // On END_TAG (3), a closing File tag, matched without regard to case, appends the
               // current item. The opening tag must read exactly "File".
               if (xmlPullParser.getName().equalsIgnoreCase("File") && liveFileInfoItem != null) {
                  list.add(liveFileInfoItem);
               }
               break;
            }
            // Text and other events need no handling. continue still runs next() in the loop
            // header.
            default: {
               continue;
            }
         }
      }
      return list;
   }

   /**
    * Fetches an image URL with HttpURLConnection and decodes it with BitmapFactory. Only a 200
    * response is decoded; any other code, an undecodable body or an exception leaves the result
    * null. Every path ends at the disconnect below before returning.
    */
   public static Bitmap downloadThumbnail(final String s) {
      HttpURLConnection httpURLConnection = null;
      Bitmap bitmap = null;
      try {
         httpURLConnection = (HttpURLConnection)new URL(s).openConnection();
         if (httpURLConnection.getResponseCode() == 200) {
            final InputStream inputStream = httpURLConnection.getInputStream();
            if (inputStream != null) {
               bitmap = BitmapFactory.decodeStream(inputStream);
            }
         }
      }
      catch (Exception ex) {
         if (httpURLConnection != null) {
            httpURLConnection.disconnect();
            Log.e("getThumbnailImageFromURL", "Error downloading image from " + s);
         }
      }
      catch (Throwable ex) {
         // any other failure still ends with the disconnect below
      }
      if (httpURLConnection != null) {
         httpURLConnection.disconnect();
      }
      return bitmap;
   }

   /**
    * Reads the first LIST element, which the reply must contain, and fills at most one entry; the
    * caller's flags decide which tag is read. hasMovieLink true reads MovieLiveViewLink.
    * hasMovieLink false with hasPhotoLink true reads PhotoLiveViewLink. Both false, with a
    * MovieLiveViewLink present, stores "no link". No movie tag and hasPhotoLink false returns an
    * empty map. Parse failures return null.
    */
   public static Map parseLiveViewLinks(final String xml, final boolean hasMovieLink, final boolean hasPhotoLink) {
      final Map<String, String> map = new HashMap<String, String>();
      try {
         final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         final StringReader characterStream = new StringReader(xml);
         final Element element = (Element)documentBuilder.parse(new InputSource(characterStream)).getElementsByTagName("LIST").item(0);
         // The block runs when LIST holds a MovieLiveViewLink tag anywhere beneath it, or when the
         // caller reports a photo link.
         if (element.getElementsByTagName("MovieLiveViewLink").getLength() > 0 || hasPhotoLink) {
            String textContent;
            if (!hasMovieLink) {
               // without a movie link only the photo link is reported, if present
               if (hasPhotoLink) {
                  textContent = element.getElementsByTagName("PhotoLiveViewLink").item(0).getTextContent();
                  map.put("PhotoLiveViewLink", textContent);
                  return map;
               }
               // Reached only when both flags are false, so "no link" falls through to be stored
               // under MovieLiveViewLink. For example, a LIST holding a MovieLiveViewLink with
               // hasMovieLink false yields {MovieLiveViewLink=no link}.
               textContent = "no link";
               if (hasMovieLink) {
                  if (hasPhotoLink) {
                     return map;
                  }
                  map.put("PhotoLiveViewLink", textContent);
                  return map;
               }
            }
            else {
               textContent = element.getElementsByTagName("MovieLiveViewLink").item(0).getTextContent();
            }
            map.put("MovieLiveViewLink", textContent);
         }
         return map;
      }
      catch (ParserConfigurationException ex) {
         ex.printStackTrace();
      }
      catch (SAXException ex2) {
         ex2.printStackTrace();
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
      }
      return null;
   }

   /**
    * Command 3032 sends two strings joined by a colon as str. Both pass through Uri.encode first,
    * which escapes ':' along with other reserved characters, so a colon inside either value cannot
    * be confused with the separator. Succeeds on status "0".
    */
   public static String sendCustomFunId3032(final String s, final String s2) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3032&str=" + Uri.encode(s, "UTF-8") + ":" + Uri.encode(s2, "UTF-8");
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Uses the same bracketing as setMovieWdr, for command 2006: par=1 when b is true, par=0
    * otherwise.
    */
   public static String sendWifiCmd(final boolean b) {
      NvtKitApi.setPwStatus(false);
      String s;
      if (!b) {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=2006&par=0";
         final String fetchUrlContent = fetchUrlContent(s);
         if (fetchUrlContent == null) {
            return null;
         }
         final ParseResult parseResponse = parseResponse(fetchUrlContent);
         NvtKitApi.setPwStatus(true);
         if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
            return null;
         }
      }
      else {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=2006&par=1";
         final String fetchUrlContent2 = fetchUrlContent(s);
         if (fetchUrlContent2 == null) {
            return null;
         }
         final ParseResult parseResponse2 = parseResponse(fetchUrlContent2);
         NvtKitApi.setPwStatus(true);
         if (parseResponse2 == null || !parseResponse2.getStatus().equals("0")) {
            return null;
         }
         NvtKitApi.setPwStatus(true);
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3029 builds a two-key map, ssid and passphrase, from the LIST branch of
    * parseResponse. No status is checked, and either value is null when its SSID or PASSPHRASE
    * element was absent.
    */
   public static Map sendWifiQueryCmd() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3029";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      final HashMap<String, String> hashMap = new HashMap<String, String>();
      hashMap.put("ssid", parseResult.getSsid());
      hashMap.put("passphrase", parseResult.getPassphrase());
      return hashMap;
   }

   public static void setHeartbeatRunning(final boolean heartbeatRunning) {
      NvtKitApi.heartbeatRunning = heartbeatRunning;
   }

   public static boolean isHeartbeatRunning() {
      return NvtKitApi.heartbeatRunning;
   }

   /**
    * Starts one HeartbeatTask thread when the flag is clear. The flag is set before the thread
    * starts, so a repeat call returns without starting another.
    */
   public static void startHeartbeat() {
      if (!isHeartbeatRunning()) {
         setHeartbeatRunning(true);
         new Thread(new HeartbeatTask()).start();
      }
   }

   /**
    * Only clears heartbeatRunning; it neither interrupts nor joins the thread that startHeartbeat
    * created.
    */
   public static void stopHeartbeat() {
      setHeartbeatRunning(false);
   }

   /**
    * Must be called before sendSocketHB. The stored socket is shared by every caller.
    */
   public static void setSocket(final Socket socket) {
      NvtKitApi.socket = socket;
   }

   public static Socket getSocket() {
      return NvtKitApi.socket;
   }

   public static void setHeartbeatModel(final SocketHBModel socketHBModel) {
      NvtKitApi.socketHBModel = socketHBModel;
   }

   /**
    * Writes the fixed text "send SockectHB" to socket in the platform default charset, then
    * flushes. An IOException reports onDisconnected to socketHBModel, so that field must be set
    * too, since both fields are dereferenced without null checks. The socket is not closed here.
    */
   public static void sendSocketHB() {
      try {
         final OutputStream outputStream = NvtKitApi.socket.getOutputStream();
         outputStream.write("send SockectHB".getBytes());
         outputStream.flush();
      }
      catch (IOException ex) {
         NvtKitApi.socketHBModel.onDisconnected();
         ex.printStackTrace();
      }
   }

   /**
    * Sets the Handler that fetchUrlContent notifies on timeouts. Replacing it affects all later
    * requests from any thread.
    */
   public static void setMessageHandler(final Handler messageHandler) {
      NvtKitApi.messageHandler = messageHandler;
   }

   public static Handler getMessageHandler() {
      return NvtKitApi.messageHandler;
   }

   /**
    * After clearing, timeouts are only printed, not sent anywhere.
    */
   public static void clearMessageHandler() {
      NvtKitApi.messageHandler = null;
   }

   /**
    * Sends command 2011 with value converted through Integer.valueOf, so "05" goes out as par=5
    * and non-numeric text throws NumberFormatException out of the method. The request is bracketed
    * by setPwStatus(false) and, once a reply is fetched, setPwStatus(true). Returns successResult
    * on status "0".
    */
   public static String setSensorSensitivity(final String value) {
      NvtKitApi.setPwStatus(false);
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2011&par=" + Integer.valueOf(value);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      NvtKitApi.setPwStatus(true);
      if (parseResult == null || !parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2002 takes an integer par and follows the same bracketing and result rules as
    * setSensorSensitivity.
    */
   public static String sendCustomFunId2002(final String s) {
      NvtKitApi.setPwStatus(false);
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2002&par=" + Integer.valueOf(s);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      NvtKitApi.setPwStatus(true);
      if (parseResult == null || !parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2003 follows the same pattern as 2002.
    */
   public static String sendCustomFunId2003(final String s) {
      NvtKitApi.setPwStatus(false);
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2003&par=" + Integer.valueOf(s);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      NvtKitApi.setPwStatus(true);
      if (parseResult == null || !parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2005 takes an integer par. Unlike 2002 and 2003, it makes no setPwStatus calls.
    */
   public static String sendCustomFunId2005(final String s) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2005&par=" + Integer.valueOf(s);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null || !parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2001 takes an integer par and has no setPwStatus bracketing; succeeds on status "0".
    */
   public static String setRecording(final String value) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2001&par=" + Integer.valueOf(value);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 1002 takes an integer par. Integer.valueOf accepts a leading sign, so "-1" is sent as
    * par=-1, but surrounding whitespace makes it throw.
    */
   public static String setCaptureSize(final String value) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=1002&par=" + Integer.valueOf(value);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2008 uses the same on/off bracketing as setMovieWdr: par=1 when enabled, par=0
    * otherwise.
    */
   public static String setDateImprint(final boolean enabled) {
      NvtKitApi.setPwStatus(false);
      String s;
      if (!enabled) {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=2008&par=0";
         final String fetchUrlContent = fetchUrlContent(s);
         if (fetchUrlContent == null) {
            return null;
         }
         final ParseResult parseResponse = parseResponse(fetchUrlContent);
         NvtKitApi.setPwStatus(true);
         if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
            return null;
         }
      }
      else {
         s = "http://" + Util.getHostName() + "/?custom=1&cmd=2008&par=1";
         final String fetchUrlContent2 = fetchUrlContent(s);
         if (fetchUrlContent2 == null) {
            return null;
         }
         final ParseResult parseResponse2 = parseResponse(fetchUrlContent2);
         NvtKitApi.setPwStatus(true);
         if (parseResponse2 == null || !parseResponse2.getStatus().equals("0")) {
            return null;
         }
         NvtKitApi.setPwStatus(true);
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3001 appends mode as given; succeeds on status "0".
    */
   public static String changeMode(final int mode) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3001&par=" + mode;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse == null) {
         return null;
      }
      if (!parseResponse.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Writes text under Util.savePath in the platform default charset, replacing any existing file
    * of that name. Failures are printed and swallowed, so the caller cannot tell whether the file
    * was written.
    */
   public static void saveToFile(final String fileName, final String text) {
      try {
         final File file = new File(Util.savePath, fileName);
         final FileOutputStream fileOutputStream = new FileOutputStream(file);
         fileOutputStream.write(text.getBytes());
         fileOutputStream.close();
      }
      catch (FileNotFoundException ex) {
         ex.printStackTrace();
      }
      catch (IOException ex2) {
         ex2.printStackTrace();
      }
   }

   /**
    * Command 2012 uses the same on/off bracketing: par=1 when enabled, par=0 otherwise.
    */
   public static String setAutoRecording(final boolean enabled) {
      NvtKitApi.setPwStatus(false);
      if (!enabled) {
         final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2012&par=0";
         final String fetchUrlContent = fetchUrlContent(httpRequest);
         if (fetchUrlContent == null) {
            return null;
         }
         final ParseResult parseResponse = parseResponse(fetchUrlContent);
         NvtKitApi.setPwStatus(true);
         if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
            return null;
         }
      }
      else {
         final String httpRequest2 = "http://" + Util.getHostName() + "/?custom=1&cmd=2012&par=1";
         final String fetchUrlContent2 = fetchUrlContent(httpRequest2);
         if (fetchUrlContent2 == null) {
            return null;
         }
         final ParseResult parseResponse2 = parseResponse(fetchUrlContent2);
         NvtKitApi.setPwStatus(true);
         if (parseResponse2 == null || !parseResponse2.getStatus().equals("0")) {
            return null;
         }
         NvtKitApi.setPwStatus(true);
      }
      return NvtKitApi.successResult;
   }

   /**
    * Returns the raw 3002 reply text without parsing or checking status. It is null only when the
    * fetch fails.
    */
   public static String getCommandList() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3002";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      return fetchUrlContent;
   }

   /**
    * Sends s unencoded as str on command 3003. Only after a "0" status does it also send 3021 and
    * then 3018. Their results are ignored, so a failure in either still returns successResult.
    */
   public static String sendSetCameraParameter3003(final String s) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3003&str=" + s;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      sendCustomFunId3021();
      sendCustomFunId3018();
      return NvtKitApi.successResult;
   }

   /**
    * Works like 3003 but uses command 3004 and sends only the follow-up 3018.
    */
   public static String sendSetCameraParameter3004(final String s) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3004&str=" + s;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      sendCustomFunId3018();
      return NvtKitApi.successResult;
   }

   public static void setRetryLimit(final int retryLimit) {
      NvtKitApi.retryLimit = retryLimit;
   }

   public static int getRetryLimit() {
      return NvtKitApi.retryLimit;
   }

   /**
    * Maps a selector to the stored level: 0→0, 1→4, 2→8, 3→12, 4→16, 5→45. Any other argument
    * leaves presetLevel unchanged, so setPresetLevel(7) keeps the previous value. The default
    * label is listed first, but Java still matches the numbered cases.
    */
   public static void setPresetLevel(final int n) {
      switch (n) {
         default: {
            break;
         }
         case 1: {
            NvtKitApi.presetLevel = 4;
            break;
         }
         case 0: {
            NvtKitApi.presetLevel = 0;
            break;
         }
         case 2: {
            NvtKitApi.presetLevel = 8;
            break;
         }
         case 3: {
            NvtKitApi.presetLevel = 12;
            break;
         }
         case 4: {
            NvtKitApi.presetLevel = 16;
            break;
         }
         case 5: {
            NvtKitApi.presetLevel = 45;
            break;
         }
      }
   }

   /**
    * Returns the mapped level, not the selector: after setPresetLevel(2) this gives 8.
    */
   public static int getPresetLevel() {
      return NvtKitApi.presetLevel;
   }

   /**
    * Takes effect on the next fetchUrlContent call. For example, 10000 gives a 5000 ms connect
    * timeout and a 10000 ms read timeout. fetchSimpleUrl and the other methods that build their
    * own client ignore it.
    */
   public static void setTimeoutMillis(final int timeoutMillis) {
      NvtKitApi.timeoutMillis = timeoutMillis;
   }

   /**
    * Requests command 2018 with a client that has no timeouts set and returns the open entity
    * stream, which the caller owns and must close. Returns null on a missing entity or any
    * exception. It is not gated by NvtKitInit.
    */
   public static InputStream getAVPreviewFrame() {
      try {
         final HttpGet httpGet = new HttpGet("http://" + Util.getHostName() + "/?custom=1&cmd=2018");
         final HttpEntity entity = new DefaultHttpClient().execute(httpGet).getEntity();
         if (entity != null) {
            return entity.getContent();
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      return null;
   }

   public static void startRefreshTask() {
      // Util.init completes on the calling thread before the RefreshTask thread is started.
      Util.init();
      new Thread(new RefreshTask()).start();
   }

   /**
    * Command 2025 appends the int directly; succeeds on status "0".
    */
   public static String sendCustomFunId2025(final int n) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2025&par=" + n;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse == null) {
         return null;
      }
      if (!parseResponse.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3028 takes an int par and returns the String text on status "0".
    */
   public static String customMenuSetting(final int n) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3028&par=" + n;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getString();
   }

   /**
    * Parses file listings with an XmlPullParser. The text is converted to UTF-8 bytes and passed
    * with a null encoding, so the parser detects it from the stream, and namespace processing is
    * off so plain tag names match. Returns null only for null input. A parse error still returns a
    * ParseResult, just without file items.
    */
   public static ParseResult parseXmlV2(final String s) {
      final ParseResult parseResult = new ParseResult();
      if (s == null) {
         return null;
      }
      ByteArrayInputStream byteArrayInputStream;
      try {
         byteArrayInputStream = new ByteArrayInputStream(s.getBytes("UTF-8"));
      }
      catch (UnsupportedEncodingException ex) {
         ex.printStackTrace();
         byteArrayInputStream = null;
      }
      try {
         final XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
         pullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
         pullParser.setInput(byteArrayInputStream, null);
         parseResult.setFileItems(parseFileList(pullParser));
      }
      catch (XmlPullParserException ex2) {
         ex2.printStackTrace();
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
      }
      return parseResult;
   }

   /**
    * Returns the parsed 3030 reply without checking status. The caller reads whatever fields
    * parseResponse filled.
    */
   public static ParseResult queryMovieSizes() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3030";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      return parseResponse(fetchUrlContent);
   }

   /**
    * Parses a reply with DOM in one of two modes. If any LIST element exists, every LIST is
    * scanned for menu entries, files, SSID and passphrase, and the method returns without reading
    * Function elements, so cmd, status, value and string stay unset. Otherwise each Function
    * element is read: one with several Cmd children fills the Cmd-to-Status map, and any other
    * sets the four fields from their first occurrence. Later Function elements overwrite earlier
    * ones. Parse errors return null.
    */
   public static ParseResult parseResponse(final String s) {
      final ParseResult parseResult = new ParseResult();
      if (s == null) {
         return null;
      }
      try {
         final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         final StringReader characterStream = new StringReader(s);
         final Document document = documentBuilder.parse(new InputSource(characterStream));
         final NodeList functionList = document.getElementsByTagName("Function");
         final NodeList listNodes = document.getElementsByTagName("LIST");
         // a LIST reply carries menu entries, files or Wi-Fi settings instead of a command status
         if (listNodes.getLength() > 0) {
            for (int i = 0; i < listNodes.getLength(); ++i) {
               final Node item = listNodes.item(i);
               // Node type 1 is ELEMENT_NODE in the DOM API; other node kinds are skipped.
               if (item.getNodeType() == 1) {
                  final Element element = (Element)item;
                  final NodeList nameList = element.getElementsByTagName("Name");
                  if (nameList.getLength() > 0) {
                     final ArrayList<String> indexList = new ArrayList<String>();
                     final ArrayList<String> names = new ArrayList<String>();
                     for (int j = 0; j < nameList.getLength(); ++j) {
                        // Only entries whose Type text is "4" are kept. The jth Type, Name and
                        // Index under this LIST are taken to belong together. For example, Types
                        // 3,4 with Names A,B and Indexes 0,1 keep name B with index "1". Each LIST
                        // replaces the lists set by an earlier one.
                        if (element.getElementsByTagName("Type").item(j).getTextContent().equals("4")) {
                           names.add(element.getElementsByTagName("Name").item(j).getTextContent());
                           indexList.add(String.valueOf(element.getElementsByTagName("Index").item(j).getTextContent()));
                        }
                     }
                     parseResult.setItemIndexes(indexList);
                     parseResult.setItemNames(names);
                  }
                  // Files are rebuilt from the jth NAME, FPATH, SIZE, TIMECODE, TIME and ATTR
                  // under this LIST. Every file entry therefore needs all six tags for the columns
                  // to stay aligned.
                  if (element.getElementsByTagName("ALLFile").getLength() > 0) {
                     final ArrayList<FileItem> files = new ArrayList<FileItem>();
                     final NodeList fileNames = element.getElementsByTagName("NAME");
                     for (int j = 0; j < fileNames.getLength(); ++j) {
                        files.add(new FileItem(element.getElementsByTagName("NAME").item(j).getTextContent(),
                              element.getElementsByTagName("FPATH").item(j).getTextContent(),
                              element.getElementsByTagName("SIZE").item(j).getTextContent(),
                              element.getElementsByTagName("TIMECODE").item(j).getTextContent(),
                              element.getElementsByTagName("TIME").item(j).getTextContent(),
                              element.getElementsByTagName("ATTR").item(j).getTextContent()));
                     }
                     parseResult.setFileItems(files);
                  }
                  // Only the first SSID and the first PASSPHRASE under each LIST are read.
                  if (element.getElementsByTagName("SSID").item(0) != null) {
                     if (logEnabled) {
                        Log.e("SSID", element.getElementsByTagName("SSID").item(0).getTextContent());
                     }
                     parseResult.setSsid(element.getElementsByTagName("SSID").item(0).getTextContent());
                  }
                  if (element.getElementsByTagName("PASSPHRASE").item(0) != null) {
                     if (logEnabled) {
                        // Only a placeholder is logged; the passphrase value itself never reaches
                        // the log.
                        Log.e("PASSPHRASE", "<hidden>");
                     }
                     parseResult.setPassphrase(element.getElementsByTagName("PASSPHRASE").item(0).getTextContent());
                  }
               }
            }
            return parseResult;
         }
         // Reached only when the reply has no LIST element.
         for (int i = 0; i < functionList.getLength(); ++i) {
            final Node item = functionList.item(i);
            if (item.getNodeType() == 1) {
               final Element element = (Element)item;
               final NodeList cmdList = element.getElementsByTagName("Cmd");
               if (logEnabled) {
                  Log.e("cmdList length", String.valueOf(cmdList.getLength()));
               }
               // With two or more Cmd children, the jth Cmd is paired with the jth Status. For
               // example, Cmds 2001 and 2002 with Statuses 0 and 1 give {2001=0, 2002=1}, and a
               // repeated Cmd keeps its last Status. continue then skips the single-value setters,
               // so this Function sets no status.
               if (cmdList.getLength() > 1) {
                  final Map<String, String> map = new HashMap<String, String>();
                  for (int j = 0; j < cmdList.getLength(); ++j) {
                     map.put(element.getElementsByTagName("Cmd").item(j).getTextContent(),
                           element.getElementsByTagName("Status").item(j).getTextContent());
                  }
                  parseResult.setCmdStatuses(map);
                  continue;
               }
               // Each of the four fields is copied only when its element is present, so a missing
               // element leaves any value set by an earlier Function in place.
               if (element.getElementsByTagName("Cmd").item(0) != null) {
                  if (logEnabled) {
                     Log.e("Cmd", element.getElementsByTagName("Cmd").item(0).getTextContent());
                  }
                  parseResult.setCmd(element.getElementsByTagName("Cmd").item(0).getTextContent());
               }
               if (element.getElementsByTagName("Status").item(0) != null) {
                  if (logEnabled) {
                     Log.e("Status", element.getElementsByTagName("Status").item(0).getTextContent());
                  }
                  parseResult.setStatus(element.getElementsByTagName("Status").item(0).getTextContent());
               }
               if (element.getElementsByTagName("Value").item(0) != null) {
                  if (logEnabled) {
                     Log.e("Value", element.getElementsByTagName("Value").item(0).getTextContent());
                  }
                  parseResult.setValue(element.getElementsByTagName("Value").item(0).getTextContent());
               }
               if (element.getElementsByTagName("String").item(0) != null) {
                  if (logEnabled) {
                     Log.e("String", element.getElementsByTagName("String").item(0).getTextContent());
                  }
                  parseResult.setString(element.getElementsByTagName("String").item(0).getTextContent());
               }
            }
         }
         return parseResult;
      }
      catch (UnsupportedEncodingException ex) {
         ex.printStackTrace();
      }
      catch (SAXException ex2) {
         ex2.printStackTrace();
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
      }
      catch (ParserConfigurationException ex4) {
         ex4.printStackTrace();
      }
      return null;
   }

   /**
    * A reduced form of parseResponse that ignores LIST content. It reads cmd, status, value and
    * string from each Function element, and later elements overwrite earlier ones. Null input or a
    * parse error returns null.
    */
   public static ParseResult parseResult(final String s) {
      final ParseResult parseResult = new ParseResult();
      if (s == null) {
         return null;
      }
      try {
         final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         final StringReader characterStream = new StringReader(s);
         final NodeList elementsByTagName = documentBuilder.parse(new InputSource(characterStream)).getElementsByTagName("Function");
         for (int i = 0; i < elementsByTagName.getLength(); ++i) {
            final Node item = elementsByTagName.item(i);
            if (item.getNodeType() == 1) {
               final Element element = (Element)item;
               element.getElementsByTagName("Cmd");
               if (element.getElementsByTagName("Cmd").item(0) != null) {
                  parseResult.setCmd(element.getElementsByTagName("Cmd").item(0).getTextContent());
               }
               if (element.getElementsByTagName("Status").item(0) != null) {
                  parseResult.setStatus(element.getElementsByTagName("Status").item(0).getTextContent());
               }
               if (element.getElementsByTagName("Value").item(0) != null) {
                  parseResult.setValue(element.getElementsByTagName("Value").item(0).getTextContent());
               }
               if (element.getElementsByTagName("String").item(0) != null) {
                  parseResult.setString(element.getElementsByTagName("String").item(0).getTextContent());
               }
            }
         }
         return parseResult;
      }
      catch (UnsupportedEncodingException ex) {
         ex.printStackTrace();
      }
      catch (SAXException ex2) {
         ex2.printStackTrace();
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
      }
      catch (ParserConfigurationException ex4) {
         ex4.printStackTrace();
      }
      return null;
   }

   /**
    * POSTs the file at local path s as an application/octet-stream body to the full URL s2 over
    * HTTP/1.1, then logs the reply text. No NvtKitInit check or timeouts apply. Any failure,
    * including a missing file, is printed and swallowed.
    */
   public static void uploadFile(final String s, final String s2) {
      final File file = new File(s);
      try {
         final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
         defaultHttpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
         final HttpPost httpPost = new HttpPost(s2);
         httpPost.setEntity(new FileEntity(file, "application/octet-stream"));
         final HttpEntity entity = defaultHttpClient.execute(httpPost).getEntity();
         if (entity != null) {
            Log.e("HttpPost", EntityUtils.toString(entity, "UTF-8"));
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * s is a base URL to which "?custom=1&cmd=4005" is appended as is, so it must already hold
    * scheme, host and path; a null s becomes the text "null". Returns the String text on status
    * "0".
    */
   public static String getHostInfo(final String s) {
      final String fetchUrlContent = fetchUrlContent(String.valueOf(s) + "?custom=1&cmd=4005");
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getString();
   }

   /**
    * Fetches command 4001 from the given base URL and decodes the body straight into a Bitmap.
    * Decoding finishes inside try, before finally shuts down the connection manager, so the stream
    * is not needed after return. Returns null on protocol or I/O failure or an undecodable body.
    * This client has no timeouts.
    */
   public static Bitmap getHostLiveFrame(String uri) {
      final HttpGet get = new HttpGet(uri + "?custom=1&cmd=4001");
      final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
      try {
         final InputStream inputStream = defaultHttpClient.execute(get).getEntity().getContent();
         if (inputStream != null) {
            return BitmapFactory.decodeStream(inputStream);
         }
         return null;
      }
      catch (ClientProtocolException ex) {
         ex.printStackTrace();
      }
      catch (IOException ex2) {
         ex2.printStackTrace();
      }
      finally {
         defaultHttpClient.getConnectionManager().shutdown();
      }
      return null;
   }

   /**
    * Command 1003 returns the Value text on status "0", otherwise null.
    */
   public static String getMaxPhotoNum() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=1003";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult != null && parseResult.getStatus().equals("0")) {
         return parseResult.getValue();
      }
      return null;
   }

   /**
    * Command 1001 is parsed by parseDeviceInfo. A map without a NAME entry, including one from a
    * reply with no NAME tag, counts as failure. No status is checked.
    */
   public static Map sendCustomFunId1001() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=1001";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final Map map = parseDeviceInfo(fetchUrlContent);
      if (map == null || map.get("NAME") == null) {
         return null;
      }
      return map;
   }

   /**
    * Command 3007 takes an integer par. setPwStatus(true) follows only once the reply has parsed,
    * and before the status check.
    */
   public static String setAutoPowerOff(final String value) {
      NvtKitApi.setPwStatus(false);
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3007&par=" + Integer.valueOf(value);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      NvtKitApi.setPwStatus(true);
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Reads the first Function element. When it holds a NAME tag, the first NAME, FPATH and
    * FREEPICNUM texts are copied into the map, so FPATH and FREEPICNUM are expected wherever NAME
    * appears. Without NAME the map is returned empty. Parse errors return null.
    */
   public static Map parseDeviceInfo(final String s) {
      final Map<String, String> map = new HashMap<String, String>();
      try {
         final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         final StringReader characterStream = new StringReader(s);
         final Document parse = documentBuilder.parse(new InputSource(characterStream));
         final Element element = (Element)parse.getElementsByTagName("Function").item(0);
         if (element.getElementsByTagName("NAME").getLength() > 0) {
            map.put("NAME", element.getElementsByTagName("NAME").item(0).getTextContent());
            map.put("FPATH", element.getElementsByTagName("FPATH").item(0).getTextContent());
            map.put("FREEPICNUM", element.getElementsByTagName("FREEPICNUM").item(0).getTextContent());
         }
         return map;
      }
      catch (ParserConfigurationException ex) {
         ex.printStackTrace();
      }
      catch (SAXException ex2) {
         ex2.printStackTrace();
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
      }
      return null;
   }

   /**
    * Command 2007 uses the same on/off bracketing: par=1 when enabled, otherwise par=0.
    */
   public static String setMovieAudio(final boolean enabled) {
      NvtKitApi.setPwStatus(false);
      if (!enabled) {
         final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2007&par=0";
         final String fetchUrlContent = fetchUrlContent(httpRequest);
         if (fetchUrlContent == null) {
            return null;
         }
         final ParseResult parseResponse = parseResponse(fetchUrlContent);
         NvtKitApi.setPwStatus(true);
         if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
            return null;
         }
      }
      else {
         final String httpRequest2 = "http://" + Util.getHostName() + "/?custom=1&cmd=2007&par=1";
         final String fetchUrlContent2 = fetchUrlContent(httpRequest2);
         if (fetchUrlContent2 == null) {
            return null;
         }
         final ParseResult parseResponse2 = parseResponse(fetchUrlContent2);
         NvtKitApi.setPwStatus(true);
         if (parseResponse2 == null || !parseResponse2.getStatus().equals("0")) {
            return null;
         }
         NvtKitApi.setPwStatus(true);
      }
      return NvtKitApi.successResult;
   }

   /**
    * Sends command 2015 with par=1 for true and par=0 for false. Using "0".equals means a reply
    * without a Status returns null instead of throwing. Many setters call this around their own
    * request and ignore its result.
    */
   public static String setPwStatus(final boolean b) {
      String httpRequest;
      if (!b) {
         httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2015&par=0";
      }
      else {
         httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2015&par=1";
      }
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null || !"0".equals(parseResult.getStatus())) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2009 returns the Value text on status "0".
    */
   public static String getMaxRecordingTime() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2009";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse != null && parseResponse.getStatus().equals("0")) {
         return parseResponse.getValue();
      }
      return null;
   }

   /**
    * Command 2017 takes no parameter; succeeds on status "0".
    */
   public static String startVideoRecording() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2017";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse == null || !parseResponse.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2016 returns the Value text on status "0".
    */
   public static String getCurrentRecordingStatus() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=2016";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse != null && parseResponse.getStatus().equals("0")) {
         return parseResponse.getValue();
      }
      return null;
   }

   /**
    * Command 3008 takes an integer par. setPwStatus(true) is sent only after the reply has parsed,
    * ahead of the status check.
    */
   public static String setLanguage(final String value) {
      setPwStatus(false);
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3008&par=" + Integer.valueOf(value);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse == null) {
         return null;
      }
      setPwStatus(true);
      if (!parseResponse.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3009 takes an integer par. Here setPwStatus(true) follows any fetched reply, even one
    * that failed to parse.
    */
   public static String setTvFormat(final String value) {
      setPwStatus(false);
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3009&par=" + Integer.valueOf(value);
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      setPwStatus(true);
      if (parseResult == null || !parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3033 sends par=1 for true and par=0 for false, with no setPwStatus bracketing.
    */
   public static String setVideoRecordingOption(final boolean b) {
      String httpRequest;
      if (b) {
         httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3033&par=" + 1;
      }
      else {
         httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3033&par=" + 0;
      }
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3010 appends value as given, without the Integer.valueOf conversion other setters
    * use. Non-numeric text is therefore sent in the URL instead of throwing.
    */
   public static String formatMemory(final String value) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3010&par=" + value;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3039 sends s unencoded as str and returns the String text on status "0".
    */
   public static String sendCustomFunId3039(final String s) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3039&str=" + s;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getString();
   }

   /**
    * Command 4003 sends s unencoded as str; succeeds on status "0".
    */
   public static String sendCustomFunId4003(final String s) {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=4003&str=" + s;
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 4004 takes no parameter; succeeds on status "0".
    */
   public static String sendCustomFunId4004() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=4004";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3037 returns the Value text on status "0".
    */
   public static String getDeviceNameInformation() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3037";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return parseResult.getValue();
   }

   /**
    * Sends 3031 with a fixed str value and builds a nested sorted map. For each Item, it collects
    * the Index-to-Id pairs of all that Item's MenuList options, keyed by the ith Cmd text in the
    * whole document. This pairing assumes Items and Cmd elements appear in the same order and
    * number. Parse errors return null, and a reply without Item elements gives an empty map.
    */
   public static TreeMap getMenuOption() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3031&str=11223344";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final TreeMap<String, TreeMap<String, String>> treeMap = new TreeMap<String, TreeMap<String, String>>();
      try {
         final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         final StringReader characterStream = new StringReader(fetchUrlContent);
         final Document document = documentBuilder.parse(new InputSource(characterStream));
         final NodeList itemList = document.getElementsByTagName("Item");
         if (itemList.getLength() > 0) {
            for (int i = 0; i < itemList.getLength(); ++i) {
               final TreeMap<String, String> options = new TreeMap<String, String>();
               final NodeList menuLists = ((Element)itemList.item(i)).getElementsByTagName("MenuList");
               if (menuLists.getLength() > 0) {
                  for (int j = 0; j < menuLists.getLength(); ++j) {
                     final Element element = (Element)menuLists.item(j);
                     final NodeList optionList = element.getElementsByTagName("Option");
                     if (optionList.getLength() > 0) {
                        for (int k = 0; k < optionList.getLength(); ++k) {
                           String index;
                           String id;
                           // single-digit indexes are zero-padded so the keys sort in order
                           if (Integer.valueOf(element.getElementsByTagName("Index").item(k).getTextContent()) >= 10) {
                              index = element.getElementsByTagName("Index").item(k).getTextContent();
                              id = element.getElementsByTagName("Id").item(k).getTextContent();
                           }
                           else {
                              index = "0" + element.getElementsByTagName("Index").item(k).getTextContent();
                              id = element.getElementsByTagName("Id").item(k).getTextContent();
                           }
                           options.put(index, id);
                        }
                     }
                  }
               }
               // A repeated Cmd text replaces the options stored for the earlier Item.
               treeMap.put(document.getElementsByTagName("Cmd").item(i).getTextContent(), options);
            }
            return treeMap;
         }
         return treeMap;
      }
      catch (ParserConfigurationException ex) {
         ex.printStackTrace();
      }
      catch (SAXException ex2) {
         ex2.printStackTrace();
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
      }
      return null;
   }

   /**
    * Command 3035 returns null for a reply without a Status and successResult for status "0".
    */
   public static String queryDeviceStatus() {
      final String httpRequest = "http://" + Util.getHostName() + "/?custom=1&cmd=3035";
      final String fetchUrlContent = fetchUrlContent(httpRequest);
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResult = parseResponse(fetchUrlContent);
      if (parseResult == null) {
         return null;
      }
      if (parseResult.getStatus() == null) {
         return null;
      }
      if (!parseResult.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 3036 takes no parameter; succeeds on status "0".
    */
   public static String sendCustomFunId3036() {
      final String fetchUrlContent = fetchUrlContent("http://" + Util.getHostName() + "/?custom=1&cmd=3036");
      if (fetchUrlContent == null) {
         return null;
      }
      final ParseResult parseResponse = parseResponse(fetchUrlContent);
      if (parseResponse == null) {
         return null;
      }
      if (!parseResponse.getStatus().equals("0")) {
         return null;
      }
      return NvtKitApi.successResult;
   }

   /**
    * Command 2019 logs the whole reply unconditionally. Util.hasTag then checks the raw text for
    * each link tag, and those results decide which link parseLiveViewLinks extracts.
    */
   public static Map getLiveViewLink() {
      final String fetchUrlContent = fetchUrlContent("http://" + Util.getHostName() + "/?custom=1&cmd=2019");
      if (fetchUrlContent == null) {
         return null;
      }
      Log.e("asdf", fetchUrlContent);
      return parseLiveViewLinks(fetchUrlContent, Util.hasTag(fetchUrlContent, "MovieLiveViewLink"), Util.hasTag(fetchUrlContent, "PhotoLiveViewLink"));
   }

   /**
    * A lighter GET with fixed 5000 ms connect and read timeouts. It ignores timeoutMillis, skips
    * the NvtKitInit check and never notifies messageHandler. Any exception, including a timeout,
    * returns null.
    */
   public static String fetchSimpleUrl(final String s) {
      try {
         final HttpGet httpGet = new HttpGet(s);
         final BasicHttpParams basicHttpParams = new BasicHttpParams();
         HttpConnectionParams.setConnectionTimeout(basicHttpParams, 5000);
         HttpConnectionParams.setSoTimeout(basicHttpParams, 5000);
         final HttpEntity entity = new DefaultHttpClient(basicHttpParams).execute(httpGet).getEntity();
         if (entity != null) {
            return EntityUtils.toString(entity, "UTF-8");
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      return null;
   }

   /**
    * Concatenates Par1 and Par2 across all Function elements, appending Par1 as is and Par2 after
    * an "&". One Function with Par1 "a" and Par2 "b" gives "a&b"; a second with "c" and "d" gives
    * "a&bc&d". Returns "" when none are present, and null on null input or a parse error.
    */
   public static String parseStrFromXml(final String s) {
      if (s == null) {
         return null;
      }
      try {
         final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         final StringReader characterStream = new StringReader(s);
         final NodeList elementsByTagName = documentBuilder.parse(new InputSource(characterStream)).getElementsByTagName("Function");
         String s2 = "";
         for (int i = 0; i < elementsByTagName.getLength(); ++i) {
            final Node item = elementsByTagName.item(i);
            if (item.getNodeType() == 1) {
               final Element element = (Element)item;
               element.getElementsByTagName("Cmd");
               element.getElementsByTagName("Cmd").item(0);
               if (element.getElementsByTagName("Par1").item(0) != null) {
                  s2 = s2 + element.getElementsByTagName("Par1").item(0).getTextContent();
               }
               if (element.getElementsByTagName("Par2").item(0) != null) {
                  s2 = s2 + "&" + element.getElementsByTagName("Par2").item(0).getTextContent();
               }
            }
         }
         return s2;
      }
      catch (UnsupportedEncodingException ex) {
         ex.printStackTrace();
      }
      catch (SAXException ex2) {
         ex2.printStackTrace();
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
      }
      catch (ParserConfigurationException ex4) {
         ex4.printStackTrace();
      }
      return null;
   }

   /**
    * Maps Index text to Name text for Type "4" entries across all LIST elements. Keys compare as
    * strings, so "10" sorts before "2". The loop counts Item elements but reads the jth Type,
    * Index and Name, so each Item is expected to carry one of each. Parse errors return null.
    */
   public static TreeMap parseNamesFromXml(final String s) {
      final TreeMap<String, String> treeMap = new TreeMap<String, String>();
      try {
         final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         final StringReader characterStream = new StringReader(s);
         final Document parse = documentBuilder.parse(new InputSource(characterStream));
         final NodeList elementsByTagName = parse.getElementsByTagName("LIST");
         if (elementsByTagName.getLength() > 0) {
            for (int i = 0; i < elementsByTagName.getLength(); ++i) {
               final Node item = elementsByTagName.item(i);
               if (item.getNodeType() == 1) {
                  final Element element = (Element)item;
                  final NodeList elementsByTagName2 = element.getElementsByTagName("Item");
                  if (elementsByTagName2.getLength() > 0) {
                     for (int j = 0; j < elementsByTagName2.getLength(); ++j) {
                        if (element.getElementsByTagName("Type").item(j).getTextContent().equals("4")) {
                           treeMap.put(element.getElementsByTagName("Index").item(j).getTextContent(), element.getElementsByTagName("Name").item(j).getTextContent());
                        }
                     }
                  }
               }
            }
         }
         return treeMap;
      }
      catch (ParserConfigurationException ex) {
         ex.printStackTrace();
         return null;
      }
      catch (SAXException ex2) {
         ex2.printStackTrace();
         return null;
      }
      catch (IOException ex3) {
         ex3.printStackTrace();
         return null;
      }
   }
}

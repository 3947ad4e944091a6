/*
 * Parses an XML ad configuration into ad, video and tool item lists, extra string parameters, a
 * game list and enabled position names, and then handles shows and clicks of those items. parse is
 * the entry point: it resets the earlier results, walks the pull-parser events once, and fills the
 * fields that the getters later return. The "adShow" and "adClick" extra parameters read by
 * exposureShow and reportClick exist only after a config with an extraparam block has been parsed.
 * handleClick reports the click first and then sends the item's open type to an
 * OpenActionListener.
 */
package unnamed;

import android.util.Xml;

import com.vigame.xyx.XYXNative;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 广告配置解析
 *
 */
public class AdConfigParser
{
    /**
     * Holds the last string passed to parse; parsing the same string again returns at once and
     * keeps the current results.
     */
    private String xmlSource;
    /**
     * gameList and positionList are cleared and refilled rather than replaced, so a list returned
     * by getGameList earlier shows the new content after the next parse.
     */
    private ArrayList<String> gameList = new ArrayList<>();
    /**
     * Stays null until an adlist tag is read; videoList and toolList work the same way for their
     * own tags.
     */
    private ArrayList<AdItem> itemList;
    /**
     * Null until an extraparam tag is read, which is why getExtraParam checks for null.
     */
    private HashMap<String,String> extraParams;
    private ArrayList<String> positionList = new ArrayList<>();

    private ArrayList<AdItem> videoList;
    private ArrayList<AdItem> toolList;

    public void parse(String xmlString) {
        // 判断是否相同数据
        if (xmlSource != null) {
            if (xmlSource.equals(xmlString)) {
                return;
            }
        }

        // A new config replaces everything an earlier one set.
        itemList = null;
        extraParams = null;
        videoList = null;
        toolList = null;
        gameList.clear();
        positionList.clear();
        XmlPullParser p = Xml.newPullParser();
        ByteArrayInputStream inputStream  = new ByteArrayInputStream(xmlString.getBytes());
        try
        {
            p.setInput(inputStream,"utf-8");
            int eventType = p.getEventType();
            // Points at the list opened by the most recent adlist, videolist or toollist tag; each
            // closing ad tag is appended to whichever list is current.
            ArrayList<AdItem> itemArray = null;
            AdItem item = null;
            // True between the opening and closing extraparam tags, so every tag nested there is
            // read as a name/text pair.
            boolean bExtra = false;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:

                        String name = p.getName();
                        // 广告列表
                        if ("adlist".equals(name)) {
                            itemArray = new ArrayList<>();
                            itemList = itemArray;
                        }
                        // 视频列表
                        else if ("videolist".equals(name)) {
                            itemArray = new ArrayList<>();
                            videoList = itemArray;
                        }
                        // 道具列表
                        else if ("toollist".equals(name)) {
                            itemArray = new ArrayList<>();
                            toolList = itemArray;
                        }
                        else if ("ad".equals(name)) {
                            HashMap<String,String> params = new HashMap<>();
                            int count = p.getAttributeCount();
                            for (int a = 0; a < count; a++) {
                                String attrName = p.getAttributeName(a);
                                String attrValue = p.getAttributeValue(a);
                                params.put(attrName,attrValue);
                            }
                            // Every attribute of the ad tag becomes a key in the item's map, for
                            // example icon="a.png" open="url" gives the keys icon and open.
                            item = new AdItem(params);
                        }
                        else if ("extraparam".equals(name)) {
                            extraParams = new HashMap<>();
                            bExtra = true;
                        }
                        else if (bExtra) {
                            String text = p.nextText();
                            extraParams.put(name,text);
                        }
                        // 解析游戏列表
                        else if ("gamelist".equals(name)) {
                            String text = p.nextText();
                            if (text.length() > 0) {
                                // "g1,g2" adds two entries to gameList; an empty text adds none.
                                String [] gameArray = text.split(",");
                                if (gameArray.length > 0) {
                                    Collections.addAll(gameList, gameArray);
                                }
                            }
                        }
                        // 解析广告位配置
                        else if ("adposition".equals(name)) {
                            // Only the name attribute is used; an adposition tag without one is
                            // ignored.
                            String posName = p.getAttributeValue(null,"name");
                            if (posName != null) {
                                if (positionList != null) {
                                    positionList.add(posName);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        String endName = p.getName();
                        if ("ad".equals(endName)) {
                            // An ad that closes before any list tag has opened has no list to join
                            // and is dropped.
                            if (itemArray != null) {
                                itemArray.add(item);
                            }
                        }
                        else if ("extraparam".equals(endName)) {
                            bExtra = false;
                        }
                        break;
                }

                eventType = p.next();
            }
        }
        catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // The string is recorded even after a parse error, so passing it again does not reparse
        // it.
        xmlSource = xmlString;
    }

    public ArrayList<String> getGameList() {
        return gameList;
    }

    /**
     * Returns null if the last parsed config had no adlist tag; getVideoList and getToolList
     * behave the same for their tags.
     */
    public ArrayList<AdItem> getItemList() {
        return itemList;
    }

    public ArrayList<AdItem> getVideoList() {
        return videoList;
    }

    public ArrayList<AdItem> getToolList() {
        return toolList;
    }

    public String getExtraParam(String key) {
        if (extraParams == null) {
            return null;
        }
        return extraParams.get(key);
    }

    /**
     * Sends an exposure for the item's icon to the "adShow" URL, if both are set (a missing icon
     * reads as "").
     */
    public void exposureShow(AdItem item) {
        String id = item.getIcon();
        String url = getExtraParam("adShow");
        if (url != null && id.length() > 0) {
            XYXNative.exposure(url,id);
        }
    }

    /**
     * Uses the "adClick" URL but the same native exposure call as exposureShow, and it is also
     * skipped when the URL or the icon is missing.
     */
    protected void reportClick(AdItem item) {
        String id = item.getIcon();
        String url = getExtraParam("adClick");
        if (url != null && id.length() > 0) {
            XYXNative.exposure(url,id);
        }
    }

    public void handleClick(AdItem item) {
        handleClick(item,new OpenActionHandler());
    }

    public void handleClick(AdItem item, AdItem.OpenActionListener listener) {
        String type = item.getOpen();

        // The click is reported before the listener check, so it is counted even when no listener
        // is given.
        reportClick(item);

        if (listener == null) {
            return;
        }

        // Type names are matched case-sensitively. "app" passes the param value instead of
        // linkUrl, and an unknown or empty open type triggers no listener call.
        if ("url".equals(type)) {
            String url = item.getLinkUrl();
            listener.onOpenUrl(url);
        }
        else if ("miniProgram".equals(type)) {
            String url = item.getLinkUrl();
            String path = item.getOpenParam();
            listener.onOpenMiniProgram(url,path);
        }
        else if ("market".equals(type)) {
            String url = item.getLinkUrl();
            listener.onOpenMarket(url);
        }
        else if ("download".equals(type)) {
            String url = item.getLinkUrl();
            listener.onOpenDownload(url);
        }
        else if ("app".equals(type)) {
            String url = item.getOpenParam();
            listener.onOpenApp(url);
        }
    }

    /**
     * Case-insensitive match against the adposition names of the last parsed config.
     */
    public boolean isPositionEnabled(String posName) {
        for (int a=0; a<positionList.size(); a++) {
            String curName = positionList.get(a);
            // A null posName never matches, so the method returns false for it.
            if (curName.equalsIgnoreCase(posName)) {
                return true;
            }
        }

        return false;
    }
}

/*
 * Wraps one ad entry's attribute map and reads named values from it, giving "" for any missing
 * key, so no getter returns null.
 */
package unnamed;

import java.util.HashMap;

public class AdItem {
    /**
     * Receives the open action chosen by the item's open value in AdConfigParser.handleClick.
     */
    public interface OpenActionListener {
        void onOpenUrl(String linkUrl);
        void onOpenApp(String param);
        void onOpenMiniProgram(String linkUrl, String openParam);
        void onOpenMarket(String linkUrl);
        void onOpenDownload(String linkUrl);
    }

    public static final int Type_Icon = 0;
    public static final int Type_Plist = 1;
    public static final int Type_Spine = 2;
    public static final int Type_Video = 3;

    /**
     * Stored as passed in; getParams returns this same map, so changes made through it show up in
     * every getter.
     */
    HashMap<String,String> params;

    public AdItem(HashMap<String,String> valueArray) {
        this.params = valueArray;
    }

    public String getIcon() {
        return getValue("icon");
    }

    public int getType() {
        String icon = getIcon();
        // Only Type_Video or Type_Icon is returned. For example "a/b.mp4" finds ".mp4" at index 3
        // and gives Type_Video.
        if (icon.indexOf(".mp4") > 0) {
            return Type_Video;
        }
        return Type_Icon;
    }

    public String getLinkUrl() {
        return getValue("linkUrl");
    }

    public String getOpen() {
        return getValue("open");
    }

    public String getDesc() {
        return getValue("desc");
    }

    public String getImage() {
        return getValue("image");
    }

    public String getTitle() {
        return getValue("title");
    }

    public String getOpenParam() {
        return getValue("param");
    }

    public String getValue(String name) {
        String value = params.get(name);
        if (value == null) {
            value = "";
        }
        return value;
    }

    public HashMap<String,String> getParams() {
        return params;
    }
}

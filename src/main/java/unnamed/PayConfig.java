/*
 * Loads a payment config XML, preferring a copy in the app's private files over the bundled asset
 * of the same name. It keeps two results: flat key/value settings from plain elements, and a list
 * of fee items, one per feeinfo block. The raw XML text is kept as well. loadXmlFile must run
 * before the getters return data; until then they yield null or an empty list. Lookups scan the
 * fee list in file order and match on ID, or on ID and price together.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.google.extra.Debug;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PayConfig
{
	/*! \brief Stores the general config items. */
	HashMap<String, String> values = new HashMap<>();

	/*! \brief Stores the parsed fee items. */
	List<FeeItem> feeItems = new ArrayList<>();

	/*! \brief Stores the raw text of the loaded config file. */
	String feeInfoXml = null;

	public PayConfig()
	{
	}

	public String getFeeInfoString()
	{
		return feeInfoXml;
	}

	/**
	 * Returns the file text decoded with the platform default charset, or null when neither the
	 * private file nor the asset can be opened.
	 */
	private String readConfigText(Context context, String configFile)
	{
		try {
			FileInputStream fis = context.openFileInput(configFile);
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();
			Debug.Log(configFile + " is loaded from download");
			return new String(buffer);
		}
		catch(IOException notDownloaded) {
			// The private file is missing or unreadable, so the asset bundled with the app is read
			// instead.
			try {
				InputStream is = context.getAssets().open(configFile);
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				return new String(buffer);
			}
			catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Repeated calls append to feeItems instead of replacing them, while values entries with the
	 * same tag name are overwritten.
	 */
	public void loadXmlFile(Context context, String configFile)
	{
		try {
			XmlPullParser parser = Xml.newPullParser();

			String xmlText = readConfigText(context, configFile);
			// An unreadable config returns here and leaves every field, feeInfoXml included, as it
			// was.
			if (xmlText == null)
				return;
			feeInfoXml = xmlText;
			parser.setInput(new StringReader(xmlText));
			int tp = parser.getEventType();
			while (tp != XmlPullParser.END_DOCUMENT) {
				if (tp == XmlPullParser.START_TAG) {
					String cur_elem = parser.getName();
					// The parser moves past the start tag before branching, so each branch sees
					// the event after the tag, usually its text.
					tp = parser.next();
					// The data element only wraps the others; continuing without advancing lets
					// the already-read next event, its first child, be handled as a top-level
					// element.
					if ("data".equals(cur_elem)) {
						continue;
					}
					else if ("feeinfo".equals(cur_elem)) {
						// Builds one fee item from child elements until the closing feeinfo tag.
						// The item is created on the first child that has text, so a block with no
						// text children adds nothing. Child tags not listed below are ignored.
						FeeItem feeItem = null;
						while (tp != XmlPullParser.END_DOCUMENT) {
							if (tp == XmlPullParser.START_TAG) {
								String feeInfoElem = parser.getName();
								tp = parser.next();
								if (tp == XmlPullParser.TEXT) {
									String txt = parser.getText();
									if (txt != null) {
										txt = txt.trim();
										if (feeItem == null) {
											feeItem = new FeeItem();
										}
										// Example: children ID 3, price 600 and code abc give a
										// FeeItem with feeId 3, price 600 and code abc. A
										// non-numeric ID or price throws, which ends the whole
										// load at the outer catch.
										if ("ID".equals(feeInfoElem)) {
											feeItem.setID(Integer.parseInt(txt));
										}
										else if ("price".equals(feeInfoElem)) {
											feeItem.setPrice(Integer.parseInt(txt));
										}
										else if ("code".equals(feeInfoElem)) {
											feeItem.setCode(txt);
										}
										else if ("desc".equals(feeInfoElem)) {
											feeItem.setDesc(txt);
										}
										else if ("giftCoinPercent".equals(feeInfoElem)) {
											feeItem.setGiftPercent(Float.parseFloat(txt));
										}
									}
								}
							}
							else if (tp == XmlPullParser.END_TAG) {
								if ("feeinfo".equals(parser.getName())) {
									if (feeItem != null) {
										feeItems.add(feeItem);
									}
									break;
								}
							}
							tp = parser.next();
						}
					}
					else {
						// Any other element with text becomes a setting keyed by its tag name, so
						// appid text is read back by getAppId; a later tag with the same name
						// overwrites the earlier value.
						if (tp == XmlPullParser.TEXT) {
							String txt = parser.getText();
							if (txt != null) {
								txt = txt.trim();
								values.put(cur_elem, txt);
							}
						}
					}
					// the current event has not been handled yet
					continue;
				}
				tp = parser.next();
			}
		}
		catch (Exception e)
		{
			// Parse and number errors are only logged; fee items and settings read before the
			// failure stay in place.
			Log.e("orion", e.toString());
		}
	}

	public String getAppId()
	{
		return values.get("appid");
	}

	public String getAppKey()
	{
		return values.get("appkey");
	}

	public String getCompany()
	{
		return values.get("company");
	}

	public String getTel()
	{
		// The key is case-sensitive and is Tel with a capital T, unlike the other fixed keys.
		return values.get("Tel");
	}

	public String getValue(String key)
	{
		return values.get(key);
	}

	public List<FeeItem> getFeeItemList()
	{
		return feeItems;
	}

	/**
	 * Returns null rather than an empty list when no item has this ID; one ID may appear in
	 * several items with different prices.
	 */
	public List<FeeItem> getFeeItemList(int ID)
	{
		List<FeeItem> res = null;
		for (FeeItem item : feeItems) {
			if (null != item && item.getID() == ID) {
				if (null == res) {
					res = new ArrayList<>();
				}
				res.add(item);
			}
		}
		return res;
	}

	/**
	 * Returns the first item in file order with this ID, or null.
	 */
	public FeeItem getFeeItem(int ID)
	{
		for (FeeItem item : feeItems) {
			if (null != item && item.getID() == ID) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns the first item that matches both ID and price, or null.
	 */
	public FeeItem getFeeItem(int ID, int price)
	{
		for (FeeItem item : feeItems) {
			if (null != item && item.getID() == ID && item.getPrice() == price) {
				return item;
			}
		}
		return null;
	}

	public int getFeeItemNumber()
	{
		return feeItems.size();
	}

	/**
	 * One fee entry from a feeinfo block; values absent from the XML keep their defaults of 0 for
	 * numbers and empty strings for text.
	 */
	public static class FeeItem
	{
		int feeId;
		int price;
		String code = "";
		String desc = "";
		float giftPercent = 0;

		public int getID()
		{
			return feeId;
		}
		public void setID(int ID)
		{
			feeId = ID;
		}

		public int getPrice()
		{
			return price;
		}
		public void setPrice(int price)
		{
			this.price = price;
		}

		public String getCode()
		{
			return code;
		}
		public void setCode(String code)
		{
			this.code = code;
		}

		public String getDesc()
		{
			return desc;
		}
		public void setDesc(String desc)
		{
			this.desc = desc;
		}

		public void setGiftPercent(float percent)
		{
			giftPercent = percent;
		}
	}

}

/*
 * Static helpers that turn a flat map into an <xml>-wrapped string and parse such a string back,
 * plus bitmap helpers that load a raw resource, shrink a bitmap until its PNG size fits, and
 * encode a bitmap to PNG bytes. The methods share no state, and each call works only on its
 * arguments.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class BitmapXmlUtils {
    private static final String TAG = "Social.Util";
    private static final int MAX_BITMAP_BYTES = 2764800;

    // Reads the text of every element below the <xml> root into a map.
    public static Map<String, String> decodeXml(String strXml) {
        // Any parse error is caught below and becomes a null result, so callers must check for
        // null rather than expect an empty map.
        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(strXml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // The <xml> root is not recorded. For any other start tag, only a text
                        // event that directly follows it is stored, so <xml><a>1</a><b>2</b></xml>
                        // gives {a=1, b=2}, and a repeated tag name keeps its last value.
                        if (!"xml".equals(nodeName)) {
                            event = parser.next();
                            if (event == XmlPullParser.TEXT) {
                                String nodeValue = parser.getText();
                                if (nodeValue != null) {
                                    xml.put(nodeName, nodeValue);
                                }
                            }
                            // The parser is already one event ahead, so skipping the next() at the
                            // bottom keeps that event from being lost, for example a nested start
                            // tag.
                            continue;
                        }
                    default:
                        break;
                }
                event = parser.next();
            }
            return xml;
        } catch (Exception e) {
            Log.e("orion", e.toString());
            return null;
        }
    }

    public static String toXml(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        // The do-while below skips entries with a null key or value. The rest are written as
        // given, in the map's iteration order, so {a=1} becomes <xml><a>1</a></xml>.
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        while(true) {
            String key;
            String value;
            do {
                if (!iterator.hasNext()) {
                    sb.append("</xml>");
                    Log.e("orion", sb.toString());
                    return sb.toString();
                }

                Map.Entry<String, String> entry = iterator.next();
                key = entry.getKey();
                value = entry.getValue();
            } while(key == null || value == null);

            sb.append("<" + key + ">");
            sb.append(value);
            sb.append("</" + key + ">");
        }
    }

    public static Bitmap decodeResource(Resources r, int id) {
        Bitmap bitmap = null;
        InputStream inputStream = null;

        try {
            TypedValue value = new TypedValue();
            // The finally block closes the stream even when decoding succeeds and returns. Any
            // exception yields null.
            inputStream = r.openRawResource(id, value);
            bitmap = BitmapFactory.decodeStream(inputStream);
            return bitmap;
        } catch (Exception e) {
            bitmap = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

        }

        return bitmap;
    }

    // Scales the bitmap down in steps of 0.1 until its PNG encoding is at most 32 KB.
    public static Bitmap bmpCompress(Bitmap bmp) {
        Bitmap resizeBmp = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float scale = 1.0F;
        output.reset();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        Log.d("WXIAP", "Bitmap: width = " + bmp.getWidth() + " height = " + bmp.getHeight() + " length = " + output.toByteArray().length);
        resizeBmp = bmp;

        // Each pass scales the original bmp, not the previous result. The first pass uses scale
        // 1.0, so the first real reduction is 0.9: a 400x400 image goes to 400, then 360, then 320
        // pixels per side.
        while(output.toByteArray().length > 1024 * 32) {
            if (scale <= 0.0F) {
                break;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            resizeBmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
            output.reset();
            resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            Log.d("WXIAP", "Bitmap compress: width = " + resizeBmp.getWidth() + " height = " + resizeBmp.getHeight() + " length = " + output.toByteArray().length);
            scale = (float)(scale - 0.1D);
        }

        return resizeBmp;
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has written every byte to the stream, so the result stays
        // valid. The caller must not use bmp afterwards when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}

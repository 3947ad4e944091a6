package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void md5GivesLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.MD5Encode("abc", null));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.MD5Encode("abc", "UTF-8"));
    }

    @Test
    public void xmlRoundTripAndBitmaps() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", "wx1");
        map.put("sign", "A9");
        assertEquals(map, BitmapXmlUtils.decodeXml(BitmapXmlUtils.toXml(map)));

        Bitmap big = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                big.setPixel(x, y, Color.rgb(x * 31 % 256, y * 17 % 256, (x * y) % 256));
            }
        }
        assertTrue(BitmapXmlUtils.bmpToByteArray(big, false).length > 32 * 1024);
        Bitmap small = BitmapXmlUtils.bmpCompress(big);
        assertTrue(BitmapXmlUtils.bmpToByteArray(small, true).length <= 32 * 1024);
        assertTrue(small.isRecycled());
        assertFalse(big.isRecycled());
    }
}

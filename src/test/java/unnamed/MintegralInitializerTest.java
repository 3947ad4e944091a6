/*
 * Checks that init runs each of four initializers (three singletons and one static counter)
 * exactly once over two calls on the same instance, and that a null context fails with a
 * NullPointerException carrying a fixed message and leaves that fresh instance uninitialized.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MintegralInitializerTest {

    @Test
    public void initRunsEachInitializerOnceAndRejectsNullContext() {
        Application app = RuntimeEnvironment.getApplication();
        // Counters are read first and checked as differences, so runs counted before this test do
        // not affect the result.
        int settings = AdSettingsInitializer.getInstance().runs;
        int network = AdNetworkInitializer.getInstance().runs;
        int statics = AdStaticInitializer.runs;
        int sdk = AdSdkInitializer.getInstance().runs;
        MintegralInitializer initializer = new MintegralInitializer();
        initializer.init(app);
        // The second call on the same instance must not run any initializer again.
        initializer.init(app);
        assertEquals(settings + 1, AdSettingsInitializer.getInstance().runs);
        assertEquals(network + 1, AdNetworkInitializer.getInstance().runs);
        assertEquals(statics + 1, AdStaticInitializer.runs);
        assertEquals(sdk + 1, AdSdkInitializer.getInstance().runs);

        MintegralInitializer unset = new MintegralInitializer();
        try {
            // Uses a fresh instance so the earlier successful init cannot hide the null check.
            unset.init(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Application Context cannot be null", e.getMessage());
        }
        assertFalse(unset.isInitialized());
    }
}

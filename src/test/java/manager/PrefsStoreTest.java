package manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsStoreTest {

    @Test
    public void valuesComeBackInTheDefaultsTypeUntilRemoved() {
        PrefsStore store = PrefsStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        assertEquals(0L, store.get("userID", 0L));
        store.put("userID", 1001L);
        store.put("isProtect", true);
        assertEquals(1001L, store.get("userID", 0L));
        assertEquals(Boolean.TRUE, store.get("isProtect", false));
        store.remove("userID");
        assertEquals(0L, store.get("userID", 0L));
    }
}

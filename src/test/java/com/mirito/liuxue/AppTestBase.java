package com.mirito.liuxue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.ApiResult;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Runs each test in the app's host (Robolectric, with MyApplication and the manifest) against a fresh stub backend
 * server that the JVM's HTTP proxy settings point at, as the README's start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startHost() throws Exception {
        // ActivityGroup children (MainActivity's tabs) start only with the sdk-sandbox activity flag off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
        field.setAccessible(true);
        field.set(null, flags);

        server = new StubServer(0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, letting background tasks finish; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            Thread.sleep(20);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone in through the API with the code the server sent and stores the user id as the app does. */
    protected String login(String phone) {
        LiuxueApi.getVerificationCode(phone);
        ApiResult result = LiuxueApi.login(phone, server.lastSmsCode(phone));
        String userId = result.getMessage();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.mirito.szrbuser_id", userId).commit();
        return userId;
    }
}

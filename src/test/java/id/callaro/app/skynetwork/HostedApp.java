package id.callaro.app.skynetwork;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

// What the tests share: the host's part of the start, the app's store, and the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public abstract class HostedApp {
    Model model;
    Process backend;

    @Before
    public void host() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        model = new Model(RuntimeEnvironment.getApplication());
    }

    // tries begin behind the password gate, as a returning user's
    void login() {
        model.saveBoolean("login", true);
    }

    // starts stubs/Backend.java on a copy of its data, which is returned once it serves
    Path startBackend() throws Exception {
        Path data = Files.createTempDirectory("backend");
        new ProcessBuilder("cp", "-r", "stubs/data/.", data.toString()).start().waitFor();
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        backend = new ProcessBuilder(java, "stubs/Backend.java", data.toString()).redirectError(Redirect.INHERIT).start();
        assertNotNull("the backend stand-in did not start", new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine());
        return data;
    }

    @After
    public void endProcess() throws Exception {
        // each test is a new process: Picasso's singleton, whose dispatcher the host stops, goes too
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        if (backend != null) {
            backend.destroy();
            backend.waitFor();
        }
    }

    // runs the main looper, where Volley's and Picasso's listeners run, until condition holds
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // the clock of the host stands still unless it is moved: Picasso's dispatcher waits on it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}

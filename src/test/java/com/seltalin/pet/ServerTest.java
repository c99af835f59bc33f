package com.seltalin.pet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.seltalin.pet.constant.ConstServlet;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import petserver.PetServer;

/**
 * Base of the tests that reach the stub server: one in-process server (free ports) for the whole run,
 * the app's server setting pointed at it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTest {
    static PetServer server;

    static {
        try {
            server = PetServer.start(0, 0, Files.createTempDirectory("petftp").toFile());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("pet.port", String.valueOf(server.httpPort));
        System.setProperty("pet.ftpport", String.valueOf(server.ftpPort));
    }

    @Before
    public void pointAtServer() {
        ConstServlet.PORT = server.httpPort;
        ConstServlet.FTP_PORT = server.ftpPort;
        // The app passed the update URL on at its start, which in a run's first test comes before this class's server.
        AppUpdateUtils.init(PetApp.getContext(), ConstServlet.baseUrl() + ConstServlet.GETAPPVERSION);
    }

    /** Lets the main looper (and its clock) run until the condition holds (server replies arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

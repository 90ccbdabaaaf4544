/*
 * Runs the compiled plug-in from target/classes inside the stub Server and captures System.out, so
 * each test asserts on printed text. A stub status service, started once for the class on port
 * 28080, answers the plug-in's HTTP lookups. JUnit makes a new instance for each test, so each
 * test gets a fresh buffer and server, and its output begins with the enable banner, whose last
 * line ends in SampleDev.
 */
package fr.daldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import stub.StatusService;

public class MojangStatsTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeClass
    public static void startStatusService() throws Exception {
        StatusService.main(new String[] {"28080", "minecraft.net=green", "session.minecraft.net=GREEN", "account.mojang.com=red",
            "auth.mojang.com=dark_red", "skins.minecraft.net=white", "authserver.mojang.com=yellow"});
        // These JVM-wide properties send plain http URL connections to the stub, whatever host the
        // URL names; the port must match the first argument passed above.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "28080");
    }

    @Before
    public void enable() throws Exception {
        System.setOut(new PrintStream(this.out, true, StandardCharsets.UTF_8));
        this.server = new Server();
        this.server.load(new File("target/classes"));
    }

    private String output() {
        return this.out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void enablePrintsBannerAndBindsMojangToCmdStats() {
        assertTrue(this.output().startsWith("[#]==========< MojangStats >==========[#]\nVersion: 1.0\n"));
        assertTrue(this.server.getPluginCommand("mojang").getExecutor() instanceof CmdStats);
    }

    @Test(timeout = 5000)
    public void operatorGetsOneStatusLinePerServiceInEnumOrder() {
        this.server.dispatch("op Steve");
        this.server.dispatch("Steve /mojang");
        // Right after dispatch the output still ends with the banner's last line, so the status
        // replies arrive later and are awaited below.
        assertTrue(this.output().endsWith("SampleDev\n"));
        final String[] statuses = {"§aOnline", "§aOnline", "§cUnstable", "§4Offline"};
        // Starting from the banner's last line makes the match prove that the status lines are the
        // first output after the banner.
        final StringBuilder expected = new StringBuilder("Plugin by SampleDev\n");
        for (int i = 0; i < StatusChecker.values().length; i++) {
            // The first four services should read Online, Online, Unstable and Offline; from i = 4
            // on the expected status falls back to §fUnknown.
            final String status = i < statuses.length ? statuses[i] : "§fUnknown";
            expected.append("[to Steve] §4[Mojang] §e" + StatusChecker.values()[i].getName() + "§r: " + status + "\n");
        }
        // Busy-waits for the asynchronous replies; if they never match, the 5000 ms timeout fails
        // the test.
        while (!this.output().endsWith(expected.toString())) {
            Thread.onSpinWait();
        }
    }

    @Test
    public void failedLookupGivesUnknownWithTraceOnlyWhenNotSuppressed() {
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err));
        // The no-argument call should fail without printing anything to the captured error stream,
        // while the call with false below prints a stack trace.
        StatusChecker.API_MOJANG.getStatus();
        assertEquals("", err.toString());
        assertEquals(StatusChecker.Status.UNKNOWN, StatusChecker.API_MOJANG.getStatus(false));
        assertTrue(err.toString().contains("FileNotFoundException"));
    }

    @Test
    public void playerWithoutPermissionAndConsoleAreRefused() {
        this.server.dispatch("Alex /mojang");
        this.server.dispatch("mojang");
        assertTrue(this.output().endsWith("SampleDev\n[to Alex] §6Chat++ >> §cYou do not have permission to run this command !\n"
            + "[to console] The console can not execute this command !\n"));
    }
}

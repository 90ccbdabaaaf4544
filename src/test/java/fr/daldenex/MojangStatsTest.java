package fr.daldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class MojangStatsTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private JavaPlugin plugin;

    @Before
    public void enable() throws Exception {
        System.setOut(new PrintStream(this.out, true, StandardCharsets.UTF_8));
        this.server = new Server();
        this.plugin = this.server.load(new File("target/classes"));
    }

    private String output() {
        return this.out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void enablePrintsBannerRegistersListenerAndBindsMojang() {
        assertTrue(this.output().startsWith("[#]==========< MojangStats >==========[#]\nVersion: 1.0\n"));
        assertEquals(Arrays.asList(this.plugin), this.server.getPluginManager().getListeners());
        assertTrue(this.server.getPluginCommand("mojang").getExecutor() instanceof CmdStats);
    }
}

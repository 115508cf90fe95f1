/*
 * Checks a plug-in that adds a shaped recipe for "Sky hook" shears on enable and saves its config
 * on disable. An operator holding the hook who right-clicks a fence under a cobblestone wall is
 * pushed toward it. The block over his head is cleared and set back to a fence five ticks later,
 * and glass placed below the clicked fence is removed after sixty-five ticks. A skyhook command
 * gives help to permitted players and reloads the config.
 */
package me.Ixrivan.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.ConsoleTestBase;
import org.junit.Test;

public class MainTest extends ConsoleTestBase {
	private static final String HOOK = "craft %s _ IRON_INGOT STRING _ IRON_INGOT IRON_INGOT IRON_INGOT _ _";

	@Test
	public void enableAddsTheRecipeAndStopSavesTheConfig() throws Exception {
		server.stop();
		assertEquals("recipe added: SHEARS:0 x1 'Sky hook'\nSkyHook version 1.0 Has been enabled!\nSkyHook Has been disabled!\nsaved "
				+ folder.getRoot() + "/SkyHook/config.yml\n", run());
	}

	@Test
	public void onlyTheShapeCraftsTheHook() {
		run("join Steve");
		assertEquals("Steve crafted SHEARS:0 x1 'Sky hook'\n", run(String.format(HOOK, "Steve")));
		// Moving the bottom-left ingot to the bottom-right cell breaks the shape.
		assertEquals("no recipe matches\n", run("craft Steve _ IRON_INGOT STRING _ IRON_INGOT IRON_INGOT _ _ IRON_INGOT"));
	}

	@Test
	public void theHookLaunchesFromAFenceUnderAWall() {
		// Yaw 180 faces -z, toward the fence at z -3, hence velocity z -2.0; with the feet at 64,
		// 0 66 0 is the block over the head.
		run("join Steve op", String.format(HOOK, "Steve"), "tp Steve 0.5 64 0.5 180 0", "block 0 65 -3 FENCE", "block 0 66 -3 COBBLE_WALL", "block 0 66 0 FENCE");
		assertEquals("Steve's velocity is (0.0, 0.1, -2.0)\nblock 0 66 0 is now AIR\nblock 0 62 -3 is now GLASS\nSteve hears ENDERDRAGON_WINGS\n"
				+ "Steve gets REGENERATION level 2 for 100 ticks\n", run("use Steve 0 65 -3"));
		assertEquals("", run("tick 4"));
		assertEquals("Steve's velocity is (0.0, 0.2, -2.0)\nblock 0 66 0 is now FENCE\n", run("tick"));
		assertEquals("", run("tick 59"));
		assertEquals("block 0 62 -3 is now AIR\n", run("tick"));
		run("tp Steve 0.5 65 0.5 180 20", "block 0 66 0 AIR", "block 0 67 0 FENCE", "use Steve 0 65 -3");
		assertEquals("block 0 67 0 is now FENCE\n", run("tick 5"));
	}

	@Test
	public void nothingHappensWithoutHookFenceWallOrPermission() {
		run("join Op op", String.format(HOOK, "Op"), "join Plain op", "give Plain SHEARS 1", "join User", String.format(HOOK, "User"),
				"block 0 65 3 FENCE", "block 0 66 3 COBBLE_WALL");
		// Plain is an operator with ordinary shears, User holds the hook without permission, and
		// Op clicks the wall instead of the fence, then clicks air.
		assertEquals("", run("use Plain 0 65 3", "use User 0 65 3", "use Op 0 66 3", "use Op"));
		run("block 0 66 3 AIR");
		assertEquals("", run("use Op 0 65 3"));
	}

	@Test
	public void helpGoesToPlayersWithThePermissionAndNeedsOneArgument() {
		String printed = run("join Op op", "join User", "as Op skyhook help", "as User skyhook help");
		assertTrue(printed, printed.contains("to Op: Welcome to the SkyHook plugin help\nto Op: How to craft the Sky hook?\n"));
		assertTrue(printed, printed.endsWith("to Op: Thank you for reading, can't read everything scroll up!\n"));
		assertEquals("to CONSOLE: Only players can use this command!\n", run("skyhook help"));
		// No argument and two arguments both fail; the second also shows that the command name
		// matches in any letter case.
		assertEquals("to CONSOLE: Incorrect number of arguments.\nto CONSOLE: Incorrect number of arguments.\n", run("skyhook", "SkyHook help me"));
	}

	@Test
	public void reloadReadsTheConfigFileAgain() throws Exception {
		File config = new File(folder.getRoot(), "SkyHook/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "Read: 1\n".getBytes());
		run("skyhook reload");
		Files.write(config.toPath(), "Read: 2\n".getBytes());
		server.stop();
		// Stop writes the values that reload read, so the later edit to 2 is overwritten.
		assertEquals("{Read: 1}\n", new String(Files.readAllBytes(config.toPath())));
	}
}

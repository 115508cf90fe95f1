/*
 * Checks version 1.1 of the sky hook plug-in. Enable writes the bundled default config before
 * adding the recipe. A launch now restores the head block after two ticks, teleports the player
 * under the clicked block after twenty and removes the glass after a hundred. The TopBlockId and
 * TeleportAfterClick settings, read again on reload, decide which top block launches and whether
 * the teleport happens.
 */
package me.Ixrivan.com;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.ConsoleTestBase;
import org.junit.Test;

public class MainTest extends ConsoleTestBase {
	/** Steve holds the crafted hook facing a fence with a wall on top, 3 blocks south; a fence is over his head. */
	private void hookAtFence() {
		run("join Steve op", "craft Steve _ IRON_INGOT STRING _ IRON_INGOT IRON_INGOT IRON_INGOT _ _", "block 0 65 3 FENCE", "block 0 66 3 COBBLE_WALL",
				"block 0 66 0 FENCE");
	}

	private static final String LAUNCH = "Steve's velocity is (0.0, 0.1, 2.0)\nblock 0 66 0 is now AIR\nblock 0 62 3 is now GLASS\n"
			+ "Steve hears ENDERDRAGON_WINGS\nSteve gets REGENERATION level 2 for 100 ticks\n";

	@Test
	public void enableWritesTheDefaultConfigAndAddsTheRecipe() throws Exception {
		String config = folder.getRoot() + "/SkyHook/config.yml";
		server.stop();
		assertEquals("saved " + config + "\nrecipe added: SHEARS:0 x1 'Sky hook'\nSkyHook version 1.1 Has been enabled!\nSkyHook Has been disabled!\n", run());
		assertEquals(new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath())), new String(Files.readAllBytes(new File(config).toPath())));
	}

	@Test
	public void theHookLaunchesAndTeleportsUnderTheBlock() {
		hookAtFence();
		assertEquals(LAUNCH, run("use Steve 0 65 3"));
		assertEquals("", run("tick"));
		assertEquals("Steve's velocity is (0.0, 0.2, 2.0)\nblock 0 66 0 is now FENCE\n", run("tick"));
		assertEquals("", run("tick 17"));
		// The target keeps the fence's x and z, with y 63 two below the fence at 65.
		assertEquals("Steve is teleported to 0.0 63.0 3.0 yaw 0.0 pitch 0.0\n", run("tick"));
		assertEquals("", run("tick 79"));
		assertEquals("block 0 62 3 is now AIR\n", run("tick"));
		run("tp Steve 0.5 65 0.5 0 20", "block 0 66 0 AIR", "block 0 67 0 FENCE", "use Steve 0 65 3");
		assertEquals("block 0 67 0 is now FENCE\n", run("tick 2"));
	}

	@Test
	public void reloadedConfigDrivesTheNextClick() throws Exception {
		hookAtFence();
		// Id 20 is GLASS in the Material stub, so the cobblestone wall no longer counts as the top
		// block.
		Files.write(new File(folder.getRoot(), "SkyHook/config.yml").toPath(), "TopBlockId: 20\nTeleportAfterClick: false\n".getBytes());
		run("skyhook reload");
		assertEquals("", run("use Steve 0 65 3"));
		run("block 0 66 3 GLASS");
		assertEquals(LAUNCH, run("use Steve 0 65 3"));
		// With TeleportAfterClick false, the hundred ticks print no teleport line.
		assertEquals("Steve's velocity is (0.0, 0.2, 2.0)\nblock 0 66 0 is now FENCE\nblock 0 62 3 is now AIR\n", run("tick 100"));
	}

	@Test
	public void helpNeedsAPlayerAndOneArgument() {
		run("join Steve op");
		// The look-behind split keeps each newline, so the first element is the first printed line
		// with its newline.
		assertEquals("to Steve: Welcome to the SkyHook plugin help\n", run("as Steve skyhook help").split("(?<=\n)")[0]);
		assertEquals("to CONSOLE: Only players can use this command!\nto CONSOLE: Incorrect number of arguments.\n", run("skyhook help", "skyhook"));
	}
}

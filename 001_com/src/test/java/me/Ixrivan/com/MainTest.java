/*
 * Checks a plug-in that acts on death, through console commands and their printed text. A player
 * who dies holding two diamonds gets them back on respawn, and two ticks later sees a menu to pay
 * them or die in peace. Choosing to die, closing the menu, having no diamonds, or paying after
 * losing them ends in a kick, a ban and a broadcast.
 */
package me.Ixrivan.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.ConsoleTestBase;
import org.junit.Test;

public class MainTest extends ConsoleTestBase {
	/** The player dies with 2 diamonds and respawns: the menu opens. */
	private String menu(String name) {
		// Two ticks are needed because the menu is not yet open after one, as the test below
		// checks.
		return run("join " + name, "give " + name + " DIAMOND 2", "die " + name, "respawn " + name, "tick 2");
	}

	private static void has(String printed, String part) {
		assertTrue(printed, printed.contains(part));
	}

	private void assertBanned(String printed, String name) {
		has(printed, name + " is kicked: You got banned");
		has(printed, name + " is banned\n");
		has(printed, "[broadcast] " + name + " died, he may rest in peace now!");
	}

	@Test
	public void enableLogsAndStopClearsRecipes() {
		server.stop();
		assertEquals("HardcoreRespawn version 1.0 Has been enabled!\nHardcoreRespawn Has been disabled!\nrecipes cleared\n", run());
	}

	@Test
	public void twoDiamondsComeBackOnRespawnOnlyToWhoDiedWithThem() {
		String printed = run("join A", "join B", "give A DIAMOND 2", "give B DIAMOND 1", "die A", "die B", "respawn A", "respawn B", "inv A", "inv B");
		// Dying empties the inventory, so B, who held one diamond, lists nothing and the last line
		// is A's returned pair.
		assertTrue(printed, printed.endsWith("'A's inventory' slot 0: DIAMOND:0 x2\n"));
	}

	@Test
	public void menuOpensTwoTicksAfterRespawnWithDiamondsElseBan() {
		String printed = run("join A", "give A DIAMOND 2", "die A", "respawn A", "tick");
		assertFalse(printed, printed.contains("opens"));
		printed = run("tick", "inv A");
		has(printed, "A opens 'You have died, choose.'\n");
		String slot = "'You have died, choose.' slot ";
		for (int fence : new int[] { 0, 1, 3, 4, 5, 7, 8 })
			has(printed, slot + fence + ": FENCE:0 x1\n");
		has(printed, slot + "2: WOOL:13 x1 'Respawn' lore [Costs: 2 diamonds]\n");
		has(printed, slot + "6: WOOL:14 x1 'Die in peace' lore [Costs: Your life]\n");
		assertBanned(run("join B", "die B", "respawn B", "tick 2"), "B");
	}

	@Test
	public void payingTakesTwoDiamondsAndThePlayerLivesOn() {
		menu("A");
		assertEquals("A closes 'You have died, choose.'\nclick cancelled\n", run("click A 2", "inv A"));
		// With the menu closed, this click lands in A's own inventory and nothing cancels it.
		assertEquals("click not cancelled\n", run("click A 2"));
	}

	@Test
	public void dyingInPeaceClosingOrPayingWithoutDiamondsBans() {
		menu("A");
		assertBanned(run("click A 6"), "A");
		menu("B");
		assertBanned(run("close B"), "B");
		menu("C");
		// Dying again empties C's inventory, so clicking Respawn then finds no diamonds.
		assertBanned(run("die C", "click C 2"), "C");
	}

	@Test
	public void otherSlotsOnlyCancelTheClick() {
		menu("A");
		assertEquals("click cancelled\n", run("click A 0"));
		// Raw slots 11 and 15 lie past the nine filled menu slots, and they neither pay nor ban.
		assertEquals("click cancelled\nclick cancelled\n", run("click A 11", "click A 15"));
	}
}

/*
 * Tests the sign plug-in end to end by typing the lines a player would into a fresh server for
 * each test, then checking the text printed back, the lines the placed sign kept and the
 * enchantments on the held item. Operator status, the held item and the last placed sign carry
 * from one act call to the next, so a step such as op must come before the sign it allows.
 */
package me.storm2.enchantmentsigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.bukkit.enchantments.Enchantment.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/** Loads the plug-in from plugin.yml through the stand-in server and acts as its player. */
public class mainTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void load() throws Exception {
		// UTF-8 with autoflush, matching the decoding in act, so the two-byte § colour codes read
		// back unchanged.
		server = new StandInServer(new PrintStream(printed, true, "UTF-8"));
		// Checks that plugin.yml names this package's main class; load has already enabled it, so
		// its listeners and commands are live.
		assertEquals(main.class.getName(), server.load(getClass().getClassLoader()).getClass().getName());
	}

	/** Hands the lines to the server as its standard input would; returns what the player was told. */
	private String act(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return printed.toString("UTF-8");
	}

	private Map<Enchantment, Integer> held() {
		return server.getItemInHand().getEnchantments();
	}

	/** Enchants a new item on a level 5 sign of that kind many times: all the kind's enchantments, and only those, at 1 to 5. */
	private void assertEnchants(String kind, String material, Enchantment... list) throws Exception {
		assertEquals("\u00A7aEnchantmentSign created!\n", act("op", "sign [EnchantSign]|" + kind + "|5"));
		Set<Enchantment> seen = new HashSet<Enchantment>();
		Set<Integer> levels = new HashSet<Integer>();
		// Enchantments and levels are drawn at random, so many clicks are needed before every
		// expected enchantment and every level from 1 to 5 turns up; too few clicks could make the
		// test fail by chance.
		for (int i = 0; i < 60; i++) {
			// hold makes a new bare item each time, so no click meets the already-enchanted
			// refusal.
			act("hold " + material, "click");
			assertTrue(held().size() >= 1 && held().size() <= 3);
			seen.addAll(held().keySet());
			levels.addAll(held().values());
		}
		assertEquals(new HashSet<Enchantment>(Arrays.asList(list)), seen);
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4, 5)), levels);
	}

	@Test
	public void opCreatesTagSign() throws Exception {
		assertEquals("\u00A7aEnchantmentSign created!\n", act("op", "sign [EnchantSign]|Sword|5"));
		assertEquals("[EnchantSign]", server.placed.getLine(0));
	}

	@Test
	public void commandSendsSignFormat() throws Exception {
		// Mixed case shows that the command name is matched ignoring case.
		String help = act("/eNchantmentSIGNS");
		assertTrue(help.contains("Line 1 should have: \u00A7a[EnchantSign]"));
		assertTrue(help.contains("Line 3 should have: \u00A7aThe max level of enchantment you want."));
	}

	@Test
	public void clickEnchantsSword() throws Exception {
		assertEnchants("Sword", "DIAMOND_SWORD", DAMAGE_ALL, DAMAGE_ARTHROPODS, DAMAGE_UNDEAD, FIRE_ASPECT, DURABILITY, KNOCKBACK, LOOT_BONUS_MOBS);
	}

	@Test
	public void signRules() throws Exception {
		// Without op the sign is refused silently and keeps no lines.
		assertEquals("", act("sign [EnchantSign]|Sword|5"));
		assertEquals("", server.placed.getLine(0));
		assertTrue(act("op", "sign [EnchantSign]|Pickaxe|").startsWith("\u00A7cImproper use!"));
		assertEquals("", server.placed.getLine(0));
		String[] told = act("sign [EnchantSign]|Bow|five").split("\n");
		assertEquals(2, told.length);
		assertTrue(told[0].startsWith("\u00A7cLine 3 is blank") && told[1].startsWith("\u00A7cLine 3 should only"));
		assertEquals("", server.placed.getLine(0));
		assertEquals("", act("sign Shop|Sword|5"));
	}

	@Test
	public void clickDrawsFromOwnKind() throws Exception {
		// DURABILITY appears in every list, but each kind draws only from its own set.
		assertEnchants("Armor", "CHAINMAIL_LEGGINGS", PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_EXPLOSIONS, PROTECTION_FALL, PROTECTION_PROJECTILE, WATER_WORKER, OXYGEN, THORNS, DURABILITY);
		assertEnchants("Bow", "BOW", ARROW_DAMAGE, ARROW_FIRE, ARROW_INFINITE, ARROW_KNOCKBACK, DURABILITY);
		assertEnchants("Axe", "WOOD_AXE", DAMAGE_ALL, DAMAGE_UNDEAD, DAMAGE_ARTHROPODS, DURABILITY, DIG_SPEED, LOOT_BONUS_BLOCKS, SILK_TOUCH);
	}

	@Test
	public void clickRules() throws Exception {
		// With no sign placed, the click is in the air and does nothing.
		assertEquals("", act("op", "hold IRON_SWORD", "click"));
		act("sign [EnchantSign]|Sword|5");
		assertEquals("\u00A7cYou must be holding a sword!\n", act("hold BOW", "click"));
		assertTrue(held().isEmpty());
		act("hold IRON_SWORD", "click");
		// Kept as text, so the later check holds whether the map is replaced or changed in place.
		String before = held().toString();
		assertEquals("\u00A7cThat item is already enchanted!\n", act("click"));
		assertEquals(before, held().toString());
		// Placing an untagged sign makes the same click do nothing.
		assertEquals("", act("sign Shop|Sword|5", "hold IRON_SWORD", "click"));
		assertTrue(held().isEmpty());
	}
}

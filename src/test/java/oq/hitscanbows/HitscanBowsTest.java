/*
 * Runs the HitscanBows plug-in inside a StandInServer and checks what it does. Each test calls
 * start to write YAML edits into a fresh temporary data folder and build the server over it. It
 * then fires with server.shoot or runs commands with server.dispatch. Results are read back from
 * state the server's objects record: arrow location and velocity, world particles, and player
 * messages and sounds. All shooters stand at Y 0, so their eyes are at Y 1.62, and every mob or
 * block placed in front is laid out against that height.
 */
package oq.hitscanbows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

/**
 * Drives the plug-in as the stand-in server joins it. Every shooter looks toward +Z.
 */
class HitscanBowsTest {

	/**
	 * Shared by every test; PlayerInventory.addItem stores clones, so inventory slots never alias
	 * these stacks.
	 */
	static final ItemStack BOW = new ItemStack(Material.BOW), CROSSBOW = new ItemStack(Material.CROSSBOW);
	static final String[] NO_ARGS = {};

	/**
	 * JUnit gives each test its own empty directory, so files written by one test never reach
	 * another.
	 */
	@TempDir
	File root;
	StandInServer server;
	Player admin;

	// ========================================================================================================================================
	// Writes the given name and YAML pairs into the data folder first, as a user's edits.
	void start(String... files) throws Exception {
		File folder = new File(root, "plugins/HitscanBows");
		folder.mkdirs();
		// Arguments come in name and content pairs; an odd count makes files[i + 1] throw on the
		// last name.
		for (int i = 0; i < files.length; i += 2) {
			// ".yml" is appended, so start("settings", "range: 7\n") writes settings.yml.
			Files.writeString(new File(folder, files[i] + ".yml").toPath(), files[i + 1]);
		}
		// The server is built only after the files exist, so the plug-in finds the user's edits
		// when it enables.
		server = new StandInServer(root);
		// Admin holds both permissions and stands at the origin, so its eye is at Y 1.62 and its
		// shots run along Z at X 0.
		admin = new Player("admin", new Location(server.world, 0, 0, 0), "hitscan.admin", "hitscan.use");
	}

	// ========================================================================================================================================
	// With nothing in front, a shot turned into hitscan drops its arrow to Y -1000.
	boolean hitscan(LivingEntity shooter, ItemStack bow) {
		// Force 1 is used; any other end point, a hit or a shot left at eye height, gives false.
		return server.shoot(shooter, bow, 1).getLocation().getY() == -1000;
	}

	String last(Player player) {
		// Colour codes are stripped before comparing; a player with no messages makes get(-1)
		// throw.
		return ChatColor.stripColor(player.messages.get(player.messages.size() - 1));
	}

	// ========================================================================================================================================
	@Test
	void startUpWritesTheFilesAndKeepsUserValues() throws Exception {
		// Only range is given, so negateformat can only come from the defaults the plug-in merges
		// in.
		start("settings", "range: 7\n");
		for (String name : new String[] {"messages", "bow", "crossbow"}) {
			assertTrue(new File(root, "plugins/HitscanBows/" + name + ".yml").exists(), name);
		}
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(root, "plugins/HitscanBows/settings.yml"));
		assertEquals(7, saved.getInt("range"));
		assertEquals("!!", saved.getString("negateformat"));
	}

	// ========================================================================================================================================
	@Test
	void shotAtMobLandsJustOutsideItsGrownBox() throws Exception {
		start();
		// Its box spans Y 0 to 1.8, so the ray at eye height 1.62 runs into it.
		new LivingEntity(new Location(server.world, 0, 0, 10));
		AbstractArrow arrow = server.shoot(admin, BOW, 1);
		// The mob's box starts at Z 9.7, grown by 0.3 to 9.4, and the arrow backs off in 0.1 steps.
		assertEquals(9.35, arrow.getLocation().toVector().getZ(), 0.051);
		// After the move the arrow keeps flying along +Z at speed 3.
		assertEquals(3, arrow.getVelocity().getZ(), 1e-9);
		// Exactly one pickup sound reaches the shooter on a mob hit; a wall hit gives none, as the
		// next test shows.
		assertEquals(List.of(Sound.ENTITY_EXPERIENCE_ORB_PICKUP), admin.sounds);
	}

	// ========================================================================================================================================
	@Test
	void wallStopsShotInFrontOfMobAndOnItsOwn() throws Exception {
		start();
		new LivingEntity(new Location(server.world, 0, 0, 10));
		// This block spans X 0 to 1, Y 1 to 2 and Z 6 to 7, so the ray meets its face at Z 6,
		// before the mob's box.
		server.world.solidBlocks.add(List.of(0, 1, 6));
		// This block spans X 5 to 6 and Z 3 to 4; "other" stands at X 5.5, so only its ray meets
		// the block, at Z 3.
		server.world.solidBlocks.add(List.of(5, 1, 3));
		assertEquals(6, server.shoot(admin, BOW, 1).getLocation().toVector().getZ(), 1e-9);
		// Other has no permissions, yet its shot is still turned into hitscan under the default
		// settings.
		Player other = new Player("other", new Location(server.world, 5.5, 0, 0));
		assertEquals(3, server.shoot(other, BOW, 1).getLocation().toVector().getZ(), 1e-9);
		assertTrue(admin.sounds.isEmpty());
		assertTrue(server.world.particles.stream().anyMatch(p -> p.particle() == Particle.ELECTRIC_SPARK));
	}

	// ========================================================================================================================================
	@Test
	void missDropsArrowAndLaserTurnsFromGreenToRed() throws Exception {
		start();
		// Even a quarter-force shot becomes hitscan, and a miss drops the arrow.
		assertEquals(-1000, server.shoot(admin, BOW, 0.25f).getLocation().getY());
		// Particles pile up from both shots in spawn order, so colour 0 comes from the
		// quarter-force shot and the last from this one.
		server.shoot(admin, BOW, 1);
		List<String> colours = new ArrayList<String>();
		for (World.SpawnedParticle p : server.world.particles) {
			// The cast needs every particle of a miss to carry DustOptions; a spark with null data
			// would throw here.
			Color c = ((Particle.DustOptions) p.data()).getColor();
			colours.add(c.getRed() + "," + c.getGreen() + "," + c.getBlue());
		}
		assertEquals("127,255,0", colours.get(0));
		assertEquals("255,0,0", colours.get(colours.size() - 1));
	}

	// ========================================================================================================================================
	@Test
	void cancelledShotAndFireworkAreLeftAlone() throws Exception {
		start();
		AbstractArrow arrow = new AbstractArrow(admin.getEyeLocation());
		// Called directly instead of through server.shoot, so the event can be cancelled before
		// any handler sees it.
		EntityShootBowEvent event = new EntityShootBowEvent(admin, BOW, arrow, 1);
		event.setCancelled(true);
		Bukkit.getPluginManager().callEvent(event);
		// 1.62 is the admin's eye height, so an unchanged Y shows the handler left the arrow where
		// it was.
		assertEquals(1.62, arrow.getLocation().getY(), 1e-9);
		// A crossbow's firework is no arrow.
		Entity rocket = new Entity(admin.getEyeLocation());
		Bukkit.getPluginManager().callEvent(new EntityShootBowEvent(admin, CROSSBOW, rocket, 1));
		assertEquals(1.62, rocket.getLocation().getY(), 1e-9);
	}

	// ========================================================================================================================================
	@Test
	void itemModeFiresOnlyTheEnabledGivenItems() throws Exception {
		// Item mode is on, and crossbow.yml turns the crossbow off.
		start("settings", "item: true\n", "crossbow", "enabled: false\nname: '-'\nlore: []\n");
		// A plain bow has no given name or lore, so item mode ignores it.
		assertFalse(hitscan(admin, BOW));
		// The given bow goes to slot 0 and the crossbow to slot 1, the first empty slots in order.
		server.dispatch(admin, "hitscanitem", NO_ARGS);
		assertTrue(hitscan(admin, admin.getInventory().getItem(0)));
		assertFalse(hitscan(admin, admin.getInventory().getItem(1)));
	}

	// ========================================================================================================================================
	@Test
	void switchesChooseShootersAndWeapons() throws Exception {
		// The permission switch is on and the crossbow is off; mobs stay off, as the first assert
		// shows.
		start("settings", "permission: true\ncrossbow: false\n");
		LivingEntity mob = new LivingEntity(new Location(server.world, 5, 0, 0));
		assertFalse(hitscan(mob, BOW));
		assertTrue(hitscan(admin, BOW));
		// Guest lacks hitscan.use, which counts once the permission switch is on.
		assertFalse(hitscan(new Player("guest", new Location(server.world, -5, 0, 0)), BOW));
		assertFalse(hitscan(admin, CROSSBOW));

		// This second start writes over settings.yml and replaces server and admin, so the old mob
		// lives in a world no longer used.
		start("settings", "player: false\nmob: true\nbow: false\n");
		mob = new LivingEntity(new Location(server.world, 5, 0, 0));
		assertFalse(hitscan(admin, CROSSBOW));
		assertTrue(hitscan(mob, CROSSBOW));
		assertFalse(hitscan(mob, BOW));
	}

	// ========================================================================================================================================
	@Test
	void reloadReadsEditedFiles() throws Exception {
		start();
		// Written after start-up, so only the reload can make the plug-in see laser: false.
		Files.writeString(new File(root, "plugins/HitscanBows/settings.yml").toPath(), "laser: false\n");
		server.dispatch(admin, "hsreload", NO_ARGS);
		assertEquals("[HitscanBows] Plugin reloaded!", last(admin));
		server.shoot(admin, BOW, 1);
		// An empty list shows there is no laser trail and no other particle from a miss.
		assertTrue(server.world.particles.isEmpty());
	}

	// ========================================================================================================================================
	@Test
	void commandsCheckPermissionArgumentsAndItemMode() throws Exception {
		start("messages", "nopermissions: '!!No.'\n");
		Player guest = new Player("guest", new Location(server.world, 0, 0, 0));
		// The negate prefix skips messageformat.
		server.dispatch(guest, "hsrl", NO_ARGS);
		// The list holds only this line, so nothing else was sent to the guest.
		assertEquals(List.of("No."), guest.messages);
		// One extra argument is enough to get the usage reply.
		server.dispatch(admin, "hitscanreload", new String[] {"now"});
		assertEquals("[HitscanBows] Usage: /hitscanreload", last(admin));
		// Item mode is off by default, so the item command only explains itself.
		server.dispatch(admin, "hsi", NO_ARGS);
		assertEquals("[HitscanBows] This command is useless if \"item\" is not enabled in the setting.yml!", last(admin));
	}

	// ========================================================================================================================================
	@Test
	void hitscanItemNeedsAPlayerAndRoom() throws Exception {
		start("settings", "item: true\n");
		List<String> got = new ArrayList<String>();
		// This sender has every permission but is not a Player, so only the player check can
		// refuse it.
		server.dispatch(new CommandSender() {
			public String getName() { return "console"; }
			public boolean hasPermission(String permission) { return true; }
			public void sendMessage(String message) { got.add(ChatColor.stripColor(message)); }
		}, "hitscanitem", NO_ARGS);
		assertEquals(List.of("[HitscanBows] Only players can use this command!"), got);
		// This adds the bow and the crossbow to slots 0 and 1.
		server.dispatch(admin, "hsitem", NO_ARGS);
		assertEquals("[HitscanBows] Items spawned!", last(admin));
		// One slot stays free: the bow fits and the crossbow doesn't, which still reads as full.
		for (int i = 0; i < 33; i++) {
			// Two given items plus 33 bows fill 35 of the 36 slots.
			admin.getInventory().addItem(BOW);
		}
		server.dispatch(admin, "hitscanitem", NO_ARGS);
		assertEquals("[HitscanBows] Your inventory is full!", last(admin));
	}
}

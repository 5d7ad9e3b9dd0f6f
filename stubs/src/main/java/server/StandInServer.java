// Stand-in for the host server: it loads the plug-in and plays console lines against it, with no
// game loop, arrow flight or damage.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines: "block X Y Z", "player NAME X Y Z YAW PITCH [PERMISSION...]", "mob NAME X Y Z YAW PITCH",
 * "NAME /LABEL [ARG...]" and "NAME shoot bow|crossbow|SLOT FORCE"; NAME may be console for a command.
 */
public class StandInServer {

	public final World world = new World();
	public final JavaPlugin plugin;
	final Map<String, Map<String, Object>> commands;
	final Map<String, LivingEntity> named = new LinkedHashMap<String, LivingEntity>();

	// The console holds every permission and sees its messages at once.
	public final CommandSender console = new CommandSender() {
		public String getName() { return "console"; }
		public boolean hasPermission(String permission) { return true; }
		public void sendMessage(String message) { System.out.println("console < " + ChatColor.stripColor(message)); }
	};

	// ========================================================================================================================================
	// Makes the plug-in named by plugin.yml, with its data folder under root/plugins, and enables it.
	public StandInServer(File root) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		Bukkit.getPluginManager().clearPlugins();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + description.get("name")));
		// onLoad is never called here, while a server calls it before onEnable.
		plugin.onEnable();
	}

	// ========================================================================================================================================
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!line.isBlank()) {
					server.handle(line.trim().split("\\s+"));
				}
			} catch (RuntimeException e) {
				System.out.println("Bad line '" + line + "': " + e);
			}
		}
	}

	// ========================================================================================================================================
	// Matches the label against the command names and aliases, as a server does, and sends the
	// usage when the plug-in returns false.
	public void dispatch(CommandSender sender, String label, String[] args) {
		label = label.toLowerCase();
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			if (command.getKey().equals(label) || ((List<?>) command.getValue().get("aliases")).contains(label)) {
				if (!plugin.onCommand(sender, new Command(command.getKey()), label, args)) {
					sender.sendMessage(command.getValue().get("usage").toString().replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	// ========================================================================================================================================
	// The arrow leaves the eyes along the look at 3 blocks a tick at full force.
	public AbstractArrow shoot(LivingEntity shooter, ItemStack bow, float force) {
		Location eye = shooter.getEyeLocation();
		AbstractArrow arrow = new AbstractArrow(eye);
		// The flight is exact here, while a server adds a small random spread to the arrow's
		// velocity.
		arrow.setVelocity(eye.getDirection().multiply(3 * force));
		// The arrow comes back even if a listener cancels the event, while a server does not
		// launch a cancelled shot.
		Bukkit.getPluginManager().callEvent(new EntityShootBowEvent(shooter, bow, arrow, force));
		return arrow;
	}

	// ========================================================================================================================================
	void handle(String[] w) {
		if (w[0].equals("block")) {
			world.solidBlocks.add(List.of(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])));
		} else if (w[0].equals("player")) {
			named.put(w[1], new Player(w[1], location(w), Arrays.copyOfRange(w, 7, w.length)));
		} else if (w[0].equals("mob")) {
			named.put(w[1], new LivingEntity(location(w)));
		} else if (w[1].startsWith("/")) {
			dispatch(w[0].equals("console") ? console : (Player) named.get(w[0]), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
		} else {
			LivingEntity shooter = named.get(w[0]);
			ItemStack bow = w[2].equals("bow") ? new ItemStack(Material.BOW)
				: w[2].equals("crossbow") ? new ItemStack(Material.CROSSBOW)
				: ((Player) shooter).getInventory().getItem(Integer.parseInt(w[2]));
			AbstractArrow arrow = shoot(shooter, bow, Float.parseFloat(w[3]));
			System.out.println("arrow at " + arrow.getLocation().toVector() + " moving " + arrow.getVelocity());
		}
		printSeen();
	}

	// ========================================================================================================================================
	Location location(String[] w) {
		return new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Float.parseFloat(w[5]), Float.parseFloat(w[6]));
	}

	// ========================================================================================================================================
	// Prints, then forgets, the particles spawned and what each player received.
	void printSeen() {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (World.SpawnedParticle p : world.particles) {
			String kind = p.particle().toString();
			if (p.data() instanceof Particle.DustOptions dust) {
				kind += " dust " + dust.getColor().getRed() + "," + dust.getColor().getGreen() + "," + dust.getColor().getBlue() + " size " + dust.getSize();
			}
			counts.merge(kind, p.count(), Integer::sum);
		}
		counts.forEach((kind, count) -> System.out.println("particles " + kind + " x" + count));
		world.particles.clear();
		for (LivingEntity entity : named.values()) {
			if (entity instanceof Player player) {
				player.messages.forEach(m -> System.out.println(player.getName() + " < " + ChatColor.stripColor(m)));
				player.sounds.forEach(s -> System.out.println(player.getName() + " hears " + s));
				player.messages.clear();
				player.sounds.clear();
			}
		}
	}
}

// Stand-in for a Bukkit server, which no registry here serves: it loads the plug-ins in plugins/ as a
// server does and lets one player act from standard input. The server and its player are one object.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, Player, PlayerInventory {
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new LinkedHashMap<String, JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private boolean op;
	private ItemStack hand = new ItemStack(Material.AIR);
	/** The sign placed last, or null. */
	public PlacedSign placed;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		File[] jars = new File("plugins").listFiles();
		for (File jar : jars == null ? new File[0] : jars) {
			if (jar.getName().endsWith(".jar")) {
				server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.handle(line);
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, keeps its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		InputStream yml = loader.getResourceAsStream("plugin.yml");
		Map<String, Object> description = (Map<String, Object>) new Yaml().load(yml);
		yml.close();
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugins.add(plugin);
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String name : declared == null ? new ArrayList<String>() : declared.keySet()) {
			commands.put(name, plugin);
		}
		plugin.onEnable();
		return plugin;
	}

	/** Acts on one line of input: op, deop, hold MATERIAL, sign L1|L2|L3|L4, click or /command args. */
	public void handle(String line) {
		String[] words = line.trim().split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		if (words[0].equals("op") || words[0].equals("deop")) {
			op = words[0].equals("op");
		} else if (words[0].equals("hold")) {
			hand = new ItemStack(Material.valueOf(rest.trim().toUpperCase()));
		} else if (words[0].equals("sign")) {
			String[] lines = Arrays.copyOf(rest.split("\\|", 4), 4);
			for (int i = 0; i < lines.length; i++) {
				lines[i] = lines[i] == null ? "" : lines[i];
			}
			SignChangeEvent event = new SignChangeEvent(this, lines);
			callEvent(event);
			placed = new PlacedSign(event.isCancelled() ? new String[] { "", "", "", "" } : lines);
		} else if (words[0].equals("click")) {
			callEvent(new PlayerInteractEvent(this, placed == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, placed));
		} else if (words[0].startsWith("/")) {
			command(words[0].substring(1), rest.isEmpty() ? new String[0] : rest.trim().split(" +"));
		} else if (!words[0].isEmpty()) {
			out.println("Unknown input: " + line);
		}
	}

	private void command(String label, String[] args) {
		for (Map.Entry<String, JavaPlugin> command : commands.entrySet()) {
			if (command.getKey().equalsIgnoreCase(label)) {
				// The result is dropped, where Bukkit sends the command's usage text on false;
				// plugin.yml aliases are not matched here either.
				command.getValue().onCommand(this, new Command(command.getKey()), label, args);
				return;
			}
		}
		out.println("Unknown command");
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Finds public methods only, where Bukkit also registers the listener class's own
		// non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, where Bukkit orders them by priority first.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (Exception e) {
					System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName());
					(e.getCause() == null ? e : e.getCause()).printStackTrace();
				}
			}
		}
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public boolean isOp() {
		return op;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public PlayerInventory getInventory() {
		return this;
	}

	public void updateInventory() {
		// Prints the held item, where a Bukkit server resends the inventory to the client.
		out.println("Holding " + hand.getType() + " " + hand.getEnchantments());
	}

	/** A sign post with its lines. */
	public static class PlacedSign implements Block, Sign {
		private final String[] lines;

		PlacedSign(String[] lines) {
			this.lines = lines;
		}

		public Material getType() {
			return Material.SIGN_POST;
		}

		public BlockState getState() {
			return this;
		}

		public String getLine(int index) {
			return lines[index];
		}
	}
}

/*
 * Bukkit plugin in which operators write signs with [EnchantSign] on the first line, an item kind
 * (Sword, Armor, Bow or Axe) on the second and a maximum level on the third. A player who
 * right-clicks such a sign while holding a matching item with no enchantments gets three random
 * enchantments of that kind added. onEnable registers the class as its own listener. onSignCreate
 * checks new signs and cancels bad ones; onPlayerClick reads the sign back and applies the
 * enchantments. The static material lists decide which held items count as armor, swords and axes,
 * and the command only prints usage help.
 */
package me.storm2.enchantmentsigns;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	public void onEnable() {
		// Registers this instance for its own @EventHandler methods; without this call neither
		// sign creation nor clicks are handled. The instance is passed twice because it is both
		// the listener and the plugin that owns it.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {

	}
	
	
	
	/**
	 * Holds twenty types, helmet through boots for each of the five armor materials. onPlayerClick
	 * accepts a held item for an Armor sign only if its type is in this list. It is filled once,
	 * when the class loads.
	 */
	public static final List<Material> armor = new ArrayList<Material>();
	static{
		armor.add(Material.DIAMOND_HELMET);
		armor.add(Material.DIAMOND_CHESTPLATE);
		armor.add(Material.DIAMOND_LEGGINGS);
		armor.add(Material.DIAMOND_BOOTS);
		armor.add(Material.GOLD_HELMET);
		armor.add(Material.GOLD_CHESTPLATE);
		armor.add(Material.GOLD_LEGGINGS);
		armor.add(Material.GOLD_BOOTS);
		armor.add(Material.IRON_HELMET);
		armor.add(Material.IRON_CHESTPLATE);
		armor.add(Material.IRON_LEGGINGS);
		armor.add(Material.IRON_BOOTS);
		armor.add(Material.LEATHER_HELMET);
		armor.add(Material.LEATHER_CHESTPLATE);
		armor.add(Material.LEATHER_LEGGINGS);
		armor.add(Material.LEATHER_BOOTS);
		armor.add(Material.CHAINMAIL_HELMET);
		armor.add(Material.CHAINMAIL_CHESTPLATE);
		armor.add(Material.CHAINMAIL_LEGGINGS);
		armor.add(Material.CHAINMAIL_BOOTS);
	}
	/**
	 * Holds the five held types a Sword sign accepts, checked only through contains.
	 */
	public static final List<Material> swords = new ArrayList<Material>();
	static{
		swords.add(Material.DIAMOND_SWORD);
		swords.add(Material.GOLD_SWORD);
		swords.add(Material.IRON_SWORD);
		swords.add(Material.WOOD_SWORD);
		swords.add(Material.STONE_SWORD);
	}
	/**
	 * Holds the five held types an Axe sign accepts; like the other lists it is only read.
	 */
	public static final List<Material> axes = new ArrayList<Material>();
	static{
		axes.add(Material.IRON_AXE);
		axes.add(Material.WOOD_AXE);
		axes.add(Material.STONE_AXE);
		axes.add(Material.GOLD_AXE);
		axes.add(Material.DIAMOND_AXE);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Matches the command name case-insensitively; the help text describes the same rules
		// onSignCreate enforces.
		if (cmd.getName().equalsIgnoreCase("EnchantmentSigns")) {
			sender.sendMessage(ChatColor.DARK_AQUA + ""
					+ "============== " + ChatColor.GOLD + "EnchantmentSigns"
					+ ChatColor.DARK_AQUA + " ==============");
			sender.sendMessage(ChatColor.YELLOW + "Using the plugin is simple!");
			sender.sendMessage(ChatColor.YELLOW + "Simply create a sign");
			sender.sendMessage(ChatColor.YELLOW +"Line 1 should have: " + ChatColor.GREEN + "[EnchantSign]");
			sender.sendMessage(ChatColor.YELLOW + "Line 2 should have Either: "+ ChatColor.GREEN +"Sword" + ChatColor.YELLOW + "-"+ ChatColor.GREEN +"Bow"+ ChatColor.YELLOW +"-" + ChatColor.GREEN +"Armor"+ ChatColor.YELLOW +"-" + ChatColor.GREEN +"Axe");
			sender.sendMessage(ChatColor.YELLOW + "Line 3 should have: " + ChatColor.GREEN + "The max level of enchantment you want.");
			sender.sendMessage(ChatColor.DARK_AQUA + ""
					+ "============== " + ChatColor.GOLD + "EnchantmentSigns"
					+ ChatColor.DARK_AQUA + " ==============");}
		// Returns true for every command, so Bukkit never prints a usage message from plugin.yml.
		return true;
	}

	@EventHandler
	public void onSignCreate(SignChangeEvent e){
		Player player = e.getPlayer();
		// Signs not starting with [EnchantSign] are left untouched. All sign text checks ignore
		// case, so "[enchantsign]" also counts.
		if(e.getLine(0).equalsIgnoreCase("[EnchantSign]")){
			// A non-op who writes [EnchantSign] reaches the final else, which cancels the event
			// without any message.
			if(player.isOp()){
			// Index 1 is the sign's second line. Any word other than the four kinds cancels the
			// sign and sends a hint.
			if(e.getLine(1).equalsIgnoreCase("Sword") || e.getLine(1).equalsIgnoreCase("Armor") || e.getLine(1).equalsIgnoreCase("Bow") || e.getLine(1).equalsIgnoreCase("Axe")){
				// For example, "5" passes and later allows levels 1 to 5, while "five", an empty
				// line and "0" all end in the catch.
				String line3text = e.getLine(2);
				try
				{
				    // A blank, unreadable, zero or negative number cancels the event, so no sign that
				    // a click can't use is kept.
				    if(Integer.parseInt(line3text) < 1) throw new NumberFormatException(line3text);
				    player.sendMessage(ChatColor.GREEN + "EnchantmentSign created!");
				}
				catch(NumberFormatException ex)
				{
				    player.sendMessage(ChatColor.RED + "Line 3 is blank or has been incorrectly typed in.");
				    player.sendMessage(ChatColor.RED + "Line 3 should only contain the max level of enchantment wanted.");
				    // Cancelling the change event keeps the typed text from being written to the
				    // sign.
				    e.setCancelled(true);
				}
			}else{
				player.sendMessage(ChatColor.RED + "Improper use! Line 2 should contain: Sword, Armor, Bow, or Axe");
				e.setCancelled(true);
			}
		}else e.setCancelled(true);
	}}
	
	@EventHandler
	public void onPlayerClick(PlayerInteractEvent e){
		Player player = e.getPlayer();
		Block b = e.getClickedBlock();
			// A new Random is made for each event. All twelve picks below are drawn on every
			// interact event, before the action or block is checked.
			Random r = new Random();
		//Sword
			int swordench =  r.nextInt(7) + 1;
			// nextInt(7)+1 yields 1 to 7, so each of the three draws picks one of seven sword
			// enchantments with equal chance. The draws are independent and may repeat.
			int swordench2 =  r.nextInt(7) + 1;
			int swordench3 =  r.nextInt(7) + 1;

			// Each of these is filled by its own draw below.
			Enchantment sword = null;
			Enchantment sword2 = null;
			Enchantment sword3 = null;
			
			// Maps a draw to an enchantment; for example, a draw of 4 gives FIRE_ASPECT.
			if(swordench == 1){
				sword = Enchantment.DAMAGE_ALL;
			}else if(swordench == 2){
				sword =  Enchantment.DAMAGE_ARTHROPODS;
			}else if(swordench == 3){
				sword =  Enchantment.DAMAGE_UNDEAD;
			}else if(swordench == 4){
				sword = Enchantment.FIRE_ASPECT;
			}else if(swordench == 5){
			 	sword =  Enchantment.DURABILITY;
			}else if(swordench == 6){
				sword =  Enchantment.KNOCKBACK;
			}else if(swordench == 7){
				sword =  Enchantment.LOOT_BONUS_MOBS;
			}else if(swordench == 8){
				sword3 =  Enchantment.DAMAGE_ALL;
			}
			if(swordench2 == 1){
			sword2 = Enchantment.DAMAGE_ALL;
			}else if(swordench2 == 2){
				sword2 = Enchantment.DAMAGE_ARTHROPODS;
			}else if(swordench2 == 3){
				sword2 = Enchantment.DAMAGE_UNDEAD;
			}else if(swordench2 == 4){
				sword2 = Enchantment.FIRE_ASPECT;
			}else if(swordench2 == 5){
				sword2 = Enchantment.DURABILITY;
			}else if(swordench2 == 6){
				sword2 = Enchantment.KNOCKBACK;
			}else if(swordench2 == 7){
				sword2 = Enchantment.LOOT_BONUS_MOBS;
			}else if(swordench2 == 8){
				sword3 = Enchantment.DAMAGE_ALL;
			}
			if(swordench3 == 1){
				sword3 = Enchantment.DAMAGE_ALL;
				}else if(swordench3 == 2){
					sword3 = Enchantment.DAMAGE_ARTHROPODS;
				}else if(swordench3 == 3){
					sword3 = Enchantment.DAMAGE_UNDEAD;
				}else if(swordench3 == 4){
					sword3 = Enchantment.FIRE_ASPECT;
				}else if(swordench3 == 5){
					sword3 = Enchantment.DURABILITY;
				}else if(swordench3 == 6){
					sword3 = Enchantment.KNOCKBACK;
				}else if(swordench3 == 7){
					sword3 = Enchantment.LOOT_BONUS_MOBS;
				}else if(swordench3 == 8){
					sword3 = Enchantment.DAMAGE_ALL;
				}
			
			
			
			//Armor
			int armorench = r.nextInt(9) + 1;
			// nextInt(9)+1 yields 1 to 9, covering the nine armor enchantments; for example, a
			// draw of 6 picks WATER_WORKER.
			int armorench2 = r.nextInt(9) + 1;
			int armorench3 = r.nextInt(9) + 1;
			
			Enchantment aench = null;
			Enchantment aench2 = null;
			Enchantment aench3 = null;
			
			if(armorench == 1){
			 	aench = Enchantment.PROTECTION_ENVIRONMENTAL;
							}else if(armorench == 2){
								aench = Enchantment.PROTECTION_FIRE;
							}else if(armorench == 3){
								aench = Enchantment.PROTECTION_EXPLOSIONS;
							}else if(armorench == 4){
								aench = Enchantment.PROTECTION_FALL;
							}else if(armorench == 5){
				 				aench = Enchantment.PROTECTION_PROJECTILE;
				 			}else if(armorench == 6){
				 				aench = Enchantment.WATER_WORKER;
				 			}else if(armorench == 7){
				 				aench = Enchantment.OXYGEN;
				 			}else if(armorench == 8){
				 				aench = Enchantment.THORNS;
				 			}else if(armorench == 9){
				 				aench = Enchantment.DURABILITY;
				 			}else if(armorench == 10){
				 				aench = Enchantment.PROTECTION_ENVIRONMENTAL;
				 			}
			if(armorench2 == 1){
			aench2 = Enchantment.PROTECTION_ENVIRONMENTAL;
			}else if(armorench2 == 2){
				aench2 = Enchantment.PROTECTION_FIRE;
			}else if(armorench2 == 3){
				aench2 = Enchantment.PROTECTION_EXPLOSIONS;
			}else if(armorench2 == 4){
				aench2 = Enchantment.PROTECTION_FALL;
			}else if(armorench2 == 5){
				aench2 = Enchantment.PROTECTION_PROJECTILE;
			}else if(armorench2 == 6){
				aench2 = Enchantment.WATER_WORKER;
			}else if(armorench2 == 7){
				aench2 = Enchantment.OXYGEN;
			}else if(armorench2 == 8){
				aench2 = Enchantment.THORNS;
			}else if(armorench2 == 9){
				aench2 = Enchantment.DURABILITY;
			}else if(armorench2 == 10){
				aench2 = Enchantment.PROTECTION_ENVIRONMENTAL;
			}
			if(armorench3 == 1){
				aench3 = Enchantment.PROTECTION_ENVIRONMENTAL;
				}else if(armorench3 == 2){
					aench3 = Enchantment.PROTECTION_FIRE;
				}else if(armorench3 == 3){
					aench3 = Enchantment.PROTECTION_EXPLOSIONS;
				}else if(armorench3 == 4){
					aench3 = Enchantment.PROTECTION_FALL;
				}else if(armorench3 == 5){
					aench3 = Enchantment.PROTECTION_PROJECTILE;
				}else if(armorench3 == 6){
					aench3 = Enchantment.WATER_WORKER;
				}else if(armorench3 == 7){
					aench3 = Enchantment.OXYGEN;
				}else if(armorench3 == 8){
					aench3 = Enchantment.THORNS;
				}else if(armorench3 == 9){
					aench3 = Enchantment.DURABILITY;
				}else if(armorench3 == 10){
				 				aench3 = Enchantment.PROTECTION_ENVIRONMENTAL;
				}
			
			
			
			//Bows
			int bench = r.nextInt(5) + 1;
			// Bow draws run from 1 to 5 over five enchantments. DURABILITY is the one choice
			// shared with every other kind.
			int bench2 = r.nextInt(5) + 1;
			int bench3 = r.nextInt(5) + 1;
			
			Enchantment bowench = null;
			Enchantment bowench2 = null;
			Enchantment bowench3 = null;
			
			if(bench == 1){
				bowench = Enchantment.ARROW_DAMAGE;
			}else if(bench == 2){
				bowench = Enchantment.ARROW_FIRE;
			}else if(bench == 3){
				bowench = Enchantment.ARROW_INFINITE;
			}else if(bench == 4){
				bowench = Enchantment.ARROW_KNOCKBACK;
			}else if(bench == 5){
				bowench = Enchantment.DURABILITY;
			}
			if(bench2 == 1){
			bowench2 =  Enchantment.ARROW_DAMAGE;
			}else if(bench2 == 2){
				bowench2 =  Enchantment.ARROW_FIRE;
			}else if(bench2 == 3){
				bowench2 =  Enchantment.ARROW_INFINITE;
			}else if(bench2 == 4){
				bowench2 =  Enchantment.ARROW_KNOCKBACK;
			}else if(bench2 == 5){
				bowench2 = Enchantment.DURABILITY;
			}
			if(bench3 == 1){
				bowench3 =  Enchantment.ARROW_DAMAGE;
				}else if(bench3 == 2){
					bowench3 =  Enchantment.ARROW_FIRE;
				}else if(bench3 == 3){
					bowench3 =  Enchantment.ARROW_INFINITE;
				}else if(bench3 == 4){
					bowench3 =  Enchantment.ARROW_KNOCKBACK;
				}else if(bench3 == 5){
					bowench3 = Enchantment.DURABILITY;
				}
			
			//Axe
			int axe = r.nextInt(7) + 1;
			// Axe draws run from 1 to 7 and mix the sword damage enchantments with tool ones such
			// as DIG_SPEED and SILK_TOUCH.
			int axe2 = r.nextInt(7) + 1;
			int axe3 = r.nextInt(7) + 1;
			
			Enchantment axeench = null;
			Enchantment axeench2 = null;
			Enchantment axeench3 = null;
			
			if(axe == 1){
				axeench = Enchantment.DAMAGE_ALL;
			}else if(axe == 2){
				axeench =  Enchantment.DAMAGE_UNDEAD;
			}else if(axe == 3){
				axeench =  Enchantment.DAMAGE_ARTHROPODS;
			}else if(axe == 4){
				axeench = Enchantment.DURABILITY;
			}else if(axe == 5){
				axeench =  Enchantment.DIG_SPEED;
			}else if(axe == 6){
				axeench =  Enchantment.LOOT_BONUS_BLOCKS;
			}else if(axe == 7){
				axeench =  Enchantment.SILK_TOUCH;
			} 
			if(axe2 == 1){
			axeench2 = Enchantment.DAMAGE_ALL;
			}else if(axe2 == 2){
				axeench2 = Enchantment.DAMAGE_UNDEAD;
			}else if(axe2 == 3){
				axeench2 = Enchantment.DAMAGE_ARTHROPODS;
			}else if(axe2 == 4){
				axeench2 = Enchantment.DURABILITY;
			}else if(axe2 == 5){
				axeench2 = Enchantment.DIG_SPEED;
			}else if(axe2 == 6){
				axeench2 = Enchantment.LOOT_BONUS_BLOCKS;
			}else if(axe2 == 7){
				axeench2 = Enchantment.SILK_TOUCH;
			}
			if(axe3 == 1){
				axeench3 = Enchantment.DAMAGE_ALL;
				}else if(axe3 == 2){
					axeench3 = Enchantment.DAMAGE_UNDEAD;
				}else if(axe3 == 3){
					axeench3 = Enchantment.DAMAGE_ARTHROPODS;
				}else if(axe3 == 4){
					axeench3 = Enchantment.DURABILITY;
				}else if(axe3 == 5){
					axeench3 = Enchantment.DIG_SPEED;
				}else if(axe3 == 6){
					axeench3 = Enchantment.LOOT_BONUS_BLOCKS;
				}else if(axe3 == 7){
					axeench3 = Enchantment.SILK_TOUCH;
				}
		// Testing the action first means getClickedBlock, which has no block for air clicks, is
		// read only when a block was clicked. Both standing and wall signs are accepted.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && (e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN_POST) ){
			// The cast holds because the block type was just checked to be a sign.
			Sign sign = (Sign) b.getState();
			// Ordinary signs have no level on line 3
			if(!sign.getLine(0).equalsIgnoreCase("[EnchantSign]")){
				return;
			}
			// nextInt needs a bound of at least 1, which the check in onSignCreate is there to
			// ensure. Each level is uniform in 1..maxlevel, so "3" gives levels 1, 2 or 3, drawn
			// separately for each of the three enchantments.
			int maxlevel = Integer.parseInt(sign.getLine(2));
			int enchlev = r.nextInt(maxlevel) + 1;
			int enchlev2 =  r.nextInt(maxlevel) + 1;
			int enchlev3 =  r.nextInt(maxlevel) + 1;
			// Line two picks the branch. Each branch checks the held item's type first, then that
			// the item has no enchantments yet.
			if(sign.getLine(0).equalsIgnoreCase("[EnchantSign]") && sign.getLine(1).equalsIgnoreCase("Sword")){
				if(swords.contains(player.getItemInHand().getType())){
					// Only bare items are enchanted, so a second click with an already enchanted
					// item changes nothing and only sends a message.
					if(player.getInventory().getItemInHand().getEnchantments().size() == 0){
						ItemMeta im = player.getItemInHand().getItemMeta();
						im.addEnchant(sword, enchlev, true);
						im.addEnchant(sword2, enchlev2, true);
						im.addEnchant(sword3, enchlev3, true);
						// The edited meta takes effect only once it is written back to the held
						// item.
						player.getItemInHand().setItemMeta(im);
						// Resends the inventory so the client shows the new enchantments at once.
						player.updateInventory();
					}else player.sendMessage(ChatColor.RED + "That item is already enchanted!");
				}else player.sendMessage(ChatColor.RED + "You must be holding a sword!");	
			}
			else if(sign.getLine(0).equalsIgnoreCase("[EnchantSign]") && sign.getLine(1).equalsIgnoreCase("Armor")){
				// Follows the sword flow, using the armor list and the armor picks.
				if(armor.contains(player.getItemInHand().getType())){
					if(player.getInventory().getItemInHand().getEnchantments().size() == 0){
						ItemMeta a = player.getItemInHand().getItemMeta();
						a.addEnchant(aench, enchlev, true);
						a.addEnchant(aench2, enchlev2, true);
						a.addEnchant(aench3, enchlev3, true);
						player.getItemInHand().setItemMeta(a);
						player.updateInventory();
					}else player.sendMessage(ChatColor.RED + "That item is already enchanted!");
				}else player.sendMessage(ChatColor.RED + "You must be holding a piece of armor!");
			}else if(sign.getLine(0).equalsIgnoreCase("[EnchantSign]") && sign.getLine(1).equalsIgnoreCase("Bow")){
				// Bow is a single material, so it is compared directly instead of through a list.
				if(player.getItemInHand().getType().equals(Material.BOW)){
					if(player.getInventory().getItemInHand().getEnchantments().size() == 0){
						ItemMeta bow = player.getItemInHand().getItemMeta();
						bow.addEnchant(bowench, enchlev, true);
						bow.addEnchant(bowench2, enchlev2, true);
						bow.addEnchant(bowench3, enchlev3, true);
						player.getItemInHand().setItemMeta(bow);
						player.updateInventory();
					}else player.sendMessage(ChatColor.RED + "That item is already enchanted!");
				}else player.sendMessage(ChatColor.RED + "You must be holding a bow!");
			}else if(sign.getLine(0).equalsIgnoreCase("[EnchantSign]") && sign.getLine(1).equalsIgnoreCase("Axe")){
				if(axes.contains(player.getItemInHand().getType())){
					if(player.getInventory().getItemInHand().getEnchantments().size() == 0){
					ItemMeta ax = player.getItemInHand().getItemMeta();
					// The axe uses the same three levels drawn above for every kind; only the
					// enchantment picks differ.
					ax.addEnchant(axeench, enchlev, true);
					ax.addEnchant(axeench2, enchlev2, true);
					ax.addEnchant(axeench3, enchlev3, true);
					player.getItemInHand().setItemMeta(ax);
					player.updateInventory();
				}else player.sendMessage(ChatColor.RED + "This item is already enchanted!");
			}else player.sendMessage(ChatColor.RED + "You must be holding an axe!");
		}
		}
	}
	}

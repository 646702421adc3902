/*
 * Runs the ChatMaster plug-in end to end against a Server rooted in a temporary folder. Before
 * each test, start builds a fresh server, optionally adds PermissionsEx, loads the compiled
 * plug-in from target/classes, enables it and joins three players. Commands go through
 * Server.dispatch and chat lines through Server.chat. Checks read the message list that each
 * Player and the console keeps, usually the newest line, or the config.yml the plug-in saved to
 * disk.
 */
package com.melmetor.chatmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Loads the plug-in into the stand-in server as the server does; Alex is an op, Sam and Kim are
 * not.
 */
class ChatMasterTest {
	/**
	 * The section sign followed by a code is Minecraft's colour escape, so the tag prints red (c)
	 * and the text after it prints white (f).
	 */
	static final String PREFIX = "[\u00a7cChatMaster\u00a7f] ";
	static final String NO_PERMISSION = PREFIX + "\u00a7cYou do not have permission to use this command.";

	/**
	 * JUnit gives each test a new empty directory, so a config.yml saved by one test never reaches
	 * another.
	 */
	@TempDir
	File folder;
	Server server;
	Player alex, sam, kim;

	@BeforeEach
	void start() throws Exception {
		// Every test begins with PermissionsEx present. A test that needs it absent calls
		// start(false) itself, which replaces the server and all three players.
		start(true);
	}

	void start(boolean permissionsEx) throws Exception {
		server = new Server(folder);
		if (permissionsEx) {
			// PermissionsEx is registered before ChatMaster is loaded, so it is already known when
			// enablePlugins runs.
			server.getPluginManager().addPlugin(new PermissionsEx());
		}
		// This is the build's compiled output, so the main classes and plugin.yml must be built
		// before these tests run.
		server.getPluginManager().loadPlugin(new File("target/classes"));
		server.getPluginManager().enablePlugins();
		alex = server.join("Alex");
		sam = server.join("Sam");
		kim = server.join("Kim");
		// Player.isOp asks the server on every call, so making Alex an op after joining still
		// counts, and ops pass every permission check.
		server.setOp("Alex");
	}

	ChatMaster plugin() {
		return (ChatMaster) server.getPluginManager().getPlugin("ChatMaster");
	}

	String config() throws Exception {
		// Reads the file on disk, not the in-memory config, so only what the plug-in has saved is
		// visible here.
		return new String(Files.readAllBytes(new File(folder, "plugins/ChatMaster/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	static List<String> messages(CommandSender sender) {
		// CommandSender has no getMessages, hence the cast; any other kind of sender would throw
		// ClassCastException.
		return sender instanceof Player ? ((Player) sender).getMessages() : ((ConsoleCommandSender) sender).getMessages();
	}

	static String last(CommandSender sender) {
		List<String> messages = messages(sender);
		// Gives null when nothing was received, so an assertEquals fails cleanly instead of
		// throwing.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/**
	 * Kim is not checked, so this helper also fits messages that only permission holders get, such
	 * as staff chat.
	 */
	void everyoneGot(String message) {
		assertEquals(message, last(alex));
		assertEquals(message, last(sam));
		assertEquals(message, last(server.getConsoleSender()));
	}

	@Test
	void enableRegistersEveryCommandWritesTheConfigAndWarnsOfVault() throws Exception {
		for (String name : new String[] { "bc", "abc", "clearchat", "lockchat", "mute", "unmute", "chatmaster", "kick", "staffchat", "chatcolor" }) {
			assertNotNull(plugin().getCommand(name).getExecutor(), name);
		}
		assertTrue(config().contains("Prefix: '&c[Broadcast]'"));
		assertTrue(config().contains("DefaultKickMSG: "));
		assertTrue(config().contains("DefaultMuteMSG: "));
		List<String> console = messages(server.getConsoleSender());
		assertTrue(console.contains("[ChatMaster] ChatMaster is Enabled."));
		// No Vault plug-in is added, so the enable step must log this warning.
		assertTrue(console.contains("[ChatMaster] \u00a74Vault is not Enabled. Some functions may not work."));
	}

	@Test
	void withoutPermissionsExChatColorDoesNothingAndChatKeepsTheServerFormat() throws Exception {
		start(false);
		// Without PermissionsEx no executor is set, so PluginCommand.execute falls back to the
		// usage, which is the default "/chatcolor".
		assertNull(plugin().getCommand("chatcolor").getExecutor());
		server.dispatch(alex, "chatcolor set a");
		assertEquals(Arrays.asList("/chatcolor"), alex.getMessages());
		server.chat(sam, "hi &aall");
		// The server's default "<%1$s> %2$s" format is left alone, and &a is not translated.
		everyoneGot("<Sam> hi &aall");
	}

	@Test
	void bcBroadcastsWithTheConfiguredPrefix() {
		server.dispatch(alex, "bc hello &aworld");
		// The prefix comes from config, with &c becoming the section sign plus c, followed by a
		// space; &a in the text is translated the same way.
		everyoneGot("\u00a7c[Broadcast] hello \u00a7aworld");
	}

	@Test
	void abcBroadcastsWithoutAPrefix() {
		server.dispatch(alex, "abc &ahello world");
		everyoneGot("\u00a7ahello world");
	}

	@Test
	void clearchatClearsTheSendersChatOrEveryones() {
		server.grant("Sam", "chatmaster.clearchat");
		server.dispatch(sam, "clearchat");
		// Sam gets 21 lines, with a single space at index 19 and the confirmation last. Alex gets
		// nothing because only the sender's chat is cleared.
		assertEquals(21, sam.getMessages().size());
		assertEquals(" ", sam.getMessages().get(19));
		assertEquals(PREFIX + "\u00a7cYour chat has been cleared.", last(sam));
		assertTrue(alex.getMessages().isEmpty());

		server.dispatch(alex, "clearchat all");
		assertEquals(" ", alex.getMessages().get(19));
		everyoneGot(PREFIX + "\u00a7cChat has been cleared by \u00a7lAlex");
	}

	@Test
	void lockchatCancelsChatButForOpsAndBypassHolders() {
		server.grant("Sam", "chatmaster.chatlock.bypass");
		// lockchat toggles: this call locks the chat and the one further down unlocks it.
		server.dispatch(alex, "lockchat");
		everyoneGot(PREFIX + "\u00a7cChat has been locked by \u00a7lAlex");
		server.chat(kim, "hi");
		assertEquals(PREFIX + "Chat is currently locked!", last(kim));
		// Kim's line was cancelled before broadcast, so Sam's newest message is still the lock
		// notice.
		assertEquals(PREFIX + "\u00a7cChat has been locked by \u00a7lAlex", last(sam));
		server.chat(sam, "bypass");
		// Only the tail is compared, because the plug-in's chat format puts colours and names
		// ahead of the message. Sam passes by permission, Alex as an op.
		assertTrue(last(kim).endsWith(": bypass"));
		server.chat(alex, "op");
		assertTrue(last(kim).endsWith(": op"));

		server.dispatch(alex, "lockchat");
		everyoneGot(PREFIX + "\u00a7cChat has been unlocked by \u00a7lAlex");
		server.chat(kim, "free");
		assertTrue(last(sam).endsWith(": free"));
	}

	@Test
	void muteBroadcastsTheReasonAndCancelsTheMutedPlayersChat() {
		server.dispatch(alex, "mute Sam spamming links");
		everyoneGot(PREFIX + "Sam has been muted for: spamming links");
		server.chat(sam, "hi");
		assertEquals(PREFIX + "\u00a7cYou are muted!", last(sam));
		assertEquals(PREFIX + "Sam has been muted for: spamming links", last(alex));
		// Rejoining creates a new Player object, so the mute has to outlive the old object.
		server.quit(sam);
		sam = server.join("Sam");
		server.chat(sam, "back");
		assertEquals(PREFIX + "\u00a7cYou are muted!", last(sam));

		// The lower-case name still finds Kim because Server.getPlayer ignores case, and the
		// configured default reason fills in.
		server.dispatch(alex, "mute kim");
		everyoneGot(PREFIX + "Kim has been muted for: Breaking the chat rules.");
	}

	@Test
	void unmuteLetsThePlayerChatAgain() {
		server.dispatch(alex, "mute Sam");
		server.quit(sam);
		sam = server.join("Sam");
		server.dispatch(alex, "unmute Sam");
		everyoneGot("Alex has unmuted Sam");
		server.chat(sam, "back");
		assertTrue(last(alex).endsWith(": back"));
	}

	public static class SpamFilter implements Listener {
		/**
		 * LOW handlers run before NORMAL ones, because callEvent walks the priorities from LOWEST
		 * to MONITOR.
		 */
		@EventHandler(priority = EventPriority.LOW)
		public void onChat(AsyncPlayerChatEvent event) {
			event.setCancelled(event.getMessage().contains("spam"));
		}
	}

	@Test
	void chatCancelledByAnotherPluginStaysCancelled() {
		server.getPluginManager().registerEvents(new SpamFilter(), plugin());
		server.chat(kim, "buy spam");
		// Nobody may get the line, so ChatMaster's own chat handling must not undo the cancel.
		assertTrue(alex.getMessages().isEmpty());
	}

	@Test
	void kickRemovesThePlayerAndBroadcastsTheReason() {
		server.dispatch(alex, "kick Sam being rude");
		// kickPlayer removes the player from the online list, and no other name starts with "sam".
		assertNull(server.getPlayer("Sam"));
		assertEquals(PREFIX + "Sam has been kicked for: being rude", last(alex));

		server.dispatch(alex, "kick Kim");
		assertNull(server.getPlayer("Kim"));
		assertEquals(PREFIX + "Kim has been kicked for: Breaking the server rules.", last(alex));
	}

	@Test
	void staffchatReachesOnlyStaffWithTheSendersTag() {
		server.grant("Sam", "chatmaster.staffchat");
		server.grant("Sam", "chatmaster.chatcolor");
		server.dispatch(sam, "chatcolor set c");
		// "sc" is an alias, and with no tag set the line arrives bare. Kim lacks
		// chatmaster.staffchat and gets nothing.
		server.dispatch(sam, "sc hello staff");
		everyoneGot("hello staff");
		assertTrue(kim.getMessages().isEmpty());

		// Set in memory only, without saving, at the top-level key Sam; the next staff line shows
		// it translated from &9 ahead of the name.
		plugin().getConfig().set("Sam", "&9[Mod]");
		server.dispatch(sam, "staffchat hi");
		everyoneGot("[\u00a7cStaffChat\u00a7f] \u00a79[Mod] Sam\u00a7c : hi");
		assertTrue(kim.getMessages().isEmpty());
	}

	@Test
	void chatmasterAndCmShowTheInfoPage() {
		server.dispatch(alex, "chatmaster");
		server.dispatch(alex, "CM");
		// Two pages of 13 lines each make 26, so index 13 is the second page's header. "CM" also
		// checks that alias lookup ignores case.
		assertEquals(26, alex.getMessages().size());
		assertEquals("____---- " + PREFIX + "\u00a7f ----____", alex.getMessages().get(13));
		assertEquals("/chatcolor | Displays the chatcolor info page.", alex.getMessages().get(4));
	}

	@Test
	void chatcolorSetsShowsNicksAndResets() throws Exception {
		PermissionsEx.getUser(sam).addPermission("chatmaster.chatcolor");
		server.dispatch(sam, "chatcolor");
		assertEquals(6, sam.getMessages().size());
		assertEquals("/chatcolor set <color> | Sets your chat color.", sam.getMessages().get(2));

		server.dispatch(sam, "chatcolor set c");
		assertEquals("Color changed to \u00a7cc\u00a7f.", last(sam));
		// The saved YAML nests chatColor under the player's name with a two-space block indent.
		assertTrue(config().contains("Sam:\n  chatColor: c\n"));

		server.dispatch(sam, "chatcolor show");
		// Lists every code from 0 to f, each printed in its own colour.
		assertTrue(last(sam).startsWith("Colors: \u00a70 0 \u00a71 1 "));
		assertTrue(last(sam).endsWith(" \u00a7f f"));

		server.dispatch(sam, "chatcolor nick &bSammy");
		assertEquals("&bSammy", sam.getDisplayName());
		// Quoted because YAML reads a bare leading & as an anchor.
		assertTrue(config().contains("  name: '&bSammy'\n"));

		server.dispatch(sam, "chatcolor reset");
		assertEquals("All colors reset.", last(sam));
		assertFalse(config().contains("chatColor"));
		assertFalse(config().contains("name:"));
		server.chat(sam, "hi");
		// The display name is back to Sam once Sam has chatted after the reset.
		assertEquals("Sam", sam.getDisplayName());
	}

	@Test
	void chatIsFormattedWithPrefixNicknameSuffixAndColour() {
		PermissionsEx.getUser(sam).setPrefix("&c[Admin]");
		PermissionsEx.getUser(sam).setSuffix("&7*");
		server.grant("Sam", "chatmaster.chatcolor");
		server.dispatch(sam, "chatcolor set a");
		server.dispatch(sam, "chatcolor nick &bSammy");
		server.chat(sam, "hi &ball at 100%");
		// Trace: &c[Admin] becomes the prefix, then a space and a reset, the nickname in b, the
		// suffix in 7, " : " in white, then the text in chat colour a with its own &b translated.
		// The literal % must reach the output intact.
		everyoneGot("\u00a7c[Admin] \u00a7r\u00a7bSammy\u00a77* \u00a7f: \u00a7ahi \u00a7ball at 100%");
	}

	@Test
	void senderWithoutThePermissionIsRefused() {
		// Sam is not an op and holds no node, so each line must end in the refusal.
		for (String line : new String[] { "bc hi", "abc hi", "clearchat", "clearchat all", "lockchat", "mute Kim", "unmute Kim",
				"chatmaster", "kick Kim", "staffchat hi" }) {
			server.dispatch(sam, line);
			assertEquals(NO_PERMISSION, last(sam), line);
		}
		sam.getMessages().clear();
		server.dispatch(sam, "chatcolor");
		// chatcolor refuses and then returns false, so the default usage follows. Kim stays silent
		// because no command touched Kim.
		assertEquals(Arrays.asList(NO_PERMISSION, "/chatcolor"), sam.getMessages());
		assertTrue(kim.getMessages().isEmpty());
	}

	@Test
	void noArgumentsGivesTheUsage() {
		for (String name : new String[] { "bc", "abc", "mute", "unmute", "kick", "staffchat" }) {
			server.dispatch(alex, name);
			assertTrue(last(alex).startsWith(PREFIX), name);
			assertTrue(last(alex).contains("Usage: /" + name + " "), name);
		}
		server.dispatch(alex, "chatcolor set");
		// The chatcolor subcommands answer with the bare word, without the prefix.
		assertEquals("Usage", last(alex));
		server.dispatch(alex, "chatcolor nick");
		assertEquals("Usage", last(alex));
	}

	@Test
	void playerWhoIsNotOnlineMutedTwiceOrNotMutedIsRefused() {
		for (String name : new String[] { "mute", "unmute", "kick" }) {
			// "Nobody" matches no online name either exactly or as a prefix.
			server.dispatch(alex, name + " Nobody");
			assertEquals(PREFIX + "\u00a7cThat player is not online or does not exist.", last(alex), name);
		}
		server.dispatch(alex, "unmute Sam");
		assertEquals(PREFIX + "Sam is not muted.", last(alex));
		server.dispatch(alex, "mute Sam");
		// The extra word is taken as a reason, but the second mute is still refused.
		server.dispatch(alex, "mute Sam again");
		assertEquals(PREFIX + "Sam is already muted.", last(alex));
		server.dispatch(alex, "unmute Sam");
		server.chat(sam, "hi");
		assertTrue(last(sam).endsWith(": hi"));
	}

	@Test
	void invalidColourIsRefused() throws Exception {
		// Refused cases: an upper-case letter, two characters, and a letter past f. Each gives the
		// refusal and then the usage.
		for (String colour : new String[] { "A", "ab", "g" }) {
			alex.getMessages().clear();
			server.dispatch(alex, "chatcolor set " + colour);
			assertEquals(Arrays.asList("Invalid color.", "/chatcolor"), alex.getMessages(), colour);
		}
		assertFalse(config().contains("chatColor"));
	}
}

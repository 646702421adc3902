/*
 * Stand-in for the Bukkit server: starts it with the PermissionsEx stand-in and the plug-in jars
 * given, then runs the console's lines until "stop".
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public final class Main {
	private static final Pattern PLAYER_LINE = Pattern.compile("(\\w+): (.*)");

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("server"));
		server.getPluginManager().addPlugin(new PermissionsEx());
		for (String jar : args) {
			server.getPluginManager().loadPlugin(new File(jar));
		}
		server.getPluginManager().enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			run(server, line.trim());
		}
		server.getPluginManager().disablePlugins();
	}

	/**
	 * join NAME, quit NAME, op NAME, pex user NAME prefix|suffix|add TEXT, NAME: TEXT (that player
	 * chats, or runs a command when TEXT starts with /); any other line is a command from the
	 * console.
	 */
	private static void run(Server server, String line) {
		String[] words = line.split(" ", 5);
		Matcher said = PLAYER_LINE.matcher(line);
		if (words[0].equals("join") && words.length == 2) {
			server.join(words[1]);
		} else if (words[0].equals("quit") && words.length == 2) {
			server.quit(server.getPlayer(words[1]));
		} else if (words[0].equals("op") && words.length == 2) {
			server.setOp(words[1]);
		} else if (words[0].equals("pex") && words.length == 5 && words[1].equals("user")) {
			PermissionUser user = PermissionsEx.getUser(words[2]);
			if (words[3].equals("prefix")) {
				user.setPrefix(words[4]);
			} else if (words[3].equals("suffix")) {
				user.setSuffix(words[4]);
			} else if (words[3].equals("add")) {
				user.addPermission(words[4]);
			}
		} else if (said.matches()) {
			Player player = server.getPlayer(said.group(1));
			if (player == null) {
				server.getConsoleSender().sendMessage(said.group(1) + " is not online.");
			} else if (said.group(2).startsWith("/")) {
				server.dispatch(player, said.group(2).substring(1));
			} else {
				server.chat(player, said.group(2));
			}
		} else if (!line.isEmpty()) {
			server.dispatch(server.getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
		}
	}
}

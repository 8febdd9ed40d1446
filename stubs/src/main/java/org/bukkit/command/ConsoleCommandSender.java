package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Bukkit server's console: holds every permission and keeps what it is sent. */
public class ConsoleCommandSender implements CommandSender {
	public final List<String> messages = new ArrayList<>();

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[CONSOLE] " + message);
	}
}

// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.command;

public class Command {
}

// Stand-in for the Vault API, not the real plug-in: only what LuckyBar calls.
package net.milkbowl.vault.chat;

public abstract class Chat {
}

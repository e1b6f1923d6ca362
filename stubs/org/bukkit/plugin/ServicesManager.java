// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, provider);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		if (!providers.containsKey(service)) {
			return null;
		}
		return new RegisteredServiceProvider<T>(service.cast(providers.get(service)));
	}
}

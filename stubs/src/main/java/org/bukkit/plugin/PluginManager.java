// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands each event to every registered @EventHandler method whose one parameter takes it.
 */
public class PluginManager {

	final List<Object[]> handlers = new ArrayList<Object[]>();

	public void clearPlugins() { handlers.clear(); }

	// ========================================================================================================================================
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	// ========================================================================================================================================
	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					// A handler's failure escapes to the caller here; Bukkit logs it and goes on
					// to the next handler.
					method.invoke(handler[0], event);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					// The handler's own failure, unwrapped so it reads as it was thrown.
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
				}
			}
		}
	}
}

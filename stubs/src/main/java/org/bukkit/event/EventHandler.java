// Stand-in for Bukkit's EventHandler: marks a method the server calls with its event.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {}

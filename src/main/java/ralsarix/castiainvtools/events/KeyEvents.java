/*
 * Forwards raw key presses to the KeyBinds handler and registers its own listener when
 * constructed.
 */
package ralsarix.castiainvtools.events;

import ralsarix.castiainvtools.keybinds.KeyBinds;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.InputEvent;

public class KeyEvents {

  private KeyBinds keyBinds;

  public KeyEvents(KeyBinds keyBinds, IEventBus eventBus) {
    this.keyBinds = keyBinds;

    eventBus.addListener(this::onKeyInput);
  }

  @SubscribeEvent
  public void onKeyInput(InputEvent.Key event) {
    // Keys are ignored while any screen is open, so typing in chat or menus does not fire binds.
    if (Minecraft.getInstance().screen == null)
      keyBinds.onKey(event.getKey());
  }

}

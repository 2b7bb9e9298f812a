/*
 * Tracks whether the client is connected to a Castia server and routes incoming messages to match.
 * On login the remote address sets the isOnCastia flag in the shared ConfigValues, and a hello
 * packet is sent only when that flag is true. On logout, job earnings are saved if job stats are
 * on. handleMessage first offers each message to the job-earnings tracker and shows a match
 * according to the skill-message setting. Otherwise it checks for a /homes reply that opens the
 * homes screen. A true return means the message was handled here.
 */
package ralsarix.castiainvtools.events;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.gui.screens.HomesGui;
import ralsarix.castiainvtools.network.CITNetworkManager;
import ralsarix.castiainvtools.utils.jobs.JobEarnings;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

public class ClientEvents {

  private final ConfigValues configValues;
  private final JobEarnings jobEarnings;

  /**
   * JobEarnings is initialized before the listeners are added, and registering them here means
   * building an instance is enough to hook login and logout.
   */
  public ClientEvents(ConfigValues configValues, IEventBus eventBus) {
    this.jobEarnings = JobEarnings.initialize(configValues);
    this.configValues = configValues;

    eventBus.addListener(this::onJoinServer);
    eventBus.addListener(this::onLeaveServer);
  }

  @SubscribeEvent
  public void onJoinServer(ClientPlayerNetworkEvent.LoggingIn event) {
    // The address is lowercased so the host check below ignores case; contains() still matches
    // when the string also carries a port.
    String serverIP = event.getConnection().getRemoteAddress().toString().toLowerCase();

    this.configValues.isOnCastia = serverIP.contains("castiamc.com") || serverIP.contains("stickymc.com");

    if (!this.configValues.isOnCastia) return;

    CITNetworkManager.sendHello(Minecraft.getInstance().getUser(), event.getConnection());
  }

  @SubscribeEvent
  public void onLeaveServer(ClientPlayerNetworkEvent.LoggingOut event) {
    // A save only happens after a Castia session with job stats enabled.
    if (!this.configValues.isOnCastia || !this.configValues.jobStats) return;
    this.jobEarnings.save();
  }

  public boolean handleMessage(Component message, boolean isChat) {
    if (!this.configValues.isOnCastia) return false;

    String messageString = message.getString();
    if (checkJobsIncome(messageString)) {
      // For matched income messages, SERVER_DEFAULT keeps the channel the message arrived on, CHAT
      // and ACTION_BAR force one channel, and OFF shows the message nowhere. In every case the
      // method returns true.
      switch (this.configValues.skillsMessages) {
        case SERVER_DEFAULT:
          if (isChat) {
            Minecraft.getInstance().gui.getChat().addMessage(message);
          } else {
            Minecraft.getInstance().gui.setOverlayMessage(message, false);
          }
        break;
        case CHAT:
          Minecraft.getInstance().gui.getChat().addMessage(message);
          break;
        case ACTION_BAR:
          Minecraft.getInstance().gui.setOverlayMessage(message, false);
        default:
          break;
      }

      return true;
    }

    // Just a check for /homes command
    return checkCastiaHomes(messageString);
  }

  private boolean checkJobsIncome(String message) {
    if (!this.configValues.jobStats) return false;

    return this.jobEarnings.handleMessage(message);
  }

  private boolean checkCastiaHomes(String message) {
    if (!this.configValues.isFindingHomes) return false;

    // Only the first matching reply after a homes request is taken, because the flag is cleared
    // before the screen opens. For example, the prefix followed by "base, farm" yields the names
    // base and farm.
    if (!message.startsWith("\uE088 Homes: ")) return false;
    this.configValues.isFindingHomes = false;

    Minecraft.getInstance().setScreen(new HomesGui(message.replace("\uE088 Homes: ", "").split(", ")));
    return true;
  }

}

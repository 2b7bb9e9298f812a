/*
 * init hooks serverRegister onto the mod event bus. serverRegister registers the hello payload
 * under version "1", handled on the network thread. The payload is marked optional, so peers
 * without it can still connect. sendHello builds that payload from the current user's name and
 * profile id and sends it on the given connection.
 */
package ralsarix.castiainvtools.network;

import net.minecraft.client.User;
import net.minecraft.network.Connection;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.HandlerThread;

public class CITNetworkManager {

    @SubscribeEvent
    public static void serverRegister(RegisterPayloadHandlersEvent event){
        event.registrar("1").optional().executesOn(HandlerThread.NETWORK)
                .commonToServer(CITHelloPacket.TYPE, CITHelloPacket.STREAM_CODEC, CITNetworkManager::onServerHello);
    }

    public static void onServerHello(CITHelloPacket helloPacket, IPayloadContext context) {
    }

    public static void sendHello(User user, Connection connection){
        connection.send(new CITHelloPacket(user.getName(), user.getProfileId()).toVanillaServerbound());
    }

    public static void init(IEventBus modBus){
        modBus.addListener(CITNetworkManager::serverRegister);
    }
}

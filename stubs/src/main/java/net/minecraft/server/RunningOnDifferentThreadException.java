// Stand-in for Minecraft's RunningOnDifferentThreadException: thrown to stop a packet handler that
// has handed its packet to the game thread.
package net.minecraft.server;

public class RunningOnDifferentThreadException extends RuntimeException {
    public static final RunningOnDifferentThreadException RUNNING_ON_DIFFERENT_THREAD = new RunningOnDifferentThreadException();

    private RunningOnDifferentThreadException() {
        super(null, null, false, false);
    }
}

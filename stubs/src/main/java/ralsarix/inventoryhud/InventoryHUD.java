// Stand-in for the InventoryHUD mod (another mod): whether its inventory display is shown.
package ralsarix.inventoryhud;

public class InventoryHUD {
    public static boolean isActive = true;
}

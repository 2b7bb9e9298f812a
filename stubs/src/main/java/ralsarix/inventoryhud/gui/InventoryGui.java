// Stand-in for the InventoryHUD mod's settings: layout, size and placement of its display.
package ralsarix.inventoryhud.gui;

public class InventoryGui {
    public static boolean invVert = false;
    public static boolean invMini = false;
    public static int invX = 0;
    public static int invY = 100;

    public static class InvAligns {
        public enum Horizontal { LEFT, MIDDLE, RIGHT }

        public enum Vertical { TOP, CENTER, BOTTOM }

        public static Horizontal HorAlign = Horizontal.MIDDLE;
        public static Vertical VertAlign = Vertical.BOTTOM;
    }
}

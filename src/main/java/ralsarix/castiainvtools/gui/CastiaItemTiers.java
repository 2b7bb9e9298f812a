/*
 * Maps item tier names to their display tint and decides which tint, if any, an item stack gets.
 * The static colorMap is shared and mutable, and each CastiaTier carries an enabled flag that
 * every lookup checks. getTierColor reads the PublicBukkitValues compound from the stack's custom
 * data and uses the tier tag when present. Without a tier tag it falls back on the item id, and
 * any id not specially named is treated as mithril, with a tint taken from the text colour of the
 * item's name.
 */
package ralsarix.castiainvtools.gui;

import ralsarix.castiainvtools.utils.CastiaTier;
import ralsarix.castiainvtools.utils.IconUtils;

import java.util.HashMap;
import java.util.NoSuchElementException;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class CastiaItemTiers {

  /**
   * Keys are lowercase tier names that must match the item_tier tag value exactly.
   */
  public static final HashMap<String, CastiaTier> colorMap = new HashMap<>();

  static {
    colorMap.put("common", new CastiaTier("common", IconUtils.LIGHT_GRAY, true));
    colorMap.put("rare", new CastiaTier("rare", IconUtils.LIGHT_BLUE, true));
    colorMap.put("epic", new CastiaTier("epic", IconUtils.PURPLE, true));
    colorMap.put("legendary", new CastiaTier("legendary", IconUtils.GOLD, true));
    colorMap.put("begrimed", new CastiaTier("begrimed", IconUtils.GRAY, true));
    colorMap.put("codex", new CastiaTier("codex", IconUtils.LIGHT_PURPLE, true));
    colorMap.put("mithril", new CastiaTier("mithril", IconUtils.RED, true));
  }

  /**
   * Returns null when the item has no custom data, a required tag is missing, or the matching tier
   * is unknown or disabled.
   */
  public static CastiaItemColor getTierColor(ItemStack stack, boolean redMithril) {
    if (!stack.has(DataComponents.CUSTOM_DATA)) return null;

    try {
      // copyTag works on a copy. If the compound is missing, a NoSuchElementException is thrown,
      // and the catch below turns it into null.
      CompoundTag nbt = stack.get(DataComponents.CUSTOM_DATA).copyTag().getCompound("PublicBukkitValues").orElseThrow();

      // An absent tier tag becomes an empty string and sends the stack down the item-id path.
      String tier = nbt.getString("oxywire:item_tier").orElse("");
      if (tier.isEmpty()) {
        // Unlike the tier tag, a missing id throws and yields null through the catch.
        String id = nbt.getString("oxywire:item_id").orElseThrow();

        switch (id) {
          case "" -> {
            return null;
          }
          case "BegrimedItem" -> {
            CastiaTier begrimed = colorMap.get("begrimed");

            if (!begrimed.enabled)
              return null;

            return begrimed.color;
          }
          case "HistoricalCodex" -> {
            CastiaTier codex = colorMap.get("codex");

            if (!codex.enabled)
              return null;

            return codex.color;
          }
          // Any other id counts as mithril: it gets the fixed red tint when redMithril is set,
          // otherwise the first explicit colour found in the hover name.
          default -> {
            if (!colorMap.get("mithril").enabled) return null;

            return redMithril ? IconUtils.RED_MITHRIL : IconUtils.getColor(deepColor(stack.getHoverName()));
          }
        }
      }

      // A tier name that is not in colorMap gives null rather than throwing, and so does a
      // disabled tier.
      CastiaTier castiaTier = colorMap.get(tier);
      return castiaTier != null && castiaTier.enabled ? castiaTier.color : null;
    } catch (NoSuchElementException _ignored) {
    }

    return null;
  }

  /**
   * Searches depth-first: the component's own style colour wins, then each sibling subtree in
   * order. Returns null when no component sets a colour.
   */
  private static TextColor deepColor(Component component) {
    Style style = component.getStyle();
    if (style.getColor() != null) {
      return style.getColor();
    } else {
      for (Component sibling : component.getSiblings()) {
        TextColor textColor = deepColor(sibling);
        if (textColor != null) return textColor;
      }
      return null;
    }
  }

}

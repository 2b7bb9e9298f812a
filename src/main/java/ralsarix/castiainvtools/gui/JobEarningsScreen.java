/*
 * Lists job earnings as rows of name and dollar amount over a fixed 208x124 background centred on
 * the window. init reads the stats from the JobEarnings singleton each time it runs. For each row
 * it adds one left-aligned name text and one right-aligned value text. render draws the background
 * first and then every added renderable.
 */
package ralsarix.castiainvtools.gui;

import ralsarix.castiainvtools.gui.widgets.PlainText;
import ralsarix.castiainvtools.utils.jobs.JobEarnings;
import ralsarix.utils.helpers.RenderHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class JobEarningsScreen extends Screen {
  private final JobEarnings jobEarnings;

  private final ResourceLocation BG = ResourceLocation.tryBuild("castiainvtools", "textures/gui/earnings_bg.png");
  private final int bgWidth = 208;
  private final int bgHeight = 124;

  private int bgX;
  private int bgY;

  public JobEarningsScreen() {
    super(Component.literal("Job Earnings"));
    this.jobEarnings = JobEarnings.getInstance();
  }

  @Override
  protected void init() {
    int x = this.width / 2;
    int y = this.height / 2;
    this.bgX = x - bgWidth / 2;
    this.bgY = y - bgHeight / 2;

    // Each stat must be an Object[] holding a name and a Double amount, or the casts below throw
    // ClassCastException.
    Object[] stats = this.jobEarnings.getStats();
    String[] statNames = new String[stats.length];
    String[] statValues = new String[statNames.length];
    String[] fullLines = new String[statNames.length];
    int i = 0;
    for(Object stat : stats) {
      statNames[i] = String.format("%s: ", ((Object[]) stat)[0]);
      statValues[i] = String.format("$%.2f", (Double) ((Object[]) stat)[1]);
      // i is incremented inside the index, so i-1 refers to the slot just filled.
      fullLines[i++] = String.format("%s%s", statNames[i-1], statValues[i-1]);
    }
    int maxWidth = 184;

    // Moves the first row up so rows spaced 12 pixels apart sit roughly centred. With 3 rows y
    // drops by 16, and the rows sit at y-16, y-4 and y+8.
    y -= (fullLines.length * 6 - 2);
    x -= maxWidth / 2;

    // Names are left-aligned, values right-aligned at maxWidth
    for(i = 0; i < statNames.length; i++) {
      addRenderableOnly(new PlainText(x, y + (i * 12), statNames[i], font));
      addRenderableOnly(new PlainText(x + maxWidth, y + (i * 12), statValues[i], font, true));
    }
  }

  @Override
  public void render(GuiGraphics context, int mouseX, int mouseY, float partialTicks) {
    // The background is drawn before the texts so they appear on top, and push/pop keeps any pose
    // change local to this draw.
    context.pose().pushMatrix();
    RenderHelper.drawTexture(context, BG, this.bgX, this.bgY, bgWidth, bgHeight, 256, 256);
    context.pose().popMatrix();

    for (Renderable renderable : this.renderables) {
      renderable.render(context, mouseX, mouseY, partialTicks);
    }
  }
}

/*
 * Base for HUD layers that carry a fixed id and are set up by init before they render.
 */
package ralsarix.castiainvtools.gui.overlays;

import net.neoforged.neoforge.client.gui.GuiLayer;

public abstract class CastiaOverlay implements GuiLayer {

    private String id;

    public CastiaOverlay(String id){
        this.id = id;
    }

    public abstract void init();

    public String id(){
        return this.id;
    }

}

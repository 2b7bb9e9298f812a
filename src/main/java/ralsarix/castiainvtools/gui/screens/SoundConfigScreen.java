/*
 * Child screen of volume sliders, each bound to one DoubleValue of the client config. The Master
 * slider fills a row alone at 300 px, from posX - 150 to posX + 150. The other sliders come in
 * pairs of 145 px on one row, from posX - 150 to posX - 5 and from posX + 5 to posX + 150, leaving
 * a 10 px gap. Moving a slider writes its value to its accessor and saves it.
 */
package ralsarix.castiainvtools.gui.screens;

import ralsarix.castiainvtools.CastiaInvTools;
import ralsarix.castiainvtools.config.THLConfig;
import ralsarix.utils.widgets.SliderWidget;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

public class SoundConfigScreen extends ChildScreenWithList {
    /**
     * A field initializer, so the client config is fetched when the screen is constructed, before
     * addOptions can use it.
     */
    private final THLConfig.Client config = CastiaInvTools.getConfig().getClient();

    public SoundConfigScreen(Screen parent) {
        super(Component.literal("Castia Sounds Config"), parent);
    }

    @Override
    public void addOptions() {
        int posX = width / 2;
        int i = 0;
        // i advances after Master and after the second slider of each pair: Master is row 0, and
        // Level Up with Quest Complete share row 1.
        optionList.addWidget(new SliderWidget(posX - 150, 0, 300, 20, "Master", config.soundMaster.get(), b -> onApply((SliderWidget) b, config.soundMaster)), i++);
        optionList.addWidget(new SliderWidget(posX - 150, 0, 145, 20, "Level Up", config.soundLevelUp.get(), b -> onApply((SliderWidget) b, config.soundLevelUp)), i);
        optionList.addWidget(new SliderWidget(posX + 5, 0, 145, 20, "Quest Complete", config.soundQuestComplete.get(), b -> onApply((SliderWidget) b, config.soundQuestComplete)), i++);
        optionList.addWidget(new SliderWidget(posX - 150, 0, 145, 20, "RTP", config.soundRtp.get(), b -> onApply((SliderWidget) b, config.soundRtp)), i);
        optionList.addWidget(new SliderWidget(posX + 5, 0, 145, 20, "Llama/Elevator", config.soundLlama.get(), b -> onApply((SliderWidget) b, config.soundLlama)), i++);
        optionList.addWidget(new SliderWidget(posX - 150, 0, 145, 20, "Gemstone", config.soundGemstone.get(), b -> onApply((SliderWidget) b, config.soundGemstone)), i);
        optionList.addWidget(new SliderWidget(posX + 5, 0, 145, 20, "Mushroom", config.soundMushroom.get(), b -> onApply((SliderWidget) b, config.soundMushroom)), i++);
        optionList.addWidget(new SliderWidget(posX - 150, 0, 145, 20, "Vein Miner", config.soundVeinMiner.get(), b -> onApply((SliderWidget) b, config.soundVeinMiner)), i);
        optionList.addWidget(new SliderWidget(posX + 5, 0, 145, 20, "Treefeller", config.soundTreefeller.get(), b -> onApply((SliderWidget) b, config.soundTreefeller)), i++);
        optionList.addWidget(new SliderWidget(posX - 150, 0, 145, 20, "Bomb", config.soundBomb.get(), b -> onApply((SliderWidget) b, config.soundBomb)), i);
        // The last pair ends without i++, since no row follows.
        optionList.addWidget(new SliderWidget(posX + 5, 0, 145, 20, "Mithril Core", config.soundCore.get(), b -> onApply((SliderWidget) b, config.soundCore)), i);
    }

    /**
     * Each slider passes its own accessor, so one handler serves every sound. Saving goes through
     * the accessor rather than through clientSpec.save as the other screens do.
     */
    private void onApply(SliderWidget sliderWidget, ModConfigSpec.DoubleValue accessor) {
        accessor.set(sliderWidget.getValue());
        accessor.save();
    }
}

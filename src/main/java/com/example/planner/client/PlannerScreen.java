/*
 * Editor screen that shows each root plan as a row of minus, amount box, plus and remove widgets,
 * with the item icon and name drawn between plus and remove. The rows are rebuilt by
 * refreshWidgets on init and after every button press, because pressing a button changes amounts
 * or removes rows. render redraws the icons and names with the same start of 40 and spacing of 24,
 * so they line up with the widget rows. The game is not paused while the screen is open.
 */
package com.example.planner.client;

import com.example.planner.logic.PlannerManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class PlannerScreen extends Screen {

    public PlannerScreen() {
        super(Component.literal("Planner Editor"));
    }

    @Override
    protected void init() {
        super.init();
        refreshWidgets();
    }

    private void refreshWidgets() {
        // Clearing first keeps a rebuild from stacking duplicate widgets on top of the old ones.
        this.clearWidgets(); // Remove all old buttons

        int y = 40; // Start lower to avoid edge
        int centerX = this.width / 2;

        // --- "DONE" BUTTON (CENTERED) ---
        // Positioned at the very bottom
        this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> this.onClose())
                .bounds(centerX - 40, this.height - 30, 80, 20)
                .build());

        // Rows follow the order of activePlans, starting at y 40 and spaced 24 apart.
        for (PlannerManager.PlanNode plan : PlannerManager.activePlans) {
            // --- WIDGETS POSITIONED TO CENTER ---
            // 1. Minus Button
            this.addRenderableWidget(Button.builder(Component.literal("-"), btn -> {
                // The decremented value is passed unchecked, so any handling of zero or negative
                // amounts is left to PlannerManager.setAmount.
                PlannerManager.setAmount(plan, plan.amount - 1);
                // Rebuilding recreates the text box so it shows the new amount.
                refreshWidgets();
            }).bounds(centerX - 80, y, 20, 20).build());

            // 2. Text Box
            EditBox amountBox = new EditBox(this.font, centerX - 55, y, 50, 20, Component.literal("Amount"));
            amountBox.setValue(String.valueOf(plan.amount));
            // Only digits are accepted, so a minus sign cannot be typed, but an empty box is
            // allowed.
            amountBox.setFilter(text -> text.matches("[0-9]*"));
            // Applies the amount on every edit without a rebuild. Empty text keeps the previous
            // amount, and a digit string too large for an int, such as "99999999999", throws
            // NumberFormatException, which is swallowed so the amount stays unchanged.
            amountBox.setResponder(text -> {
                try {
                    if (!text.isEmpty()) {
                        int newAmount = Integer.parseInt(text);
                        PlannerManager.setAmount(plan, newAmount);
                    }
                } catch (NumberFormatException ignored) {}
            });
            this.addRenderableWidget(amountBox);

            // 3. Plus Button
            this.addRenderableWidget(Button.builder(Component.literal("+"), btn -> {
                PlannerManager.setAmount(plan, plan.amount + 1);
                refreshWidgets();
            }).bounds(centerX, y, 20, 20).build());

            // 4. Remove Button
            this.addRenderableWidget(Button.builder(Component.literal("X"), btn -> {
                // The rebuild after removal shifts the following rows up by one slot.
                PlannerManager.removePlan(plan);
                refreshWidgets();
            }).bounds(centerX + 120, y, 20, 20).build());

            y += 24; // Row spacing
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Enter and keypad Enter close the screen; every other key, including typing into a
        // focused box, goes to the default handling.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            this.onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Centered Title
        guiGraphics.drawCenteredString(this.font, "Planning Manager", this.width / 2, 15, 0xFFFFFF);

        // Mirrors the layout in refreshWidgets. The icon at centerX + 30 and the name at centerX +
        // 50 fit between the plus button, which ends at centerX + 20, and the remove button at
        // centerX + 120.
        int y = 40;
        int centerX = this.width / 2;

        for (PlannerManager.PlanNode plan : PlannerManager.activePlans) {
            // Draw Icon (Next to center)
            guiGraphics.renderItem(new ItemStack(plan.item), centerX + 30, y + 2);

            // Draw Name (Next to center)
            String name = plan.item.getName(new ItemStack(plan.item)).getString();
            guiGraphics.drawString(this.font, name, centerX + 50, y + 6, 0xFFFFFF);

            y += 24; // Match the vertical spacing
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the world running while the editor is open.
        return false;
    }
}

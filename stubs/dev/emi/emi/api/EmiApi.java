// Stand-in for EMI's EmiApi: answers with the EMI stack under the mouse, empty when there is none.
package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.EmiStackInteraction;

public class EmiApi {
    // What EMI finds under the mouse in its panels
    public static EmiIngredient hovered = EmiStack.EMPTY;

    /**
     * Ignores its flag and the mouse, unlike EMI.
     */
    public static EmiStackInteraction getHoveredStack(boolean notClick) {
        return new EmiStackInteraction(hovered);
    }
}

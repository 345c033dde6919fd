// Stand-in for EMI's EmiStackInteraction: the ingredient under the mouse.
package dev.emi.emi.api.stack;

public record EmiStackInteraction(EmiIngredient getStack) {
}

/*
 * Holds one saved plan root, an item id and amount, for Gson.
 */
package com.example.planner.logic;

public class SaveEntry {
    public String item;
    public int amount;

    public SaveEntry() {
    }

    public SaveEntry(String item, int amount) {
        this.item = item;
        this.amount = amount;
    }
}

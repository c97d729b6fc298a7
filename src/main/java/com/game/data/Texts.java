/*
 * Holds the fixed texts the screens show. taskDescriptions has seven entries indexed by task from
 * 0, which matches the seven slots of GameState.taskScores and taskUnlocked.
 */
package com.game.data;

/** The game's texts. */
public final class Texts {
    /** One sentence per task, shown under its map. */
    public static final String[] taskDescriptions = {
        "Learn the controls on a quiet field and reach the flag at the far end of it.",
        "Cross the river by the old bridge before the water rises over the planks.",
        "Collect every lantern in the forest while the night grows darker around you.",
        "Climb the cliff path and keep clear of the rocks that roll down from the top.",
        "Find the way through the desert ruins before the sand storm covers the road.",
        "Guard the harbour gates until the last ship has come safely into port.",
        "Reach the top of the tower and ring the bell that ends the long journey.",
    };

    /**
     * There are no instances; only the static array is used.
     */
    private Texts() {
    }
}

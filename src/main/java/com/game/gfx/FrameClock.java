package com.game.gfx;

/** Counts the frames of the screen shown. */
public final class FrameClock {
    /** Frames since the screen shown was loaded; GameState.prepareScreen() sets it back to 0. */
    public static int frames;

    private FrameClock() {
    }

    public static void tick() {
        frames++;
    }
}

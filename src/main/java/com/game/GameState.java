package com.game;

import com.android.b.g;
import com.android.b.h;
import com.game.gfx.FrameClock;

/** The game's state, shared by its screens. */
public final class GameState {
    /** The shared background image, loaded by the first screen that needs it. */
    public static h background;
    public static int[] taskScores = new int[7];
    public static boolean[] taskUnlocked = { true, false, false, false, false, false, false };
    public static boolean trophyViewed;
    public static int pendingTask;
    public static int selectedTask;
    /** The state and sub-state handed to; the screens they name are not in this code. */
    public static int state;
    public static byte subState;

    private GameState() {
    }

    public static void fillScreen(g canvas, int rgb) {
        canvas.b(rgb, 0, 0, 480, 800);
    }

    /** The frame of the rank label: 0 below 60, 1 from 60, 2 from 90. */
    public static int getScoreFrame(int score) {
        if (score >= 90) {
            return 2;
        }
        return score >= 60 ? 1 : 0;
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static void setSubState(byte newSubState) {
        subState = newSubState;
    }

    /** Ends a screen's load(): its frames count from 0. */
    public static void prepareScreen() {
        FrameClock.frames = 0;
    }
}

package com.game.screen;

/** A screen of the game: painted, fed the pointer, updated every frame. */
public interface GameScreen {
    void paint(com.android.b.g canvas);

    void onPress(int x, int y);

    void onRelease(int x, int y);

    void onDrag(int x, int y);

    void load();

    void unload();

    void update();
}

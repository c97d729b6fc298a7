/*
 * Holds a pixel rectangle whose size is fixed but whose position can move. The left and top edges
 * count as inside and the right and bottom edges as outside.
 */
package com.engine.ui;

/** A rectangle on the screen in whole pixels, as a layout row gives it. */
public final class Bounds {
    private int x;
    private int y;
    private final int width;
    private final int height;

    Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getCenterX() {
        return x + width / 2;
    }

    public int getCenterY() {
        return y + height / 2;
    }

    /**
     * With x 10 and width 4, px 10 through 13 hit and px 14 misses, so touching rectangles never
     * both claim a pixel.
     */
    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public void setPosition(int newX, int newY) {
        x = newX;
        y = newY;
    }
}

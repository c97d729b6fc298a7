package com.engine.ui;

import com.android.b.g;
import com.android.b.h;
import java.util.HashMap;
import java.util.Map;

/** A laid-out image whose frames stand side by side, each as wide as its bounds. */
public final class Sprite {
    /** Decoded art by resource, shared: a screen builds several sprites of one id, on every load. */
    private static final Map<String, h> IMAGES = new HashMap<>();
    public final Bounds bounds;
    /** The frame drawn, counted from the left. */
    public int frame;
    private final h image;
    private int x;
    private int y;

    public Sprite(int group, int id) {
        bounds = Layout.loadBounds(group, id);
        image = IMAGES.computeIfAbsent("/sprite/" + group + "/" + id + ".png", h::a);
        updatePosition();
    }

    public void setFrame(int f) {
        frame = f;
    }

    /** Moves the drawn position to where bounds now stands. */
    public void updatePosition() {
        x = bounds.getX();
        y = bounds.getY();
    }

    public void draw(g canvas) {
        int w = bounds.getWidth();
        canvas.a(image, frame * w, 0, w, image.a.getHeight(), x, y);
    }
}

package com.engine.ui;

/** A laid-out area for text. */
public final class TextBox {
    public final Bounds bounds;

    public TextBox(int group, int id) {
        bounds = Layout.loadBounds(group, id);
    }
}

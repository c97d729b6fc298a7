package com.android.b;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/** The game's drawing surface, over a java.awt.Graphics2D. */
public final class g {
    private final Graphics2D a;
    /** The transform from before the last scale, until c() restores it. */
    private AffineTransform b;

    public g(Graphics2D graphics) {
        a = graphics;
    }

    /** Draws the image at (x, y); anchor bit 1 centres it on x, bit 2 on y, 0 puts its top-left there. */
    public void a(h image, int x, int y, int anchor) {
        BufferedImage pixels = image.a;
        if ((anchor & 1) != 0) {
            x -= pixels.getWidth() / 2;
        }
        if ((anchor & 2) != 0) {
            y -= pixels.getHeight() / 2;
        }
        a.drawImage(pixels, x, y, null);
    }

    /** Draws the region of the image at (sx, sy), w by hh, with its top-left at (x, y). */
    public void a(h image, int sx, int sy, int w, int hh, int x, int y) {
        a.drawImage(image.a, x, y, x + w, y + hh, sx, sy, sx + w, sy + hh, null);
    }

    /** Fills a rectangle with an RGB colour. */
    public void b(int rgb, int x, int y, int w, int hh) {
        a.setColor(new Color(rgb));
        a.fillRect(x, y, w, hh);
    }

    /** Scales what is drawn next, until c(). */
    public void a(float sx, float sy) {
        b = a.getTransform();
        a.scale(sx, sy);
    }

    /** Restores the transform from before the scale. */
    public void c() {
        a.setTransform(b);
    }
}

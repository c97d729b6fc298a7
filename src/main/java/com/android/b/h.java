package com.android.b;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/** An image of the game's drawing layer. */
public final class h {
    /** The pixels; null once released. */
    public BufferedImage a;

    private h(BufferedImage pixels) {
        a = pixels;
    }

    /** Reads the PNG at a classpath resource such as "/bg.png". */
    public static h a(String resource) {
        try {
            return new h(ImageIO.read(h.class.getResource(resource)));
        } catch (IOException e) {
            throw new UncheckedIOException(resource, e);
        }
    }

    /** Releases the image. */
    public void f() {
        a.flush();
        a = null;
    }
}

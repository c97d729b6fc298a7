package com.game.gfx;

import com.android.b.g;
import com.android.b.h;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

/** Image loading, digits and text wrapping for the screens. */
public final class GfxUtil {
    /** The game's one font. */
    public static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 18);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private GfxUtil() {
    }

    /** The image at resource /<name>.png. The flag is false at every call and does nothing. */
    public static h loadImage(String name, boolean flag) {
        return h.a("/" + name + ".png");
    }

    /** Draws each digit of text left to right from point, from a strip of ten equal frames 0..9. */
    public static void drawNumber(g canvas, h digits, String text, short[] point) {
        int w = digits.a.getWidth() / 10;
        int height = digits.a.getHeight();
        for (int i = 0; i < text.length(); i++) {
            canvas.a(digits, (text.charAt(i) - '0') * w, 0, w, height, point[0] + i * w, point[1]);
        }
    }

    /** Breaks text between words into lines no wider than width; a longer word stands alone. */
    public static String[] wrapText(String text, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.trim().split("\\s+")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && FONT.getStringBounds(longer, CONTEXT).getWidth() > width) {
                lines.add(line);
                longer = word;
            }
            line = longer;
        }
        lines.add(line);
        return lines.toArray(new String[0]);
    }
}

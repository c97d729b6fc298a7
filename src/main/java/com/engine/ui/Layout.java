package com.engine.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The layout rows of each group, read from /layout/<group>.txt: "id x y w h", or "id x y" for a point. */
public final class Layout {
    private static final Map<Integer, Map<Integer, short[]>> GROUPS = new HashMap<>();

    private Layout() {
    }

    /** The row's x and y in a fresh array, so a caller may move its copy. */
    public static short[] loadPoint(int group, int id) {
        short[] row = row(group, id);
        return new short[] { row[0], row[1] };
    }

    static Bounds loadBounds(int group, int id) {
        short[] row = row(group, id);
        return new Bounds(row[0], row[1], row[2], row[3]);
    }

    private static short[] row(int group, int id) {
        return GROUPS.computeIfAbsent(group, Layout::read).get(id);
    }

    private static Map<Integer, short[]> read(int group) {
        String name = "/layout/" + group + ".txt";
        Map<Integer, short[]> rows = new HashMap<>();
        try (InputStream in = Layout.class.getResourceAsStream(name)) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 3) {
                    continue;
                }
                short[] row = new short[fields.length - 1];
                for (int i = 0; i < row.length; i++) {
                    row[i] = Short.parseShort(fields[i + 1]);
                }
                rows.put(Integer.parseInt(fields[0]), row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(name, e);
        }
        return rows;
    }
}

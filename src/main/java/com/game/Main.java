/*
 * Builds one task screen and loads it, then wires a Swing panel so painting and mouse presses,
 * drags and releases all reach that screen, while a timer updates and repaints it. main only
 * queues start, and Swing runs mouse events and Timer actions on the event thread, so the screen
 * is only touched from that one thread.
 */
package com.game;

import com.android.b.g;
import com.game.screen.TaskStage;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Starts the game: the task screen in a 480 x 800 window. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(Main::start);
    }

    private static void start() {
        TaskStage screen = new TaskStage();
        // load runs before the panel exists, so the first paint or pointer event already reaches a
        // loaded screen.
        screen.load();
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics graphics) {
                screen.paint(new g((Graphics2D) graphics));
            }
        };
        panel.setPreferredSize(new Dimension(480, 800));
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                screen.onPress(e.getX(), e.getY());
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                screen.onDrag(e.getX(), e.getY());
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                screen.onRelease(e.getX(), e.getY());
            }
        };
        panel.addMouseListener(mouse);
        // One adapter serves both roles: presses and releases arrive through the mouse listener,
        // and drags only through the motion listener.
        panel.addMouseMotionListener(mouse);

        JFrame frame = new JFrame("Tasks");
        // The listener runs before the default close, which ends the program.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                screen.unload();
            }
        });
        frame.add(panel);
        // The window cannot be resized, so the panel keeps the 480 by 800 size that
        // GameState.fillScreen covers.
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);

        // About 30 frames a second.
        new Timer(33, e -> {
            // update runs before repaint, so the frame that is painted shows this tick; repaint
            // only queues a paint, which runs later on the same thread.
            screen.update();
            panel.repaint();
        }).start();
    }
}

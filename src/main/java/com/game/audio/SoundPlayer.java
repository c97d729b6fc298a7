/*
 * Plays each sound on a fresh clip opened from its wave resource and closes that clip once it
 * stops, so callers need no cleanup. The one shared instance holds no state.
 */
package com.game.audio;

import java.io.IOException;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/** Plays the game's sounds, resource /sound/<id>.wav. */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play(int id) {
        String name = "/sound/" + id + ".wav";
        // The stream is closed when the try ends, but a Clip reads its data in open, so playback
        // goes on after that.
        try (AudioInputStream in = AudioSystem.getAudioInputStream(SoundPlayer.class.getResource(name))) {
            Clip clip = AudioSystem.getClip();
            clip.open(in);
            // Closing on STOP releases the line when the sound ends, so repeated plays do not pile
            // up open lines.
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.start();
        } catch (IllegalArgumentException | LineUnavailableException e) {
            // No audio line on this machine: nothing is heard and the game goes on.
        } catch (IOException | UnsupportedAudioFileException e) {
            // Unlike a missing audio line, an unreadable or unsupported file ends the call with an
            // unchecked error that names the resource.
            throw new IllegalStateException(name, e);
        }
    }
}

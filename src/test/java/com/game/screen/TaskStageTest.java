/*
 * Drives TaskStage through the calls Main makes. Before each test a fresh stage is loaded, paint
 * draws into a 480 by 800 image, and a click is a press and then a release at a sprite's centre.
 * Pixel checks compare screen colours with a pixel of the source image at positions computed from
 * the layout.
 */
package com.game.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.b.g;
import com.engine.ui.Bounds;
import com.engine.ui.Layout;
import com.engine.ui.Sprite;
import com.game.GameState;
import com.game.data.Texts;
import com.game.gfx.GfxUtil;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** TaskStage as Main runs it: loaded once, painted into an image, fed presses and releases. */
public final class TaskStageTest {
    private TaskStage stage;

    @Before
    public void load() {
        // TaskStage.level and the GameState fields are static and outlive each test, so they are
        // reset first. Only task 0 stays unlocked, as in GameState's initial values.
        TaskStage.level = 0;
        Arrays.fill(GameState.taskScores, 0);
        Arrays.fill(GameState.taskUnlocked, 1, 7, false);
        GameState.trophyViewed = false;
        GameState.state = -1;
        GameState.subState = -1;
        GameState.selectedTask = -1;
        GameState.pendingTask = -1;
        stage = new TaskStage();
        stage.load();
    }

    private void click(Sprite sprite) {
        stage.onPress(sprite.bounds.getCenterX(), sprite.bounds.getCenterY());
        stage.onRelease(sprite.bounds.getCenterX(), sprite.bounds.getCenterY());
    }

    private BufferedImage paint() {
        BufferedImage screen = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
        stage.paint(new g(screen.createGraphics()));
        return screen;
    }

    @Test
    public void paintsTheMapCentredOnItsPanelAndTheLockOnlyOverALockedTask() {
        // The map should be centred on its panel, so its top-left lies half its size before the
        // panel centre. For example, a 200-wide map on a panel centred at 240 starts at x 140.
        BufferedImage map = stage.mapImages[0].a;
        int left = stage.mapPanel.bounds.getCenterX() - map.getWidth() / 2;
        int top = stage.mapPanel.bounds.getCenterY() - map.getHeight() / 2;
        int lockX = stage.lockIcon.bounds.getCenterX();
        int lockY = stage.lockIcon.bounds.getCenterY();
        BufferedImage screen = paint();
        assertEquals(map.getRGB(0, 0), screen.getRGB(left, top));
        assertEquals(map.getRGB(0, 0), screen.getRGB(left + map.getWidth() - 1, top + map.getHeight() - 1));
        assertNotEquals(map.getRGB(0, 0), screen.getRGB(left - 1, top - 1));
        // Task 0 is unlocked, so the lock's centre shows the map and not the lock.
        assertEquals(map.getRGB(0, 0), screen.getRGB(lockX, lockY));

        // Task 1 starts locked, so after one step right the lock is painted over its map.
        click(stage.rightArrow);
        int lockedMap = stage.mapImages[1].a.getRGB(0, 0);
        screen = paint();
        assertEquals(lockedMap, screen.getRGB(left, top));
        assertNotEquals(lockedMap, screen.getRGB(lockX, lockY));
    }

    @Test
    public void loadCentresTheBaseDotsAndMovesThePathPointsByTheSameOffset() {
        Sprite baseDot = new Sprite(6, 52);
        // These offsets move the dot to be centred on x 240 with its top at y 455. For example, a
        // 40-wide dot at x 100 gives 240 - 20 - 100 = 120.
        int xOff = 240 - baseDot.bounds.getWidth() / 2 - baseDot.bounds.getX();
        int yOff = 455 - baseDot.bounds.getY();
        // The rows for ids 56, 53 and 54 are expected in pathA, pathB and pathC of each task, each
        // shifted by the same offsets. The casts keep the int sums comparable with the short
        // arrays.
        short[][] rows = { Layout.loadPoint(6, 56), Layout.loadPoint(6, 53), Layout.loadPoint(6, 54) };
        for (int i = 0; i < 7; i++) {
            assertEquals(240, stage.baseDots[i].bounds.getCenterX());
            assertEquals(455, stage.baseDots[i].bounds.getY());
            short[][] moved = { stage.pathA[i], stage.pathB[i], stage.pathC[i] };
            for (int p = 0; p < 3; p++) {
                assertArrayEquals(new short[] { (short) (rows[p][0] + xOff), (short) (rows[p][1] + yOff) }, moved[p]);
            }
        }
    }

    @Test
    public void drawsATwoDigitScoreFromPoint41() {
        // 42 should be drawn as digit 4 and then digit 2, each a tenth of the strip wide, starting
        // at point 41.
        GameState.taskScores[0] = 42;
        short[] at = Layout.loadPoint(6, 41);
        BufferedImage digits = stage.scoreImage.a;
        int w = digits.getWidth() / 10;
        BufferedImage screen = paint();
        assertEquals(digits.getRGB(4 * w, 0), screen.getRGB(at[0], at[1]));
        assertEquals(digits.getRGB(2 * w, 0), screen.getRGB(at[0] + w, at[1]));
        // The far corner of the second cell shows that each digit keeps its full width and height.
        assertEquals(digits.getRGB(2 * w, 0), screen.getRGB(at[0] + 2 * w - 1, at[1] + digits.getHeight() - 1));
    }

    @Test
    public void wrapsTheDescriptionBetweenWordsWithinTheTextBox() {
        String[] lines = stage.descriptionLines;
        assertTrue(lines.length > 1);
        // Joining the lines with single spaces gives back the text only if every break falls
        // between words and no word is split.
        assertEquals(Texts.taskDescriptions[0], String.join(" ", lines));
        FontRenderContext context = new FontRenderContext(null, true, true);
        for (String line : lines) {
            assertTrue(line, GfxUtil.FONT.getStringBounds(line, context).getWidth() <= stage.description.bounds.getWidth());
        }
    }

    @Test
    public void arrowsBrowseTheSevenTasksAndTheRankFollowsTheScore() {
        GameState.taskScores[1] = 60;
        GameState.taskScores[2] = 90;
        click(stage.rightArrow);
        assertEquals(1, stage.rankLabel.frame);
        click(stage.rightArrow);
        assertEquals(2, stage.rankLabel.frame);
        // Six more steps right from task 2 would pass the last task, so the level is expected to
        // stop at 6 instead of wrapping. The eight steps left likewise stop at 0.
        for (int i = 0; i < 6; i++) {
            click(stage.rightArrow);
        }
        assertEquals(6, TaskStage.level);
        for (int i = 0; i < 8; i++) {
            click(stage.leftArrow);
        }
        assertEquals(0, TaskStage.level);
    }

    @Test
    public void selectHandsOverAnUnlockedTaskAndExitLeaves() {
        // Selecting unlocked task 0 records it as the selected task and moves to state 20.
        click(stage.selectButton);
        assertEquals(0, GameState.selectedTask);
        assertEquals(20, GameState.state);

        // state is reset so that an unchanged -1 later shows nothing was handed over.
        GameState.state = -1;
        click(stage.rightArrow);
        click(stage.rightArrow);
        click(stage.selectButton);
        assertEquals(0, GameState.selectedTask);
        assertEquals(-1, GameState.pendingTask);
        assertEquals(-1, GameState.state);

        // Once task 2 is unlocked but the trophy is not yet viewed, it only becomes pending with
        // sub-state 0.
        GameState.taskUnlocked[2] = true;
        click(stage.selectButton);
        assertEquals(2, GameState.pendingTask);
        assertEquals(0, GameState.subState);
        assertEquals(-1, GameState.state);

        GameState.trophyViewed = true;
        click(stage.selectButton);
        assertEquals(2, GameState.selectedTask);
        assertEquals(20, GameState.state);

        // Exit moves to state 3 whatever task is shown.
        click(stage.exitButton);
        assertEquals(3, GameState.state);
    }

    @Test
    public void theSelectButtonShowsPressedWhileThePointerIsOnIt() {
        Bounds select = stage.selectButton.bounds;
        stage.onPress(select.getCenterX(), select.getCenterY());
        assertEquals(1, stage.selectButton.frame);
        // One pixel above the top edge is outside, because contains counts y itself as inside, so
        // the button drops back to frame 0.
        stage.onDrag(select.getCenterX(), select.getY() - 1);
        assertEquals(0, stage.selectButton.frame);
        stage.onDrag(select.getCenterX(), select.getCenterY());
        assertEquals(1, stage.selectButton.frame);
    }

    @Test
    public void reloadKeepsTheTaskShownAndItsRank() {
        GameState.taskScores[1] = 70;
        click(stage.rightArrow);
        stage.unload();
        stage.load();
        // level is static, so reloading keeps task 1. Its score of 70 lies in 60 to 89 and gives
        // rank frame 1.
        assertEquals(1, TaskStage.level);
        assertEquals(1, stage.rankLabel.frame);
        assertEquals(stage.mapImages[1].a.getRGB(0, 0), paint().getRGB(stage.mapPanel.bounds.getCenterX(), 140));
    }

    @Test
    public void rankFrameStepsAt60And90() {
        // Each threshold is checked on both sides: 59 and 60, then 89 and 90.
        assertEquals(0, GameState.getScoreFrame(59));
        assertEquals(1, GameState.getScoreFrame(60));
        assertEquals(1, GameState.getScoreFrame(89));
        assertEquals(2, GameState.getScoreFrame(90));
    }
}

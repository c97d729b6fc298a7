/*
 * Runs the task-selection screen: load builds the sprites, images and dot layouts, paint draws the
 * map, description, score and rank for the task indexed by the static level, and the touch
 * handlers move that index with the arrow buttons and act on the select and exit buttons. Press
 * and drag only highlight buttons, while release performs the action, so a selection takes effect
 * when the finger lifts. Selecting an unlocked task goes one of two ways. Any task past the first,
 * while the trophy has not been viewed, routes through a sub-state; otherwise the task is recorded
 * and the screen switches to state 20. update can run the same routing after a delay while input
 * is locked. unload releases what load fetched, so load must run again before the next paint.
 */
package com.game.screen;

import com.engine.ui.Layout;
import com.engine.ui.Sprite;
import com.engine.ui.TextBox;
import com.game.GameState;
import com.game.audio.SoundPlayer;
import com.game.data.Texts;
import com.game.gfx.FrameClock;
import com.game.gfx.GfxUtil;

public final class TaskStage implements GameScreen {
	static final int[] LEVEL_OFFSETS = { 30, 42, 56, 68, 77, 86, 95 };
	
	int mode;
    int phase;
    /**
     * Static, so the chosen task index outlives any one instance of the screen; it indexes the
     * seven-entry image arrays and the GameState task arrays, and onPress keeps it within 0..6.
     */
    public static int level = 0;
    public float[] scaleSteps = new float[] { 1.5f, 1.0f };
    public int scaleIndex = 0;
    TextBox description;
    public String[] descriptionLines;
    
    // Image resources
    com.android.b.h tempImageA;
    com.android.b.h tempImageB;
    com.android.b.h tempImageC;
    com.android.b.h tempImageD;
    com.android.b.h tempImageE;
    com.android.b.h tempImageF;
    /**
     * Seven entries each, one per task and indexed by level; load fills both arrays together and
     * unload releases both.
     */
    com.android.b.h[] mapImages;
    com.android.b.h[] descriptionImages;
    com.android.b.h scoreImage;
    
    // Sprites
    Sprite backdrop;
    Sprite panel;
    Sprite scoreBox;
    Sprite scoreLabel;
    Sprite[] stageButtons;
    Sprite[] stageLabels;
    Sprite[] stageLocks;
    Sprite[] stageBadges;
    /**
     * Per-task dot sprites. load shifts dotsA and dotsC by the same offset that places the
     * matching baseDots entry, so all three keep their relative layout.
     */
    Sprite[] dotsA;
    Sprite[] baseDots;
    Sprite[] dotsC;
    Sprite mapFrame;
    Sprite selectButton;
    Sprite leftArrow;
    Sprite rightArrow;
    Sprite mapPanel;
    Sprite titleBar;
    Sprite bottomBar;
    Sprite lockIcon;
    Sprite hudLabel;
    Sprite rankLabel;
    Sprite startButton;
    Sprite counterA;
    Sprite counterB;
    Sprite exitButton;
    
    // Layout points
    short[][] pathA;
    short[][] pathB;
    short[][] pathC;
    short[] scorePoint;
    short[] originOffset;

    // State flags
    boolean showingHint = false;
    boolean transitionStarted = false;
    boolean inputLocked = false;
    boolean loadingDone = false;
    boolean animating = false;
    boolean initialized = false;
    int frameCounter = 0;
    float scrollX = 0.0f;
    float scrollY = 0.0f;
    /**
     * Counts update calls while a delayed selection is pending; the transition fires once the
     * count exceeds 10.
     */
    int lockTimer = 0;
    boolean zooming = false;
    /**
     * Scale used on each painted frame during a zoom. zoomStep walks from 0 to 1, so a zoom shows
     * one frame at 0.99 and then settles at 1.0.
     */
    float[] zoomScales = new float[] { 0.99f, 1.0f };
    int zoomStep = 0;
    int pendingStage = 0;
    int pendingAction = 0;

    @Override
    public final void paint(com.android.b.g canvas) {
        GameState.fillScreen(canvas, 0);
        canvas.a(GameState.background, 240, 400, 3);
        
        // Apply zoom effect
        if (zooming) {
            // The current step's scale is used for both axes; the step only advances after the
            // whole frame has been drawn below.
            canvas.a(zoomScales[zoomStep], zoomScales[zoomStep]);
        }
        
        backdrop.draw(canvas);
        counterA.draw(canvas);
        titleBar.draw(canvas);
        counterB.draw(canvas);
        mapPanel.draw(canvas);
        scoreBox.draw(canvas);
        selectButton.draw(canvas);
        exitButton.draw(canvas);
        // The score is drawn as digits from scoreImage at scorePoint.
        GfxUtil.drawNumber(canvas, scoreImage, "" + GameState.taskScores[level], scorePoint);
        scoreLabel.draw(canvas);
        
        // The rank label is shown only once the task has a positive score.
        if (GameState.taskScores[level] > 0) {
            rankLabel.draw(canvas);
        }
        
        // The current task's map image is placed at the centre point of the mapPanel bounds.
        canvas.a(mapImages[level], mapPanel.bounds.getCenterX(), mapPanel.bounds.getCenterY(), 3);
        startButton.draw(canvas);
        leftArrow.draw(canvas);
        rightArrow.draw(canvas);
        mapFrame.draw(canvas);
        bottomBar.draw(canvas);
        
        // Locked tasks get the lock icon over the map; unlocked ones show the map without it.
        if (!GameState.taskUnlocked[level]) {
            lockIcon.draw(canvas);
        }
        
        canvas.a(descriptionImages[level], description.bounds.getCenterX(), description.bounds.getCenterY(), 3);
        
        // Restore canvas transform
        if (zooming) {
            canvas.c();
            
            // Trace from zoomStep 0: the first paint uses 0.99 and moves the step to 1. The second
            // paint uses 1.0, finds 1 >= 1, pins the step at 1 and ends the zoom.
            if (zoomStep >= zoomScales.length - 1) {
                zoomStep = zoomScales.length - 1;
                zooming = false;
            } else {
                zoomStep++;
            }
        }
    }

    @Override
    public final void onPress(int x, int y) {
        if (!inputLocked) {
            // Both buttons are cleared first, so only the one under the finger, if any, shows
            // frame 1, the pressed look.
            selectButton.setFrame(0);
            exitButton.setFrame(0);
            
            // Check button press
            if (selectButton.bounds.contains(x, y)) {
                selectButton.setFrame(1);
            } else if (exitButton.bounds.contains(x, y)) {
                exitButton.setFrame(1);
            }
            
            // Switch between tasks with the arrows
            if (rightArrow.bounds.contains(x, y)) {
                // Arrows act on press rather than release. Example: at level 6 a right press makes
                // 7, which is pinned back to 6, so level never leaves 0..6 and the seven-slot
                // arrays stay in range.
                level++;
                if (level >= 6) {
                    level = 6;
                }
            } else if (leftArrow.bounds.contains(x, y)) {
                level--;
                if (level <= 0) {
                    level = 0;
                }
            }
            
            // Update the label for the current score
            if (GameState.taskScores[level] > 0) {
                rankLabel.setFrame(GameState.getScoreFrame(GameState.taskScores[level]));
            }
        }
    }

    @Override
    public final void onRelease(int x, int y) {
        if (!inputLocked) {
            selectButton.setFrame(0);
            exitButton.setFrame(0);
            
            // Select the task if it is unlocked
            if (selectButton.bounds.contains(x, y)) {
                // A locked task ignores the select press apart from the click sound played below.
                if (GameState.taskUnlocked[level]) {
                    // Until the trophy has been viewed, any task after the first goes through
                    // sub-state 0 with the task kept in pendingTask. Task 0, or any task once the
                    // trophy has been viewed, is stored in selectedTask and state 20 is entered
                    // directly.
                    if (level > 0 && !GameState.trophyViewed) {
                        GameState.pendingTask = level;
                        GameState.setSubState((byte) 0);
                    } else {
                    	GameState.selectedTask = level;
                        GameState.setState(20);
                    }
                }
                SoundPlayer.getInstance().play(37);
            } else if (exitButton.bounds.contains(x, y)) {
                // Exit switches to state 3 and plays the same click sound as select.
                GameState.setState(3);
                SoundPlayer.getInstance().play(37);
            }
        }
    }

    @Override
    public final void onDrag(int x, int y) {
        // Dragging only moves the highlight to follow the finger; no action runs until release.
        if (!inputLocked) {
            selectButton.setFrame(0);
            exitButton.setFrame(0);
            
            if (selectButton.bounds.contains(x, y)) {
                selectButton.setFrame(1);
            } else if (exitButton.bounds.contains(x, y)) {
                exitButton.setFrame(1);
            }
        }
    }

    @Override
    public final void load() {
        // Load base resources bg
        if (GameState.background == null) {
            GameState.background = GfxUtil.loadImage("bg", false);
        }
        if (scoreImage == null) {
            scoreImage = GfxUtil.loadImage("awf/num_score", false);
        }
        
        // Load map and description images (7 pairs)
        if (mapImages == null) {
            mapImages = new com.android.b.h[7];
            descriptionImages = new com.android.b.h[7];
            
            for (int i = 0; i < 7; i++) {
                mapImages[i] = GfxUtil.loadImage("task/map_" + i, false);
                descriptionImages[i] = GfxUtil.loadImage("task/des_" + i, false);
            }
        }
        
        // Create UI components
        startButton = new Sprite(6, 3);
        leftArrow = new Sprite(6, 59);
        rightArrow = new Sprite(6, 60);
        lockIcon = new Sprite(6, 61);
        mapFrame = new Sprite(6, 57);
        mapFrame.setFrame(0);
        bottomBar = new Sprite(6, 58);
        bottomBar.setFrame(1);
        titleBar = new Sprite(6, 2);
        panel = new Sprite(6, 6);
        counterA = new Sprite(6, 37);
        mapPanel = new Sprite(6, 8);
        backdrop = new Sprite(6, 1);
        counterB = new Sprite(6, 40);
        scoreBox = new Sprite(6, 44);
        selectButton = new Sprite(6, 42);
        selectButton.setFrame(0);
        exitButton = new Sprite(6, 43);
        exitButton.setFrame(0);
        scoreLabel = new Sprite(6, 38);
        rankLabel = new Sprite(6, 39);
        // The rank frame comes from the current task's score, so it already matches before any
        // press.
        rankLabel.setFrame(GameState.getScoreFrame(GameState.taskScores[level]));
        hudLabel = new Sprite(6, 36);
        
        // Create stage sprites (four sets of 7)
        stageButtons = new Sprite[7];
        stageLabels = new Sprite[7];
        stageLocks = new Sprite[7];
        stageBadges = new Sprite[7];

        stageButtons[0] = new Sprite(6, 19);
        stageButtons[1] = new Sprite(6, 9);
        stageButtons[2] = new Sprite(6, 17);
        stageButtons[3] = new Sprite(6, 12);
        stageButtons[4] = new Sprite(6, 11);
        stageButtons[5] = new Sprite(6, 25);
        stageButtons[6] = new Sprite(6, 4);

        for (int i = 0; i < stageButtons.length; i++) {
            stageButtons[i].setFrame(0);
        }
        
        stageLabels[0] = new Sprite(6, 21);
        stageLabels[1] = new Sprite(6, 10);
        stageLabels[2] = new Sprite(6, 24);
        stageLabels[3] = new Sprite(6, 13);
        stageLabels[4] = new Sprite(6, 16);
        stageLabels[5] = new Sprite(6, 29);
        stageLabels[6] = new Sprite(6, 7);
        
        stageLocks[0] = new Sprite(6, 22);
        stageLocks[1] = new Sprite(6, 35);
        stageLocks[2] = new Sprite(6, 18);
        stageLocks[3] = new Sprite(6, 14);
        stageLocks[4] = new Sprite(6, 27);
        stageLocks[5] = new Sprite(6, 30);
        stageLocks[6] = new Sprite(6, 33);
        
        stageBadges[0] = new Sprite(6, 23);
        stageBadges[1] = new Sprite(6, 32);
        stageBadges[2] = new Sprite(6, 20);
        stageBadges[3] = new Sprite(6, 15);
        stageBadges[4] = new Sprite(6, 28);
        stageBadges[5] = new Sprite(6, 31);
        stageBadges[6] = new Sprite(6, 34);
        
        // Lock frame 0 marks an unlocked task and frame 1 a locked one, read from
        // GameState.taskUnlocked for each of the seven tasks.
        for (int i = 0; i < stageLocks.length; i++) {
            if (GameState.taskUnlocked[i]) {
                stageLocks[i].setFrame(0);
            } else {
                stageLocks[i].setFrame(1);
            }
        }
        
        // Get the point the score digits start at
        scorePoint = Layout.loadPoint(6, 41);
        
        // Create path dots (21 dots total)
        dotsA = new Sprite[7];
        baseDots = new Sprite[7];
        dotsC = new Sprite[7];
        pathA = new short[7][];
        pathB = new short[7][];
        pathC = new short[7][];

        dotsA[0] = new Sprite(6, 45);
        dotsA[1] = new Sprite(6, 51);
        dotsA[2] = new Sprite(6, 50);
        dotsA[3] = new Sprite(6, 49);
        dotsA[4] = new Sprite(6, 48);
        dotsA[5] = new Sprite(6, 47);
        dotsA[6] = new Sprite(6, 46);

        for (int i = 0; i < dotsA.length; i++) {
            baseDots[i] = new Sprite(6, 52);
            dotsC[i] = new Sprite(6, 55);
            pathA[i] = Layout.loadPoint(6, 56);
            pathB[i] = Layout.loadPoint(6, 53);
            pathC[i] = Layout.loadPoint(6, 54);

            // Places baseDots[i] so its centre falls at x 240 and its y at 455, and records how
            // far it moved. Example: width 20 at (100, 400) gives centerX 230, xOff 130 and yOff
            // 55.
            int centerX = 240 - baseDots[i].bounds.getWidth() / 2;
            int xOff = centerX - baseDots[i].bounds.getX();
            int yOff = 455 - baseDots[i].bounds.getY();

            // Reposition all dots relative to base dot
            baseDots[i].bounds.setPosition(centerX, 455);
            dotsA[i].bounds.setPosition(dotsA[i].bounds.getX() + xOff, dotsA[i].bounds.getY() + yOff);
            dotsA[i].updatePosition();
            dotsC[i].bounds.setPosition(dotsC[i].bounds.getX() + xOff, dotsC[i].bounds.getY() + yOff);
            dotsC[i].updatePosition();

            // Update path coordinates
            pathA[i][0] += xOff;
            pathA[i][1] += yOff;
            pathB[i][0] += xOff;
            pathB[i][1] += yOff;
            pathC[i][0] += xOff;
            pathC[i][1] += yOff;
        }
        
        originOffset = Layout.loadPoint(6, 5);
        description = new TextBox(6, 26);
        stageButtons[level].setFrame(0);
        
        // Reset all flags
        showingHint = false;
        transitionStarted = false;
        inputLocked = false;
        loadingDone = false;
        animating = false;
        phase = 0;
        mode = 0;
        initialized = true;
        frameCounter = 0;
        // The scroll position starts at the centre of the current task's lock sprite less
        // originOffset, so originOffset has to be loaded before this line.
        scrollX = stageLocks[level].bounds.getCenterX() - originOffset[0];
        scrollY = stageLocks[level].bounds.getCenterY() - originOffset[1];
        scaleIndex = 0;
        GameState.prepareScreen();
        // Description text is wrapped to the description box width. It is wrapped only here, for
        // the level current at load time.
        descriptionLines = GfxUtil.wrapText(Texts.taskDescriptions[level], description.bounds.getWidth());
    }

    @Override
    public final void unload() {
        // Release images
    	if(scoreImage != null) {
			scoreImage.f();
			scoreImage = null;
		}
        if (tempImageA != null) {
            tempImageA.f();
            tempImageA = null;
        }
        if (tempImageB != null) {
            tempImageB.f();
            tempImageB = null;
        }
        if (tempImageC != null) {
            tempImageC.f();
            tempImageC = null;
        }
        if (tempImageD != null) {
            tempImageD.f();
            tempImageD = null;
        }
        if (tempImageE != null) {
            tempImageE.f();
            tempImageE = null;
        }
        if (tempImageF != null) {
            tempImageF.f();
            tempImageF = null;
        }
        // The layout points are dropped here and rebuilt by the next load.
        pathA = null;
        pathB = null;
        pathC = null;
        scorePoint = null;
        originOffset = null;
        if (mapImages != null) {
            // Releases all seven map and description images; a non-null mapImages is taken to mean
            // both arrays are filled.
            for (int i = 0; i < 7; i++) {
                mapImages[i].f();
                descriptionImages[i].f();
            }
        }
        mapImages = null;
        descriptionImages = null;
    }

    @Override
    public final void update() {
        // The frame clock ticks on every update, whether or not a selection is pending.
        FrameClock.tick();
        
        // Handle delayed transition after selection
        if (inputLocked && transitionStarted) {
            lockTimer++;
            
            // Trigger state change after delay
            if (lockTimer > 10) {
                inputLocked = false;
                
                if (level > 0 && !GameState.trophyViewed) {
                    GameState.pendingTask = level;
                    GameState.setSubState((byte) 0);
                } else {
                	GameState.selectedTask = level;
                    GameState.setState(20);
                }
            }
        }
        
    }
}

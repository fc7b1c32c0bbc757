/*
 * Draws and animates the in-game heads-up display: the distance and gold counters, life icons,
 * level progress bar, level-change banner, ready/go prompts, achievement popup and combo label. It
 * also holds the run's score counters. The constructor builds the text factories and layers and
 * registers the object as the static instance. Each tick, onActionProc adds start lives, advances
 * the progress segment, bounces the pulsing scale factors and periodically flushes scores. The
 * render methods compare Timer.currentTimeMillis against time stamps set by the start/stop methods
 * to choose each animation phase. deAllocate frees the layers and text content the display created
 * or fetched.
 */
package com.gx.flyingsquirrel.hud;

import com.core.Debug;
import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.Sfx;
import com.gx.flyingsquirrel.TwoStatesUIButton;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.background.BackGroundManager;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;
import com.gx.lib.textSharing.FactoryText;
import com.gx.lib.textSharing.TextContent;
import com.gx.textStyles.StyleGoodJobWhite;
import com.gx.textStyles.StyleGoodJobWhite2;
import com.gx.textStyles.StyleGoodJobWhiteBig;
import com.gx.textStyles.StyleGoodJobWhiteBigdiv2;

public class Hud extends Container {
    public final int lifeX = Engine.scalei(15);
    public final int lifeY = Engine.scalei(15);

    public final int goldX = Engine.scalei(120);
    public int goldY = 0;
    public final int lifeSpacingX = Engine.scalei(20);

    /**
     * Bounce values for the level-change animation; they start at 0 and move by their step each
     * frame while that animation runs, reversing direction once they pass their max or min.
     */
    float changeL1;
    float changeL2;
    float changeL3;

    protected final float changeL1Max = 1.1f;
    protected final float changeL1Min = 0.6f;
    protected final float changeL2Max = 1.1f;
    protected final float changeL2Min = 0.7f;
    protected final float changeL3Max = 1.1f;
    protected final float changeL3Min = 0.7f;

    final float stepChangeL1 = 0.01f;
    final float stepChangeL2 = 0.015f;
    final float stepChangeL3 = 0.015f;

    /**
     * Each direction is +1 or -1 and is flipped by multiplying by -1 when the matching value
     * leaves its range.
     */
    int directionL1 = 1;
    int directionL2 = 1;
    int directionL3 = 1;

    /**
     * One-shot flags, so a sound or the fireworks deactivation fires once per phase rather than on
     * every frame of that phase.
     */
    boolean playGo = false;
    boolean playReady = false;
    boolean playLastGo = false;

    /**
     * Second pulsing pair, bounced in onActionProc between its min and max.
     */
    protected final float maxZAch = 1.1f;
    protected final float minZAch = 0.6f;

    protected final float maxZ2Ach = 1.1f;
    protected final float minZ2Ach = 0.7f;

    protected float actualZAch = 1.1f;
    protected float actualZ2Ach = 0.7f;

    int directionAch = -1;
    int direction2Ach = -1;

    final float stepAch = 0.01f;
    final float step2Ach = 0.015f;

    /**
     * Pulsing horizontal and vertical scale for the banner, ready, go and achievement text.
     * actualZ starts at 1.1 and moves 0.01 per tick, so it drops below 0.6 after about 51 ticks
     * and then reverses. The check runs after the step, so a value can overshoot a bound by one
     * step.
     */
    protected final float maxZ = 1.1f;
    protected final float minZ = 0.6f;

    protected final float maxZ2 = 1.1f;
    protected final float minZ2 = 0.7f;

    protected float actualZ = 1.1f;
    protected float actualZ2 = 0.7f;

    int direction = -1;
    int direction2 = -1;

    final float step = 0.01f;
    final float step2 = 0.015f;

    final float theta = 0.20943952f;

    public int level = 1;

    /**
     * Bounced between 0 and 0.25 and passed to the combo label's drawXYWHC call as 0.7 -
     * actualComboZ and actualComboZ.
     */
    protected final float maxComboZ = 0.25f;
    protected final float minComboZ = 0f;

    protected float actualComboZ = 0.12f;
    int directionComboZ = -1;

    final float stepComboZ = 0.008f;

    /**
     * Ready prompt length in ms, overwritten by startAnimEndLevel; the ready slide-in takes its
     * first 10% (500 ms at the default). DELAY_GO is the go prompt's length and goldAnimdelay is
     * how long the flying gold icon is drawn.
     */
    float DELAY_READYGO = 5000f;
    float DELAY_GO = 1300f;
    final float goldAnimdelay = 600.0f;

    /**
     * Ten parallel per-slot arrays indexed 0..9; addExtraGold scans slotFreeAddExtra for the first
     * true entry.
     */
    final int slots = 10;
    Text addExtra[] = new Text[slots];
    boolean slotFreeAddExtra[] = new boolean[slots];
    long timeStartSlot[] = new long[slots];

    boolean readyActive = false;
    boolean goActive = false;
    float speedMoveAddLife = 1.0f;

    final float DELAY_ACHIEVMENT = 2600.0f;
    final float DELAY_ACHIEVMENT_COMEIN = 300.0f;
    final float DELAY_ACHIEVMENT_COMEOUT = 300.0f;
    /**
     * Achievement popup timeline: 300 ms coming in, 2600 - 300 - 300 = 2000 ms held, then 300 ms
     * going out.
     */
    final float DELAY_ACHIEVMENT_IN = DELAY_ACHIEVMENT - DELAY_ACHIEVMENT_COMEIN - DELAY_ACHIEVMENT_COMEOUT;

    /**
     * Combo label slide-in window and its exit slide length, both in ms.
     */
    final float DELAY_ANIM_COMBO = 600.0f;
    final float DELAY_ANIM_END_COMBO = 120.0f;
    /**
     * Counters for the current run; the last* copies are snapshots taken by updateScoreOnLeave, so
     * each flush adds only what changed since the previous one.
     */
    public int gold;
    public int collected;
    public int distance;
    public int combo;

    public int lastGold;
    public int lastCollected;
    public int lastDistance;
    public int lastCombo;
    public int lastLevel;
    public int lastLife;

    long achievmentlastCheck;
    String achievmentString;

    /**
     * inCombo is true between startCombo and stopCombo; alreadyInCombo is set when startCombo is
     * called again during a combo, which suppresses the label's slide-in.
     */
    boolean inCombo = false;
    boolean alreadyInCombo = false;

    FactoryText factory;
    FactoryText factory2;
    Text goldMultiplicatorText;

    Text readyText;
    Text goText;
    Text comboText;
    Text levelText;
    Text m;
    /**
     * Sum of the LevelGenerator.distances segments the player has already passed, used as the
     * start of the current segment.
     */
    float totalDistanceFromStart;
    /**
     * Returns the most recently constructed Hud, or null if none has been built.
     */
    public static Hud getInstance() {
        return instance;
    }

    PositionableLayer distanceLayer;
    public TwoStatesUIButton btnPause;
    public TwoStatesUIButton btnSound;
    public UIButton touch;


    public static Hud instance;
    long readyGoStartTime2;
    PositionableLayer goldLayer;
    Layer goldLayer2;
    Layer progressBarLayer;
    Layer progressBarBackgroundLayer;

    Layer achievmentLogo;
    Layer achievmentCornerLayer;
    Layer lifeLayer;
    Layer lifeLayerAvailable;

    Text achievmentText;
    long timeStartCombo;
    long timeEndCombo;

    public boolean animChangeLevel;

    long timeAchievment;

    /**
     * Time stamp of the last addExtraGold call; the flying gold icon is drawn for goldAnimdelay ms
     * after it.
     */
    long timeStartSlot0;
    TextContent distanceNumberFactory;
    TextContent goldNumberFactory;
    TextContent fpsFactory;
    TextContent levelNumberText;
    /**
     * life is one less than the number of filled icons: -1 shows none and 2 shows three.
     * addStartLifesTo lives are animated in one at a time, and addStartLifesActual counts those
     * already started.
     */
    public int life;
    public int addStartLifesTo;
    public int addStartLifesActual;
    int positionLife;
    boolean lifeAdd;
    float XLife, YLife;
    long lifeTimeStart;
    long readyGoStartTime;
    float progress;
    float animChangeLevelDuration;
    TextStyleStroked stroke;

    long animChangeLevelStartTime;
    float goldAnimFromX;
    float goldAnimFromY;

    public Hud() {
        // Later constructions replace this static reference.
        instance = this;

        // factory formats distance and gold, which go through App.toAmericanFormat, so it also
        // gets ','. factory2, with the bigger style, only formats level numbers and gets digits
        // only.
        factory = new FactoryText(App.style);
        factory.make("0");
        factory.make("1");
        factory.make("2");
        factory.make("3");
        factory.make("4");
        factory.make("5");
        factory.make("6");
        factory.make("7");
        factory.make("8");
        factory.make("9");
        factory.make(",");

        factory2 = new FactoryText(new StyleGoodJobWhiteBig());
        factory2.make("0");
        factory2.make("1");
        factory2.make("2");
        factory2.make("3");
        factory2.make("4");
        factory2.make("5");
        factory2.make("6");
        factory2.make("7");
        factory2.make("8");
        factory2.make("9");

        // The multiplier label exists only on difficulty 0 with one of the LevelGenerator flags
        // set, and x3 takes precedence when both are set. Otherwise goldMultiplicatorText stays
        // null, and onRender and deAllocate skip it.
        if (App.difficulty == 0 && LevelGenerator.collectibleMultiplierAtScoreMediumx3) {
            goldMultiplicatorText = Text.create("x3");
            goldMultiplicatorText.setStyle(new StyleGoodJobWhite2());
            goldMultiplicatorText.validate();
        } else if (App.difficulty == 0 && LevelGenerator.collectibleMultiplierAtScoreEasyx2){
            goldMultiplicatorText = Text.create("x2");
            goldMultiplicatorText.setStyle(new StyleGoodJobWhite2());
            goldMultiplicatorText.validate();
        }

        readyText = Text.create(Engine.getResString(R.string.ready));
        readyText.setStyle(App.styleTitle2b);
        readyText.validate();
        goText = Text.create(Engine.getResString(R.string.go));
        goText.setStyle(App.styleTitle2b);
        goText.validate();
        comboText = Text.create("combo x2");
        comboText.setStyle(new StyleGoodJobWhite());
        comboText.validate();
        levelText = Text.create();
        levelText.setStyle(new StyleGoodJobWhiteBigdiv2());
        levelText.setText(Engine.getResString(R.string.newlevel));
        levelText.validate();
        m = Text.create("m");
        m.setStyle(App.style);
        m.validate();

        distanceLayer = new PositionableLayer(Engine.scalei(235), Engine.scalei(5), 319, 1.0f);
        addChild(distanceLayer);

        // Pause and sound toggles sit at y 5. The sound button does not auto-trigger, and its
        // state starts from App.sound.
        btnPause = new TwoStatesUIButton("", Engine.scalei(425), Engine.scalei(5), 101, 314, 313);
        btnSound = new TwoStatesUIButton("", Engine.scalei(375), Engine.scalei(5), 102, 316, 315);
        btnSound.autoTrigger = false;
        btnSound.setState(App.sound);

        // The touch area spans the full width and starts 50 scaled units down, below the button
        // row, reaching to the bottom of the screen.
        touch = new UIButton("", 0, Engine.scalei(50), 100, 0, 0);
        touch.useSound = false;
        touch.setWidth(Engine.getVirtualWidth());
        touch.setHeight(Engine.getVirtualHeight() - Engine.scalei(50));

        addChild(touch);
        addChild(btnPause);
        addChild(btnSound);

        goldLayer = new PositionableLayer(goldX, goldY, 310, 1.0f);
        addChild(goldLayer);
        // Fetches the same layer id as goldLayer, so the icon that flies toward the counter uses
        // the gold counter's image.
        goldLayer2 = LayerManager.get(310);

        progressBarLayer = LayerManager.get(285);
        progressBarBackgroundLayer = LayerManager.get(286);
        achievmentLogo = LayerManager.get(308);
        achievmentCornerLayer = LayerManager.get(284);
        lifeLayer = LayerManager.get(50);
        lifeLayerAvailable = LayerManager.get(52);

        achievmentText = Text.create(Engine.getResString(R.string.newachievment));

        achievmentText.setStyle(App.styleTitle4b);
        achievmentText.setText(Engine.getResString(R.string.newachievment));
        achievmentText.validate();

        // Starts with no filled icons. onActionProc then adds LevelGenerator.startLife lives with
        // the add-life animation.
        life = -1;
        addStartLifesTo = LevelGenerator.startLife;
        addStartLifesActual = 0;
        positionLife = 0;

    }

    @Override
    public void onRenderProc() {
        // The editor and level testing get no HUD drawing.
        if (LevelGenerator.EDITOR || LevelGenerator.TESTING_LEVEL) {
            return;
        }
        // Distance in meters is the negated camera X divided by 100 and truncated, so cameraX
        // -2550 gives 25.
        distance = (int) ((-ScenePlay.cameraX / 100.0f));//meters
        distanceNumberFactory = factory.make(App.toAmericanFormat(distance));
        distanceNumberFactory.drawXY(Engine.scalei(285), Engine.scalei(5));
        // The "m" suffix is placed 17 scaled units per digit after x 285; for example, distance
        // 1234 has 4 digits, putting it 68 units right.
        m.drawXY(Engine.scalei(285) + Engine.scalei(17) * String.valueOf(distance).length(), Engine.scalei(5));

        goldNumberFactory = factory.make(App.toAmericanFormat(gold));
        if (!inCombo) {
            goldNumberFactory.drawXY(Engine.scalei(160), Engine.scalei(5));

        } else {
            goldNumberFactory.drawXY(Engine.scalei(160), Engine.scalei(5));

        }
        //Draw Life
        int i;
        // Draws an empty slot for every possible life, with the filled icons drawn over them
        // below.
        for (i = 0; i < LevelGenerator.maxLife; i++) {
            lifeLayerAvailable.drawXYAZ(lifeX + lifeSpacingX * i, lifeY, 0, 1);
        }
        // The new life icon eases toward slot positionLife, closing 1/15 × speedMoveAddLife of the
        // remaining gap each frame. With speed 3 that is 20%, so a 100-unit gap becomes 80, then
        // 64. It stops once within 0.1 on both axes.
        if (lifeAdd) {
            XLife += ((lifeX + positionLife * lifeSpacingX) - XLife) / 15.0f * speedMoveAddLife;
            YLife += (lifeY - YLife) / 15.0f * speedMoveAddLife;
            if (Math.abs(lifeX + positionLife * lifeSpacingX - XLife) < 0.1f && Math.abs(lifeY - YLife) < 0.1f) {
                lifeAdd = false;
            }
            // While the new icon flies, only slots 0..life-1 are drawn in place, because
            // positionLife equals life and that slot's icon is the moving one.
            for (i = 0; i < life; i++) {
                lifeLayer.drawXYAZ(lifeX + lifeSpacingX * i, lifeY, 0, 1);
            }
            lifeLayer.drawXYAZ((int) XLife, (int) YLife, 0, 1);
        } else {
            // When no add animation runs, life + 1 icons are filled.
            for (i = 0; i < life + 1; i++) {
                lifeLayer.drawXYAZ(lifeX + lifeSpacingX * i, lifeY, 0, 1);
            }
        }

        // For 600 ms after addExtraGold, the icon moves a quarter of its remaining distance per
        // frame toward the gold counter's center.
        if (Timer.currentTimeMillis() - timeStartSlot0 < goldAnimdelay) {
            goldAnimFromX += (goldLayer.getCenterX() - goldAnimFromX) / 4.0f;
            goldAnimFromY += (goldLayer.getCenterY() - goldAnimFromY) / 4.0f;
            goldLayer2.drawXYAZB((int) goldAnimFromX, (int) goldAnimFromY, 0, 1, 0.5f);
        }


        float percent;
        // Banner progress is the elapsed fraction of animChangeLevelDuration. Past 1 it starts the
        // ready prompt and ends, though that last frame still draws in the exit branch.
        if (animChangeLevel) {
            percent = (float) (Timer.currentTimeMillis() - animChangeLevelStartTime) / animChangeLevelDuration;
            if (percent > 1) {
                startReadyGo();
                animChangeLevel = false;
            }
            changeL1 += directionL1 * stepChangeL1;
            changeL2 += directionL2 * stepChangeL2;
            changeL3 += directionL3 * stepChangeL3;

            if (changeL1 > changeL1Max || changeL1 < changeL1Min) {
                directionL1 *= -1;
            }
            if (changeL2 > changeL2Max || changeL2 < changeL2Min) {
                directionL2 *= -1;
            }
            if (changeL3 > changeL3Max || changeL3 < changeL3Min) {
                directionL3 *= -1;
            }

            // Three phases. Below 0.2 the banner slides in from the left with x offset -W +
            // W·(percent/0.2), so at 0.1 it sits half a screen left of center. From 0.2 to 0.8 it
            // stays centered, and after 0.8 it slides off to the right. The width and height are
            // doubled, then scaled by actualZ and actualZ2.
            if (percent < 0.2f) {
                levelText.drawXYWHB((int) ((-Engine.getVirtualWidth() + Engine.getVirtualWidth() * (percent / 0.2f) + Engine.getVirtualWidth() / 2 - levelText.getWidth() * 2 * actualZ / 2)), (int) (Engine.getVirtualHeight() / 2 - levelText.getHeight() * 2 * actualZ2 / 2), (int) (levelText.getWidth() * 2 * actualZ), (int) (levelText.getHeight() * 2 * actualZ2), 1.0f);
                // levelNumberText must already have been made by changeStartLevelTo or changeLevel
                // before the banner runs.
                levelNumberText.drawXY((int) ((-Engine.getVirtualWidth() + Engine.getVirtualWidth() * (percent / 0.2f) + Engine.getVirtualWidth() / 2 - levelNumberText.getWidth())), Engine.getVirtualHeight() / 2);
            } else if (percent < 0.8f) {
                levelText.drawXYWHB((int) ((Engine.getVirtualWidth() / 2 - levelText.getWidth() * 2 * actualZ / 2)), (int) (Engine.getVirtualHeight() / 2 - levelText.getHeight() * 2 * actualZ2 / 2), (int) (levelText.getWidth() * 2 * actualZ), (int) (levelText.getHeight() * 2 * actualZ2), 1.0f);
                levelNumberText.drawXY((int) (Engine.getVirtualWidth() / 2 - levelNumberText.getWidth()), Engine.getVirtualHeight() / 2);
            } else {
                levelText.drawXYWHB((int) (Engine.getVirtualWidth() * (percent - 0.8f) / 0.2f + Engine.getVirtualWidth() / 2 - levelText.getWidth() * 2 * actualZ / 2), (int) (Engine.getVirtualHeight() / 2 - levelText.getHeight() * 2 * actualZ2 / 2), (int) (levelText.getWidth() * 2 * actualZ), (int) (levelText.getHeight() * 2 * actualZ2), 1.0f);
                levelNumberText.drawXY((int) (Engine.getVirtualWidth() * (percent - 0.8f) / 0.2f + Engine.getVirtualWidth() / 2 - levelNumberText.getWidth()), Engine.getVirtualHeight() / 2);
            }
        }


        // The bar background is centered horizontally, 20 scaled units above the bottom. The
        // foreground starts at progress × XSize and spans the rest. At progress 0.25 with XSize
        // 264, it starts 66 units in and is 198 wide.
        float XProgress = (Engine.getVirtualWidth() - progressBarBackgroundLayer.getWidth()) / 2;
        float YProgress = Engine.getVirtualHeight() - Engine.scalei(20);
        float XSize = Engine.scalei(264);
        progressBarBackgroundLayer.drawXY((int) XProgress, (int) YProgress);
        progressBarLayer.drawXYWH((int) (progress * XSize + XProgress), (int) YProgress, (int) ((1 - progress) * XSize), progressBarLayer.getHeight());

        // The go prompt runs for DELAY_GO after startGo and cancels the ready prompt. In the first
        // half it plays the go sound once and stays centered. From 0.5 to 0.9 it first deactivates
        // the fireworks once, then slides right by 10 screen widths per unit of percent, so it is
        // a full screen off by 0.6. At 0.9 it ends.
        if (Timer.currentTimeMillis() - readyGoStartTime2 < DELAY_GO && goActive) {
            readyActive = false;
            percent = (float) (Timer.currentTimeMillis() - readyGoStartTime2) / DELAY_GO;
            if (percent < 0.5f) {
                if (playGo) {
                    Sfx.play(App.SOUND_GO);
                    playGo = false;
                }
                goText.drawXYWHB((int) ((Engine.getVirtualWidth() / 2 - goText.getWidth() * 2 * actualZ / 2)), (int) (Engine.getVirtualHeight() / 2 - goText.getHeight() * 2 * actualZ2 / 2), (int) (goText.getWidth() * 2 * actualZ), (int) (goText.getHeight() * 2 * actualZ2), 1.0f);
                playLastGo = true;
            } else if (percent < 0.9f) {
                if (playLastGo) {
                    playLastGo = false;
                    App.scenePlay.backGroundManager.deactivateFireWorks();
                }
                goText.drawXYWHB((int) (Engine.getVirtualWidth() * 10 * (percent - 0.5f) + Engine.getVirtualWidth() / 2 - goText.getWidth() * 2 * actualZ / 2), (int) (Engine.getVirtualHeight() / 2 - goText.getHeight() * 2 * actualZ2 / 2), (int) (goText.getWidth() * 2 * actualZ), (int) (goText.getHeight() * 2 * actualZ2), 1.0f);
            } else {
                goActive = false;
            }
        }

        // The ready prompt slides in during the first 10% of DELAY_READYGO and returns early on
        // those frames. It then plays the ready sound once and stays centered until startGo clears
        // readyActive; elapsed time alone never ends it.
        if (readyActive) {
            float percent1 = ((float) (Timer.currentTimeMillis() - readyGoStartTime)) / DELAY_READYGO;
            if (percent1 < 0.1f) {
                readyText.drawXYWHB((int) ((-Engine.getVirtualWidth() + Engine.getVirtualWidth() * 10 * (percent1) + Engine.getVirtualWidth() / 2 - readyText.getWidth() * 2 * actualZ / 2)), (int) (Engine.getVirtualHeight() / 2 - readyText.getHeight() * 2 * actualZ2 / 2), (int) (readyText.getWidth() * 2 * actualZ), (int) (readyText.getHeight() * 2 * actualZ2), 1.0f);
                playReady = true;
                return;
            } else {
                if (playReady) {
                    Sfx.play(App.SOUND_READY);
                    playReady = false;
                }
                readyText.drawXYWHB((int) ((Engine.getVirtualWidth() / 2 - readyText.getWidth() * 2 * actualZ / 2)), (int) (Engine.getVirtualHeight() / 2 - readyText.getHeight() * 2 * actualZ2 / 2), (int) (readyText.getWidth() * 2 * actualZ), (int) (readyText.getHeight() * 2 * actualZ2), 1.0f);
            }
        }

    }

    /**
     * super.onRender draws the child layers first, then the achievement popup, multiplier label
     * and combo label are drawn over them.
     */
    @Override
    public void onRender() {
        super.onRender();

        if (Timer.currentTimeMillis() - timeAchievment < DELAY_ACHIEVMENT) {
            float percent;
            // Come-in phase: the last argument ramps from 0 to 1 while the logo accelerates from x
            // -400 to 25 and the text from 750 to 250, in scaled units.
            if (Timer.currentTimeMillis() - timeAchievment < DELAY_ACHIEVMENT_COMEIN) {
                //in
                percent = (float) (Timer.currentTimeMillis() - timeAchievment) / DELAY_ACHIEVMENT_COMEIN;
                achievmentCornerLayer.drawXYAZB(achievmentCornerLayer.getWidth() / 2, achievmentCornerLayer.getHeight() / 2, 0, 1.2f, percent);
                achievmentLogo.drawXYAZB((int) (Engine.scalei(-400) + Engine.scalei(425) * MathUtils.lerpAccelerate(0, 1, percent)), 90, 0, 1.2f, percent);
                achievmentText.drawXYWHB((int) (Engine.scalei(750) - Engine.scalei(500) * MathUtils.lerpAccelerate(0, 1, percent)), 50, (int) achievmentText.getWidth() * 2, (int) achievmentText.getHeight() * 2, 1.0f);
            } else {
                // Hold phase of DELAY_ACHIEVMENT_IN ms: everything is at rest and the text pulses
                // with actualZ and actualZ2.
                if (Timer.currentTimeMillis() - timeAchievment < DELAY_ACHIEVMENT_IN + DELAY_ACHIEVMENT_COMEIN) {
                    //in
                    percent = (float) (Timer.currentTimeMillis() - timeAchievment - DELAY_ACHIEVMENT_COMEIN) / DELAY_ACHIEVMENT_IN;
                    achievmentCornerLayer.drawXYAZB(achievmentCornerLayer.getWidth() / 2, achievmentCornerLayer.getHeight() / 2, 0, 1.2f, 1);
                    achievmentLogo.drawXYAZB(Engine.scalei(25), Engine.scalei(45), 0, 1.2f, 1);
                    achievmentText.drawXYWHB(Engine.scalei(25), (int) (Engine.scalei(50) - achievmentText.getHeight() * 2 * actualZ2 / 2), (int) (achievmentText.getWidth() * 2 * actualZ), (int) (achievmentText.getHeight() * 2 * actualZ2), 1.0f);
                } else {
                    //out
                    percent = (float) (Timer.currentTimeMillis() - timeAchievment - DELAY_ACHIEVMENT_COMEIN - DELAY_ACHIEVMENT_IN) / DELAY_ACHIEVMENT_COMEOUT;
                    achievmentCornerLayer.drawXYAZB(achievmentCornerLayer.getWidth() / 2, achievmentCornerLayer.getHeight() / 2, 0, 1.2f, (1 - percent));
                    achievmentLogo.drawXYAZB((int) (Engine.scalei(25) - Engine.scalei(425) * MathUtils.lerpDecelerate(0, 1, percent)), 90, 0, 1.2f, (1 - percent));
                    achievmentText.drawXYWHB((int) (Engine.scalei(250) + Engine.scalei(500) * MathUtils.lerpDecelerate(0, 1, percent)), 50, (int) achievmentText.getWidth() * 2, (int) achievmentText.getHeight() * 2, 1.0f);
                }
            }
        }
        // The label only exists when the constructor created it for the difficulty and multiplier
        // flags.
        if (goldMultiplicatorText != null) {
            goldMultiplicatorText.drawXYAZC(Engine.scalei(150),Engine.scalei(8),-0.2617994f,0.7f,1,1,1,1);
        }

        // The combo label shows while a combo is active or within 600 ms of its start. During the
        // first 20% (120 ms) it slides in from the left and its last argument ramps 0 to 0.5,
        // unless a combo was already active. After that it stays centered on x 165 at 0.5.
        if (Timer.currentTimeMillis() - timeStartCombo < DELAY_ANIM_COMBO || inCombo) {
            float percent = ((float) (Timer.currentTimeMillis() - timeStartCombo)) / DELAY_ANIM_COMBO;
            if (percent < 0.2f && !alreadyInCombo) {
                comboText.drawXYWHC((int) ((-Engine.getVirtualWidth() + Engine.getVirtualWidth() * 5 * percent + Engine.scalei(165) - comboText.getWidth() / 2)), (int) (Engine.scalei(55) - comboText.getHeight()), (int) (comboText.getWidth() * (0.5f + actualZ / 4)), (int) (comboText.getHeight() * (0.5f + actualZ2 / 4)), 1.0f, 0.7f - actualComboZ, actualComboZ, (0.5f * percent * 5));
            } else {
                comboText.drawXYWHC((int) ((Engine.scalei(165) - comboText.getWidth() / 2)), (int) (Engine.scalei(55) - comboText.getHeight()), (int) (comboText.getWidth() * (0.5f + actualZ / 4)), (int) (comboText.getHeight() * (0.5f + actualZ2 / 4)), 1.0f, 0.7f - actualComboZ, actualComboZ, 0.5f);
            }

        } else {
            // After stopCombo, the label slides right by one screen width over 120 ms while its
            // last argument falls from 0.5 to 0.
            if (!inCombo && Timer.currentTimeMillis() - timeEndCombo < DELAY_ANIM_END_COMBO) {
                float percent = ((float) (Timer.currentTimeMillis() - timeEndCombo)) / DELAY_ANIM_END_COMBO;
                comboText.drawXYWHC((int) (Engine.getVirtualWidth() * percent + Engine.scalei(165) - comboText.getWidth() / 2), (int) (Engine.scalei(55) - comboText.getHeight()), (int) (comboText.getWidth() * (0.5f + actualZ / 4)), (int) (comboText.getHeight() * (0.5f + actualZ2 / 4)), 1.0f, 0.7f - actualComboZ, actualComboZ, (0.5f - 0.5f * percent));
            }
        }

    }

    @Override
    public void onActionProc() {
        if (LevelGenerator.EDITOR || LevelGenerator.TESTING_LEVEL) {
            return;
        }

        // Start lives come one at a time: the next is only added once the previous icon has
        // landed. Passing fromStart = true lets addLife skip the full-slots limit, and speed 3
        // makes the flight faster.
        if (addStartLifesActual < addStartLifesTo) {
            if (!lifeAdd) {
                addLife(ScenePlay.player.getCenterXCameraRelative(), ScenePlay.player.getCenterYCameraRelative(), 3.0f, true);
                addStartLifesActual++;
            }
        }

        // Progress is the fraction of the current segment covered. Once the player passes the
        // segment's end, its length is added to the running total and the cursor advances. With
        // distances starting at 1000 and X 1200, one tick yields 1.2, then the next uses 200 over
        // the next segment. LevelGenerator.actualDistanceCursor must stay inside the distances
        // array.
        progress = (ScenePlay.player.X - totalDistanceFromStart) / LevelGenerator.distances[LevelGenerator.actualDistanceCursor];
        if (ScenePlay.player.X > totalDistanceFromStart + LevelGenerator.distances[LevelGenerator.actualDistanceCursor]) {
            totalDistanceFromStart += LevelGenerator.distances[LevelGenerator.actualDistanceCursor];
            LevelGenerator.actualDistanceCursor++;
        }

        // Each pulsing value moves one step per tick and reverses after leaving its range.
        actualZ += direction * step;
        actualZ2 += direction2 * step2;
        if (actualZ > maxZ || actualZ < minZ) {
            direction *= -1;
        }
        if (actualZ2 > maxZ2 || actualZ2 < minZ2) {
            direction2 *= -1;
        }
        actualZAch += directionAch * stepAch;
        actualZ2Ach += direction2Ach * step2Ach;

        actualComboZ += directionComboZ * stepComboZ;
        if (actualComboZ > maxComboZ || actualComboZ < minComboZ) {
            directionComboZ *= -1;
        }

        if (actualZAch > maxZAch || actualZAch < minZAch) {
            directionAch *= -1;
        }
        if (actualZ2Ach > maxZ2Ach || actualZ2Ach < minZ2Ach) {
            direction2Ach *= -1;
        }

        // Every 5 s the score deltas are flushed to App and achievements are checked.
        // achievmentlastCheck starts at 0, so the first tick also triggers.
        if (Timer.currentTimeMillis()-achievmentlastCheck>5000) {
            achievmentlastCheck=Timer.currentTimeMillis();
            updateScoreOnLeave();
            App.achievments.checkNewAchievments();
        }
    }

    /**
     * Adds only the change since the last snapshot to the App cumulative totals, so repeated calls
     * don't double-count; distance 300 after a snapshot of 250 adds 50. Then it re-snapshots, and
     * life is only snapshotted.
     */
    public void updateScoreOnLeave(){
        App.cumulatedDistance+=(distance-lastDistance);
        App.cumulatedCollected+=(collected-lastCollected);
        App.cumulatedGold+=(gold-lastGold);
        App.cumulatedCombo+=(combo-lastCombo);
        App.cumulatedLevel+=(level-lastLevel);
        App.updateScoreOnlyMax();
        lastGold=gold;
        lastCollected=collected;
        lastDistance=distance;
        lastCombo=combo;
        lastLevel=level;
        lastLife=life;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void resetProgress() {
    }

    /**
     * Sets the level without the banner. Because lastLevel is untouched, the next
     * updateScoreOnLeave adds the whole jump to App.cumulatedLevel.
     */
    public void changeStartLevelTo(int level) {
        this.level = level;
        levelNumberText = factory2.make(String.valueOf(level));
    }

    /**
     * Starts the level-change banner for duration ms and stores the ready prompt length used when
     * it ends. Fireworks start only when BackGroundManager.LOD is above 2. The bonus gold is level
     * × 10 (40 at level 4) and flies from screen center.
     */
    public void startAnimEndLevel(float duration, float durationReadygo) {
        animChangeLevel = true;
        animChangeLevelStartTime = Timer.currentTimeMillis();
        animChangeLevelDuration = duration;
        DELAY_READYGO = durationReadygo;
        if (BackGroundManager.LOD > 2) {
            App.scenePlay.backGroundManager.activateFireWorks();
        }
        addExtraGold(level * 10, Engine.getVirtualWidth() / 2, Engine.getVirtualHeight() / 2);
    }

    public void addGold(int num) {
        gold += num;
    }

    public void addCollected(int num) {
        collected += num;
    }

    /**
     * Increments the level and rebuilds its large number text.
     */
    public void changeLevel() {
        level++;
        
        Debug.log(level, "Hud.changeLevel, level:");

        levelNumberText = factory2.make(String.valueOf(level));

        // When ActivitySquirrel.gamePaid() is false and the new level is 3 or more, the scene is
        // paused, screen index 8 is selected, and getPaid is called. Nothing happens if there is
        // no ScenePlay instance.
        if (!ActivitySquirrel.gamePaid()) {
        	int levelMax = 3;
        	
            final ScenePlay sceneplay = ScenePlay.sceneplayInstance;
            if (sceneplay != null && level >= levelMax) {
                sceneplay.pause();

                // move to paid screen
                ActivitySquirrel.setScreenIdx(8);
                
                ActivitySquirrel.getPaid();
            }
        }
    }


    /**
     * Returns the new value. It is not clamped, and -1 means no filled icons remain.
     */
    public int removeLife() {
        life--;
        return life;
    }

    /**
     * Adds the gold, plays the coin sound and restarts the single flying-icon animation from
     * (fromX, fromY). A new call within 600 ms restarts it from the new point.
     */
    public void addExtraGold(int gold, float fromX, float fromY) {
        addGold(gold);

        int i = 0;
        for (; i < slots; i++) {
            if (!slotFreeAddExtra[i])
                continue;
            break;
        }
        Sfx.play(App.SOUND_COIN_COMBO);

        goldAnimFromX = fromX;
        goldAnimFromY = fromY;
        timeStartSlot0 = Timer.currentTimeMillis();
    }

    /**
     * The ready prompt stays up until startGo.
     */
    public void startReadyGo() {
        readyGoStartTime = Timer.currentTimeMillis();
        readyActive = true;
    }

    /**
     * playGo makes the go sound play once on the first frame of the go phase.
     */
    public void startGo() {
        playGo = true;
        readyActive = false;
        goActive = true;
        readyGoStartTime2 = Timer.currentTimeMillis();
    }

    /**
     * Returns -1 without changes when life already fills every slot (life ≥ maxLife - 1; with
     * maxLife 3, life 2 is refused) unless fromStart. Otherwise it returns 0, takes the next slot
     * and starts the icon's flight from (X, Y).
     */
    public int addLife(float X, float Y, float speedMoveAddLife, boolean fromStart) {
        if (life >= (LevelGenerator.maxLife - 1) && !fromStart)
            return -1;
        life++;
        positionLife = life;
        lifeTimeStart = Timer.currentTimeMillis();
        XLife = X;
        YLife = Y;
        lifeAdd = true;
        this.speedMoveAddLife = speedMoveAddLife;
        Sfx.play(App.SOUND_LIFE);
        return 0;
    }

    /**
     * Restarts the 2600 ms popup and switches the text style. The name is kept in
     * achievmentString, while the popup draws achievmentText.
     */
    public void achievmentDone(String name) {
        timeAchievment = Timer.currentTimeMillis();
        Sfx.play(App.SOUND_ACHIEVMENT);
        achievmentString = name;
        achievmentText.setStyle(App.styleTitle4);
    }

    /**
     * Each zero counter counts as 1, level is weighted 5 and the sum is integer-divided by 4. For
     * gold 0, collected 10, distance 100, combo 0 and level 2: (1 + 10 + 100 + 1 + 10) / 4 = 30.
     */
    public int getScore() {
        int gold2 = gold;
        if (gold2 == 0) {
            gold2 = 1;
        }
        int collected2 = collected;
        if (collected2 == 0) {
            collected2 = 1;
        }
        int distance2 = distance;
        if (distance2 == 0) {
            distance2 = 1;
        }
        int combo2 = combo;
        if (combo2 == 0) {
            combo2 = 1;
        }
        int level2 = level;
        if (level2 == 0) {
            level2 = 1;
        }
        int res = gold2 + collected2 + distance2 + combo2 + 5 * level2;
        res = res / 4;
        return res;
    }

    /**
     * Frees the fixed layers and button resources. Text layers and lazily made number content are
     * freed only when they exist, and the two factories are freed last.
     */
    public void deAllocate() {
        goldLayer.layer.free();
        distanceLayer.layer.free();
        goldLayer2.free();
        progressBarBackgroundLayer.free();
        progressBarLayer.free();
        lifeLayer.free();
        lifeLayerAvailable.free();
        achievmentCornerLayer.free();
        achievmentLogo.free();
        if (achievmentText.getLayer() != null)
            achievmentText.getLayer().free();
        if (readyText.getLayer() != null)
            readyText.getLayer().free();
        if (goText.getLayer() != null)
            goText.getLayer().free();
        if (levelText.getLayer() != null)
            levelText.getLayer().free();
        if (m.getLayer() != null)
            m.getLayer().free();
        if (comboText.getLayer() != null)
            comboText.getLayer().free();

        btnPause.deAllocate();
        btnSound.deAllocate();
        if (levelNumberText != null)
            levelNumberText.deAllocate();
        if (distanceNumberFactory != null)
            distanceNumberFactory.deAllocate();
        if (goldNumberFactory != null)
            goldNumberFactory.deAllocate();
        if (fpsFactory != null)
            fpsFactory.deAllocate();

        if (goldMultiplicatorText != null && goldMultiplicatorText.getLayer()!=null) {
            goldMultiplicatorText.getLayer().free();
        }

        factory.free();
        factory2.free();


    }

    public void restart() {
    }

    /**
     * Restarts the 600 ms label timer and resets actualComboZ to 0.12. A call during an active
     * combo sets alreadyInCombo so the label doesn't slide in again.
     */
    public void startCombo() {
        if (inCombo) {
            alreadyInCombo = true;
        }
        timeStartCombo = Timer.currentTimeMillis();
        inCombo = true;
        actualComboZ = 0.12f;
    }

    /**
     * The end time is stamped only if a combo was active, so the exit slide plays only after a
     * real combo.
     */
    public void stopCombo() {
        if (inCombo) {
            timeEndCombo = Timer.currentTimeMillis();
        }
        inCombo = false;
        alreadyInCombo = false;
    }
}

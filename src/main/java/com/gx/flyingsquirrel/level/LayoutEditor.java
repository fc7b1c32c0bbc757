/*
 * Implements an in-game tile editor drawn over the play scene, with a left-hand strip of tab,
 * action and palette buttons and a map area to its right. Button taps arrive through
 * onDispatchTouchDown(int): tab ids swap the visible palette via switchTo, action ids call into
 * ScenePlay or LevelGenerator, and any other id becomes the current brush. Raw touches are tracked
 * by the three onProcessTouch methods. A tap on the map paints one cell with getChar(actualBrush)
 * and rebuilds the level, while a drag scrolls the view by a clamped number of cells. Play and
 * re-enter flip LevelGenerator's static mode flags so the same level runs as a test and then
 * returns to editing.
 */
package com.gx.flyingsquirrel.level;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.scenes.ScenePlay;

/**
 * Buttons report taps through the one-argument onDispatchTouchDown. The four-argument form
 * receives the id 299 that onProcessTouchUp sends for a tap on the map.
 */
public class LayoutEditor extends Container implements
        UIButton.OnDispatchTouchDownListener,
        UIButton.OnDispatchTouchDownListenerWithCoord, ITouchable {
    public Text lblQuit;
    public TextStyleStroked style;
    /**
     * Screen point of the last touch-down, used as the origin both for the tap-versus-drag test
     * and for the drag distance.
     */
    int xDown, yDown;
    public boolean start = false;
    public boolean goback = false;
    public boolean quit = false;
    boolean quitBack = false;
    /**
     * Id of the palette tab currently shown: 250, 251, 252 or 256, the same ids the tab buttons
     * send.
     */
    public int actualPanel = 250;
    /**
     * Set once a touch strays more than scalei(10) from its down point on either axis; on release
     * it decides whether the gesture paints or scrolls.
     */
    boolean move = false;
    /**
     * Button id of the selected brush; it starts at 200, which getChar turns into '1'.
     */
    int actualBrush = 200;
    /**
     * Map cell and previous character from the most recent paint, kept for actionBack. -1 means
     * nothing has been painted yet, and each paint overwrites them, so only the last single edit
     * can be restored.
     */
    int lastParcelX = -1;
    int lastParcelY = -1;
    char lastChar = 'Z';

    ScenePlay scenePlay;
    private PositionableLayer grid;
    private PositionableLayer side240;
    public float factor;

    public UIButton menuPlateforms, menuCollectibles, menuitems, menuEnnemies;
    public UIButton btnLoad, btnSave, btnClearAll, btnClear, btnPlay;

    // plateformsmenu
    public UIButton btnGrassBorderLeft, btnGrassCenter, btnGrassBorderRight;
    public UIButton btnWoodBorderLeft, btnWoodCenter, btnWoodBorderRight;
    public UIButton btnSkyBorderLeft, btnSkyCenter, btnSkyBorderRight;
    public UIButton btnAirjet, btnGroundGround, btnWater;

    // collectiblemenu
    public UIButton btnACornCenter, btnNutsCenter, btnCoinRedCenter,
            btnCoinYellowCenter;

    // itemsmenu
    public UIButton btnGoldenANuts, btnHeart, btnMushroomEvil, btnStar,
            btnWing, btnLife;

    // ennemiesmenu
    public UIButton btnRaven, btnHegdhog, btnHegdhog2;

    /**
     * View offset in cells, reset to (0, -8) with each view reset and changed by getScrollX,
     * getScrollY and getScroll; getParcel subtracts it to turn a screen cell into a map cell.
     */
    int scrollY;
    int scrollX;

    /**
     * Every button is built here, but only the tab and action buttons become children now; palette
     * buttons are added only by switchTo, which the last line calls for the platform tab.
     */
    public LayoutEditor(ScenePlay scene) {
        scenePlay = scene;

        grid = new PositionableLayer(0, 0, 87, 0.5f);
        side240 = new PositionableLayer(0, 0, 93, 0.8f);
        factor = 0.00f;

        addChild(grid);
        addChild(side240);

        // The fourth argument is the id later handled by onDispatchTouchDown (250 opens the
        // platform tab), and positions go through Engine.scalei so the layout follows the screen
        // scale.
        menuPlateforms = new UIButton("", 0, Engine.scalei(220), 250, 156, 158);
        menuCollectibles = new UIButton("", Engine.scalei(40),
                Engine.scalei(220), 251, 73, 73);
        menuitems = new UIButton("", Engine.scalei(80), Engine.scalei(220),
                252, 44, 44);
        menuEnnemies = new UIButton("", 0, Engine.scalei(180), 256, 94, 94);
        addChild(menuPlateforms);
        addChild(menuCollectibles);
        addChild(menuitems);
        addChild(menuEnnemies);
        menuPlateforms.setTouchDownListener(this);
        menuCollectibles.setTouchDownListener(this);
        menuitems.setTouchDownListener(this);
        menuEnnemies.setTouchDownListener(this);

        // global menu buttons
        btnLoad = new UIButton("", 0, Engine.scalei(280), 258, 89, 89);
        btnSave = new UIButton("", Engine.scalei(40), Engine.scalei(280), 253,
                91, 91);
        btnClearAll = new UIButton("", Engine.scalei(80), Engine.scalei(280),
                254, 86, 86);
        // Id 255 has no case in onDispatchTouchDown, so this button falls to changeBrush and
        // selects the brush that getChar writes as '0'.
        btnClear = new UIButton("", Engine.scalei(80), Engine.scalei(180), 255,
                86, 86);
        btnPlay = new UIButton("", Engine.scalei(40), Engine.scalei(180), 259,
                90, 90);
        addChild(btnSave);
        addChild(btnClearAll);
        addChild(btnClear);
        addChild(btnPlay);
        addChild(btnLoad);
        btnSave.setTouchDownListener(this);
        btnClearAll.setTouchDownListener(this);
        btnClear.setTouchDownListener(this);
        btnPlay.setTouchDownListener(this);
        btnLoad.setTouchDownListener(this);

        // plateformsmenu
        btnGrassBorderLeft = new UIButton("", 0, Engine.scalei(20), 201, 158,
                158);
        btnGrassCenter = new UIButton("", Engine.scalei(40),
                Engine.scalei(20), 200, 156, 156);
        btnGrassBorderRight = new UIButton("", Engine.scalei(100), Engine
                .scalei(20), 202, 157, 157);
        btnWoodBorderLeft = new UIButton("", 0, Engine.scalei(60), 205, 142,
                142);
        btnWoodCenter = new UIButton("", Engine.scalei(40),
                Engine.scalei(60), 203, 140, 140);
        btnWoodBorderRight = new UIButton("", Engine.scalei(100), Engine
                .scalei(60), 206, 141, 141);
        btnSkyBorderLeft = new UIButton("", 0, Engine.scalei(100), 208, 155,
                155);
        btnSkyCenter = new UIButton("", Engine.scalei(40),
                Engine.scalei(100), 207, 153, 153);
        btnSkyBorderRight = new UIButton("", Engine.scalei(100), Engine
                .scalei(100), 209, 154, 154);
        btnAirjet = new UIButton("", Engine.scalei(40), Engine.scalei(140), 221,
                107, 107);
        btnGroundGround = new UIButton("", 0, Engine.scalei(140), 222, 149, 149);
        btnWater = new UIButton("", Engine.scalei(80), Engine.scalei(140), 223,
                165, 165);
        // Listeners are set once here; switchTo only adds and removes these buttons as children,
        // so the registration survives tab switches.
        btnWater.setTouchDownListener(this);
        btnGroundGround.setTouchDownListener(this);
        btnGrassBorderRight.setTouchDownListener(this);
        btnGrassCenter.setTouchDownListener(this);
        btnGrassBorderLeft.setTouchDownListener(this);
        btnWoodBorderRight.setTouchDownListener(this);
        btnWoodCenter.setTouchDownListener(this);
        btnWoodBorderLeft.setTouchDownListener(this);
        btnSkyBorderRight.setTouchDownListener(this);
        btnSkyCenter.setTouchDownListener(this);
        btnSkyBorderLeft.setTouchDownListener(this);
        btnAirjet.setTouchDownListener(this);

        // collectible
        btnACornCenter = new UIButton("", Engine.scalei(40),
                Engine.scalei(20), 210, 73, 73);
        btnNutsCenter = new UIButton("", Engine.scalei(40),
                Engine.scalei(60), 211, 73, 73);
        btnCoinRedCenter = new UIButton("", Engine.scalei(40), Engine
                .scalei(100), 212, 75, 75);
        btnCoinYellowCenter = new UIButton("", Engine.scalei(40), Engine
                .scalei(140), 213, 74, 74);
        btnACornCenter.setTouchDownListener(this);
        btnNutsCenter.setTouchDownListener(this);
        btnCoinRedCenter.setTouchDownListener(this);
        btnCoinYellowCenter.setTouchDownListener(this);

        // itemsmenu
        btnGoldenANuts = new UIButton("", 0, Engine.scalei(100), 216, 46, 46);
        btnHeart = new UIButton("", 0, Engine.scalei(140), 217, 48, 48);
        btnMushroomEvil = new UIButton("", Engine.scalei(60), Engine.scalei(20),
                218, 55, 55);
        btnStar = new UIButton("", Engine.scalei(60), Engine.scalei(60), 219,
                53, 53);
        btnWing = new UIButton("", Engine.scalei(60), Engine.scalei(100), 220,
                44, 44);
        btnLife = new UIButton("", Engine.scalei(60), Engine.scalei(140), 224,
                50, 50);
        btnLife.setTouchDownListener(this);
        btnGoldenANuts.setTouchDownListener(this);
        btnHeart.setTouchDownListener(this);
        btnMushroomEvil.setTouchDownListener(this);
        btnStar.setTouchDownListener(this);
        btnWing.setTouchDownListener(this);

        // ennmemies
        btnRaven = new UIButton("", 0, Engine.scalei(20), 214, 94, 94);
        btnHegdhog = new UIButton("", 0, Engine.scalei(60), 215, 95, 95);
        btnHegdhog2 = new UIButton("", 0, Engine.scalei(100), 225, 96, 96);
        btnRaven.setTouchDownListener(this);
        btnHegdhog.setTouchDownListener(this);
        btnHegdhog2.setTouchDownListener(this);

        // View reset: camera to the origin, scroll offsets to (0, -8) and makeScroll(6, 0).
        // actionReEnterEditor and actionLoad repeat the same sequence, so a change to the start
        // view must be made in all three places.
        ScenePlay.cameraX = 0;
        ScenePlay.cameraY = 0;
        scrollY = -8;
        scrollX = 0;
        LevelGenerator.makeScroll(6,
                0);

        switchTo(250);
    }

    @Override
    public boolean onProcessTouchDown(int x, int y) {
        // Every gesture starts by clearing move and storing the down point.
        move = false;
        xDown = x;
        yDown = y;
        return false;
    }

    @Override
    public boolean onProcessTouchMove(int tx, int ty) {
        // Only the distance from the down point counts. Because move is never cleared here, a drag
        // that wanders back near its start still counts as a move once it has passed the
        // threshold.
        if (Math.abs(tx - xDown) > Engine.scalei(10)
                || Math.abs(ty - yDown) > Engine.scalei(10)) {
            move = true;

        }
        return false;
    }

    @Override
    public boolean onProcessTouchUp(int x, int y) {
        // Releases at or left of scalei(120) fall on the button strip and are ignored here.
        if (x > Engine.scalei(120)) {
            if (!move) {
                // A tap is forwarded as id 299 with its screen position, which the four-argument
                // onDispatchTouchDown treats as a paint.
                onDispatchTouchDown(299, x, y, false);
            } else {
                // These locals shadow the fields and hold clamped cell deltas. getScrollX and
                // getScrollY have already added them to the fields before makeScroll receives
                // them.
                int scrollX = getScrollX(x - xDown);
                int scrollY = getScrollY(y - yDown);
                LevelGenerator.makeScroll(scrollX,
                        scrollY);
            }
        }

        move = false;
        return false;
    }

    @Override
    public void onActionProc() {
        super.onActionProc();
        // Registers this editor with the engine on every action tick rather than once.
        Engine.addTouchListener(this);
    }

    public void reset() {
    }

    public void run(UIButton btn) {
    }

    /**
     * Removes all 25 palette buttons but keeps the tab and action buttons. actionPlay uses it, and
     * actionReEnterEditor's switchTo(250) later puts the platform palette back.
     */
    private void removeAllButtonsFromPanel() {
        this.removeChild(btnGrassCenter);
        this.removeChild(btnGrassBorderRight);
        this.removeChild(btnGrassBorderLeft);
        this.removeChild(btnAirjet);
        this.removeChild(btnWoodCenter);
        this.removeChild(btnWoodBorderRight);
        this.removeChild(btnWoodBorderLeft);
        this.removeChild(btnGroundGround);
        this.removeChild(btnWater);
        this.removeChild(btnSkyCenter);
        this.removeChild(btnSkyBorderRight);
        this.removeChild(btnSkyBorderLeft);
        this.removeChild(btnACornCenter);
        this.removeChild(btnNutsCenter);
        this.removeChild(btnCoinRedCenter);
        this.removeChild(btnCoinYellowCenter);
        this.removeChild(btnRaven);
        this.removeChild(btnHegdhog);
        this.removeChild(btnHegdhog2);
        this.removeChild(btnGoldenANuts);
        this.removeChild(btnHeart);
        this.removeChild(btnMushroomEvil);
        this.removeChild(btnStar);
        this.removeChild(btnWing);
        this.removeChild(btnLife);
    }

    /**
     * Shows one tab's palette by adding its buttons and removing every other palette's buttons. An
     * id other than the four tab ids only updates actualPanel.
     */
    private void switchTo(int panel) {
        actualPanel = panel;

        if (actualPanel == 250) {
            addChild(btnGrassCenter);
            addChild(btnGrassBorderRight);
            addChild(btnGrassBorderLeft);
            addChild(btnWoodCenter);
            addChild(btnWoodBorderRight);
            addChild(btnWoodBorderLeft);
            addChild(btnSkyCenter);
            addChild(btnSkyBorderRight);
            addChild(btnSkyBorderLeft);
            addChild(btnAirjet);
            addChild(btnWater);
            addChild(btnGroundGround);
            removeChild(btnACornCenter);
            removeChild(btnNutsCenter);
            removeChild(btnCoinRedCenter);
            removeChild(btnCoinYellowCenter);
            removeChild(btnRaven);
            removeChild(btnHegdhog);
            removeChild(btnHegdhog2);
            removeChild(btnGoldenANuts);
            removeChild(btnHeart);
            removeChild(btnMushroomEvil);
            removeChild(btnStar);
            removeChild(btnWing);
            removeChild(btnLife);
        }

        if (actualPanel == 251) {
            addChild(btnACornCenter);
            addChild(btnNutsCenter);
            addChild(btnCoinRedCenter);
            addChild(btnCoinYellowCenter);
            removeChild(btnGrassCenter);
            removeChild(btnGrassBorderRight);
            removeChild(btnGrassBorderLeft);
            removeChild(btnAirjet);
            removeChild(btnWoodCenter);
            removeChild(btnWoodBorderRight);
            removeChild(btnWoodBorderLeft);
            removeChild(btnGroundGround);
            removeChild(btnWater);
            removeChild(btnSkyCenter);
            removeChild(btnSkyBorderRight);
            removeChild(btnSkyBorderLeft);
            removeChild(btnRaven);
            removeChild(btnHegdhog);
            removeChild(btnHegdhog2);
            removeChild(btnGoldenANuts);
            removeChild(btnHeart);
            removeChild(btnMushroomEvil);
            removeChild(btnStar);
            removeChild(btnWing);
            removeChild(btnLife);
        }

        if (actualPanel == 252) {
            addChild(btnGoldenANuts);
            addChild(btnHeart);
            addChild(btnMushroomEvil);
            addChild(btnStar);
            addChild(btnWing);
            addChild(btnLife);
            removeChild(btnGrassCenter);
            removeChild(btnGrassBorderRight);
            removeChild(btnGrassBorderLeft);
            removeChild(btnAirjet);
            removeChild(btnWoodCenter);
            removeChild(btnWoodBorderRight);
            removeChild(btnWoodBorderLeft);
            removeChild(btnGroundGround);
            removeChild(btnWater);
            removeChild(btnSkyCenter);
            removeChild(btnSkyBorderRight);
            removeChild(btnSkyBorderLeft);
            removeChild(btnACornCenter);
            removeChild(btnNutsCenter);
            removeChild(btnCoinRedCenter);
            removeChild(btnCoinYellowCenter);
            removeChild(btnRaven);
            removeChild(btnHegdhog);
            removeChild(btnHegdhog2);
        }

        if (actualPanel == 256) {
            addChild(btnRaven);
            addChild(btnHegdhog);
            addChild(btnHegdhog2);
            removeChild(btnGoldenANuts);
            removeChild(btnHeart);
            removeChild(btnMushroomEvil);
            removeChild(btnStar);
            removeChild(btnWing);
            removeChild(btnLife);
            removeChild(btnGrassCenter);
            removeChild(btnGrassBorderRight);
            removeChild(btnGrassBorderLeft);
            removeChild(btnAirjet);
            removeChild(btnWoodCenter);
            removeChild(btnWoodBorderRight);
            removeChild(btnWoodBorderLeft);
            removeChild(btnGroundGround);
            removeChild(btnWater);
            removeChild(btnSkyCenter);
            removeChild(btnSkyBorderRight);
            removeChild(btnSkyBorderLeft);
            removeChild(btnACornCenter);
            removeChild(btnNutsCenter);
            removeChild(btnCoinRedCenter);
            removeChild(btnCoinYellowCenter);
        }

    }

    private void changeBrush(int id) {
        actualBrush = id;
    }

    private void actionBack() {
        // Single-step undo: it writes the saved character back into the same row and column, then
        // rebuilds the level the same way a paint does. The saved cell is not cleared, so a second
        // call rewrites the same old character.
        if (lastParcelX != -1) {
            LevelGenerator.setMap(lastParcelY,
                    lastParcelX, lastChar);
            LevelGenerator.reInit();
            LevelGenerator.generateFromTab(
                    LevelGenerator.empty_map, -1,
                    0);
        }
    }

    @Override
    public void onDispatchTouchDown(int id) {
        // A tab id switches only when a different tab is open, so tapping the current tab does not
        // re-add its buttons. Any id without a case, including the palette ids 200 to 225 and
        // btnClear's 255, becomes the brush.
        switch (id) {
            case 250:
                if (this.actualPanel != 250) {
                    this.switchTo(250);
                }
                break;
            case 251:
                if (this.actualPanel != 251) {
                    this.switchTo(251);
                }
                break;
            case 252:
                if (this.actualPanel != 252) {
                    this.switchTo(252);
                }
                break;
            case 253: // save
                this.scenePlay.call(5);
                break;
            case 254: // clear all
                this.scenePlay.call(6);
                break;
            case 256:
                if (this.actualPanel != 256) {
                    this.switchTo(256);
                }
                break;
            case 257:
                actionBack();
                break;
            case 258:
                actionLoad();
                break;
            case 259:
                actionPlay();
                break;
            default:
                changeBrush(id);
                break;
        }

    }

    /**
     * Converts a screen point to a cell relative to the camera parcel: pixels are divided by the
     * cell size scalei(20), then the scroll offset is removed, with a further 6 columns taken off
     * x. At scale 1 with scroll (0, -8), the point (250, 30) lands in screen cell (12, 1) and
     * returns (12 - 0 - 6, 1 + 8) = (6, 9).
     */
    public int[] getParcel(int x, int y) {
        int coord[] = new int[2];
        int xx = x / Engine.scalei(20);
        int yy = y / Engine.scalei(20);
        coord[0] = xx - this.scrollX - 6;
        coord[1] = yy - this.scrollY;
        return coord;
    }

    /**
     * Converts a pixel size to whole cells and updates both offsets. x is capped so scrollX does
     * not pass 6 and is added to scrollX. y is raised to 8 - scrollY whenever scrollY + scrY is at
     * most 8, and is then subtracted from scrollY.
     */
    public int[] getScroll(int width, int height) {
        int scr[] = new int[2];
        int scrX = width / Engine.scalei(20);
        int scrY = height / Engine.scalei(20);
        if (this.scrollX + scrX > 6)
        {
            scrX = 6 - scrollX;
        }
        if (scrollY + scrY <= 8) {
            scrY = 8 - scrollY;
        }

        scrollX += scrX;
        scrollY -= scrY;
        scr[0] = scrX;
        scr[1] = scrY;
        return scr;
    }

    /**
     * Turns a horizontal drag into whole columns, one per scalei(10) pixels and truncated toward
     * zero, and clamps the result so scrollX stays within -102..0; it returns the applied delta.
     * At scale 1, from -100 a 60-pixel leftward drag wants -6, which would reach -106, so it is
     * cut to -2 and scrollX ends at -102.
     */
    private int getScrollX(int scroll) {
        int wantX = scroll / Engine.scalei(10);
        if (scrollX + wantX > 0)
            wantX = -scrollX;
        if (scrollX + wantX < -102)
            wantX = -scrollX - 102;
        scrollX += wantX;
        return wantX;
    }

    /**
     * Same rule for rows, keeping scrollY within -8..0. At scale 1, from -8 a 30-pixel downward
     * drag gives +3 and leaves scrollY at -5; a 30-pixel upward drag would reach -11, so it
     * becomes 0.
     */
    private int getScrollY(int scroll) {
        int wantY = scroll / Engine.scalei(10);
        if (scrollY + wantY < -8) {
            wantY = -scrollY - 8;
        }
        if (scrollY + wantY > 0) {
            wantY = -scrollY;
        }
        scrollY += wantY;
        return wantY;
    }

    // map character written for the selected brush
    private char getChar(int actualBrush) {
        // The parameter shadows the actualBrush field. Ids do not map in sequence: 204 has no
        // case, and 223, 224 and 225 give 'r', 'q' and 'u'. An id without a case fails the
        // assertion when assertions are enabled and otherwise returns a space.
        int i;
        switch (actualBrush) {
            case 200:
                i = '1';
                break;
            case 201:
                i = '2';
                break;
            case 202:
                i = '3';
                break;
            case 203:
                i = '4';
                break;
            case 205:
                i = '5';
                break;
            case 206:
                i = '6';
                break;
            case 207:
                i = '7';
                break;
            case 208:
                i = '8';
                break;
            case 209:
                i = '9';
                break;
            case 210:
                i = 'a';
                break;
            case 211:
                i = 'b';
                break;
            case 212:
                i = 'c';
                break;
            case 213:
                i = 'd';
                break;
            case 214:
                i = 'e';
                break;
            case 215:
                i = 'f';
                break;
            case 216:
                i = 'g';
                break;
            case 217:
                i = 'h';
                break;
            case 218:
                i = 'i';
                break;
            case 219:
                i = 'j';
                break;
            case 220:
                i = 'k';
                break;
            case 221:
                i = 'l';
                break;
            case 222:
                i = 'm';
                break;
            case 223:
                i = 'r';
                break;
            case 224:
                i = 'q';
                break;
            case 225:
                i = 'u';
                break;
            case 255:
                i = '0';
                break;
            default:
                assert false;
                i = ' ';
                break;
        }
        return (char) i;
    }

    @Override
    public void onDispatchTouchDown(int id, int x, int y, boolean repeating) {
        // Only id 299, sent for a tap on the map, does anything; other ids are ignored.
        switch (id) {
            case 299: // click on map
                int parcel[] = getParcel(x, y);
                // The screen cell is offset by LevelGenerator's camera parcel to get a map cell.
                // The map is indexed row first, so y comes before x in getMap and setMap.
                lastParcelX = parcel[0] + LevelGenerator.cameraParcelX;
                lastParcelY = parcel[1] + LevelGenerator.cameraParcelY;
                // The old character is read before it is overwritten so that actionBack can
                // restore it.
                lastChar = LevelGenerator.getMap(lastParcelY, lastParcelX);
                LevelGenerator.setMap(lastParcelY, lastParcelX, getChar(actualBrush));
                // After every map change the level is reinitialised and regenerated from the empty
                // map grid, as actionBack, actionPlay and actionReEnterEditor also do.
                LevelGenerator.reInit();
                LevelGenerator.generateFromTab(
                        LevelGenerator.empty_map, -1,
                        0);
                break;
            default:
                break;
        }
    }

    private void actionPlay() {
        // Strips the palette, then hides and disables the editor before switching LevelGenerator
        // to test mode, rebuilding the level and creating a player; actionReEnterEditor sets each
        // flag back.
        removeAllButtonsFromPanel();
        setVisible(false);
        setEnabled(false);

        LevelGenerator.EDITOR = false;
        LevelGenerator.PLAYER_LOCK = false;
        LevelGenerator.LEVEL_LOCK = false;
        LevelGenerator.LEVEL_SHOW = true;
        LevelGenerator.TESTING_LEVEL = true;
        LevelGenerator.reInit();
        LevelGenerator.generateFromTab(LevelGenerator.empty_map,
                -1, 0);
        this.scenePlay.createNewPlayer(true);
        ScenePlay.cameraX = 0;
        ScenePlay.cameraY = 0;
    }

    /**
     * Restores editing mode: the flags return to their editor values with the level still shown,
     * the level is rebuilt and the view is reset as in the constructor. The editor is then shown
     * again and the platform palette re-added, because actionPlay removed all palette buttons.
     */
    public void actionReEnterEditor() {
        LevelGenerator.EDITOR = true;
        LevelGenerator.PLAYER_LOCK = true;
        LevelGenerator.LEVEL_LOCK = true;
        LevelGenerator.LEVEL_SHOW = true;
        LevelGenerator.TESTING_LEVEL = false;
        LevelGenerator.reInit();
        LevelGenerator.generateFromTab(LevelGenerator.empty_map,
                -1, 0);
        ScenePlay.cameraX = 0;
        ScenePlay.cameraY = 0;
        scrollY = -8;
        scrollX = 0;
        LevelGenerator.makeScroll(6,
                0);
        setVisible(true);
        setEnabled(true);
        this.switchTo(250);
    }

    private void actionLoad() {
        // The view and tab are reset before ScenePlay.call(4), so the loaded level starts at the
        // default view with the platform palette open.
        ScenePlay.cameraX = 0;
        ScenePlay.cameraY = 0;
        scrollY = -8;
        scrollX = 0;
        LevelGenerator.makeScroll(6,
                0);
        if (this.actualPanel != 250) {
            this.switchTo(250);
        }
        this.scenePlay.call(4);
    }
}

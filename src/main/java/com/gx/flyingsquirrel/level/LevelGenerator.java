package com.gx.flyingsquirrel.level;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.ShopItems;
import com.gx.flyingsquirrel.actors.Actor;
import com.gx.flyingsquirrel.actors.Hedgehog;
import com.gx.flyingsquirrel.actors.HedgehogStatic;
import com.gx.flyingsquirrel.actors.Raven;
import com.gx.flyingsquirrel.actors.collectibles.ACorn;
import com.gx.flyingsquirrel.actors.collectibles.CoinRed;
import com.gx.flyingsquirrel.actors.collectibles.CoinYellow;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.actors.collectibles.Nuts;
import com.gx.flyingsquirrel.actors.collectibles.bonus.GoldenAnuts;
import com.gx.flyingsquirrel.actors.collectibles.bonus.Heart;
import com.gx.flyingsquirrel.actors.collectibles.bonus.Life;
import com.gx.flyingsquirrel.actors.collectibles.bonus.MushroomEvil;
import com.gx.flyingsquirrel.actors.collectibles.bonus.Star;
import com.gx.flyingsquirrel.actors.collectibles.bonus.Wing;
import com.gx.flyingsquirrel.actors.plateforms.AirJet;
import com.gx.flyingsquirrel.actors.plateforms.AirJetEditor;
import com.gx.flyingsquirrel.actors.plateforms.Plateform;
import com.gx.flyingsquirrel.actors.plateforms.PlateformCloud;
import com.gx.flyingsquirrel.actors.plateforms.PlateformCloudLeft;
import com.gx.flyingsquirrel.actors.plateforms.PlateformCloudRight;
import com.gx.flyingsquirrel.actors.plateforms.PlateformGround;
import com.gx.flyingsquirrel.actors.plateforms.PlateformGroundGround;
import com.gx.flyingsquirrel.actors.plateforms.PlateformGroundHeart;
import com.gx.flyingsquirrel.actors.plateforms.PlateformGroundLeft;
import com.gx.flyingsquirrel.actors.plateforms.PlateformGroundRight;
import com.gx.flyingsquirrel.actors.plateforms.PlateformJump;
import com.gx.flyingsquirrel.actors.plateforms.PlateformRestoreX;
import com.gx.flyingsquirrel.actors.plateforms.PlateformRestoreXGO;
import com.gx.flyingsquirrel.actors.plateforms.PlateformWood;
import com.gx.flyingsquirrel.actors.plateforms.PlateformWoodLeft;
import com.gx.flyingsquirrel.actors.plateforms.PlateformWoodRight;
import com.gx.flyingsquirrel.actors.plateforms.Water;
import com.gx.flyingsquirrel.actors.plateforms.WaterEditor;
import com.gx.flyingsquirrel.bounding.BoundedObject;
import com.gx.flyingsquirrel.bounding.BoundingBox;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.bounding.CameraRelativeObject;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Builds the run. The level patterns of pack entry 0 (PatternCache) are laid one map column at a
 * time ahead of the camera, and what leaves the screen on the left goes back to `queues`, keyed
 * by its map character, to be laid again. A map cell is 20 scaled units; the last 16 rows of a
 * map fill the screen from its top, so a 24-row editor map has row 8 at the top. A level is an
 * intro floor (first level only) and PATTERNS_PER_LEVEL patterns; its end carries the jump that
 * raises the level.
 *
 * Pool keys beyond the map characters: 'p' heart floor, 'J' level-end jump, 'X' restore-X, 'G' GO,
 * 'L' and 'R' the editor's air jet and water icons.
 */
public class LevelGenerator extends Container {

    public static boolean EDITOR = false;
    public static boolean PLAYER_LOCK = false;
    public static boolean LEVEL_LOCK = false;
    public static boolean LEVEL_SHOW = true;
    public static boolean TESTING_LEVEL = false;

    // Set from the shop by updateValuesFromShop.
    public static boolean startAtLevel4, startAtLevel8, startAtLevel12;
    public static boolean speedReducer;
    public static boolean doubleDurationStar;
    public static boolean collectibleMultiplierAtScoreEasyx2, collectibleMultiplierAtScoreMediumx3;
    public static float collectibleAttractDistance;
    public static int startLife, maxLife;
    public static int flyWhenFallOneTime;

    public static Map<Character, Collection<CameraRelativeObject>> queues = new HashMap<Character, Collection<CameraRelativeObject>>();
    /**
     * Length of each level, from the start of the run for the first; grows as levels are laid.
     */
    public static float[] distances = new float[16];
    public static int actualDistanceCursor;
    public static float sceneDown;
    public static float playerStartX, playerStartY, playerStartXAfterIntro;
    /**
     * Cell offset of the edited map's origin. The editor's own scroll is already in its cells,
     * so this stays 0.
     */
    public static int cameraParcelX, cameraParcelY;
    public static char[][] empty_map = new char[24][128];
    public static String actualLevelName;

    public static BoundingBox collectibleBB, ennemyBB, playerBB;
    public static BoundingBox plateformGroundBB, plateformGroundBBLeft, plateformGroundBBRight;
    public static BoundingBox plateformWoodBB, plateformWoodBBLeft, plateformWoodBBRight;
    public static BoundingBox plateformCloudBB, plateformCloudBBLeft, plateformCloudBBRight;
    public static BoundingBox plateformPhantomBB;
    static int heartHeight;

    public LayoutEditor editor;

    static final int SCREEN_ROWS = 16;
    static final int INTRO_COLUMNS = 40;
    static final int PATTERNS_PER_LEVEL = 4;

    private static LevelGenerator instance;
    static ScenePlay scene;
    static float cell;

    // Laying state: the map being laid, its next column and the world X of its column 0.
    static char[][] grid;
    static int column;
    static float gridX;
    static ArrayList<LevelData> levelPatterns = new ArrayList<LevelData>();
    static int patternCursor;
    static int levelCursor;
    static int startLevel;
    static LevelData lastPattern;

    static {
        for (char c : "123456789abcdefghijklmqrupJXGLR".toCharArray())
            queues.put(c, new Vector<CameraRelativeObject>());
        clearMap();
    }

    private LevelGenerator() {
    }

    public static LevelGenerator getInstance() {
        if (instance == null)
            instance = new LevelGenerator();
        return instance;
    }

    /**
     * Shop items (ShopItems.bought index, named as the shop shows them) to their effect.
     * Power-ups: 11 one more life at the start; 12 one more life slot; 13 and 14 golden anuts
     * attract from further and much further; 18 the star lasts twice as long; 19 the speed rises
     * more slowly. Unique items: 15 coins x2, 27 coins x3; 16 one rescue flight when falling, 26
     * two; 17, 20, 24 start at level 4, 8, 12; 25 start with every life slot filled.
     */
    public static void updateValuesFromShop() {
        boolean[] b = ShopItems.bought;
        maxLife = 3 + (b[12] ? 1 : 0);
        startLife = b[25] ? maxLife : 2 + (b[11] ? 1 : 0);
        collectibleAttractDistance = Engine.scalef(b[14] ? 200 : b[13] ? 150 : 100);
        collectibleMultiplierAtScoreEasyx2 = b[15];
        collectibleMultiplierAtScoreMediumx3 = b[27];
        flyWhenFallOneTime = b[26] ? 2 : (b[16] ? 1 : 0);
        startAtLevel4 = b[17];
        startAtLevel8 = b[20];
        startAtLevel12 = b[24];
        doubleDurationStar = b[18];
        speedReducer = b[19];
    }

    /**
     * Before a level is built: the previous level's objects go back to the pools (on a restart
     * as on a new game from the menu), the bounding templates and start positions are set, and
     * the generator acts and shows again.
     */
    public static void reset(ScenePlay s, boolean restart) {
        scene = s;
        cell = Engine.scalef(20);
        makeBoundings();
        if (ScenePlay.level != null)
            reInit();
        distances = new float[16];
        actualDistanceCursor = 0;
        float groundY = (SCREEN_ROWS - 2) * cell;
        sceneDown = groundY + cell / 2;
        playerStartX = Engine.scalef(20);
        playerStartY = groundY - (playerBB.relY + playerBB.height) - cell;
        playerStartXAfterIntro = Engine.scalef(90);
        getInstance().setEnabled(true);
        getInstance().setVisible(true);
    }

    static void makeBoundings() {
        Layer l = LayerManager.get(204);
        playerBB = new BoundingBox(l.getWidth() * 0.25f, l.getHeight() * 0.1f, l.getWidth() * 0.5f, l.getHeight() * 0.9f);
        l = LayerManager.get(95);
        ennemyBB = new BoundingBox(l.getWidth() * 0.15f, l.getHeight() * 0.2f, l.getWidth() * 0.7f, l.getHeight() * 0.8f);
        collectibleBB = new BoundingBox(0, 0, cell, cell);
        plateformGroundBB = layerBox(150);
        plateformGroundBBLeft = layerBox(152);
        plateformGroundBBRight = layerBox(151);
        plateformWoodBB = layerBox(140);
        plateformWoodBBLeft = layerBox(142);
        plateformWoodBBRight = layerBox(141);
        plateformCloudBB = layerBox(153);
        plateformCloudBBLeft = layerBox(155);
        plateformCloudBBRight = layerBox(154);
        // An invisible trigger: thin, and tall around its Y, which is where needCheck looks.
        plateformPhantomBB = new BoundingBox(0, -Engine.scalef(150), Engine.scalef(10), Engine.scalef(300));
        heartHeight = LayerManager.get(123).getHeight();
    }

    static BoundingBox layerBox(int k) {
        Layer l = LayerManager.get(k);
        return new BoundingBox(0, 0, l.getWidth(), l.getHeight());
    }

    /**
     * A fresh box (not a copy) for a heart floor of this width.
     */
    public static BoundingShape plateformGroundHeartBB(int width) {
        return new BoundingBox(0, 0, width, heartHeight);
    }

    /**
     * The level of a run: the intro floor, the GO trigger and the first screens. With firstTime
     * false the Level of the previous run, emptied by reset, is used again.
     */
    public Level createMapFromPatterns(boolean firstTime) {
        Level level = firstTime ? new Level() : ScenePlay.level;
        ScenePlay.level = level;
        level.setEnabled(true);
        level.setVisible(true);
        startLevel = startAtLevel12 ? 12 : startAtLevel8 ? 8 : startAtLevel4 ? 4 : 1;
        levelCursor = -1;
        lastPattern = null;
        startNextLevel();
        grid = new char[SCREEN_ROWS][INTRO_COLUMNS];
        for (char[] row : grid)
            Arrays.fill(row, '0');
        Arrays.fill(grid[SCREEN_ROWS - 2], '1');
        Arrays.fill(grid[SCREEN_ROWS - 1], 'm');
        column = 0;
        gridX = 0;
        layPhantoms('G', playerStartX + Engine.scalef(600));
        fill();
        return level;
    }

    /**
     * Picks the patterns of the next level and records its length.
     */
    static void startNextLevel() {
        levelCursor++;
        levelPatterns.clear();
        patternCursor = 0;
        float length = (levelCursor == 0) ? INTRO_COLUMNS * cell : 0;
        for (int i = 0; i < PATTERNS_PER_LEVEL; i++) {
            LevelData d = choosePattern(startLevel + levelCursor);
            levelPatterns.add(d);
            length += d.empty[0].length * cell;
        }
        if (levelCursor == distances.length)
            distances = Arrays.copyOf(distances, distances.length * 2);
        distances[levelCursor] = length;
    }

    /**
     * Patterns of difficulty up to (level + 1) / 2 can come, weighted by rating times difficulty,
     * so harder ones come more often as they are allowed. The last pattern is not repeated at
     * once, and none comes more often in a level than a positive repeatitivity. When nothing
     * passes these rules, only the difficulty counts.
     */
    static LevelData choosePattern(int level) {
        ArrayList<LevelData> all = PatternCache.get();
        int maxDifficulty = (level + 1) / 2;
        for (int strict = 1; strict >= 0; strict--) {
            int[] weight = new int[all.size()];
            int total = 0;
            for (int i = 0; i < all.size(); i++) {
                LevelData d = all.get(i);
                if (d.difficulty <= maxDifficulty && (strict == 0 || (d != lastPattern
                        && (d.repeatitivity <= 0 || Collections.frequency(levelPatterns, d) < d.repeatitivity)))) {
                    weight[i] = Math.max(1, d.rating) * Math.max(1, d.difficulty);
                    total += weight[i];
                }
            }
            int r = (int) (Math.random() * total);
            for (int i = 0; i < weight.length; i++) {
                r -= weight[i];
                if (weight[i] > 0 && r < 0) {
                    lastPattern = all.get(i);
                    return lastPattern;
                }
            }
        }
        return all.get(0);
    }

    /**
     * Lays columns until the level reaches a screen past the right edge of the view.
     */
    static void fill() {
        while (gridX + column * cell + ScenePlay.cameraX < 2 * Engine.getVirtualWidth()) {
            if (column == grid[0].length)
                nextPattern();
            generateFromTab(grid, column, gridX);
            column++;
        }
    }

    static void nextPattern() {
        float x = gridX + column * cell;
        if (patternCursor == levelPatterns.size()) {
            // Level end: the jump raises the level; the restore-X comes once the change is over,
            // and the GO that ends the HUD's "Ready?" (and the fireworks) as far after it as the
            // first GO is after the start.
            layPhantoms('J', x);
            startNextLevel();
            layPhantoms('X', x + 5 * cell);
            layPhantoms('G', x + 5 * cell + Engine.scalef(600));
        }
        grid = levelPatterns.get(patternCursor++).empty;
        column = 0;
        gridX = x;
    }

    /**
     * One trigger per 300 units of height, from the ground up, so it is met at any height.
     */
    static void layPhantoms(char t, float x) {
        for (int k = 0; k < 3; k++)
            lay(t, x, (SCREEN_ROWS - 4) * cell - k * Engine.scalef(300));
    }

    /**
     * Lays the objects of a map, or of one column of it, with column 0 at world X x. Runs of 'l'
     * (air jet) and 'r' (water) become one object sized to their rectangle, laid from its
     * top-left cell; the editor shows them as one icon per cell ('L', 'R').
     */
    public static void generateFromTab(char[][] map, int col, float x) {
        int rowOffset = map.length - SCREEN_ROWS;
        int from = (col < 0) ? 0 : col;
        int to = (col < 0) ? map[0].length - 1 : col;
        for (int j = from; j <= to; j++) {
            for (int i = 0; i < map.length; i++) {
                char c = map[i][j];
                float cx = x + j * cell;
                float cy = (i - rowOffset) * cell;
                if ((c == 'l' || c == 'r') && EDITOR) {
                    lay(c == 'l' ? 'L' : 'R', cx, cy);
                } else if (c == 'l' || c == 'r') {
                    if ((j == 0 || map[i][j - 1] != c) && (i == 0 || map[i - 1][j] != c)) {
                        int w = 1, h = 1;
                        while (j + w < map[i].length && map[i][j + w] == c)
                            w++;
                        while (i + h < map.length && map[i + h][j] == c)
                            h++;
                        layRect(c, cx, cy, (int) (w * cell), (int) (h * cell));
                    }
                } else if (c != '0' && c != ' ') {
                    lay(c, cx, cy);
                }
            }
        }
    }

    static CameraRelativeObject take(char c) {
        Iterator<CameraRelativeObject> it = queues.get(c).iterator();
        if (!it.hasNext())
            return null;
        CameraRelativeObject o = it.next();
        it.remove();
        return o;
    }

    /**
     * Lays the object of map character c in the cell at (x, y), from its pool when it has one.
     */
    static void lay(char c, float x, float y) {
        CameraRelativeObject o = take(c);
        if (o == null) {
            o = make(c, x, y);
        } else {
            o.X = x;
            o.Y = y;
            if (o instanceof Plateform) {
                ((Plateform) o).setUsed(false);
                ((Plateform) o).displayedGO = false;
            }
            if (o instanceof Collectible) {
                Collectible col = (Collectible) o;
                col.collected = false;
                col.setAttracted(false);
                col.initializedAtDistance = false;
            }
            if (o instanceof CoinRed)
                ((CoinRed) o).reset();
            if (o instanceof Actor) {
                ((Actor) o).hit = false;
                ((Actor) o).initializedAtDistance = false;
            }
        }
        if (o == null)
            return;
        // Walkers stand on the bottom of their cell.
        if (c == 'f' || c == 'u')
            o.Y = y + cell - o.height;
        if (c == 'G')
            ((Plateform) o).displayGO = true;
        add(o, c);
    }

    static CameraRelativeObject make(char c, float x, float y) {
        switch (c) {
            case '1': return new PlateformGround(x, y, ScenePlay.actualTime);
            case '2': return new PlateformGroundLeft(x, y, ScenePlay.actualTime);
            case '3': return new PlateformGroundRight(x, y, ScenePlay.actualTime);
            case 'm': return new PlateformGroundGround(x, y, ScenePlay.actualTime);
            case '4': return new PlateformWood(x, y);
            case '5': return new PlateformWoodLeft(x, y);
            case '6': return new PlateformWoodRight(x, y);
            case '7': return new PlateformCloud(x, y);
            case '8': return new PlateformCloudLeft(x, y);
            case '9': return new PlateformCloudRight(x, y);
            case 'L': return new AirJetEditor(x, y);
            case 'R': return new WaterEditor(x, y);
            case 'a': return new ACorn(x, y);
            case 'b': return new Nuts(x, y);
            case 'c': return new CoinRed(x, y);
            case 'd': return new CoinYellow(x, y);
            case 'g': return new GoldenAnuts(x, y);
            case 'h': return new Heart(x, y);
            case 'i': return new MushroomEvil(x, y);
            case 'j': return new Star(x, y);
            case 'k': return new Wing(x, y);
            case 'q': return new Life(x, y);
            // Raven flies 4 cells down and back, the hedgehog walks 4 cells right and back.
            case 'e': return new Raven((int) x, (int) y, 4 * cell, 2000);
            case 'f': return new Hedgehog((int) x, (int) y, 4 * cell, 2000);
            case 'u': return new HedgehogStatic((int) x, (int) y);
            case 'J': return new PlateformJump(x, y);
            case 'X': return new PlateformRestoreX(x, y);
            case 'G': return new PlateformRestoreXGO(x, y);
            default: return null;
        }
    }

    static void layRect(char c, float x, float y, int w, int h) {
        CameraRelativeObject o = take(c);
        if (c == 'l') {
            if (o == null)
                o = new AirJet(x, y, w, h);
            else
                ((AirJet) o).reset(x, y, w, h);
        } else {
            if (o == null)
                o = new Water(x, y, w, h);
            else
                ((Water) o).reset(x, y, w, h);
        }
        add(o, c);
    }

    /**
     * Waters go to their list only: Level drives them itself. The bounding shapes and the camera
     * offset are set at once, not only on the object's next action and drawing, so an object
     * taken from a pool is not seen where it was before (out of the screen and recycled again).
     */
    static void add(CameraRelativeObject o, char c) {
        Level level = ScenePlay.level;
        o.type = c;
        ((BoundedObject) o).updateBounding();
        o.moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
        if (o instanceof Water) {
            level.waters.add((Water) o);
            return;
        }
        if (o instanceof Plateform)
            level.plateforms.add((Plateform) o);
        else if (o instanceof Collectible)
            level.collectibles.add((Collectible) o);
        else if (o instanceof Actor)
            level.actors.add((Actor) o);
        else
            level.airJets.add((AirJet) o);
        level.addChild(o);
    }

    static void recycle(CameraRelativeObject o) {
        Level level = ScenePlay.level;
        if (o instanceof Water) {
            level.waters.remove(o);
        } else {
            if (o instanceof Plateform)
                level.plateforms.remove(o);
            else if (o instanceof Collectible)
                level.collectibles.remove(o);
            else if (o instanceof Actor)
                level.actors.remove(o);
            else
                level.airJets.remove(o);
            level.removeChild(o);
        }
        queues.get(o.type).add(o);
    }

    /**
     * While the run goes on: things start moving once they reach the view, what left it goes
     * back to the pools, and the level is laid further ahead. Nothing of this in the editor.
     */
    @Override
    public void onActionProc() {
        if (EDITOR)
            return;
        Level level = ScenePlay.level;
        float right = Engine.getVirtualWidth() - ScenePlay.cameraX;
        for (Actor a : level.actors) {
            if (!a.initializedAtDistance && a.X < right) {
                a.resetCurse();
                a.initializedAtDistance = true;
            }
        }
        for (Collectible c : level.collectibles) {
            if (!c.initializedAtDistance && c.X < right) {
                c.resetCurse();
                c.initializedAtDistance = true;
            }
        }
        for (Plateform p : level.plateforms)
            if (p.isOut())
                recycle(p);
        for (Collectible c : level.collectibles)
            if (c.isOut())
                recycle(c);
        for (Actor a : level.actors)
            if (a.isOut())
                recycle(a);
        for (AirJet a : level.airJets)
            if (a.isOut())
                recycle(a);
        for (Water w : level.waters)
            if (w.isOut())
                recycle(w);
        if (!TESTING_LEVEL)
            fill();
    }

    /**
     * All objects of the current level go back to the pools.
     */
    public static void reInit() {
        Level level = ScenePlay.level;
        for (Plateform p : level.plateforms)
            recycle(p);
        for (Collectible c : level.collectibles)
            recycle(c);
        for (Actor a : level.actors)
            recycle(a);
        for (AirJet a : level.airJets)
            recycle(a);
        for (Water w : level.waters)
            recycle(w);
    }

    /**
     * Editor: moves the camera by whole cells.
     */
    public static void makeScroll(int dx, int dy) {
        ScenePlay.cameraX += dx * cell;
        ScenePlay.cameraY += dy * cell;
    }

    /**
     * i is the row, j the column.
     */
    public static char getMap(int i, int j) {
        return empty_map[i][j];
    }

    public static void setMap(int i, int j, char c) {
        empty_map[i][j] = c;
    }

    static void clearMap() {
        for (char[] row : empty_map)
            Arrays.fill(row, '0');
    }

    /**
     * The heart floor under the player: at ground height, from x on for width.
     */
    public static PlateformGroundHeart addPlateformGroundHeart(float x, int width) {
        float y = (SCREEN_ROWS - 2) * cell;
        PlateformGroundHeart p = (PlateformGroundHeart) take('p');
        if (p == null) {
            p = new PlateformGroundHeart(x, y, width);
        } else {
            p.set(x, y, width);
            p.setUsed(false);
        }
        add(p, 'p');
        return p;
    }

    /**
     * Frees the layers of the pooled objects; Level.deAllocate frees the live ones.
     */
    public static void deAllocate() {
        for (Collection<CameraRelativeObject> q : queues.values()) {
            for (CameraRelativeObject o : q) {
                if (o instanceof Plateform)
                    ((Plateform) o).deAllocate();
                else if (o instanceof Collectible)
                    ((Collectible) o).deAllocate();
                else if (o instanceof Actor)
                    ((Actor) o).deAllocate();
                else if (o instanceof AirJet)
                    ((AirJet) o).deAllocate();
                else if (o instanceof Water)
                    ((Water) o).deAllocate();
            }
        }
    }

    /**
     * Editor entry: a blank map, its level and the editor on top.
     */
    public Level generateNewLevel() {
        ScenePlay.level = new Level();
        clearMap();
        if (editor != null)
            removeChild(editor);
        editor = new LayoutEditor(scene);
        addChild(editor);
        generateFromTab(empty_map, -1, 0);
        return ScenePlay.level;
    }

    // Editor patterns are LevelData files (Java serialization) in the app's "patterns" folder.

    static File patternDir() {
        File dir = new File(Engine.getApplication().getFilesDir(), "patterns");
        dir.mkdirs();
        return dir;
    }

    /**
     * Editor Load: lists the saved patterns; the one picked replaces the map.
     */
    public static void loadList() {
        final String[] names = patternDir().list();
        new AlertDialog.Builder(Engine.getActivity()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(patternDir(), names[which])));
                    LevelData d = (LevelData) in.readObject();
                    in.close();
                    clearMap();
                    // The pattern's last row goes on the map's last row.
                    int off = empty_map.length - d.empty.length;
                    for (int i = 0; i < d.empty.length; i++)
                        System.arraycopy(d.empty[i], 0, empty_map[i + off], 0, Math.min(d.empty[i].length, empty_map[0].length));
                    actualLevelName = names[which];
                    reInit();
                    generateFromTab(empty_map, -1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Editor Save: the map, cut after its last used column, under its name (a new one the first
     * time).
     */
    public static void savePattern() {
        int width = 1;
        for (char[] row : empty_map)
            for (int j = 0; j < row.length; j++)
                if (row[j] != '0' && j + 1 > width)
                    width = j + 1;
        char[][] map = new char[empty_map.length][];
        for (int i = 0; i < map.length; i++)
            map[i] = Arrays.copyOf(empty_map[i], width);
        LevelData d = new LevelData(map, null, null);
        d.width = width;
        if (actualLevelName == null)
            actualLevelName = "pattern" + patternDir().list().length;
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(patternDir(), actualLevelName)));
            out.writeObject(d);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Editor Clear all.
     */
    public static void clearAll() {
        clearMap();
        reInit();
        generateFromTab(empty_map, -1, 0);
    }
}

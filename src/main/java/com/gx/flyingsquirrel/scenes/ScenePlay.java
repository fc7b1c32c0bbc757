/*
 * Runs one play session as an engine scene: it builds the session in stages, runs the per-frame
 * update and draw, routes button touches and the back key, and leaves by way of a loading label.
 * The staged onEnter0 to onEnter6 methods must run in order, because each one adds to the scene
 * what the one before it created: the play layout, then the background and level, then the player
 * and the HUD. The mode, player, level and camera are static fields, so other classes read the
 * live session through them. Every exit hides the game, raises a drawLoading flag, and lets
 * onRender switch scenes a few frames later.
 */
package com.gx.flyingsquirrel.scenes;

import android.content.Context;
import android.content.Intent;

import com.core.Debug;
import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Node;
import com.elrinix.node.Scene;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.ManagerProgress;
import com.gx.flyingsquirrel.Mus;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.actors.Player;
import com.gx.flyingsquirrel.actors.plateforms.Plateform;
import com.gx.flyingsquirrel.actors.plateforms.TimeShiftPlateform;
import com.gx.flyingsquirrel.background.BackGround;
import com.gx.flyingsquirrel.background.BackGroundManager;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.bounding.CameraRelativeObject;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.layouts.LayoutGameOver;
import com.gx.flyingsquirrel.layouts.LayoutLoading;
import com.gx.flyingsquirrel.layouts.LayoutPause;
import com.gx.flyingsquirrel.layouts.LayoutPlay;
import com.gx.flyingsquirrel.level.Level;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.utils.Timer;

public class ScenePlay extends Scene implements UIButton.OnDispatchTouchDownListener {

    /**
     * Points at the most recently constructed ScenePlay; the constructor overwrites it each time.
     */
    public static ScenePlay sceneplayInstance;

    public static Player player;
    public static Level level;
    public BackGroundManager backGroundManager;
    public static TIMESHIFT actualTime = TIMESHIFT.MATIN;
    
    
    public static final int MODE_PLAY = 0;
    public static final int MODE_ERASE = 1;
    public static final int MODE_CLEAR = 2;
    public static final int MODE_FALL = 3;
    public static final int MODE_WIN = 4;
    public static final int MODE_OPEN = 5;
    public static final int MODE_PAUSE = 6;
    public static final int MODE_FINISH = 7;
    public static final int MODE_FILL = 8;
    public static final int MODE_GAMEOVER = 9;
    public static final int MODE_TUTO = 9;
    public static final int MODE_LOADING = 10;

    /**
     * The current MODE_ value, shared statically; onBackButton, onAction and
     * pauseFromActivityIfInGame branch on it.
     */
    public static int mode;
    public static float percentLoading = 0.1f;
    public static int addOnPlayer = 0;
    Node sceneNode;
    public static float cameraX, cameraY;
    /**
     * Set true only when leaving for the menu, shop or achievements, never on a restart, and
     * cleared again in onEnter0.
     */
    public static boolean exiting = false;
    
    long timeStartForChangeMusic;
    int musicRepeat;
    long timeStart;
    
    Layer black;
    long lastTime;

    /**
     * drawLoading shows the loading label and starts the frame count in onRender; at most one of
     * the "because" flags is set, and it picks the scene onRender switches to.
     */
    boolean drawLoading = false, drawLoadingBecauseRestart = false, drawLoadingBecauseGoToMenu = false, drawLoadingBecauseGoToShop = false, drawLoadingBecauseGoAchievments = false;
    public boolean restart = false, restart2 = false, firstTime = true;
    

    final float DELAY = 1000;
    
    

    public ScenePlay() {
        sceneplayInstance = this;
    }

    long lastTimeRender, lastTimeAction;

    @Override
    public void onEnter() {
        super.onEnter();
        mode = MODE_PLAY;
    }
    
    /**
     * First loading stage: resets the camera, the time of day and the music state, and starts a
     * new game track. The label and the play layout are built only on a fresh entry; on a restart
     * the existing layoutPlay is re-entered instead.
     */
    public void onEnter0() {
        exiting = false;
        mode = MODE_LOADING;
        updateLoading(0.2f);
        System.gc();
        
        changingMusic = false;
        
        ((ActivitySquirrel)Engine.getActivity()).incrementRating();
        // Clears any children left from the previous session before the play layout is added again
        // below.
        this.removeAllChildren();
        Engine.track("play/newgame/"+App.difficulty);
        
        LevelGenerator.updateValuesFromShop();
        cameraX = 0;
        cameraY = 0;
        actualTime = TIMESHIFT.MATIN;
        
        if (!restart) {
            lblLoading = Text.create(Engine.getResString(R.string.loading));
            lblLoading.setStyle(App.styleTitle);
            lblLoading.validate();
        }
        if (!restart) {
            layoutPlay = new LayoutPlay();
        } else {
            layoutPlay.onEnter();
        }
        Mus.pause(Mus.MUS_MENU);
        chooseMusic(false);
        addChild(layoutPlay);
    }
    
    /**
     * Second stage: prepares the background, the pause and game-over layouts, and the level.
     * Listeners are set again even when the layouts are reused, so touches keep reaching
     * onDispatchTouchDown.
     */
    public void onEnter2() {
        updateLoading(0.6f);
        if (!LevelGenerator.EDITOR) {
            if (!restart) {
                backGroundManager = new BackGroundManager(actualTime);
            } else {
                // On a restart a random time of day is chosen in equal quarters; for example r =
                // 0.6 is not above 0.75 but is above 0.5, so it gives JOUR.
                float r = (float) Math.random();
                TIMESHIFT ts;
                if (r > 0.75f) {
                    ts = TIMESHIFT.MATIN;
                } else if (r > 0.5f) {
                    ts = TIMESHIFT.JOUR;
                } else if (r > 0.25f) {
                    ts = TIMESHIFT.SOIR;
                } else {
                    ts = TIMESHIFT.NUIT;
                }
                backGroundManager.switchTo(ts, -1);
                backGroundManager.reset();
            }
            addChild(backGroundManager);
        }
        if (!restart) {
            layoutPause = new LayoutPause();
        }
        layoutPause.btnContinue.setTouchDownListener(this);
        layoutPause.btnHome.setTouchDownListener(this);
        
        layoutPause.hide();
        if (!restart) {
            layoutGameOver = new LayoutGameOver();
        }
        layoutGameOver.btnRetry.setTouchDownListener(this);
        layoutGameOver.btnAchievments.setTouchDownListener(this);
        layoutGameOver.btnInApp.setTouchDownListener(this);
        layoutGameOver.hide();
        LevelGenerator.reset(this, restart);
        if (LevelGenerator.EDITOR) {
            level = LevelGenerator.getInstance().generateNewLevel();
        } else if (!restart2) {
            level = LevelGenerator.getInstance().createMapFromPatterns(true);
        } else {
            level = LevelGenerator.getInstance().createMapFromPatterns(firstTime);
        }
    }
    /**
     * Adds the level made in onEnter2, so it must run after that stage; a restart also resets the
     * time of day to MATIN at once (LOD 1).
     */
    public void onEnter3() {
        updateLoading(0.9f);
        addChild(level);
        addChild(LevelGenerator.getInstance());
        if (restart) {
            switchToTime(TIMESHIFT.MATIN, -1, 1);
        }
    }
    /**
     * Needs the player start position from LevelGenerator, so it runs after the level has been
     * generated.
     */
    public void onEnter3b() {
        updateLoading(1f);
        createNewPlayer(false);
    }
    public void onEnter4() {
        
        // Builds the HUD, which becomes the shared instance returned by Hud.getInstance(). The
        // start-level flags are checked from highest to lowest, so 12 wins over 8 and 8 wins over
        // 4 when more than one is set.
        Hud hud = new Hud();
        addChild(Hud.getInstance());
        if(LevelGenerator.startAtLevel12)
        {
        	Hud.getInstance().changeStartLevelTo(12);
        }
        else if(LevelGenerator.startAtLevel8)
        {
        	Hud.getInstance().changeStartLevelTo(8);
        }
        else if(LevelGenerator.startAtLevel4)
        {
        	Hud.getInstance().changeStartLevelTo(4);
        }
        hud.touch.setTouchDownListener(this);
        hud.btnPause.setTouchDownListener(this);
        hud.btnSound.setTouchDownListener(this);
    }
    /**
     * Clears restart, restart2 and firstTime, so every stage that reads them must run before this
     * one.
     */
    public void onEnter5() {
    	
        timeStart = Timer.currentTimeMillis();
        black = LayerManager.get(84);
        restart = false;
        restart2 = false;
        firstTime = false;
        BackGround.shiftingTime = false;
    }
    
    /**
     * Final stage: hides the loading label and resets the loading percentage and the timer.
     */
    public void onEnter6() {
    	System.gc();
        Timer.reset();
        drawLoading = false;
        percentLoading=0;
    }

    public void updateLoading(float percent) {
        percentLoading = percent;
    }

    /**
     * Removes the old player first so the scene holds only one; the static player field is
     * replaced by the new one.
     */
    public void createNewPlayer(boolean testing) {
        if (player!=null)
            this.removeChild(player);
        player = new Player((int) LevelGenerator.playerStartX, (int) LevelGenerator.playerStartY, addOnPlayer, testing);
        addChild(player);
    }

    

    @Override
    public void onRender() {
        // In EDITOR or TESTING_LEVEL the full virtual screen is filled from the black layer before
        // the children draw.
        lastTimeRender = Timer.currentTimeMillis();
        if (LevelGenerator.EDITOR||LevelGenerator.TESTING_LEVEL) {
            black.drawXYWH(0, 0, Engine.getVirtualWidth(), Engine.getVirtualHeight());
        }
        super.onRender();
        // The front background layer draws after super.onRender(), so it lies over the level, the
        // player and the HUD.
        if (backGroundManager!=null)
            backGroundManager.onRenderFront();
        if (drawLoading) {
            // Centred by subtracting half the label size from half the screen; for example a width
            // of 800 and a label width of 200 give x = 300.
            lblLoading.drawXY((int) (Engine.getVirtualWidth() / 2 - lblLoading.getWidth() / 2f), (int) (Engine.getVirtualHeight() / 2 - lblLoading.getHeight() / 2f));
            
            // The scene change waits a few frames so the loading label is shown first.
            drawLoadingPlusPlus++;
            
            // Only the frame where the count equals 4 acts, and the flag is cleared, so the scene
            // changes once even though the count keeps rising. The goTo methods reset the count to
            // 0.
            if (drawLoadingPlusPlus==4&&drawLoadingBecauseGoToMenu) {
                drawLoadingBecauseGoToMenu = false;
                stopMusic();
                exiting = true;
                App.setScene(App.sceneMenu);
            }
            
            if (drawLoadingPlusPlus==4&&drawLoadingBecauseGoToShop) {
                drawLoadingBecauseGoToShop = false;
                stopMusic();
                exiting = true;
                Engine.setScene(App.sceneShop);
            }
            
            if (drawLoadingPlusPlus==4&&drawLoadingBecauseGoAchievments) {
                drawLoadingBecauseGoAchievments = false;
                stopMusic();
                exiting = true;
                Engine.setScene(App.sceneAchievements);
            }
            
            // A restart does not set exiting; it goes through the loading scene.
            if (drawLoadingPlusPlus==4&&drawLoadingBecauseRestart) {
                drawLoadingBecauseRestart = false;
                stopMusic();
                Engine.setScene(App.sceneLoading);
            }
        }
    }
    
    int drawLoadingPlusPlus = 0;

    LayoutPlay layoutPlay;
    LayoutPause layoutPause;
    LayoutGameOver layoutGameOver;

    boolean timeShifting = false;
    long timeShiftingTime;
    BackGroundManager.TIMESHIFT newTime;
    float timeShiftingDuration;
    private Text lblLoading;
    
    /**
     * Moves the background and every time-shifting platform to the given time of day. Only LOD 3
     * passes the real duration; any other LOD passes -1. Platforms are searched in the level and
     * in the generator queues '1', '2', '3' and 'm', and only types '1', '2', '3' and 'm' are cast
     * to TimeShiftPlateform.
     */
    public void switchToTime(BackGroundManager.TIMESHIFT time, float duration, int LOD) {
        // onAction clears timeShifting once the elapsed time exceeds the duration; with a duration
        // of -1 it clears at the next check, since the elapsed time is at least 0.
        timeShifting = true;
        timeShiftingTime = Timer.currentTimeMillis();
        timeShiftingDuration = duration;
        newTime = time;
        actualTime = time;

        if (LOD==3) {
            backGroundManager.switchTo(time, duration);
        } else {
            backGroundManager.switchTo(time, -1);
        }

        for (Plateform p : level.plateforms) {
            if (p.type=='1'||p.type=='2'||p.type=='3'||p.type=='m') {
                TimeShiftPlateform tsp = (TimeShiftPlateform) p;
                if (LOD==3) {
                    tsp.switchTo(time, duration);
                } else {
                    tsp.switchTo(time, -1);
                }
            }
        }
        for (CameraRelativeObject p : LevelGenerator.queues.get('1')) {
            if (p.type=='1'||p.type=='2'||p.type=='3'||p.type=='m') {
                TimeShiftPlateform tsp = (TimeShiftPlateform) p;
                if (LOD==3) {
                    tsp.switchTo(time, duration);
                } else {
                    tsp.switchTo(time, -1);
                }
            }
        }
        for (CameraRelativeObject p : LevelGenerator.queues.get('2')) {
            if (p.type=='1'||p.type=='2'||p.type=='3'||p.type=='m') {
                TimeShiftPlateform tsp = (TimeShiftPlateform) p;
                if (LOD==3) {
                    tsp.switchTo(time, duration);
                } else {
                    tsp.switchTo(time, -1);
                }
            }
        }
        for (CameraRelativeObject p : LevelGenerator.queues.get('3')) {
            if (p.type=='1'||p.type=='2'||p.type=='3'||p.type=='m') {
                TimeShiftPlateform tsp = (TimeShiftPlateform) p;
                if (LOD==3) {
                    tsp.switchTo(time, duration);
                } else {
                    tsp.switchTo(time, -1);
                }
            }
        }
        for (CameraRelativeObject p : LevelGenerator.queues.get('m')) {
            if (p.type=='1'||p.type=='2'||p.type=='3'||p.type=='m') {
                TimeShiftPlateform tsp = (TimeShiftPlateform) p;
                if (LOD==3) {
                    tsp.switchTo(time, duration);
                } else {
                    tsp.switchTo(time, -1);
                }
            }
        }
    }

    /**
     * With same set, the previous track is kept if it is 1, 2 or 3, otherwise track 1 is used; for
     * example music = -1 becomes 1. Without it a random draw picks the track: 0.5 is not above
     * 0.66 but is above 0.33, so it gives track 2.
     */
    public void chooseMusic(boolean same) {
        Mus.pause(Mus.MUS_MENU);
        stopMusic();
        if (same) {
            if (music!=1&&music!=2&&music!=3) {
                music = 1;
            }
        } else {
            float musicRandom = (float) Math.random();

            if (musicRandom>0.66f) {
                music = 1;
            } else if (musicRandom>0.33f) {
                music = 2;
            } else {
                music = 3;
            }
        }
        // Sets how many more times onAction replays this track before it waits and picks a new
        // one.
        musicRepeat = 4;
        if (music==1) {
            Mus.resume(Mus.MUS_GAME1);
        } else if (music==2) {
            Mus.resume(Mus.MUS_GAME2);
        } else if (music==3) {
            Mus.resume(Mus.MUS_GAME3);
        }
    }

    /**
     * Keeps pausing each game track until isPlaying reports false, instead of pausing it once.
     */
    public void stopMusic() {
        Mus.pause(Mus.MUS_MENU);
        while (Mus.isPlaying(Mus.MUS_GAME1))
            Mus.pause(Mus.MUS_GAME1);
        while (Mus.isPlaying(Mus.MUS_GAME2))
            Mus.pause(Mus.MUS_GAME2);
        while (Mus.isPlaying(Mus.MUS_GAME3))
            Mus.pause(Mus.MUS_GAME3);
    }

    /**
     * Pauses every track, then resumes only the current one; nothing resumes while music is still
     * -1.
     */
    public void repeatMusic() {
        Mus.pause(Mus.MUS_MENU);
        Mus.pause(Mus.MUS_GAME1);
        Mus.pause(Mus.MUS_GAME2);
        Mus.pause(Mus.MUS_GAME3);

        if (music==1) {
            Mus.resume(Mus.MUS_GAME1);
        } else if (music==2) {
            Mus.resume(Mus.MUS_GAME2);
        } else if (music==3) {
            Mus.resume(Mus.MUS_GAME3);
        }
    }

    final long DELAY_CHANGE_MUSIC = 3000;
    /**
     * -1 means no track has been chosen yet; chooseMusic sets it to 1, 2 or 3.
     */
    public int music=-1;

    boolean changingMusic = false;
    
    @Override
    public void onAction() {
        
        // Timer.update() runs before anything reads Timer.currentTimeMillis(), so the whole frame
        // sees the same time.
        Timer.update();
        
        lastTimeAction = Timer.currentTimeMillis();
        super.onAction();

        // The editor and test modes skip time shifting, background updates and music.
        if (LevelGenerator.EDITOR||LevelGenerator.TESTING_LEVEL)
            return;
        
        if (timeShifting) {
            if (Timer.currentTimeMillis() - timeShiftingTime > timeShiftingDuration) {
                timeShifting = false;
            }
        }
   

        if (backGroundManager!=null)
            backGroundManager.onActionFront();
        
        if (!drawLoading) {
            // On each frame with sound on and no game track playing, musicRepeat drops by one.
            // From 4, the track is replayed while the count is 3, 2, 1 and 0; at -1 the music
            // stops and the DELAY_CHANGE_MUSIC wait of 3000 ms starts. While paused, nothing
            // counts down.
            if (App.sound&&!Mus.isPlaying(Mus.MUS_GAME1)&&!Mus.isPlaying(Mus.MUS_GAME2)&&!Mus.isPlaying(Mus.MUS_GAME3)) {
                if (!changingMusic&&mode!=MODE_PAUSE) {
                    musicRepeat--;
                    if (musicRepeat>=0&&music!=-1) {
                        repeatMusic();
                    } else {
                        stopMusic();
                        this.timeStartForChangeMusic = Timer.currentTimeMillis();
                        this.changingMusic = true;
                    }
                }
            }
            // When the wait has passed, a new random track is chosen and musicRepeat is reset to
            // 4.
            if (App.sound&&changingMusic&&mode!=MODE_PAUSE&&(Timer.currentTimeMillis()-this.timeStartForChangeMusic)>DELAY_CHANGE_MUSIC) {
                changingMusic = false;
                chooseMusic(false);
            }
        }
        
    }

    @Override
    public void onBackButton() {
        super.onBackButton();
        if (!LevelGenerator.TESTING_LEVEL){
            if (LevelGenerator.EDITOR) {
                App.setScene(App.sceneMenu);
            } else {
                if (mode == MODE_PLAY){
                    pause();
                }
                else if (mode==MODE_PAUSE) {
                    unPause();
                }
                else if(mode==MODE_GAMEOVER) {
                	goToMenu();
                }
            }
        }
        else
            LevelGenerator.getInstance().editor.actionReEnterEditor();
    }
    

    /**
     * Stops the timer, freezes the player, generator, level and HUD, and shows the pause layout.
     * Because player and level are used directly, this needs a loaded session.
     */
    public void pause() {
        layoutPlay.hide();
        Timer.stopTimer();
        call(7);
        layoutPause.show();
        player.setEnabled(false);
        LevelGenerator.getInstance().setEnabled(false);
        level.setEnabled(false);
        Hud.getInstance().setEnabled(false);
        Hud.getInstance().setVisible(false);
        addChild(layoutPause);
        Hud.getInstance().btnPause.setState(false);
        mode = MODE_PAUSE;
    }

    public void unPause() {
    	// While the game is unpaid and the HUD level is 3 or more, the call returns early and the
    	// mode stays MODE_PAUSE.
    	if(!ActivitySquirrel.gamePaid() && Hud.instance!=null && Hud.instance.level >= 3)
    	{
            ActivitySquirrel.getPaid();
    		return;
    	}
        ActivitySquirrel.setScreenIdx(9);
        call(8);
        
        layoutPlay.show();
        layoutPause.hide();
        level.setEnabled(true);
        player.setEnabled(true);
        LevelGenerator.getInstance().setEnabled(true);
        level.setEnabled(true);
        Hud.getInstance().setEnabled(true);
        Hud.getInstance().setVisible(true);
        Hud.getInstance().btnPause.setState(true);
        removeChild(layoutPause);
        mode = MODE_PLAY;
        // The timer restarts last, after everything has been enabled again.
        Timer.restartTimer();
    }

    @Override
    public void onCall(int id, Object params) {
        // Ids 0, 1 and 2 are skipped; of the rest, only 4, 5 and 6 act, and they load, save or
        // clear generator data.
        if (id!=0&&id!=1&&id!=2) {
            if(id==4){
                LevelGenerator.loadList();
            }else if(id==5){
                LevelGenerator.savePattern();
            }else if(id==6){
                LevelGenerator.clearAll();
                LevelGenerator.actualLevelName = null;
            }
        }
    }

    @Override
    public void onDispatchTouchDown(int id) {
        Debug.log(id, "ScenePlay.onDispatchTouchDown, id:");
        // Id 18 restarts, 16 saves the score and goes to the menu, 17 resumes, 101 pauses, 102
        // toggles sound, 19 shares, 20 opens achievements, 21 opens the shop and 100 passes the
        // touch to the player; other ids are ignored.
        switch (id) {
            case 18:
                call(8);
                restart();
                break;
            case 16:
                call(8);
                Hud.getInstance().updateScoreOnLeave();
                App.updateScore(true);
                goToMenu();
                break;
            case 17:
                unPause();
                break;
            case 101:
                pause();
                break;
            case 102:
                // The toggle is applied to sound effects and music alike and saved with
                // ManagerProgress before the music reacts to it.
                App.sound = !App.sound;
                Engine.setSFXEnabled(App.sound);
                Engine.setMusicEnabled(App.sound);
                ManagerProgress.save();
                if (App.sound) {
                    stopMusic();
                    chooseMusic(false);
                }else{
                    stopMusic();
                }
                Hud.getInstance().btnSound.setState(App.sound);
                break;
            case 19:
                Engine.track("menu/share");
                // Each share string has its "%1s" placeholder replaced with the app name from
                // resources.
                String title = Engine.getResString(R.string.res_share_title).replace("%1s", Engine.getResString(R.string.app_name));
                String text = Engine.getResString(R.string.res_share_txt).replace("%1s", Engine.getResString(R.string.app_name));
                String subject = Engine.getResString(R.string.res_share_subject).replace("%1s", Engine.getResString(R.string.app_name));
                
                Intent intent = new Intent(Intent.ACTION_SEND, null);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.setType("text/*");
                Context context = Engine.getContext();
                context.startActivity(Intent.createChooser(intent, title));
                break;
            case 20:
                call(8);
                gotoAchievments();
                
                break;
            case 21:
                goToShop();
                break;
            case 100:
                player.onTouch();
                break;
            default:
                break;
        }
    }

	/**
	 * Hides and disables the session and removes the game-over layout. It then sets the shop flag,
	 * so onRender changes scene after the loading label has been on screen for a few frames.
	 */
	private void goToShop() {
		ActivitySquirrel.setScreenIdx(4);
		call(8);
		layoutPlay.hide();
		layoutPause.hide();
		layoutGameOver.hide();
		call(8);
		level.setEnabled(false);
		level.setVisible(false);
		player.setEnabled(false);
		player.setVisible(false);
		LevelGenerator.getInstance().setEnabled(false);
		LevelGenerator.getInstance().setVisible(false);
		Hud.getInstance().setEnabled(false);
		Hud.getInstance().setVisible(false);
		this.removeChild(layoutGameOver);
		
		
		stopMusic();
		drawLoadingPlusPlus = 0;
		drawLoading = true;
		backGroundManager.setAllDisabledExceptBackGround();
		
		drawLoadingPlusPlus = 0;
        drawLoading = true;
        drawLoadingBecauseGoToShop = true;
	}

    /**
     * Sets both restart flags before the loading scene runs, so the next entry reuses the layouts
     * and managers instead of building new ones.
     */
    private void restart() {
        ActivitySquirrel.setScreenIdx(9);
        mode = MODE_PLAY;
        restart = true;
        restart2 = true;
        timeStart = Timer.currentTimeMillis();
        
        call(8);
        layoutPlay.hide();
        
        layoutPause.hide();
        layoutGameOver.hide();
        level.setEnabled(false);
        level.setVisible(false);
        player.setEnabled(false);
        player.setVisible(false);
        LevelGenerator.getInstance().setEnabled(false);
        LevelGenerator.getInstance().setVisible(false);
        Hud.getInstance().setEnabled(false);
        Hud.getInstance().setVisible(false);
        
        backGroundManager.setAllDisabledExceptBackGround();

        drawLoadingPlusPlus = 0;
        drawLoading = true;
        drawLoadingBecauseRestart = true;
        LayoutLoading.fromShop = false;
    }
    


    /**
     * Shows the game-over layout in place of play and switches to MODE_GAMEOVER, in which the back
     * key goes to the menu. The level stays visible behind the layout.
     */
    public void goToScore() {
    	ActivitySquirrel.setScreenIdx(7);
        layoutPlay.hide();
        Hud.getInstance().updateScoreOnLeave();
        layoutGameOver.show();
        player.setEnabled(false);
        player.setVisible(false);
        LevelGenerator.getInstance().setEnabled(false);
        LevelGenerator.getInstance().setVisible(false);
        Hud.getInstance().setEnabled(false);
        Hud.getInstance().setVisible(false);
        addChild(layoutGameOver);
        mode = MODE_GAMEOVER;
        call(7);
    }

    /**
     * Follows the same hide, disable and flag steps as goToShop; the flag set here sends onRender
     * to the menu scene.
     */
    public void goToMenu() {
    	ActivitySquirrel.setScreenIdx(0);
        layoutPlay.hide();
        layoutPause.hide();
        layoutGameOver.hide();
        call(8);
        level.setEnabled(false);
        level.setVisible(false);
        player.setEnabled(false);
        player.setVisible(false);
        LevelGenerator.getInstance().setEnabled(false);
        LevelGenerator.getInstance().setVisible(false);
        Hud.getInstance().setEnabled(false);
        Hud.getInstance().setVisible(false);
        this.removeChild(layoutGameOver);
        
        stopMusic();
        drawLoadingPlusPlus = 0;
        drawLoading = true;
        backGroundManager.setAllDisabledExceptBackGround();
        
        drawLoadingBecauseGoToMenu = true;
    }

    /**
     * Same steps as goToMenu, with the flag sending onRender to the achievements scene.
     */
    public void gotoAchievments() {
    	ActivitySquirrel.setScreenIdx(3);
        layoutPlay.hide();
        layoutPause.hide();
        layoutGameOver.hide();
        call(8);
        level.setEnabled(false);
        level.setVisible(false);
        player.setEnabled(false);
        player.setVisible(false);
        LevelGenerator.getInstance().setEnabled(false);
        LevelGenerator.getInstance().setVisible(false);
        Hud.getInstance().setEnabled(false);
        Hud.getInstance().setVisible(false);
        this.removeChild(layoutGameOver);
        
        stopMusic();
        drawLoadingPlusPlus = 0;
        drawLoading = true;
        backGroundManager.setAllDisabledExceptBackGround();

        drawLoadingBecauseGoAchievments = true;
    }

    
    @Override
    public void onLeave() {
        super.onLeave();
        Engine.getRenderer().clearLayers();
        System.gc();
        this.restart = false;
    }

	/**
	 * The onLeave1 to onLeave3 stages free what the onEnter stages allocated, so each expects
	 * those objects to exist.
	 */
	public void onLeave1() {
		backGroundManager.deAllocate();
        player.deAllocate();
	}
	public void onLeave2() {
        Hud.instance.deAllocate();
        black.free();

		layoutGameOver.onLeave();
		layoutPause.onLeave();
	}
	public void onLeave3() {
		level.deAllocate();
        LevelGenerator.deAllocate();
        // Frees the loading label's layer, which is made only on a fresh entry in onEnter0.
        lblLoading.getLayer().free();
	}
	
    /**
     * Pauses only during active play, so game over or loading is not turned into MODE_PAUSE; music
     * stops in every mode.
     */
    public void pauseFromActivityIfInGame() {
        if (mode==ScenePlay.MODE_PLAY) {
            pause();
        }
        stopMusic();
	}
    
    /**
     * Passes same = true so the track that was playing before is kept.
     */
    public void resumeFromActivityIfInGame() {
    	chooseMusic(true);
    }
    
}

package com.gx.flyingsquirrel;

import android.graphics.Typeface;

import com.elrinix.Application;
import com.elrinix.Engine;
import com.elrinix.Parameters;
import com.elrinix.TextStyle;
import com.elrinix.node.Scene;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.level.PatternCache;
import com.gx.flyingsquirrel.scenes.SceneAchievements;
import com.gx.flyingsquirrel.scenes.SceneLoading;
import com.gx.flyingsquirrel.scenes.SceneMenu;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.scenes.SceneSettings;
import com.gx.flyingsquirrel.scenes.SceneShop;
import com.gx.flyingsquirrel.scenes.SceneTuto;
import com.gx.flyingsquirrel.scenes.TransitionScene;
import com.gx.textStyles.AchivementStyleTitle;
import com.gx.textStyles.StatsStyle;
import com.gx.textStyles.StyleGoodJobWhite;
import com.gx.textStyles.StyleGoodJobWhite2Ach;
import com.gx.textStyles.StyleGoodJobWhiteBigdiv2;
import com.gx.textStyles.StyleTitleDialog;

import java.util.Locale;

/**
 * The game's Application: engine parameters, start-up, the shared scenes and styles, and the
 * player's state that ManagerProgress saves.
 */
public class App extends Application {

	// Sfx.play ids. 900..903 share one asset; 902 and 903 rotate three instances for quick repeats.
	public static final int SOUND_COIN_RED          = 900;
	public static final int SOUND_COIN_YELLOW       = 901;
	public static final int SOUND_COIN_COMBO        = 902;
	public static final int SOUND_SCORE             = 903;
	public static final int SOUND_ACORN             = 904;
	public static final int SOUND_CLICK             = 906;
	public static final int SOUND_NUTS              = 907;
	public static final int SOUND_LAND              = 908;
	public static final int SOUND_FLY_JUMP          = 909;
	public static final int SOUND_DEATH             = 910;
	public static final int SOUND_BONUS             = 911;
	public static final int SOUND_JUMP              = 912;
	public static final int SOUND_DOUBLE_JUMP       = 9121;
	public static final int SOUND_MALUS             = 913;
	public static final int SOUND_LIFE              = 914;
	public static final int SOUND_NEW_LEVEL         = 915;
	public static final int SOUND_HAPPY             = 916;
	public static final int SOUND_SAD               = 917;
	public static final int SOUND_BUTTON_ON         = 918;
	public static final int SOUND_BUTTON_OFF        = 919;
	public static final int SOUND_ACHIEVMENT        = 920;
	public static final int SOUND_READY             = 921;
	public static final int SOUND_GO                = 922;
	public static final int SOUND_NEW_HIGHSCORE     = 924;
	public static final int SOUND_BUY               = 925;
	public static final int SOUND_NOT_ENOUGH_MONEY  = 926;
	public static final int SOUND_ACCCELERATE       = 940;

	/** The shop has its gold tab (carrier billing). */
	public static final boolean showBillingParts = true;
	/** The menu has no level-editor button. */
	public static final boolean showEditor = false;

	public static Scene sceneMenu;
	public static Scene sceneShop;
	public static Scene sceneSettings;
	public static Scene sceneAchievements;
	public static Scene sceneTuto;
	public static Scene sceneLoading;
	/** Made by SceneMenu on its first entry. */
	public static ScenePlay scenePlay;

	public static Achievments achievments;
	public static ShopItems shopItems;

	public static TextStyle style;
	public static TextStyle styleTitle;
	public static TextStyle styleTitleb;
	public static TextStyle styleTitle2b;
	public static TextStyle styleTitle4;
	public static TextStyle styleTitle4b;

	// Saved by ManagerProgress.
	public static int actualGold;
	public static int maxPlayDistance;
	public static int maxPlayCollected;
	public static int maxPlayGold;
	public static int maxPlayCombo;
	public static int maxPlayLevel;
	public static int maxScore;
	public static int cumulatedDistance;
	public static int cumulatedCollected;
	public static int cumulatedGold;
	public static int cumulatedCombo;
	public static int cumulatedLevel;
	public static int numberOfGames;
	public static int maxRank;
	public static int lastSkin;
	public static boolean sound;
	public static boolean music;
	public static boolean showTuto;
	public static boolean inApp1;
	public static boolean inApp2;
	public static boolean inApp3;
	public static boolean inApp4;
	public static boolean inApp5;

	public static int difficulty;

	/** Scene to show once the current one has faded out. */
	private static Scene nextScene;

	private final Parameters parameters = new Parameters() {

		private Typeface typeface;

		@Override
		public int getVirtualWidth() {
			return (int) (480 * getMultiplier());
		}

		@Override
		public int getVirtualHeight() {
			return (int) (320 * getMultiplier());
		}

		@Override
		public float getMultiplier() {
			return 1F;
		}

		@Override
		public int getRendererType() {
			return Engine.RENDERER_CANVAS;
		}

		@Override
		public Scene getRootScene() {
			return sceneMenu;
		}

		/**
		 * The font of textStyles/Fonts, read through the Application: the engine asks before any
		 * Activity exists.
		 */
		@Override
		public Typeface getDefaultTypeface() {
			if (typeface == null) typeface = Typeface.createFromAsset(getAssets(), "foo.ttf");
			return typeface;
		}

		@Override
		public boolean getDebugTool_Enable() {
			return false;
		}
	};

	@Override
	public Parameters getParameters() {
		return parameters;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ManagerProgress.init();
		ScenePlay.addOnPlayer = lastSkin;
		Engine.setSFXEnabled(sound);
		Engine.setMusicEnabled(sound);
	}

	/**
	 * Runs once the Activity, its pack and sound pool exist (on the main thread in balanced mode),
	 * before the engine asks for the root scene.
	 */
	@Override
	public void onEngineInitialize() {
		Mus.preLoad();
		Sfx.preLoad();
		PatternCache.preLoad();

		style = new StatsStyle();
		styleTitle = new StyleTitleDialog();
		styleTitleb = new StyleGoodJobWhite();
		styleTitle2b = new StyleGoodJobWhiteBigdiv2();
		styleTitle4 = new AchivementStyleTitle();
		styleTitle4b = new StyleGoodJobWhite2Ach();

		achievments = new Achievments();
		shopItems = new ShopItems();

		sceneMenu = new SceneMenu();
		sceneShop = new SceneShop();
		sceneSettings = new SceneSettings();
		sceneAchievements = new SceneAchievements();
		sceneTuto = new SceneTuto();
		sceneLoading = new SceneLoading();
	}

	/**
	 * From a TransitionScene the current scene fades out first and afterFadeOutsetScene hands over;
	 * a request made while a fade-out is pending is ignored. Any other scene is left at once.
	 */
	public static void setScene(Scene s) {
		final Scene current = Engine.getScene();
		if (current instanceof TransitionScene) {
			if (nextScene == null) {
				nextScene = s;
				((TransitionScene) current).fadeOut();
			}
		} else {
			Engine.setScene(s);
			if (s instanceof TransitionScene) ((TransitionScene) s).fadeIn();
		}
	}

	/**
	 * Called by the fading-out scene once its fade is over: shows the next scene and fades it in.
	 */
	public static void afterFadeOutsetScene() {
		((TransitionScene) Engine.getScene()).fadeOut = false;
		final Scene s = nextScene;
		nextScene = null;
		Engine.setScene(s);
		if (s instanceof TransitionScene) ((TransitionScene) s).fadeIn();
	}

	/** 1234567 gives "1,234,567". */
	public static String toAmericanFormat(int n) {
		return String.format(Locale.US, "%,d", n);
	}

	/**
	 * Ends a run: keeps the best values and score, banks the run's gold, counts the game and saves.
	 * Returns true when the best score was beaten.
	 */
	public static boolean updateScore(boolean b) {
		final Hud hud = Hud.getInstance();
		updateScoreOnlyMax();
		actualGold += hud.gold;
		numberOfGames++;
		final int score = hud.getScore();
		final boolean beaten = score > maxScore;
		if (beaten) maxScore = score;
		ManagerProgress.save();
		return beaten;
	}

	/** Keeps the best values of the current run. */
	public static void updateScoreOnlyMax() {
		final Hud hud = Hud.getInstance();
		maxPlayDistance = Math.max(maxPlayDistance, hud.distance);
		maxPlayCollected = Math.max(maxPlayCollected, hud.collected);
		maxPlayGold = Math.max(maxPlayGold, hud.gold);
		maxPlayCombo = Math.max(maxPlayCombo, hud.combo);
		maxPlayLevel = Math.max(maxPlayLevel, hud.level);
	}

	public static void pauseFromActivityIfInMenus() {
		Mus.pause(Mus.MUS_MENU);
	}

	public static void resumeFromActivityIfInMenus() {
		if (sound) Mus.resume(Mus.MUS_MENU);
	}

	/** No ad service here: shows nothing. */
	public static void showAdBanner() {
	}

	/** No ad service here: there is no banner to hide. */
	public static void hideAdBanner() {
	}
}

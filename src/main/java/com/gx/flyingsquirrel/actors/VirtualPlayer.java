/*
 * Runs the player character as a phase state machine: each frame onActionProc advances powerups,
 * checks collectibles, enemies and air jets, moves the player vertically according to the current
 * phase, then horizontally, and finally scrolls the shared ScenePlay camera. onTouch and the
 * collision handlers request phase changes through changePhaseTo, which applies the guards and the
 * per-phase setup (sound, animation, jump timers, particles). Every movement goes through
 * splitGoDown and splitGoRight, which cut it into steps of at most 5 units, each clipped by the
 * platform collision methods. The static speedFactor is shared by all instances; changeSpeed
 * rebuilds every phase duration, gravity, powerup duration and combo delay from it, so it must run
 * after speedFactor is changed.
 */
package com.gx.flyingsquirrel.actors;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.math.Point;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.Sfx;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.actors.collectibles.bonus.Life;
import com.gx.flyingsquirrel.actors.plateforms.AirJet;
import com.gx.flyingsquirrel.actors.plateforms.Plateform;
import com.gx.flyingsquirrel.background.BackGround;
import com.gx.flyingsquirrel.background.BackGroundManager;
import com.gx.flyingsquirrel.bounding.BoundingBox;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.bounding.BoundingTriangle;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.particles.Particle;
import com.gx.flyingsquirrel.particles.ParticleEmitter;
import com.gx.flyingsquirrel.particles.ParticleSystem;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.Vector;

public class VirtualPlayer extends Actor {
	/**
	 * true when the player runs inside the level editor test
	 */
	boolean testing = false;
	
	/**
	 * Bubbles emitted behind the player while running; created only outside testing, and started
	 * and stopped by changePhaseTo on entering or leaving PHASE_RUN.
	 */
	ParticleSystem particleSystemBubbles;
	/**
	 * Repositioned every frame in onActionProc to the player's centre, shifted scalei(43) down.
	 */
	ParticleEmitter bubbleEmitter;
	
	
	/**
	 * Keys into the sequences map filled by createAnims and the bb map filled by createBoundings.
	 */
	public final static int ANIM_COURSE = 0;
	public final static int ANIM_DEFAITE = 1;
	public final static int ANIM_DOUBLESAUT = 2;
	public final static int ANIM_SAUT = 3;
	public final static int ANIM_VOL = 4;
	
	
	// TIMES
	float timeJumpMax = 320;
	/**
	 * Base lengths of the timed phases, in the units of Timer.getTPF() that jumpSpeedAdd
	 * accumulates; changeSpeed divides all but timeDeathMax by speedFactor, e.g. timeJumpMax = 320
	 * / 1.09 ≈ 293.6.
	 */
	float timeDoubleJumpMax = 190;
	float timeFallJumpMax = 320;
	float timeJumpFlyMax = 200;
	float timeJumpFlyRescueMax = 250;
	float timeDeathMax = 350;
	
	// GRAVITY
	float GRAVITY = Engine.scalef(5.66f);
	/**
	 * Per-16-units-of-TPF vertical speeds; a negative value moves the player up, since Y grows
	 * downward. The constructor always calls changeSpeed, which overwrites each of these with its
	 * scaled value (GRAVITY_FLY_JUMP becomes -scalef(4.1) * speedFactor), so the initial values
	 * here are never used in motion.
	 */
	float GRAVITY_JUMP = Engine.scalef(5.66f);
	float GRAVITY_DEATH = -Engine.scalef(2.5f);
	float GRAVITY_DOUBLE_JUMP = Engine.scalef(6.0f);
	float GRAVITY_JUMP_FALL = Engine.scalef(5.66f);
	float GRAVITY_FLY = Engine.scalef(2.0f);
	float GRAVITY_FLY_JUMP = -Engine.scalef(2.1f);
	float GRAVITY_FLY_RESCUE = -Engine.scalef(8.0f);
	float JUMP_SPEED_DEATH = -Engine.scalef(15.0f);
	float AIRJET_FORCE = Engine.scalef(-5f);
	
	/**
	 * Makes the HUD ready-go start only once per instance; nothing here resets it, so a later
	 * return to PHASE_INTRO does not show it again.
	 */
	private boolean phaseIntroReadyGo = false;
	
	// ------------ PHASES  ---------------
	public final static int PHASE_INTRO = 0;
	/**
	 * Values of phase; PHASE_INTRO is 0, the default of an unset int field.
	 */
	public final static int PHASE_RUN = 1;
	public final static int PHASE_JUMP = 2;
	public final static int PHASE_DEATH_JUMP = 3;
	public final static int PHASE_FALL = 4;
	public final static int PHASE_AIRJET = 5;
	public final static int PHASE_AIRJET_FLOAT = 6;
	public final static int PHASE_DOUBLE_JUMP = 7;
	public final static int PHASE_FLY = 8;
	public final static int PHASE_FLY_JUMP = 9;
	public final static int PHASE_JUMP_FALL = 10;
	/**
	 * Entered only when a jump platform is touched; the player then stops vertically and moves
	 * right slowly until changeLevelDuration has passed.
	 */
	private final static int PHASE_CHANGE_LEVEL = 11;
	public final static int PHASE_DEATH_FALL = 12;
	public final static int PHASE_FLY_RESCUE = 13;
	
	
	/**
	 * Static, so it persists across instances; a constructor call with App.difficulty other than 0
	 * keeps the previous value. changeSpeed caps it at 1.45.
	 */
	public static float speedFactor;
	/**
	 * Milliseconds, compared with Timer.currentTimeMillis() differences.
	 */
	final static float changeLevelDuration = 3000;
	final static float readyGoDuration = 3000;
	/**
	 * Set on entering PHASE_CHANGE_LEVEL; also disables jump platforms until changeLevelDuration
	 * has passed. At 0 the check compares the full current time, so jump platforms work from the
	 * start.
	 */
	private long timeChangeLevel;
	
	/**
	 * Left at its default 0 (PHASE_INTRO) by the constructor, which is why the constructor's
	 * changePhaseTo(PHASE_INTRO) takes the same-phase branch and does nothing.
	 */
	public int phase;
	int lastPhase;
	int cursor;
	long TIME_ACTION;
	
	/**
	 * used to deduce dynamically the speed of the player
	 */
	float moveY,lastY,YMAXJUMP = -1,moveX;
	
	/**
	 * Null in testing mode; every use is guarded by !testing or a null check.
	 */
	Faces faces;
	
	float cameraMove;
	float realCameraY,interpolatedCameraY;
	
	public float jumpSpeed;
	
	

	/**
	 * previous value of jumpSpeedAdd
	 */
	public float jumpSpeedAddLast;
	/**
	 * time elapsed in the current jump phase
	 */
	public float jumpSpeedAdd;
	long timeJUMP;
	/**
	 * Set only when PHASE_JUMP starts and cleared by most other phases, so a double jump is
	 * possible from JUMP, or from JUMP_FALL and FALL reached after a jump, but not after simply
	 * walking off a platform from RUN.
	 */
	boolean canDoubleJump;
	/**
	 * Sum of the upward steps in PHASE_JUMP, reset when PHASE_JUMP or PHASE_JUMP_FALL starts.
	 */
	float cumulatedDistanceJump;
	
	/**
	 * Pickup streak kept by countCollectibles: count, start time of the streak, and the count
	 * above which it restarts.
	 */
	private int numberCollectibles;
	private long timeCollectibles;
	private int numberCollectiblesMax = 5;
	private final float delayBetweenCollectibles = 500f;
	/**
	 * Pickups a series must count before it closes and opens a combo window.
	 */
	final int numberOfCollectibleForComplete = 12;
	/**
	 * when jump with FLY
	 * let the player go to -XXX
	 * but not more
	 */
	private boolean tooHigh;
	
	/**
	 * Up to ten parallel pickup series, one slot each: start time, pickups counted since, and
	 * whether the slot is open. A series closes after timeForComplete ms or after
	 * numberOfCollectibleForComplete pickups.
	 */
	int numberOfSeries = 10;
	final float timeForComplete = 5000;
	long timeStartSerie[] = new long[numberOfSeries];
	int numberOfCollectibleInTheSerie[] = new int[numberOfSeries];
	boolean usedSerie[] = new boolean[numberOfSeries];
	/**
	 * gold given per coin collected
	 */
	int coins = 1;
	/**
	 * Length of a combo window in ms; changeSpeed sets it to 3000 / speedFactor, e.g. about 2068
	 * at the 1.45 cap.
	 */
	long DELAY_COMBO = 3000L;
	/**
	 * Starts at 0, so no pickup counts as a combo until a series completes.
	 */
	long timeToComboStop;
	/**
	 * Minimum ms between two life losses, measured from lastTimeRemoveALife.
	 */
	final float REMOVE_A_LIFE_DELAY = 3000.0f;
	Layer virtualPlayerLayer = LayerManager.get(204);
	
	/**
	 * addon picks the costume; testing selects the editor test mode with no faces, particles or
	 * intro.
	 */
	public VirtualPlayer(final int X, final int Y,int addon,boolean testing) {
		super(X, Y,true);
		
		name = "player";
		AI = AI_TYPE.PLAYER;
		actorType = ACTOR_TYPE.PLAYER;
		
		// Each costume passes eleven layer ids in the order createAnims expects; the four
		// double-jump frames 240 to 243 are shared by all costumes. Width and height come from the
		// first running frame. An addon outside ADDON_NO to ADDON_SULTAN matches no branch, so no
		// sprites or sequences are registered and width and height are not set here.
		if (addon == ADDON_NO) {
			createAnims((short) 204, (short) 205, (short) 224, (short) 225, (short) 240, (short) 241, (short) 242, (short) 243, (short) 244, (short) 252, (short) 253);
			width = sprites.get(204).layer.getWidth();
			height = sprites.get(204).layer.getHeight();
		}
		
		if (addon == ADDON_AFRO) {
			createAnims((short) 206, (short) 207, (short) 226, (short) 227, (short) 240, (short) 241, (short) 242, (short) 243, (short) 245, (short) 254, (short) 255);
			width = sprites.get(206).layer.getWidth();
			height = sprites.get(206).layer.getHeight();
		}
		
		if (addon == ADDON_COURONNE) {
			createAnims((short) 208, (short) 209, (short) 228, (short) 229, (short) 240, (short) 241, (short) 242, (short) 243, (short) 246, (short) 256, (short) 257);
			width = sprites.get(208).layer.getWidth();
			height = sprites.get(208).layer.getHeight();
		}
		
		if (addon == ADDON_FETEBLEU) {
			createAnims((short) 210, (short) 211, (short) 230, (short) 231, (short) 240, (short) 241, (short) 242, (short) 243, (short) 247, (short) 258, (short) 259);
			width = sprites.get(210).layer.getWidth();
			height = sprites.get(210).layer.getHeight();
		}
		
		if (addon == ADDON_FETEJAUNE) {
			createAnims((short) 212, (short) 213, (short) 232, (short) 233, (short) 240, (short) 241, (short) 242, (short) 243, (short) 248, (short) 260, (short) 261);
			width = sprites.get(212).layer.getWidth();
			height = sprites.get(212).layer.getHeight();
		}
		
		if (addon == ADDON_MAGICIEN) {
			createAnims((short) 214, (short) 215, (short) 234, (short) 235, (short) 240, (short) 241, (short) 242, (short) 243, (short) 249, (short) 262, (short) 263);
			width = sprites.get(214).layer.getWidth();
			height = sprites.get(214).layer.getHeight();
		}
		
		if (addon == ADDON_SAMOURAI) {
			createAnims((short) 216, (short) 217, (short) 236, (short) 237, (short) 240, (short) 241, (short) 242, (short) 243, (short) 250, (short) 264, (short) 265);
			width = sprites.get(216).layer.getWidth();
			height = sprites.get(216).layer.getHeight();
		}
		
		if (addon == ADDON_SULTAN) {
			createAnims((short) 218, (short) 219, (short) 238, (short) 239, (short) 240, (short) 241, (short) 242, (short) 243, (short) 251, (short) 266, (short) 267);
			width = sprites.get(218).layer.getWidth();
			height = sprites.get(218).layer.getHeight();
		}
		
		playSequence(ANIM_COURSE);
		
		// With the current bShape this uses LevelGenerator.playerBB, so it does not depend on the
		// sprites just created.
		createBoundings();
		
		// Seeds lastY so the first frame's vertical movement is measured from the start position.
		lastY = Y;
		
		// Built before any phase change because changePhaseTo and onActionProc call it.
		powerupManager = new PowerupManager(this);
		
		this.testing = testing;
		if (!testing) {
			faces = new Faces();
			addChild(faces);
			
			createParticles();
			
			faces.noface();
			// A no-op here, since phase is already PHASE_INTRO (0); the intro behaviour comes from
			// onActionProc.
			changePhaseTo(PHASE_INTRO);
		} else {
			// From phase 0 (intro) this enters RUN without the landing sound, and the particle
			// start is skipped because testing is true.
			changePhaseTo(PHASE_RUN);
		}
		
		// a later start level begins with a higher speed
		if (App.difficulty == 0) {
			// For example, startAtLevel8 without speedReducer gives 1.21, and changeSpeed then
			// shortens timeJumpMax to 320 / 1.21 ≈ 264.5.
			if (LevelGenerator.startAtLevel12) {
				if (LevelGenerator.speedReducer) {
					speedFactor = 1.1515f;
				} else {
					speedFactor = 1.27f;
				}
			} else if (LevelGenerator.startAtLevel8) {
				if (LevelGenerator.speedReducer) {
					speedFactor = 1.105f;
				} else {
					speedFactor = 1.21f;
				}
			} else if (LevelGenerator.startAtLevel4) {
				if (LevelGenerator.speedReducer) {
					speedFactor = 1.045f;
				} else {
					speedFactor = 1.09f;
				}
			} else {
				speedFactor = 1;
			}
		} 
		
		// false applies the current factor without incrementing it or playing the accelerate
		// sound.
		changeSpeed(false);
		
	}

	/**
	 * Builds a pool of 20 particles of layer 127 that emit continuously once started; maxAngle
	 * evaluates to 4π/3 ≈ 4.19 rad, above minAngle 2.618.
	 */
	private void createParticles() {
		particleSystemBubbles = new ParticleSystem();
		particleSystemBubbles.rate = 50;
		particleSystemBubbles.emitDuration = 999999;
		particleSystemBubbles.maxAngle = (float) (Math.PI/(3.0/4.0));
		particleSystemBubbles.minAngle = 2.617994f;
		
		particleSystemBubbles.minSize = 10;
		particleSystemBubbles.maxSize = 30;
		
		particleSystemBubbles.maxSpeed = Engine.scalei(5);
		particleSystemBubbles.minSpeed = Engine.scalei(5);
		
		particleSystemBubbles.particleUpdateRate = 50;
		particleSystemBubbles.maxDuration = 200;
		particleSystemBubbles.minDuration= 400;
		
		for (int nb = 0;nb < 20;nb++) {
			particleSystemBubbles.addParticle(new Particle(127));
		}
		
		// Placed at the spawn position; onActionProc moves it each frame.
		bubbleEmitter = new ParticleEmitter(X,Y);
		
		particleSystemBubbles.setParticleEmitter(bubbleEmitter);
		
		
		addChild(particleSystemBubbles);
	}
	
	/**
	 * Only detaches the system from the actor; deAllocate still releases it later when not
	 * testing.
	 */
	public void removeParticlesRun() {
		removeChild(particleSystemBubbles);
	}
	
	/**
	 * Registers five animation sequences under the ANIM_* keys and one PositionableLayer per layer
	 * id in sprites, keyed by that id, which the constructor then reads for width and height. Each
	 * sequence gets per-frame offsets (double jump shifted by scalei(30), scalei(38), jump by
	 * scalei(25) down, fly by scalei(-55), scalei(30)) and a last argument of 125, 250, 50, 250
	 * and 250 for run, defeat, double jump, jump and fly.
	 */
	private void createAnims(short course01, short course02, short defaite01,
			short defaite02, short doublesaut1, short doublesaut2,
			short doublesaut3, short doublesaut4, short saut, short vol1,
			short vol2) {
		//course
		int[] layersANIM_COURSE = new int[]{course01,course02};
		com.elrinix.math.Point[] relAddsANIM_COURSE = new com.elrinix.math.Point[]{
				new com.elrinix.math.Point(0,0),
				new com.elrinix.math.Point(0,0)};
		
		Sequence seqANIM_COURSE = new Sequence(ANIM_COURSE, layersANIM_COURSE, relAddsANIM_COURSE, layersANIM_COURSE.length, 125);
		sprites.put((int) course01, new PositionableLayer(0, 0, course01));
		sprites.put((int) course02, new PositionableLayer(0, 0, course02));
		sequences.put(ANIM_COURSE, seqANIM_COURSE);
		//defaite
		int[] layersANIM_DEFAITE = new int[]{defaite01,defaite02};
		com.elrinix.math.Point[] relAddsANIM_DEFAITE = new com.elrinix.math.Point[]{
				new com.elrinix.math.Point(0,0),
				new com.elrinix.math.Point(0,0)};
		Sequence seqANIM_DEFAITE = new Sequence(ANIM_DEFAITE, layersANIM_DEFAITE, relAddsANIM_DEFAITE, layersANIM_DEFAITE.length, 250);
		sprites.put((int) defaite01, new PositionableLayer(0, 0, defaite01));
		sprites.put((int) defaite02, new PositionableLayer(0, 0, defaite02));
		sequences.put(ANIM_DEFAITE, seqANIM_DEFAITE);
		// double saut
		int[] layersANIM_DOUBLESAUT = new int[]{doublesaut1,doublesaut2,doublesaut3,doublesaut4};
		com.elrinix.math.Point[] relAddsANIM_DOUBLESAUT = new com.elrinix.math.Point[]{
				new com.elrinix.math.Point(Engine.scalei(30), Engine.scalei(38)),
				new com.elrinix.math.Point(Engine.scalei(30), Engine.scalei(38)),
				new com.elrinix.math.Point(Engine.scalei(30), Engine.scalei(38)),
				new com.elrinix.math.Point(Engine.scalei(30), Engine.scalei(38))
				};
		
		Sequence seqANIM_DOUBLESAUT = new Sequence(ANIM_DOUBLESAUT, layersANIM_DOUBLESAUT, relAddsANIM_DOUBLESAUT, layersANIM_DOUBLESAUT.length, 50);
		sprites.put((int) doublesaut1, new PositionableLayer(0, 0, doublesaut1));
		sprites.put((int) doublesaut2, new PositionableLayer(0, 0, doublesaut2));
		sprites.put((int) doublesaut3, new PositionableLayer(0, 0, doublesaut3));
		sprites.put((int) doublesaut4, new PositionableLayer(0, 0, doublesaut4));
		sequences.put(ANIM_DOUBLESAUT, seqANIM_DOUBLESAUT);
		
		//saut
		int[] layersANIM_SAUT = new int[]{saut};
		com.elrinix.math.Point[] relAddsANIM_SAUT = new com.elrinix.math.Point[]{new com.elrinix.math.Point(0, Engine.scalei(25))};
		Sequence seqANIM_SAUT = new Sequence(ANIM_SAUT, layersANIM_SAUT, relAddsANIM_SAUT, layersANIM_SAUT.length, 250);
		sprites.put((int) saut, new PositionableLayer(0, 0, saut));
		sequences.put(ANIM_SAUT, seqANIM_SAUT);
		
		//vol
		int[] layersANIM_VOL = new int[]{vol1,vol2};
		com.elrinix.math.Point[] relAddsANIM_VOL = new com.elrinix.math.Point[]{new com.elrinix.math.Point(Engine.scalei(-55), Engine.scalei(30)),new com.elrinix.math.Point(Engine.scalei(-55), Engine.scalei(30))};
		Sequence seqANIM_VOL = new Sequence(ANIM_VOL, layersANIM_VOL, relAddsANIM_VOL, layersANIM_VOL.length, 250);
		sprites.put((int) vol1, new PositionableLayer(0, 0, vol1));
		sprites.put((int) vol2, new PositionableLayer(0, 0, vol2));
		sequences.put(ANIM_VOL, seqANIM_VOL);
	}
	
	/**
	 * Gives every animation the same single-element Vector, so the hit shape is the same in every
	 * phase; with bShape fixed at 1 it is a copy of the level generator's player shape.
	 */
	private void createBoundings() {
		Vector<BoundingShape> runBoxes = new Vector<BoundingShape>();
		// 0: box, 1: copy of the level generator's player shape, 2: triangle
		final int bShape = 1;
		
		if (bShape == 0) {
		runBoxes.add(new BoundingBox(0,0,sprites.get(0).layer.getWidth(), sprites.get(0).layer.getHeight()));
		} else if (bShape == 1) {
			runBoxes.add(LevelGenerator.playerBB.makeCopy());
		} else if (bShape == 2) {
			runBoxes.add(new BoundingTriangle(0,0,sprites.get(0).layer.getWidth(), sprites.get(0).layer.getHeight(),BoundingTriangle.TRIANGLETYPE.CORNER_UPLEFT));
		}
		
		
		
		bb.put(ANIM_COURSE,runBoxes);
		bb.put(ANIM_DEFAITE,runBoxes);
		bb.put(ANIM_DOUBLESAUT,runBoxes);
		bb.put(ANIM_SAUT,runBoxes);
		bb.put(ANIM_VOL,runBoxes);
		
		// 0 is ANIM_COURSE, the key of the shape list used by the collision code.
		actualBB = 0;
		updateBounding();
	
		
	}
	
	/**
	 * Input handler for a tap. It is ignored during intro, death, or while tooHigh, and in AIRJET,
	 * CHANGE_LEVEL and DOUBLE_JUMP. A tap in FLY_JUMP restarts the fly jump, which changePhaseTo
	 * allows as the one same-phase change. JUMP_FALL and FALL allow a double jump only while
	 * canDoubleJump is set.
	 */
	public void onTouch() {
		if (phase != PHASE_INTRO && phase != PHASE_DEATH_JUMP && phase != PHASE_DEATH_FALL && !tooHigh) {
			if (phase == PHASE_RUN) {
			changePhaseTo(PHASE_JUMP);
			} else if (phase == PHASE_JUMP) {
				changePhaseTo(PHASE_DOUBLE_JUMP);
			} else if (phase == PHASE_FLY)  {
				changePhaseTo(PHASE_FLY_JUMP);
			} else if (phase == PHASE_FLY_JUMP)  {
				// we cannot just do a doublejump
				// he will still be in the fly jump
				// but restart a new one
				changePhaseTo(PHASE_FLY_JUMP);
			} else if (phase == PHASE_FLY_RESCUE)  {
				changePhaseTo(PHASE_FLY_JUMP);
			} else if (phase == PHASE_JUMP_FALL && canDoubleJump)  {
				changePhaseTo(PHASE_DOUBLE_JUMP);
			} else if (phase == PHASE_FALL && canDoubleJump)  {
				changePhaseTo(PHASE_DOUBLE_JUMP);
			}
			
			
			
		}
		
	}
	
	@Override
	public void onActionProc() {
		super.onActionProc();
		
		// A frame longer than 100 during the intro skips the whole update, including movement and
		// camera, so one slow frame cannot move the player far.
		if (Timer.getTPF() > 100 && phase == PHASE_INTRO) {
			// don't make him jump if TPF
			// was too high
		} else {
			
		powerupManager.onAction();
		
		if (!testing) {
		// Faces follow the player's bottom-right corner in camera-relative coordinates.
		faces.setPosition(getXCameraRelative()+width,getYCameraRelative() + height);
		
		bubbleEmitter.setCoord(getCenterX(), getCenterY()+Engine.scalei(43));
		
		// The weather timer starts on the first frame; after 70000 ms a change is made only if the
		// background is not already shifting, otherwise it is retried on each following frame.
		if (lastTimeChangeWeather == 0) {
			lastTimeChangeWeather = Timer.currentTimeMillis();
		}
		if (Timer.currentTimeMillis()-lastTimeChangeWeather > 70000) {
			if (BackGround.shiftingTime == false) {
				lastTimeChangeWeather = Timer.currentTimeMillis();
				changeWeather();
			}
		}
		}
		//check collisions that may change phase of the player
		lastY = Y;
		
		if (phase == PHASE_INTRO || phase == PHASE_DEATH_FALL || phase == PHASE_DEATH_JUMP) {
			// no collision checks during the intro and the death
		} else {
			checkCollisionsWithCollectibles();
			checkCollisionsWithEnnemies();
			checkCollisionsWithAirJets();
		}
		
		
		
		// Walks the player right at scalef(1)/30 per TPF unit (about scalef(1) * 0.53 at TPF 16)
		// while gravity keeps it on the ground, until its camera-relative X is within scalef(0.2)
		// of playerStartXAfterIntro. When the remaining gap is below scalef(1), including a
		// negative gap, the whole gap is moved at once.
		if (phase == PHASE_INTRO) {
			if (! phaseIntroReadyGo) {
				Hud.getInstance().startReadyGo();
				phaseIntroReadyGo = true;
			}
			float addY = GRAVITY * Timer.getTPF() / 16.0f;
			splitGoDown(addY);
			if (Math.abs(this.getXCameraRelative() - LevelGenerator.playerStartXAfterIntro) < Engine.scalef(0.2f)) {
				changePhaseTo(PHASE_RUN);
			} else {
				
				float gorightIntro;
				if (LevelGenerator.playerStartXAfterIntro - this.getXCameraRelative() < Engine.scalef(1f)) {
					
					gorightIntro = LevelGenerator.playerStartXAfterIntro - this.getXCameraRelative();
					
				} else {
					gorightIntro = (Engine.scalef(1f) / 30f)* Timer.getTPF();
				}
				splitGoRight(gorightIntro);
			}
		} else if (phase == PHASE_RUN) {
			// Gravity keeps pushing down so the platform probe below can detect leaving a
			// platform; dividing by 16 makes GRAVITY the move per 16 units of TPF.
			float addY = GRAVITY * Timer.getTPF() / 16.0f;
			splitGoDown(addY);
			changeToFallIfRunAndNotOnPlateform();
		} else if (phase == PHASE_FALL) {
			float addY = GRAVITY * Timer.getTPF() / 16.0f;
			splitGoDown(addY);
			changeToRunPhaseIfFallOrJumpAndOnPlateform();
		} else if (phase == PHASE_FLY) {
			float addY = GRAVITY_FLY * Timer.getTPF() / 16.0f;
			splitGoDown(addY);
			changeToRunPhaseIfFallOrJumpAndOnPlateform();
		} else if (phase == PHASE_FLY_JUMP) {
			jumpSpeedAddLast = jumpSpeedAdd;
			jumpSpeedAdd += Timer.getTPF();
			
			float addY;
			if (jumpSpeedAdd > timeJumpFlyMax) {
				//we can still have 1 cycle over the limit
				addY = (GRAVITY_FLY_JUMP *  (timeJumpFlyMax-jumpSpeedAddLast)) / 16.0f;
			} else {
				addY = GRAVITY_FLY_JUMP * Timer.getTPF() / 16.0f;
			}
			splitGoDown(addY);
			
			if (jumpSpeedAdd > timeJumpFlyMax) {
				changePhaseTo(PHASE_FLY);
			}
			changeToRunPhaseIfFallOrJumpAndOnPlateform();
		} else if (phase == PHASE_FLY_RESCUE) {
			jumpSpeedAddLast = jumpSpeedAdd;
			jumpSpeedAdd += Timer.getTPF();
			
			float addY;
			if (jumpSpeedAdd > timeJumpFlyRescueMax) {
				//we can still have 1 cycle over the limit
				addY = (GRAVITY_FLY_RESCUE *  (timeJumpFlyRescueMax-jumpSpeedAddLast)) / 16.0f;
			} else {
				addY = GRAVITY_FLY_RESCUE * Timer.getTPF() / 16.0f;
			}
			splitGoDown(addY);
			
			if (jumpSpeedAdd > timeJumpFlyRescueMax) {
				changePhaseTo(PHASE_FLY);
			}
			changeToRunPhaseIfFallOrJumpAndOnPlateform();
			
		
		} else if (phase == PHASE_JUMP) {
			//1/ to compensate for the TPF
			//2/ to add acceleration
			//the acceleration changes every ms
			//but is linear
			// so we must divide it in small steps
			jumpSpeedAddLast = jumpSpeedAdd;
			// The upward speed falls linearly from gravityAcB at the start to gravityAcFA at
			// timeJumpMax, and each frame moves by the elapsed time times the speed at the
			// midpoint of the frame, which is the exact area for a linear speed. The total rise is
			// timeJumpMax * gravityOJ = (320 / s) * (scalef(5.66) * s / 16) = 20 * scalef(5.66),
			// the same for any speedFactor s.
			jumpSpeedAdd += Timer.getTPF();
			
			float addY;
			float gravityOJ = GRAVITY_JUMP / 16.0f;
			float gravityAcA = Engine.scalef(0.353f);
			float gravityAcB = gravityOJ + gravityAcA;
			float gravityAcFA = gravityOJ - gravityAcA;
			
			// The final frame uses only the time left, timeJumpMax - jumpSpeedAddLast, and the
			// midpoint of that interval, so the rise stops exactly at the computed total.
			if (jumpSpeedAdd > timeJumpMax) {
				//we can still have 1 cycle over the limit
				addY =
						( 
								(timeJumpMax - jumpSpeedAddLast) *
								(
									((gravityAcFA-gravityAcB)/timeJumpMax) *
									(((timeJumpMax + (jumpSpeedAddLast))/2.0f)) +
									gravityAcB
								)
						);
				
			} else {
				addY = Timer.getTPF() * (
						((gravityAcFA-gravityAcB)/timeJumpMax) * 
						((jumpSpeedAdd + jumpSpeedAddLast) /2.0f) + 
						gravityAcB);
			}
			// The formula gives a positive speed, and negating it makes the move upward.
			addY *= -1;
			
			cumulatedDistanceJump += addY;
			
			splitGoDown(addY);
			
			
			// With the wing powerup the apex turns into flight, otherwise into the eased
			// JUMP_FALL.
			if (powerupManager.wing) {
				if (jumpSpeedAdd > timeJumpMax) {
					changePhaseTo(PHASE_FLY);
				}
			} else {
				if (jumpSpeedAdd > timeJumpMax) {
					changePhaseTo(PHASE_JUMP_FALL);
				}
			}
			
			// Runs even while rising, so a platform within scalef(0.5) below ends the jump at
			// once.
			changeToRunPhaseIfFallOrJumpAndOnPlateform();
			
		} else if (phase == PHASE_JUMP_FALL) {
			//1/ to compensate for the TPF
			//2/ to add acceleration
			//the acceleration changes every ms
			//but is linear
			// so we must divide it in small steps
			jumpSpeedAddLast = jumpSpeedAdd;
			// Mirror of the jump: the downward speed grows linearly from gravityOJ - A to
			// gravityOJ + A over timeFallJumpMax, so the total drop, 20 * scalef(5.66), equals the
			// jump's rise before constant-speed FALL takes over.
			jumpSpeedAdd += Timer.getTPF();
			
			float addY;
			float gravityOJ = GRAVITY_JUMP_FALL / 16.0f;
			float gravityAcA = Engine.scalef(0.353f);
			float gravityAcB = gravityOJ - gravityAcA;
			float gravityAcFA = gravityOJ + gravityAcA;
			
			if (jumpSpeedAdd > timeFallJumpMax) {
				//we can still have 1 cycle over the limit
				addY =
						( 
								(timeFallJumpMax - jumpSpeedAddLast) *
								(
									((gravityAcFA-gravityAcB)/timeFallJumpMax) *
									(((timeFallJumpMax + (jumpSpeedAddLast))/2.0f)) +
									gravityAcB
								)
						);
				
			} else {
				addY = Timer.getTPF() * (
						((gravityAcFA-gravityAcB)/timeFallJumpMax) * 
						((jumpSpeedAdd + jumpSpeedAddLast) /2.0f) + 
						gravityAcB);
			}
			
			splitGoDown(addY);
			
			if (jumpSpeedAdd > timeFallJumpMax) {
				changePhaseTo(PHASE_FALL);
			}
			
			changeToRunPhaseIfFallOrJumpAndOnPlateform();
			
		} else if (phase == PHASE_DOUBLE_JUMP) {
			jumpSpeedAddLast = jumpSpeedAdd;
			// Same scheme as the jump with A = scalef(0.372) and GRAVITY_DOUBLE_JUMP; the rise is
			// (190 / 16) * scalef(6.0), again independent of speedFactor. It ends in FLY with the
			// wing powerup, otherwise directly in FALL without the eased descent.
			jumpSpeedAdd += Timer.getTPF();
			
			float addY;
			float gravityODJ = GRAVITY_DOUBLE_JUMP / 16.0f;
			float gravityAcA = Engine.scalef(0.372f);
			float gravityAcB = gravityODJ + gravityAcA;
			float gravityAcFA = gravityODJ - gravityAcA;
			
			if (jumpSpeedAdd > timeDoubleJumpMax) {
				//we add cycle over the limit
				addY = (
						(timeDoubleJumpMax - jumpSpeedAddLast)
						*
						(
								((gravityAcFA-gravityAcB)/timeDoubleJumpMax) * 
								((timeDoubleJumpMax + jumpSpeedAddLast) / 2.0f) +
								gravityAcB
								) 
								);
			} else {
				addY = (
						Timer.getTPF()
						*
						(
								((gravityAcFA-gravityAcB)/timeDoubleJumpMax) * 
								((jumpSpeedAdd + jumpSpeedAddLast) / 2.0f) +
								gravityAcB
								) 
								);
			}
			
			
			addY *= -1;
			
			splitGoDown(addY);
			
			if (powerupManager.wing) {
				if (jumpSpeedAdd > timeDoubleJumpMax) {
					changePhaseTo(PHASE_FLY);
				}
				
			} else {
				if (jumpSpeedAdd > timeDoubleJumpMax) {
					changePhaseTo(PHASE_FALL);
				}
				
			}
			
			changeToRunPhaseIfFallOrJumpAndOnPlateform();
		} else if (phase == PHASE_CHANGE_LEVEL) {
			// No vertical movement during the level change; only the slow horizontal move further
			// down applies.
			if (Timer.currentTimeMillis()-timeChangeLevel > changeLevelDuration) {
				changePhaseTo(PHASE_RUN);
			}
		} else if (phase == PHASE_DEATH_JUMP) {
			// Rises at the constant GRAVITY_DEATH speed for timeDeathMax, which changeSpeed does
			// not scale, then falls.
			jumpSpeedAddLast = jumpSpeedAdd;
			jumpSpeedAdd += Timer.getTPF();
			
			float addY;
			
			if (jumpSpeedAdd > timeDeathMax) {
				//we can still have 1 cycle over the limit
				addY = (GRAVITY_DEATH *  (timeDeathMax-jumpSpeedAddLast)) / 16.0f;
			} else {
				addY = GRAVITY_DEATH * Timer.getTPF() / 16.0f;
			}
			splitGoDown(addY);
			
			if (jumpSpeedAdd > timeDeathMax) {
				changePhaseTo(PHASE_DEATH_FALL);
			}
		} else if (phase == PHASE_DEATH_FALL) {
			// Changes Y directly instead of through splitGoDown, so the falling player passes
			// through platforms.
			jumpSpeedAdd += Timer.getTPF();
			
			float addY;
			addY = -GRAVITY_DEATH * Timer.getTPF() / 16.0f;
			Y += addY;
		}
		// death by falling
		if (Y > LevelGenerator.sceneDown && phase != PHASE_FLY_RESCUE && phase != PHASE_DEATH_FALL) {
			if (powerupManager.star) {
				powerupManager.gotPowerup(Collectible.COL_TYPE.Wing);
				changePhaseTo(PHASE_FLY_RESCUE);
				
				blink(3000);
				
				//otherwise 2 lives may be removed
				lastTimeRemoveALife = Timer.currentTimeMillis();
				
			} else if (LevelGenerator.flyWhenFallOneTime > 0) {
				LevelGenerator.flyWhenFallOneTime--;
				
				powerupManager.gotPowerup(Collectible.COL_TYPE.Wing);
				changePhaseTo(PHASE_FLY_RESCUE);
				
				blink(3000);
				
				//otherwise 2 lives may be removed
				lastTimeRemoveALife = Timer.currentTimeMillis();
				
			} else {
				death();	
			}
		}
		
		// Far below the screen, reached during the death fall, the game leaves to the score
		// screen, or back to the editor in testing.
		if (Y > Engine.getVirtualHeight()+Engine.scalei(100)) { 
				if (AI == AI_TYPE.PLAYER) {
					goBackToMenu();
		}
		}
		//When we go too high
		if (Y < -(Engine.getVirtualHeight()/2+Engine.scalei(100))) {
			tooHigh = true;
		} else {
			tooHigh = false;
		}
	
		// pushed out of the screen on the left
		if ((int) (X+cameraAddX) < -Engine.scalei(100) && AI == AI_TYPE.PLAYER) {
			goBackToMenu();
		}
		
		// Forward speed is scalef(6.0) * speedFactor * TPF / 2 / 16.66, i.e. scalef(6.0) / 2 per
		// frame at TPF 16.66 and factor 1. moveX holds the negated distance actually moved so it
		// can be added directly to cameraX.
		if (phase != PHASE_DEATH_JUMP && phase != PHASE_DEATH_FALL && phase != PHASE_CHANGE_LEVEL) {
			float moveXAbsolute = Engine.scalef(6.0f) * speedFactor * Timer.getTPF() / 2.0f / 16.66f;
			moveX = -splitGoRight(moveXAbsolute);
			// Moved 0 or backwards means a wall blocked the player, yet the camera still scrolls
			// by scalef(0.25) * speedFactor per 16.66 units of TPF.
			if (moveX >= 0) {
				// blocked: the camera still scrolls slowly
				moveX = -Engine.scalef(0.25f) * speedFactor * Timer.getTPF() / 16.66f;
			}
		} else if (phase == PHASE_CHANGE_LEVEL) {
			moveX = -splitGoRight(Engine.scalef(1.0f) * 0.5f * Timer.getTPF() / 2.0f / 16.66f);
		} else if (phase != PHASE_DEATH_FALL) {
			moveX = -splitGoRight(0.0f);
		}
		
		
		// Positive when the player moved up this frame.
		moveY = this.lastY - this.Y;
		
		// Only the real player, or the editor test player, drives the shared camera.
		if (this.AI == AI_TYPE.PLAYER || testing) {
			updateCamera(moveX,lastY,Y,phase);
		}
		}
		
		
	}

	/**
	 * Cuts a vertical move into steps of 5 plus a remainder so each step is collision-clipped and
	 * a large move cannot pass through a thin platform. For addY = 12: steps of 5 at i = 0 and i =
	 * 5 (both below 7), then goDown(2). A negative value is split the same way upward, and 0 ends
	 * in goDown(0).
	 */
	private void splitGoDown(final float addY) {
		float addYremains = addY;
		float diff = 5.0f;
		
		
		
		if (addY > 0) {
			for (int i = 0; i < addY-diff; i+=diff) {
				goDown(diff);
				addYremains -= diff;
			}
			goDown(addYremains);
		} else {
			for (int i = 0; i > addY+diff; i-=diff) {
				goDown(-diff);
				addYremains += diff;
			}
			goDown(addYremains);
		}
	}
	
	/**
	 * Same splitting as splitGoDown, but it returns the sum of the distances goRight actually
	 * moved, which can be less than addX when blocked.
	 */
	private float splitGoRight(final float addX) {
		float addXremains = addX;
		float diff = 5.0f;
		
		float finalRight = 0.0f;
		
		if (addX > 0) {
			for (int i = 0; i < addX-diff; i+=diff) {
				finalRight += goRight(diff);
				addXremains -= diff;
			}
			finalRight += goRight(addXremains);
		} else {
			for (int i = 0; i > addX+diff; i-=diff) {
				finalRight += goRight(-diff);
				addXremains += diff;
			}
			finalRight += goRight(addXremains);
		}
		return finalRight;
	}
	
	/**
	 * cameraX only ever decreases (moveX ≤ 0), so the view never scrolls back. Above Y =
	 * scalei(25) the camera follows two thirds of the player's upward movement; below it, it drops
	 * back by 3 per frame (not scaled by TPF) and is clamped at 0.
	 */
	private void updateCamera(final float moveX,final float lastY,final float Y,final int phase) {
		if (moveX <= 0) {
			ScenePlay.cameraX += moveX;
		}
		
		if (Y < Engine.scalei(25)) {
			ScenePlay.cameraY += (lastY - Y) / 1.5f;
		} else  if (Y > Engine.scalei(25)) {
			if (ScenePlay.cameraY != 0) {
		ScenePlay.cameraY -= 3.0f;
		}
		}
		if (ScenePlay.cameraY < 0) {
			ScenePlay.cameraY = 0;
		}
	}

	/**
	 * Leaves the run: the score screen in play, the editor in testing.
	 */
	private void goBackToMenu() {
		if (!testing) {
			App.scenePlay.goToScore();
		} else {
			LevelGenerator.getInstance().editor.actionReEnterEditor();
		}
	}
	 
	/*
	 * 
	 * returns the distance allowed before the forbidden zone
	 * 
	 */
	protected float collideWithPlateformsLeftToRight(float x) {
		float distAllowed = x;
		for (Plateform p : ScenePlay.level.plateforms) {
			if (p.needCheck() && !p.isUsed()) {
				float distOfCollide = checkCollisionLeftToRight(x,p);
				if (distOfCollide != NO_COLLISION) {
				 	if (p.isRestoreX()) {
				 		changePhaseTo(PHASE_INTRO);
				 	} else
				 	if (p.displayGO) {
				 		if (! p.displayedGO) {
				 			Hud.getInstance().startGo();
				 		}
				 		p.displayedGO = true;
				 	} else if (p.isJump() && ((Timer.currentTimeMillis()-timeChangeLevel) < changeLevelDuration)) {
				 	// after a change level
				 	// we disable jump as for intro
				 		
				 	} else if (p.isJump() && !p.isUsed()) {
				 		changePhaseTo(PHASE_CHANGE_LEVEL);
				 		p.setUsed(true);
				 	} else {
						float distAllowed0;
						distAllowed0 = x - distOfCollide;
						if (distAllowed0 < distAllowed && distAllowed0 >= 0) {
							distAllowed = distAllowed0;
						}
					}
					
				}
			}
		}
		return distAllowed;
	}
	
	/*
	 * 
	 * returns the distance allowed before the forbidden zone
	 * 
	 */
	protected float collideWithPlateformsUpToDown(float y) {
		float distAllowed = y;
		for (Plateform p : ScenePlay.level.plateforms) {
			if (p.needCheck() && !p.isUsed()) {
				float distOfCollide = checkCollisionUpToDown(y,p);
				if (distOfCollide != NO_COLLISION) {
					if (p.isRestoreX()) {
				 		changePhaseTo(PHASE_INTRO);
				 	} else
				 	if (p.displayGO) {
				 		if (! p.displayedGO) {
				 			Hud.getInstance().startGo();
				 		}
				 		p.displayedGO = true;
				 	} else if (p.isJump() && ((Timer.currentTimeMillis()-timeChangeLevel) < changeLevelDuration)) {
					 	// after a change level
					 	// we disable jump as for intro
					 		
					} else if (p.isJump() && !p.isUsed()) {
						changePhaseTo(PHASE_CHANGE_LEVEL);
						p.setUsed(true);
					} else {
				 	if (y > 0) {
						float distAllowed0;
						distAllowed0 = y - distOfCollide;
						if (distAllowed0 < distAllowed) {
							distAllowed = distAllowed0;
						}
				 	} else {
						float distAllowed0;
						distAllowed0 = y + distOfCollide;
						if (distAllowed0 > distAllowed) {
							distAllowed = distAllowed0;
						}
				 	}
					}
					
				}
			}
		}
		return distAllowed;
	}
	/**
	 * Counts a pickup streak: the first pickup starts it at 1, and each pickup within
	 * delayBetweenCollectibles * count ms of the streak start adds one, restarting at 1 above
	 * numberCollectiblesMax. For starts at t = 0, pickups at 400 and 900 give 2 and 3. A late
	 * pickup only clears the start time, so it is not counted and the next pickup starts over.
	 */
	private void countCollectibles() {
		if (timeCollectibles == 0) {
			timeCollectibles = Timer.currentTimeMillis();
			numberCollectibles = 1;
		} else if (Timer.currentTimeMillis()-timeCollectibles < delayBetweenCollectibles*numberCollectibles) {
			numberCollectibles++;
			if (numberCollectibles > numberCollectiblesMax) {
				timeCollectibles = Timer.currentTimeMillis();
				numberCollectibles = 1;
			}
		} else {
			timeCollectibles = 0;
		}
	}
	
	/**
	 * The level generator's player only simulates movement and collects nothing.
	 */
	protected void checkCollisionsWithCollectibles() {
		if (AI == AI_TYPE.GENERATOR) {
			// nothing to do for the generator
		} else {
			// check if series are finished
			for (int i = 0;i < numberOfSeries;i++) {
				if (usedSerie[i] && Timer.currentTimeMillis() - timeStartSerie[i] > timeForComplete) {
					usedSerie[i] = false;
				}
			}
			for (Collectible c : ScenePlay.level.collectibles) {
				if (c.needCheck() && collisionAgainst(c) && !c.isCollected()) {
					boolean soCombo = false;
					// Each pickup counts in every open series, and a series reaching 12 opens a
					// combo window of DELAY_COMBO. A new series is then opened in the first free
					// slot, starting at 0 so this pickup does not count in it; with all ten slots
					// open, none is added.
					for (int i = 0;i < numberOfSeries;i++) {
						if (usedSerie[i]) {
							numberOfCollectibleInTheSerie[i]++;
							if (numberOfCollectibleInTheSerie[i] >= numberOfCollectibleForComplete) {
								usedSerie[i] = false;
								timeToComboStop = Timer.currentTimeMillis() + DELAY_COMBO;
							}
						}
					}
					
					for (int i = 0;i < numberOfSeries;i++) {
						if (usedSerie[i] == false) {
							usedSerie[i] = true;
							numberOfCollectibleInTheSerie[i] = 0;
							timeStartSerie[i] = Timer.currentTimeMillis();
							break;
						}
					}
					
					
					
					
					// During a combo window the pickup gives extra gold and its per-type sound is
					// replaced by the HUD combo; bonus and malus sounds still play.
					if (Timer.currentTimeMillis() > timeToComboStop) {
						Hud.getInstance().stopCombo();
					} else {
						//use this combo
						soCombo = true;
					}
					
					// coin multipliers
					if (App.difficulty == 0 && LevelGenerator.collectibleMultiplierAtScoreMediumx3) {
						if (c.collType == Collectible.COL_TYPE.CoinRed) {
							coins = 6;
						}
						if (c.collType == Collectible.COL_TYPE.CoinYellow) {
							coins = 3;
						}
		        	} else if (App.difficulty == 0 && LevelGenerator.collectibleMultiplierAtScoreEasyx2) {
						if (c.collType == Collectible.COL_TYPE.CoinRed) {
							coins = 4;
						}
						if (c.collType == Collectible.COL_TYPE.CoinYellow) {
							coins = 2;
						}
		        	}
					
					
					if (c.collType == Collectible.COL_TYPE.ACorn && !soCombo && !c.collected) {
						Sfx.play(App.SOUND_ACORN);
					}
					
					if (c.collType == Collectible.COL_TYPE.Nuts && !soCombo && !c.collected) {
						Sfx.play(App.SOUND_NUTS);
					}
					
					if (c.collType == Collectible.COL_TYPE.CoinRed && !soCombo && !c.collected) {
						Sfx.play(App.SOUND_COIN_RED);
					}
					
					if (c.collType == Collectible.COL_TYPE.CoinYellow && !soCombo && !c.collected) {
						Sfx.play(App.SOUND_COIN_YELLOW);
					}
					
					if (!c.collected && (
							c.collType == Collectible.COL_TYPE.GoldenAnuts ||
							c.collType == Collectible.COL_TYPE.Heart ||
							c.collType == Collectible.COL_TYPE.Star ||
							c.collType == Collectible.COL_TYPE.Wing ||
							c.collType == Collectible.COL_TYPE.Life
							)) {
						Sfx.play(App.SOUND_BONUS);
					}
					
					if (!c.collected && c.collType == Collectible.COL_TYPE.Mushroom) {
						Sfx.play(App.SOUND_MALUS);
					}
					
					if (soCombo) {
						if (!testing) {
							Hud.getInstance().startCombo();
						}
						Hud.getInstance().addExtraGold(coins,getCenterXCameraRelative(),getCenterYCameraRelative());
					}
					
					// Acorns and nuts add 1 and 2 to the collected count, and coins add coins
					// gold; only these four feed the streak counter. A life is added at the
					// collectible's screen position, and the five powerup types go to the powerup
					// manager.
					switch (c.getCollType()) {
					case ACorn:
						Hud.getInstance().addCollected(1);
						countCollectibles();
						
						break;
					case Nuts:
						Hud.getInstance().addCollected(2);
						countCollectibles();
						
						break;
					case CoinRed:
						Hud.getInstance().addGold(coins);
						countCollectibles();
						
						break;
					case CoinYellow:
						Hud.getInstance().addGold(coins);
						countCollectibles();
						
						break;
					case Life:
						Life l;
						l = (Life) c;
						Hud.getInstance().addLife(l.cameraAddX+l.getCenterX(), l.cameraAddY+l.getCenterY(), 1, false);
						break;
					case Mushroom:
						powerupManager.gotPowerup(c.getCollType());
						break;
					case Wing:
						powerupManager.gotPowerup(c.getCollType());
						break;
					case Star:
						powerupManager.gotPowerup(c.getCollType());
						break;
					case Heart:
						powerupManager.gotPowerup(c.getCollType());
						break;
					case GoldenAnuts:
						powerupManager.gotPowerup(c.getCollType());
						break;
					default:
						break;
					}
					// Marks it collected so the isCollected check skips it on later frames.
					c.collected();
					
				}
			
			}
		}
	}
	
	/**
	 * isInAirJet is set by changePhaseTo on entering PHASE_AIRJET; the second flag lets only one
	 * jet push the player per frame.
	 */
	boolean isInAirJet = false;
	boolean alreadyInOneAirJetNotTwoOneUPOnly = false;
	
	
	/**
	 * Entering a jet switches to PHASE_AIRJET once, while isInAirJet is false. On the first frame
	 * outside every jet isInAirJet is cleared, and on the next, if the phase is still
	 * PHASE_AIRJET, the player falls.
	 */
	protected void checkCollisionsWithAirJets() {
		alreadyInOneAirJetNotTwoOneUPOnly = false;
		boolean isInAirJetNow = false;
		for (AirJet c : ScenePlay.level.airJets) {
			if (c.needCheck() && collisionAgainst(c) && !alreadyInOneAirJetNotTwoOneUPOnly) {
				
				isInAirJetNow = true;
				
				if (! isInAirJet) {
					changePhaseTo(PHASE_AIRJET);
				}
				
				// The casts require both the player's first shape and the jet's shape to be
				// BoundingBox; any other shape throws ClassCastException. The push happens only
				// while the player's bottom is more than scalef(5) from the jet's first point, and
				// goes no further than that point.
				float realY = ((BoundingBox) bb.get(actualBB).get(0)).downRight.getY();
				float diffY = -Math.abs(realY - ((BoundingBox) c.getBoundingIfSimpleBS()).points[0].getY());
				if (diffY < -Engine.scalef(5)) {
					// The upward push per frame is at most AIRJET_FORCE * TPF / 24, e.g.
					// scalef(-5) * speedFactor at TPF 24; a smaller remaining gap is pushed in one
					// step.
					if (diffY > -Math.abs(AIRJET_FORCE * Timer.getTPF() / 24.0f)) {
						
					} else {
						diffY = AIRJET_FORCE * Timer.getTPF() / 24.0f;
					}
					splitGoDown(diffY);
					alreadyInOneAirJetNotTwoOneUPOnly = true;
				}
				
			}
		}
		
		if (isInAirJet && ! isInAirJetNow) {
			isInAirJet = false;
			
		} else if (!isInAirJet && !isInAirJetNow && this.phase == PHASE_AIRJET) {
			changePhaseTo(PHASE_FALL);
		}
		
		
	}
	
	/**
	 * Each enemy is marked hit on its first contact, so a contact costs at most once; ravens and
	 * both hedgehog types cost a life unless the star powerup is active, other actors are only
	 * marked.
	 */
	protected void checkCollisionsWithEnnemies() {
		for (Actor c : ScenePlay.level.actors) {
			
			if (c.needCheck() && collisionAgainst(c) && !c.isHit() ) {
				c.hit();
				
				switch (c.getActorType()) {
				case RAVEN:
					if (! powerupManager.star) {
						removeALife();
					}
					
					break;
				case HEDGEHOG:
					if (! powerupManager.star) {
						removeALife();
					}
					
					break;
				case HEDGEHOG_STATIC:
					if (! powerupManager.star) {
						removeALife();
					}
					
					break;
				default:
					break;
					
				}

			}
			
		}
	}

	/**
	 * Within REMOVE_A_LIFE_DELAY of the last loss no life is removed and the current count is
	 * checked instead; death follows whenever the count is below 0, whether just removed or not.
	 */
	private void removeALife() {
		int newLife = Hud.getInstance().life;
		if ((Timer.currentTimeMillis() - lastTimeRemoveALife) > REMOVE_A_LIFE_DELAY) {
			newLife = Hud.getInstance().removeLife();
			blink(3000);
			lastTimeRemoveALife = Timer.currentTimeMillis();
			
			if (!testing) {
				faces.setSadFace();
			}
		}
		if (newLife < 0) {
			death();
		}
	}
	
	/**
	 * Starts at 0, so the first hit removes a life once the timer is past the delay; the rescue
	 * code sets it to block a second loss.
	 */
	long lastTimeRemoveALife;
	
	@Override
	public void onRender() {
		super.onRender();
		// Powerup visuals are drawn after the player.
		powerupManager.onRender();
	}
	
	@Override
	public void onRenderProc() {
		
		// Only the player AI is drawn; other AIs run the logic without rendering.
		if (AI == AI_TYPE.PLAYER) {
			super.onRenderProc();
		}
	}
	
	/**
	 * Death is locked: from DEATH_JUMP only DEATH_FALL is accepted, and DEATH_FALL is final. A
	 * request for the current phase is ignored except for FLY_JUMP, which restarts the fly jump
	 * timer, and FALL cannot switch straight to JUMP. Each accepted phase then resets its own jump
	 * timers, animation and sound.
	 */
	protected void changePhaseTo(final int phase) {
		
		if ((this.phase == PHASE_DEATH_JUMP && phase != PHASE_DEATH_FALL) || this.phase == PHASE_DEATH_FALL) {
			
		} else if (this.phase == phase && this.phase != PHASE_FLY_JUMP) {
			
		} else if (this.phase == PHASE_FALL && phase == PHASE_JUMP) {
			// no jump straight from a fall
		} else {
			int oldPhase = this.phase;
			this.phase = phase;
			
			if (this.phase == PHASE_FLY) {
				canDoubleJump = false;
				
				playSequence(ANIM_VOL);
			}
			
			if (this.phase == PHASE_FLY_JUMP) {
				canDoubleJump = false;
				
				Sfx.play(App.SOUND_FLY_JUMP);
				
				playSequence(ANIM_VOL);
				jumpSpeedAddLast = 0;
				jumpSpeedAdd = 0;
				timeJUMP = 0;
			}
			
			if (this.phase == PHASE_FLY_RESCUE) {
				canDoubleJump = false;
				
				Sfx.play(App.SOUND_FLY_JUMP);
				
				playSequence(ANIM_VOL);
				jumpSpeedAddLast = 0;
				jumpSpeedAdd = 0;
				timeJUMP = 0;
			}
			
			if (this.phase == PHASE_AIRJET) {
				playSequence(ANIM_VOL);
				canDoubleJump = false;
				isInAirJet = true;
			}
			
			// Landing plays a sound except when coming from the intro; bubbles run only in RUN and
			// are stopped on any other phase.
			if (this.phase == PHASE_RUN) {
				canDoubleJump = false;
				
				if (oldPhase != PHASE_INTRO) {
					Sfx.play(App.SOUND_LAND);
					
				}
				
				if (!testing) {
					particleSystemBubbles.startEmmitting();
				}
				
				playSequence(ANIM_COURSE);
			} else {
				if (!testing) {
					particleSystemBubbles.stopEmmitting();
				}
				
			}
			
			if (this.phase == PHASE_JUMP) {
				Sfx.play(App.SOUND_JUMP);
				
				jumpSpeedAddLast = 0;
				jumpSpeedAdd = 0;
				timeJUMP = 0;
				cumulatedDistanceJump = 0;
				
				canDoubleJump = true;
				
				playSequence(ANIM_SAUT);
			}
			
			if (this.phase == PHASE_DOUBLE_JUMP) {
				
				Sfx.play(App.SOUND_DOUBLE_JUMP);
				
				jumpSpeedAdd = 0;
				jumpSpeedAddLast = 0;
				timeJUMP = 0;
				
				canDoubleJump = false;
				
				playSequence(ANIM_DOUBLESAUT);
			}
				
			if (this.phase == PHASE_DEATH_JUMP) {
				
				Sfx.play(App.SOUND_DEATH);
				
				jumpSpeedAdd = 0;
				jumpSpeedAddLast = 0;
				
				timeJUMP = 0;
				
				playSequence(ANIM_DEFAITE);
				
				canDoubleJump = false;
			}
			
			if (this.phase == PHASE_DEATH_FALL) {
				canDoubleJump = false;
				jumpSpeedAdd = 0;
				jumpSpeedAddLast = 0;
				
				timeJUMP = 0;
				}
			
			
			if (this.phase == PHASE_JUMP_FALL) {
				jumpSpeedAddLast = 0;
				jumpSpeedAdd = 0;
				timeJUMP = 0;
				cumulatedDistanceJump = 0;
				
				playSequence(ANIM_COURSE);
				}
			
			if (this.phase == PHASE_FALL) {
				playSequence(ANIM_COURSE);
				}
			
			if (this.phase == PHASE_INTRO) {
				canDoubleJump = false;
				
				playSequence(ANIM_COURSE);
			}
			
			// The level change clears bonuses, records the time that also disables jump platforms
			// for changeLevelDuration, advances the HUD level, ends any combo, and speeds the game
			// up.
			if (this.phase == PHASE_CHANGE_LEVEL) {
				canDoubleJump = false;
				Sfx.play(App.SOUND_NEW_LEVEL);
				
				powerupManager.disableAllBonuses();
				if (!testing) {
					faces.setHappyFace();
				}
				
				timeChangeLevel = Timer.currentTimeMillis();
				Hud.getInstance().changeLevel();
				
				
				Hud.getInstance().stopCombo();
				
				Hud.getInstance().startAnimEndLevel(changeLevelDuration,readyGoDuration);
				
				changeSpeed(true);
			}
			
			
			
			
		}
		
	}
	
	/**
	 * With change, adds 0.03 to speedFactor up to level 8 and 0.015 above, or 62.5% of those with
	 * speedReducer. For example 1.44 + 0.03 = 1.47 is capped to 1.45 and plays no accelerate
	 * sound. Every derived value is then rebuilt from its base constant, so repeated calls do not
	 * compound.
	 */
	private void changeSpeed(boolean change) {
		if (change) {
			if (!LevelGenerator.speedReducer) {
				if (Hud.getInstance().level > 8) {
					speedFactor += 0.015f;
				} else {
					speedFactor += 0.03f;
				}
			} else {
				if (Hud.getInstance().level > 8) {
					speedFactor = (float) (speedFactor + 0.009375);
				} else {
					speedFactor += 0.01875f;
				}
			}
			
		}
		// high speed
		if (speedFactor > 1.45f) {
			speedFactor = 1.45f;
			change = false;
		}
		
		timeJumpMax = 320 / speedFactor;
		
		timeDoubleJumpMax = 190 / speedFactor;
		
		timeFallJumpMax = 320 / speedFactor;
		
		timeJumpFlyMax = 200 / speedFactor;
		
		timeJumpFlyRescueMax = 250 / speedFactor;
		
		GRAVITY = Engine.scalef(5.66f) * speedFactor;
		GRAVITY_JUMP = Engine.scalef(5.66f) * speedFactor;
		GRAVITY_DOUBLE_JUMP = Engine.scalef(6.0f) * speedFactor;
		GRAVITY_JUMP_FALL = Engine.scalef(5.66f) * speedFactor;
		GRAVITY_FLY = Engine.scalef(2.0f) * speedFactor;
		GRAVITY_FLY_JUMP = -Engine.scalef(4.1f) * speedFactor;
		GRAVITY_FLY_RESCUE = -Engine.scalef(8.0f) * speedFactor;
		
		
		
		AIRJET_FORCE = Engine.scalef(-5f) * speedFactor;
		
		// death
		timeDeathMax = 350;
		
		GRAVITY_DEATH = -Engine.scalef(2.5f);
		
		JUMP_SPEED_DEATH = -Engine.scalef(15.0f);
		
		// Static powerup durations, shared by all instances; the star's doubles when
		// LevelGenerator.doubleDurationStar is set.
		PowerupManager.durationGoldenAnuts = 6000 / speedFactor;
		PowerupManager.durationHeart = 6000 / speedFactor;
		PowerupManager.durationMushroom = 6000 / speedFactor;
		if (LevelGenerator.doubleDurationStar) {
			PowerupManager.durationStar = 12000 / speedFactor;
		} else {
			PowerupManager.durationStar = 6000 / speedFactor;
		}
		
		PowerupManager.durationWing = 6000 / speedFactor;
		
		PowerupManager.alterStopTimeGoldenAnuts = 4000 / speedFactor;
		PowerupManager.alterStopTimeHeart = 4000 / speedFactor;
		PowerupManager.alterStopTimeMushroom = 4000 / speedFactor;
		
		if (LevelGenerator.doubleDurationStar) {
			PowerupManager.alterStopTimeStar = 8000 / speedFactor;
		} else {
			PowerupManager.alterStopTimeStar = 4000 / speedFactor;
		}
		
		PowerupManager.alterStopTimeWing = 4000 / speedFactor;
		
		DELAY_COMBO = (long) (3000 / speedFactor);
		
		if (change) {
			Sfx.play(App.SOUND_ACCCELERATE);
		}
		
		
	}
	
	/**
	 * Random length of the next background shift, between 6000 and 15000; the initial 5000 is
	 * replaced on the first change.
	 */
	public static float timeShiftWeather = 5000;
	public static final float timeShiftWeatherMin = 6000;
	public static final float timeShiftWeatherMax = 15000;
	/**
	 * Moves the background to the next time of day in the cycle MATIN, JOUR, SOIR, NUIT, back to
	 * MATIN.
	 */
	public static void changeWeather() {
		timeShiftWeather = (float) (timeShiftWeatherMin + (Math.random() * (timeShiftWeatherMax - timeShiftWeatherMin)));
		
		if (ScenePlay.actualTime == BackGroundManager.TIMESHIFT.MATIN) {
			App.scenePlay.switchToTime(BackGroundManager.TIMESHIFT.JOUR,timeShiftWeather,BackGroundManager.LOD);
		} else if (ScenePlay.actualTime == BackGroundManager.TIMESHIFT.JOUR) {
			App.scenePlay.switchToTime(BackGroundManager.TIMESHIFT.SOIR,timeShiftWeather,BackGroundManager.LOD);
		} else if (ScenePlay.actualTime == BackGroundManager.TIMESHIFT.SOIR) {
			App.scenePlay.switchToTime(BackGroundManager.TIMESHIFT.NUIT,timeShiftWeather,BackGroundManager.LOD);
		} else if (ScenePlay.actualTime == BackGroundManager.TIMESHIFT.NUIT) {
			App.scenePlay.switchToTime(BackGroundManager.TIMESHIFT.MATIN,timeShiftWeather,BackGroundManager.LOD);
		}
				
				
		
		
	}

/**
 * Probes scalef(0.5) downward; an allowed move above scalef(0.3) means nothing supports the
 * player, so it falls.
 */
private void changeToFallIfRunAndNotOnPlateform() {
	float dist = collideWithPlateformsUpToDown(Engine.scalef(0.5f));
	if (Math.abs(dist) > Engine.scalef(0.3f)) {
		changePhaseTo(PHASE_FALL);
	}
}


/**
 * Lands when the downward probe is allowed less than scalef(0.2). The gap up to the fall threshold
 * of scalef(0.3) keeps the player from switching between RUN and FALL on small distances.
 */
private boolean changeToRunPhaseIfFallOrJumpAndOnPlateform() {
	boolean onPlateform = true;
	float dist = collideWithPlateformsUpToDown(Engine.scalef(0.5f));
	if (Math.abs(dist) < Engine.scalef(0.2f)) {
		changePhaseTo(PHASE_RUN);
	} else {
		onPlateform = false;
	}
	return onPlateform; 
}

/**
 * Moves by the allowed distance reduced by 0.1 * TPF / 30, so the player stops just short of the
 * contact, or by a third of that margin when the whole margin does not fit; allowed distances of
 * 0.2 or less are not moved. For TPF 30 an allowed 5 moves 4.9; for TPF 90 (margin 0.3) an allowed
 * 0.25 moves 0.15. The bounding shape is updated in every case so the next step collides from the
 * current position.
 */
private void goDown(float dist) {
	float dist2 = collideWithPlateformsUpToDown(dist);
	if (Math.abs(dist2) > 0.2f) {
		//you can still have a bit of vel
		float subtract;
		if (dist2 > 0) {
			subtract = 0.1f * (Timer.getTPF() / 30.0f);
			if (subtract < Math.abs(dist2)) {
				Y = Y + dist2 - subtract;
				
			} else {
				if (subtract/3.0f < Math.abs(dist2)) {
					Y = Y + dist2 - subtract/3.0f;
				} 
			}
		}
		if (dist2 < 0) {
			subtract = 0.1f * (Timer.getTPF() / 30.0f);
			if (subtract < Math.abs(dist2)) {
				Y = Y + dist2 + subtract;
			} else {
				if (subtract/3.0f < Math.abs(dist2)) {
					Y = Y + dist2 + subtract/3.0f;
				}
			}
		}
	}
	updateBounding();
}

/**
 * Same stepping as goDown on X, and it returns the distance by the same formula so the result
 * matches the change of X, or 0 when nothing moved.
 */
private float goRight(float dist) {
	float moved = 0f;
	float dist2 = collideWithPlateformsLeftToRight(dist);
	float subtract;
	if (Math.abs(dist2) > 0.2f) {
		//you can still have a bit of vel
		if (dist2 > 0) {
			subtract = 0.1f * (Timer.getTPF() / 30.0f);
			if (subtract < Math.abs(dist2)) {
				X = X + dist2 - subtract;
				
			} else {
				if (subtract/3.0f < Math.abs(dist2)) {
					X = X + dist2 - subtract/3.0f;
				}
			}
		}
		if (dist2 < 0) {
			subtract = 0.1f * (Timer.getTPF() / 30.0f);
					if (subtract < Math.abs(dist2)) {
				X = X + dist2 + subtract;
			} else {
				if (subtract/3.0f < Math.abs(dist2)) {
					X = X + dist2 + subtract/3.0f;
				}
			}
		}
	}
	updateBounding();
	if (Math.abs(dist2) > 0.2f) {
		// distance actually moved
		float subtract1;
		if (dist2 > 0) {
			subtract1 = 0.1f * (Timer.getTPF() / 30.0f);
					if (subtract1 < Math.abs(dist2)) {
				moved = dist2 - subtract1;
			} else {
				if (subtract1/3.0f < Math.abs(dist2)) {
					moved = dist2 - subtract1/3.0f;
				}
			}
		}
		if (dist2 < 0) {
			subtract1 = 0.1f * (Timer.getTPF() / 30.0f);
					if (subtract1 < Math.abs(dist2)) {
				moved = dist2 + subtract1;
			} else {
				if (subtract1/3.0f < Math.abs(dist2)) {
					moved = dist2 + subtract1/3.0f;
				}
			}
		}
	}
	return moved;
}

/**
 * Costume ids accepted by the constructor's addon argument.
 */
public final static int ADDON_NO = 0;
public final static int ADDON_SAMOURAI = 1;
public final static int ADDON_FETEBLEU = 2;
public final static int ADDON_FETEJAUNE = 3;
public final static int ADDON_MAGICIEN = 4;
public final static int ADDON_AFRO = 5;
public final static int ADDON_COURONNE = 6;
public final static int ADDON_SULTAN = 7;

PowerupManager powerupManager;
/**
 * 0 until the first non-testing frame sets it.
 */
long lastTimeChangeWeather;

private void death() {

	// Has no effect once dying, since changePhaseTo refuses to re-enter DEATH_JUMP from either
	// death phase.
	changePhaseTo(PHASE_DEATH_JUMP);
}

@Override
public void deAllocate() {
	super.deAllocate();
	// Faces and particles exist only outside testing, so they are released only then.
	if (faces != null) {
		if (!testing) {
			faces.deAllocate();
		}
	}
	if (!testing) {
		particleSystemBubbles.deAllocate();
	}
	powerupManager.deAllocate();
}

}

/*
 * Tracks the timed powerups of one VirtualPlayer: golden nuts, heart, mushroom, star and wing.
 * gotPowerup switches a power on and stamps its start time. onActionProc pulls nearby collectibles
 * while golden nuts is active, then calls removePowerups, which warns as each power nears its end
 * and switches it off once its duration has passed. The mushroom cancels the other powers and
 * blocks new ones until it ends.
 */
package com.gx.flyingsquirrel.actors;

import com.elrinix.Engine;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.actors.bonus.VisualGoldenAnuts;
import com.gx.flyingsquirrel.actors.bonus.VisualMushroomEvil;
import com.gx.flyingsquirrel.actors.bonus.VisualStar;
import com.gx.flyingsquirrel.actors.bonus.VisualWing;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.actors.plateforms.PlateformGroundHeart;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

public class PowerupManager extends Container {

    /**
     * How long each power lasts, in ms from its start time.
     */
    public static float durationGoldenAnuts = 6000;
    public static float durationHeart = 6000;
    public static float durationMushroom = 6000;
    public static float durationStar = 6000;
    public static float durationWing = 6000;

    /**
     * Time in ms after the start when the near-end warning begins; with the defaults, the last
     * 2000 ms are the warning span.
     */
    public static float alterStopTimeGoldenAnuts = 4000;
    public static float alterStopTimeHeart = 4000;
    public static float alterStopTimeMushroom = 4000;
    public static float alterStopTimeStar = 4000;
    public static float alterStopTimeWing = 4000;

    public boolean goldenAnuts;
    public boolean heart;
    public boolean mushroom;
    /**
     * Plateform placed by the last heart pickup; removeHeartPlateforms returns it to the pool.
     */
    PlateformGroundHeart heartPlateform;
    public boolean star;
    long timeStartGoldenAnuts;
    long timeStartHeart;
    long timeStartMushroom;
    long timeStartStar;
    long timeStartWing;
    public boolean wing;
    VirtualPlayer player;
    VisualWing visualWing;
    VisualStar visualStar;
    VisualMushroomEvil visualMushroomEvil;
    VisualGoldenAnuts visualGoldenAnuts;

    /**
     * While the mushroom is active, only another mushroom gets through and any other power is
     * dropped. Picking up a power that is already on restarts its timer.
     */
    protected void gotPowerup(Collectible.COL_TYPE powerup) {
        if (!mushroom || powerup == Collectible.COL_TYPE.Mushroom) {
            switch (powerup) {
                case GoldenAnuts:
                    goldenAnuts = true;
                    timeStartGoldenAnuts = Timer.currentTimeMillis();
                    visualGoldenAnuts.activate();
                    visualGoldenAnuts.addBanner();
                    break;
                case Heart:
                    heart = true;
                    timeStartHeart = Timer.currentTimeMillis();
                    // Heart has no visual; its effect is a ground plateform at the player's X.
                    addHeartPlateforms();
                    break;
                case Mushroom:
                    // reset all powers
                    if (goldenAnuts) {
                        goldenAnuts = false;
                        visualGoldenAnuts.deactivate();
                    }
                    if (star) {
                        visualStar.deactivate();
                        star = false;
                    }
                    if (wing) {
                        visualWing.deactivate();
                        wing = false;
                        // Removing wings mid-flight drops the player into the fall phase.
                        if (player.phase == VirtualPlayer.PHASE_FLY || player.phase == VirtualPlayer.PHASE_FLY_JUMP)
                            player.changePhaseTo(VirtualPlayer.PHASE_FALL);
                    }
                    if (heart) {
                        heart = false;
                        removeHeartPlateforms();
                    }
                    visualMushroomEvil.addBanner();
                    visualMushroomEvil.activate();
                    mushroom = true;
                    timeStartMushroom = Timer.currentTimeMillis();

                    break;
                case Star:

                    star = true;
                    timeStartStar = Timer.currentTimeMillis();
                    if (player.AI == Actor.AI_TYPE.PLAYER) {
                        visualStar.activate();
                        visualStar.addBanner();
                    }
                    break;
                case Wing:
                    wing = true;
                    timeStartWing = Timer.currentTimeMillis();
                    if (player.AI == Actor.AI_TYPE.PLAYER) {
                        visualWing.activate();
                        visualWing.addBanner();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * All four visuals are built for every player, so later calls on them never meet null. Only a
     * manager whose player has PLAYER AI adds them as children.
     */
    public PowerupManager(VirtualPlayer player) {
        this.player = player;

        visualWing = new VisualWing(this, player);
        visualStar = new VisualStar(this, player);
        visualMushroomEvil = new VisualMushroomEvil(this, player);
        visualMushroomEvil.malus = true;
        visualGoldenAnuts = new VisualGoldenAnuts(this, player);

        if (player.AI == Actor.AI_TYPE.PLAYER)
            addChild(visualWing);

        if (player.AI == Actor.AI_TYPE.PLAYER)
            addChild(visualStar);

        if (player.AI == Actor.AI_TYPE.PLAYER)
            addChild(visualMushroomEvil);

        if (player.AI == Actor.AI_TYPE.PLAYER)
            addChild(visualGoldenAnuts);
    }

    /**
     * For each power that is on, past its alterStopTime it passes the visual the fraction of the
     * warning span used so far, while the visual is not blinking. At 5000 ms with the defaults
     * that fraction is (5000 - 4000) / (6000 - 4000) = 0.5. Past its duration the flag clears and
     * the visual is deactivated.
     */
    protected void removePowerups() {
        if (goldenAnuts) {

            if (Timer.currentTimeMillis() - timeStartGoldenAnuts > alterStopTimeGoldenAnuts && !visualGoldenAnuts.blink)
                visualGoldenAnuts.nearingEndTime((Timer.currentTimeMillis() - timeStartGoldenAnuts - alterStopTimeGoldenAnuts)
                        / (durationGoldenAnuts - alterStopTimeGoldenAnuts));
            if (Timer.currentTimeMillis() - timeStartGoldenAnuts > durationGoldenAnuts) {
                goldenAnuts = false;
                visualGoldenAnuts.deactivate();
            }
        }
        if (star) {

            if (Timer.currentTimeMillis() - timeStartStar > alterStopTimeStar && !visualStar.blink)
                visualStar.nearingEndTime((Timer.currentTimeMillis() - timeStartStar - alterStopTimeStar)
                        / (durationStar - alterStopTimeStar));
            if (Timer.currentTimeMillis() - timeStartStar > durationStar) {
                star = false;
                // Star and wing visuals are only touched for the PLAYER AI, matching how they were
                // activated; wing expiry also moves a flying player to the fall phase.
                if (player.AI == Actor.AI_TYPE.PLAYER)
                    visualStar.deactivate();
            }
        }
        // Heart only expires its flag; its plateform stays until removeHeartPlateforms runs on a
        // mushroom pickup or in disableAllBonuses.
        if (heart && Timer.currentTimeMillis() - timeStartHeart > durationHeart)
            heart = false;

        if (wing) {

            if (Timer.currentTimeMillis() - timeStartWing > alterStopTimeWing && !visualWing.blink)
                visualWing.nearingEndTime((Timer.currentTimeMillis() - timeStartWing - alterStopTimeWing)
                        / (durationWing - alterStopTimeWing));
            if (Timer.currentTimeMillis() - timeStartWing > durationWing) {
                wing = false;
                if (player.AI == Actor.AI_TYPE.PLAYER)
                    visualWing.deactivate();
                if (player.phase == VirtualPlayer.PHASE_FLY || player.phase == VirtualPlayer.PHASE_FLY_JUMP)
                    player.changePhaseTo(VirtualPlayer.PHASE_FALL);
            }
        }
        if (mushroom) {

            if (Timer.currentTimeMillis() - timeStartMushroom > alterStopTimeMushroom && !visualMushroomEvil.blink)
                visualMushroomEvil.nearingEndTime((Timer.currentTimeMillis() - timeStartMushroom - alterStopTimeMushroom)
                        / (durationMushroom - alterStopTimeMushroom));
            if (Timer.currentTimeMillis() - timeStartMushroom > durationMushroom) {
                mushroom = false;
                if (player.AI == Actor.AI_TYPE.PLAYER) {
                    visualMushroomEvil.deactivate();
                }
            }
        }
    }

    @Override
    public void onActionProc() {
        // The container update runs first, then attraction, then expiry, so a power still attracts
        // on the tick it ends.
        super.onActionProc();

        if (goldenAnuts) {

            // Only acorns, nuts, and red and yellow coins within collectibleAttractDistance are
            // attracted; the flag is set once and never cleared here.
            for (Collectible c : ScenePlay.level.collectibles)
                switch (c.getCollType()) {
                    case ACorn:
                    case Nuts:
                    case CoinRed:
                    case CoinYellow:
                        if (c.distanceTo(player) < LevelGenerator.collectibleAttractDistance && !c.isAttracted())
                            c.setAttracted(true);
                        break;
                    default:
                        break;
                }

        }
        removePowerups();
    }

    public void addHeartPlateforms() {

        // Plateform placed at the player's current X, with a second argument of 1000 scaled units.
        heartPlateform = LevelGenerator.addPlateformGroundHeart(player.X,
                Engine.scalei(1000));

    }

    public void removeHeartPlateforms() {
        // Does nothing if no heart plateform was placed or it has already left the level.
        // Otherwise it is detached and queued by its type for reuse.
        if (heartPlateform != null)
            if (ScenePlay.level.plateforms.contains(heartPlateform)) {
                ScenePlay.level.plateforms.remove(heartPlateform);
                ScenePlay.level.removeChild(heartPlateform);
                LevelGenerator.queues.get(heartPlateform.type).add(heartPlateform);
            }
    }

    /**
     * Clears every power at once and deactivates all four visuals whatever their state. Unlike
     * expiry, it does not move a flying player to the fall phase.
     */
    public void disableAllBonuses() {
        visualWing.deactivate();
        visualStar.deactivate();
        visualMushroomEvil.deactivate();
        visualGoldenAnuts.deactivate();

        goldenAnuts = false;
        heart = false;
        mushroom = false;
        star = false;
        wing = false;

        removeHeartPlateforms();
    }

    /**
     * Passes deAllocate on to all four visuals.
     */
    public void deAllocate() {
        visualWing.deAllocate();
        visualStar.deAllocate();
        visualMushroomEvil.deAllocate();
        visualGoldenAnuts.deAllocate();
    }

}

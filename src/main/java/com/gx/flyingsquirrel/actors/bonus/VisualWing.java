/*
 * Wing bonus visuals: a particle trail of plume sprites that follows the player while the bonus is
 * active, plus the icon, digit banner and localized text used to present it. The constructor
 * configures the particle system, attaches an emitter and then stops emission, so nothing is
 * emitted until activate starts it; deactivate stops it again. Each action tick moves the emitter
 * to the player's center. Rendering draws the particle system only while the bonus is both
 * activated and blinking. deAllocate releases the particle system, both banner layers and the text
 * layer if one exists.
 */
package com.gx.flyingsquirrel.actors.bonus;

import com.elrinix.Engine;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.actors.PowerupManager;
import com.gx.flyingsquirrel.actors.VirtualPlayer;
import com.gx.flyingsquirrel.particles.Particle;
import com.gx.flyingsquirrel.particles.ParticleEmitterAttachedUpToDown;
import com.gx.flyingsquirrel.particles.ParticleSystem;

public class VisualWing extends VisualBonus {

    /**
     * Added as a child in the constructor, so it is drawn through renderChildren rather than on
     * its own.
     */
    public ParticleSystem coloredParticleSystem = new ParticleSystem();
    /**
     * Kept as a field because onActionProc moves it every tick; the same object is installed on
     * the particle system.
     */
    public ParticleEmitterAttachedUpToDown pEmitter;

    public VisualWing(PowerupManager manager, VirtualPlayer player) {
        super( manager, player );

        // Emission, lifetime, size and speed limits; sizes and speeds go through Engine.scalei so
        // they follow the engine's screen scaling.
        coloredParticleSystem.rate = 40;
        coloredParticleSystem.emitDuration = 999999;
        coloredParticleSystem.maxAngle = 2.7488937F;
        coloredParticleSystem.minAngle = 3.5342917F;
        coloredParticleSystem.maxDuration = 600;
        coloredParticleSystem.minDuration = 600;
        coloredParticleSystem.minSize = Engine.scalei( 10 );
        coloredParticleSystem.maxSize = Engine.scalei( 18 );
        coloredParticleSystem.maxSpeed = Engine.scalei( 2 );
        coloredParticleSystem.minSpeed = Engine.scalei( 1 );
        // Each addParticle call appends one sprite entry, so a drawable listed several times gets
        // that many entries in the system.
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_a ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_a ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_b ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_b ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_c ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_c ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_d ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_d ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_e ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_e ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_f ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_f ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_g ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_g ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_h ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_h ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_i ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_k ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_k ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_j ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_j ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_l ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_l ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_m ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_m ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_a ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_a ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_b ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_b ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_c ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_c ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_d ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_d ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_e ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_e ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_f ) );
        coloredParticleSystem.addParticle( new Particle( R.drawable.plume_f ) );

        // This starting position only matters until the first onActionProc, which moves the
        // emitter onto the player's center.
        pEmitter = new ParticleEmitterAttachedUpToDown( player.getX(),player.getY()+500, player.getHeight(), 0 );
        coloredParticleSystem.setParticleEmitter( pEmitter );
        addChild( coloredParticleSystem );

        // Configured but kept silent here; activate is the only place in this class that starts
        // emission.
        coloredParticleSystem.stopEmmitting();

        iconBanner = LayerManager.get( R.drawable.ico_bonus_5_wing );
        banner = LayerManager.get( R.drawable.digit_bonus_5 );
        textBanner = Text.create(Engine.getResString(R.string.bonus_5));
        textBanner.setStyle( App.styleTitleb );
        textBanner.validate();
    }

    @Override
    public void activate() {
        // Base activation runs first, then the trail begins emitting.
        super.activate();
        coloredParticleSystem.startEmmitting();
    }

    @Override
    public void deactivate() {
        // Mirrors activate: base deactivation first, then the trail stops emitting.
        super.deactivate();
        coloredParticleSystem.stopEmmitting();
    }

    @Override
    public void onActionProc() {
        super.onActionProc();
        // Runs after the base action step, so the emitter stays on the player's current center as
        // the player moves.
        pEmitter.setCoord(player.getCenterX(), player.getCenterY());
    }

    @Override
    public void onRender() {
        // Runs the base onRenderProc step, then draws children, and with them the particle trail,
        // only when activated and blinking are both set; otherwise the trail is skipped that
        // frame.
        super.onRenderProc();

        if (activated && blinking) {
            super.renderChildren();
        }
    }

    @Override
    public void deAllocate() {
        coloredParticleSystem.deAllocate();
        iconBanner.free();
        banner.free();
        // The text layer is freed only when getLayer returns one, avoiding a call on null.
        if (textBanner.getLayer() != null) textBanner.getLayer().free();
    }
}

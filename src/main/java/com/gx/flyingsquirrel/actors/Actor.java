/*
 * Base class for game actors. It adds a hit flag, type and AI tags, and a patrol path length and
 * duration on top of the animated, bounded character. Subclasses set the tags in their
 * constructors.
 */
package com.gx.flyingsquirrel.actors;

public class Actor extends AnimatedCharacter {

    public boolean hit;
    public boolean initializedAtDistance;

    protected Actor.ACTOR_TYPE actorType;

    protected Actor.AI_TYPE AI;

    protected float pathDuration;
    protected float length;

    public float getPathDuration() {
	return pathDuration;
    }

    /**
     * Takes an int but stores it in the float field.
     */
    public void setPathDuration(int pathDuration) {
	this.pathDuration = pathDuration;
    }

    public float getLength() {
	return length;
    }

    public void setLength(int length) {
	this.length = length;
    }

    public Actor(int X, int Y, boolean addon) {
	super(X, Y, addon);
    }

    public boolean isHit() {
	return hit;
    }

    public void hit() {
	this.hit = true;
    }

    public enum ACTOR_TYPE {
	RAVEN, HEDGEHOG, PLAYER, HEDGEHOG_STATIC
    }

    /**
     * Empty hook; Hedgehog overrides it to restart its patrol.
     */
    public void resetCurse() {
    };

    public ACTOR_TYPE getActorType() {
	return actorType;
    }

    public enum AI_TYPE {
	INANIMATE, LEFT_TO_RIGHT, UP_TO_DOWN, PLAYER, GENERATOR
    }
}

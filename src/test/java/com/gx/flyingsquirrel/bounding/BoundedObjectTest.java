package com.gx.flyingsquirrel.bounding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gx.flyingsquirrel.actors.plateforms.Plateform;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class BoundedObjectTest {

    static <T extends BoundedObject> T with(T o, BoundingShape... shapes) {
        o.bb.put(0, new Vector<BoundingShape>(Arrays.asList(shapes)));
        o.actualBB = 0;
        o.updateBounding();
        return o;
    }

    static BoundedObject box(float x, float y, float w, float h) {
        return with(new BoundedObject(x, y), new BoundingBox(0, 0, w, h));
    }

    /** A 10x10 box moving 5 into a sphere of radius 4 is stopped for the whole move, either way. */
    @Test
    public void aBoxMovingIntoASphereIsStopped() {
        assertEquals(5, box(0, 0, 10, 10).checkCollisionLeftToRight(5, with(new Plateform(12, 0), new BoundingSphere(0, 0, 4))), 0);
        assertEquals(5, box(0, 0, 10, 10).checkCollisionUpToDown(5, with(new Plateform(0, 12), new BoundingSphere(0, 0, 4))), 0);
    }

    /** The distance is the overlap of the facing edges, moving left or right, on any pair of shapes. */
    @Test
    public void theHorizontalDistanceIsTheOverlap() {
        // moving left, only the platform's corner lies in the box: its right edge 17 past the box's left 15
        assertEquals(2, box(20, 0, 10, 10).checkCollisionLeftToRight(-5, with(new Plateform(0, 2), new BoundingBox(0, 0, 17, 6))), 0);
        // moving right into the second of two boxes: the box's right 15 past its left 12
        Plateform two = with(new Plateform(0, 0), new BoundingBox(100, 0, 10, 10), new BoundingBox(12, -10, 18, 40));
        assertEquals(3, box(0, 0, 10, 10).checkCollisionLeftToRight(5, two), 0);
    }

    /** Falling 5: the bottom 15 past the top 12, on the second pair or on a platform narrower than the box. */
    @Test
    public void theVerticalDistanceIsTheOverlap() {
        BoundedObject two = with(new BoundedObject(0, 0), new BoundingBox(100, 0, 10, 10), new BoundingBox(-10, 12, 40, 28));
        assertEquals(3, box(0, 0, 10, 10).checkCollisionUpToDown(5, two), 0);
        assertEquals(3, box(0, 0, 30, 10).checkCollisionUpToDown(5, box(10, 12, 10, 28)), 0);
    }

    /** A sphere inside a box, or across its edge between two corners, collides with it. */
    @Test
    public void aSphereInsideOrAcrossABoxCollides() {
        assertTrue(box(0, 0, 40, 40).collisionAgainst(with(new BoundedObject(10, 10), new BoundingSphere(0, 0, 4))));
        assertTrue(box(0, 0, 40, 40).collisionAgainst(with(new BoundedObject(18, -4), new BoundingSphere(0, 0, 4))));
    }
}

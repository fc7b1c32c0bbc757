package com.gx.flyingsquirrel.background;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;

/**
 * A fir of the background: a Tree with the fir images, one per time of day.
 */
public class Fir extends Tree {

    public Fir(float X, float Y, TIMESHIFT time) {
        super(X, Y, time);
        // Replaces the leafy tree's layers that Tree put in.
        layers.put(TIMESHIFT.MATIN, LayerManager.get(31));
        layers.put(TIMESHIFT.JOUR, LayerManager.get(32));
        layers.put(TIMESHIFT.SOIR, LayerManager.get(33));
        layers.put(TIMESHIFT.NUIT, LayerManager.get(34));

        // Same random size rule as Tree: double the layer, scaled by a factor in [0.6, 1.0).
        float dimensionChange = (float) (0.6 + Math.random() * (0.4));
        width = (int) (layers.get(TIMESHIFT.MATIN).getWidth() * 2 * dimensionChange);
        height = (int) (layers.get(TIMESHIFT.MATIN).getHeight() * 2 * dimensionChange);
    }
}

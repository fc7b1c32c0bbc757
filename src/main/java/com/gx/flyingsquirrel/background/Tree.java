package com.gx.flyingsquirrel.background;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;

/* Classe présentant un arbre du background. */
public class Tree extends TimeShiftObject {



    //Constructeur de tree: on lui passe ses coordonnées et le moment de la journée, sa taille varie aléatoirement.
    public Tree(float X, float Y, TIMESHIFT time) {
        super(X, Y, time);
        
        // Morning and evening share layer 29, and day and night share layer 30. Every TIMESHIFT
        // needs an entry because rendering looks up both actual and to.
        layers.put(TIMESHIFT.MATIN, LayerManager.get(29));
        layers.put(TIMESHIFT.JOUR, LayerManager.get(30));
        layers.put(TIMESHIFT.SOIR, LayerManager.get(29));
        layers.put(TIMESHIFT.NUIT, LayerManager.get(30));
        
        width = layers.get(TIMESHIFT.MATIN).getWidth()*2;
        height= layers.get(TIMESHIFT.MATIN).getHeight()*2;
        // The scale factor lies in [0.6, 1.0) and applies to double the layer size. A 50-wide
        // layer ends up between 60 and just under 100 wide.
        float dimensionChange=(float) (0.6+Math.random()*(0.4));
       
        width=(int) (width*dimensionChange);
        height=(int) (height*dimensionChange);
    }

    //Déplace l'objet par rapport à la caméra.
    public void moveWithCamera(float x, float y){
        cameraAddX=x;
        cameraAddY=y;
    }




}

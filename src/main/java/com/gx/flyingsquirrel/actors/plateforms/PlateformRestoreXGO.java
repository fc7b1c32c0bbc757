/*
 * Invisible marker platform with the same phantom shape and size as PlateformRestoreX. It sets
 * neither the restoreX nor the jump flag, so it is told apart from them only by its type.
 * onRenderProc updates the camera offset and draws nothing.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.Vector;

public class PlateformRestoreXGO extends Plateform
{
    public PlateformRestoreXGO(float X, float Y)
    {
        super(X, Y);
        Vector<BoundingShape> bbox = new Vector<BoundingShape>();

        bbox.add(LevelGenerator.plateformPhantomBB.makeCopy());

        this.bb.put(0, bbox);
        this.actualBB = 0;
        this.width = (int) LevelGenerator.plateformPhantomBB.width;
        this.height = (int) LevelGenerator.plateformPhantomBB.height;
    }

    @Override
    public void onRenderProc()
    {
        moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
    }
}

/*
 * Serializable record of one level: metadata plus three character grids, which the constructor
 * stores by reference.
 */
package com.gx.flyingsquirrel.level;

import java.io.Serializable;

public final class LevelData implements Serializable {
    /**
     * The fixed id lets stored levels still deserialize after compatible changes to this class.
     */
    private static final long serialVersionUID = 47L;
    public int width = -1;
    public int rating = 1;
    public int difficulty = 1;
    public int number = 0;
    public int repeatitivity = -1;
    public char[][] empty;
    public char[][] bonus;
    public char[][] peaks;

    public LevelData() {
    }

    public LevelData(char[][] empty, char[][] bonus, char[][] peaks) {
        this.empty = empty;
        this.bonus = bonus;
        this.peaks = peaks;
    }
}

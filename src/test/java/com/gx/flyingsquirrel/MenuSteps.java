package com.gx.flyingsquirrel;

/** Steps shared by the menu, settings, achievements and shop tests. */
final class MenuSteps {

    /** The frame's pixels in the rectangle x, y, width, height. */
    static int[] pixels(GameHost host, int... r) {
        int[] p = new int[r[2] * r[3]];
        host.frame().getPixels(p, 0, r[2], r[0], r[1], r[2], r[3]);
        return p;
    }

    /** Forgets the progress in memory and reads the saved file back, as a new launch does. */
    static void reload() {
        ManagerProgress.reset();
        ManagerProgress.init();
    }
}

/*
 * Converts between grid cell coordinates and pixel points, writing results into caller-supplied
 * arrays.
 */
package com.pelmetia.txtw.launcher.transition;

public interface CellCalculator {

    public abstract int getCellHeight();

    public abstract int getCellWidth();

    public abstract void cellToPoint(int cellX, int cellY, int[] result);

    public abstract void pointToCellExact(int x, int y, int [] result);

}

/*
 * Lets an object be handed the CellCalculator it should use.
 */
package com.pelmetia.txtw.launcher.transition;

public interface CellCalculatorSetter {
    public void setCellCalculator(CellCalculator calculator);
}

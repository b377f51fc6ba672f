/*
 * Adapts an android.graphics.ColorSpace to ColorTransferFunction, applying one of its RGB transfer
 * functions to each value passed to transfer.
 */
package app.color2;

import android.graphics.ColorSpace;
import colorspace.ColorTransferFunction;

public final class RgbTransferFunction implements ColorTransferFunction {
    public final int mode;
    public final ColorSpace colorSpace;

    public RgbTransferFunction(ColorSpace colorSpace, int mode) {
        this.mode = mode;
        this.colorSpace = colorSpace;
    }

    // Mode 0 applies the opto-electronic transfer function, any other mode the electro-optical one
    @Override
    public final double transfer(double x) {
        switch (mode) {
            case 0:
                // The cast requires an RGB color space; any other ColorSpace throws
                // ClassCastException on each call.
                return ((ColorSpace.Rgb) this.colorSpace).getOetf().applyAsDouble(x);
            default:
                return ((ColorSpace.Rgb) this.colorSpace).getEotf().applyAsDouble(x);
        }
    }
}

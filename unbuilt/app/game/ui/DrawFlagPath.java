/*
 * Traces a closed six-point outline into the given PlatformOutlinePath, scaled to the packed size;
 * the direction argument is never read.
 */
package app.game.ui;

import core.Sentinel;
import functions.ThreeArgFunction;
import geometry.SizeValue;
import graphics.PlatformOutlinePath;
import support.ParamBase;

public final class DrawFlagPath extends ParamBase implements ThreeArgFunction {

    public static final DrawFlagPath INSTANCE = new DrawFlagPath();

    public DrawFlagPath() {
        super(3);
    }

    @Override
    public Object call(Object path, Object size, Object direction) {
        // The size arrives as a SizeValue whose packed long is split by SizeValue.width and
        // SizeValue.height.
        long size1 = ((SizeValue) size).packed;
        PlatformOutlinePath path1 = (PlatformOutlinePath) path;

        // Top edge dips to the middle, sides run down to 90% and the bottom ends in a point.
        path1.path.moveTo(0f,0f);
        // For a 100 x 200 size the points are (0,0), (50,20), (100,0), (100,180), (50,200) and
        // (0,180), and close joins the last one back to the start.
        path1.lineTo((SizeValue.width(size1) / 2), ((SizeValue.height(size1)) / 10));
        path1.lineTo((SizeValue.width(size1)), (0f));
        path1.lineTo((SizeValue.width(size1)), (SizeValue.height(size1) * 0.9f));
        path1.lineTo((SizeValue.width(size1) / 2), (SizeValue.height(size1)));
        path1.lineTo((0f), (SizeValue.height(size1) * 0.9f));
        path1.path.close();
        return Sentinel.INSTANCE;

    }
}

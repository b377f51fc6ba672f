/*
 * Color math and resource helpers: CIE lightness conversions built on a D65 white point and sRGB
 * matrices, plus readers for theme attributes, complex colors and Base64 string arrays. labToArgb,
 * toLinearLuminance and rgbToXyz supply the lightness-to-color, channel-to-linear and luminance
 * steps that the color-state-list inflater uses when it tunes an item's lightness.
 */
package app.color;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import graphics.ColorConversions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import res.ComplexColorCompat;

public abstract class ColorSpaceUtils {
    /**
     * Reference white scaled so that Y is 100, matching the 0–100 scale returned by
     * toLinearLuminance.
     */
    public static final float[] whitePoint;
    public static final float[][] rgbToXyz;
    public static final float[][] rgbToLms = {
        new float[]{0.401288f, 0.650173f, -0.051461f},
        new float[]{-0.250268f, 1.204414f, 0.045854f},
        new float[]{-0.002079f, 0.048952f, 0.953127f}
    };
    public static final float[][] lmsToRgb = {
        new float[]{1.8620678f, -1.0112547f, 0.14918678f},
        new float[]{0.38752654f, 0.62144744f, -0.00897398f},
        new float[]{-0.0158415f, -0.03412294f, 1.0499644f}
    };

    static {
        float[] d65 = {95.047f, 100.0f, 108.883f};
        whitePoint = d65;
        // Row 1 holds the sRGB luminance weights, so its dot product with linearized channels
        // gives Y on a 0–100 scale.
        rgbToXyz = new float[][]{new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    }

    /**
     * Gives the Y for L* = 50: (66/116)^3 × 100 ≈ 18.42.
     */
    public static float grayLuminanceThreshold() {
        return ((float) Math.pow((50.0f + 16.0d) / 116.0d, 3.0d)) * 100.0f;
    }

    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    /**
     * Returns a color of 0 when the attribute is absent or inflation fails or yields null; a
     * TypedValue of type 28–31 skips inflation and its data is used directly as the color.
     */
    public static ComplexColorCompat loadComplexColor(TypedArray a, XmlPullParser parser, Resources.Theme theme, String name, int value) {
        ComplexColorCompat complexColor;
        if (hasAttribute(parser, name)) {
            TypedValue typedValue = new TypedValue();
            a.getValue(value, typedValue);
            int type = typedValue.type;
            if (type >= 28 && type <= 31) {
                return new ComplexColorCompat(null, null, typedValue.data);
            }
            Resources resources = a.getResources();
            int resourceId = a.getResourceId(value, 0);
            try {
                complexColor = ComplexColorCompat.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                complexColor = null;
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        return new ComplexColorCompat(null, null, 0);
    }

    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme the attributes are read unstyled, so theme references are not resolved.
        return theme == null ? res.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Lightness below 1 gives 0xFF000000 and above 99 gives 0xFFFFFFFF (-1). Otherwise a* and b*
     * are taken as 0, so X, Y and Z are the same ratio of the white point: for L* = 50, fy ≈ 0.569
     * and its cube ≈ 0.184, giving X ≈ 17.51, Y ≈ 18.42, Z ≈ 20.06.
     */
    public static int labToArgb(float lightness) {
        if (lightness < 1.0f) {
            return -16777216;
        }
        if (lightness > 99.0f) {
            return -1;
        }
        float fy = (lightness + 16.0f) / 116.0f;
        // At or below lightness 8 the linear segment near black is used instead of the cube.
        float yRatio = lightness > 8.0f ? fy * fy * fy : lightness / 903.2963f;
        float fyCubed = fy * fy * fy;
        boolean aboveEpsilon = fyCubed > 0.008856452f;
        float xRatio = aboveEpsilon ? fyCubed : ((fy * 116.0f) - 16.0f) / 903.2963f;
        float zRatio = aboveEpsilon ? fy * fy * fy : ((fy * 116.0f) - 16.0f) / 903.2963f;
        return ColorConversions.xyzToColor(xRatio * whitePoint[0], yRatio * whitePoint[1], zRatio * whitePoint[2]);
    }

    public static float toLinearLuminance(int c) {
        float f = c / 255.0f;
        // Inverse sRGB transfer scaled to 0–100: a channel of 255 gives 100, and 10 takes the
        // linear branch and gives about 0.30.
        return (f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d)) * 100.0f;
    }

    public static List loadDecodedStringArrays(Resources res, int resId) {
        ArrayList decodedArrays;
        // A zero id, or an empty array, yields an empty immutable list; on that empty-array return
        // the finally still recycles the TypedArray.
        if (resId == 0) {
            return Collections.emptyList();
        }
        TypedArray typedArray = res.obtainTypedArray(resId);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }
            decodedArrays = new ArrayList();
            // Either an array of string-array references or a single string array
            if (typedArray.getType(0) == 1) {
                for (int index = 0; index < typedArray.length(); index++) {
                    int resourceId = typedArray.getResourceId(index, 0);
                    // Zero references are skipped, so the outer list can be shorter than the typed
                    // array.
                    if (resourceId != 0) {
                        String[] stringArray = res.getStringArray(resourceId);
                        ArrayList decoded = new ArrayList();
                        for (String encoded : stringArray) {
                            // Decodes with default Base64 flags; malformed input throws, and the
                            // finally still recycles the array.
                            decoded.add(Base64.decode(encoded, 0));
                        }
                        decodedArrays.add(decoded);
                    }
                }
            } else {
                String[] stringArray = res.getStringArray(resId);
                ArrayList decoded = new ArrayList();
                for (String encoded : stringArray) {
                    decoded.add(Base64.decode(encoded, 0));
                }
                decodedArrays.add(decoded);
            }
        } finally {
            typedArray.recycle();
        }
        return decodedArrays;
    }
}

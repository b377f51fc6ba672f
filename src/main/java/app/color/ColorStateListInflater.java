/*
 * Builds a ColorStateList from a selector XML resource, where each item gives one color and one
 * state spec. createFromXml skips to the root start tag and hands off to createFromXmlInner. That
 * method walks the items one level down, resolves each color (recursing into nested color lists),
 * applies alpha scaling and an optional target lightness, and packs the results into growable
 * parallel arrays. The lightness step searches J and chroma values through StateSets and falls
 * back to ColorSpaceUtils.labToArgb. typedValueCache keeps one reusable TypedValue per thread.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import attrs.Styleables;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * One TypedValue per thread, so resolving item references allocates only on a thread's first
     * use and never shares the object between threads.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        AttributeSet attributeSet;
        int next;
        attributeSet = Xml.asAttributeSet(parser);
        // Skips parser events until a start tag (2, the case the error message names) or the end
        // of the document (1).
        do {
            next = parser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return createFromXmlInner(r, parser, attributeSet, theme);
    }

    public static ColorStateList createFromXmlInner(Resources r, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        int hasLStar;
        float alphaMod;
        float hue;
        TypedArray array;
        int color;
        int depth;
        int newCapacity;
        int finalColor;
        int alpha;
        int stateValue;
        String name = parser.getName();
        // Only a selector root is accepted; any other tag fails with the parser's position.
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Parallel arrays where index i of each belongs to the same item; both start with 20 slots
        // and grow as needed.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];
        int innerDepth = parser.getDepth() + 1;
        int count = 0;
        while (true) {
            int next = parser.next();
            if (next == 1) {
                break;
            }
            depth = parser.getDepth();
            // An end tag above item depth is the selector closing, which ends the walk.
            if (depth < innerDepth && next == 3) {
                break;
            }
            // Only item tags at item depth are read; deeper start tags and other tag names are
            // passed over.
            if (next == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                int[] styleable = Styleables.COLOR_STATE_LIST_ITEM;
                if (theme == null) {
                    array = r.obtainAttributes(attrs, styleable);
                } else {
                    array = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
                }
                // Attribute 0 is the color. A reference to a resource whose type is outside 28–31
                // is inflated as a nested list and its default color is used; if that fails, or
                // for other values, getColor is used with -65281 as the default.
                int resourceId = array.getResourceId(0, -1);
                if (resourceId != -1) {
                    ThreadLocal threadLocal = typedValueCache;
                    TypedValue typedValue = (TypedValue) threadLocal.get();
                    if (typedValue == null) {
                        typedValue = new TypedValue();
                        threadLocal.set(typedValue);
                    }
                    r.getValue(resourceId, typedValue, true);
                    int type = typedValue.type;
                    if (type < 28 || type > 31) {
                        // try-with-resources closes the nested parser even when inflating it
                        // throws.
                        try (XmlResourceParser xml = r.getXml(resourceId)) {
                            color = createFromXml(r, xml, theme).getDefaultColor();
                        } catch (Exception e) {
                            color = array.getColor(0, -65281);
                        }
                    } else {
                        color = array.getColor(0, -65281);
                    }
                } else {
                    color = array.getColor(0, -65281);
                }
                float lStar;
                // The alpha multiplier comes from index 1, else index 3, else it is 1.0.
                if (array.hasValue(1)) {
                    alphaMod = array.getFloat(1, 1.0f);
                } else if (array.hasValue(3)) {
                    alphaMod = array.getFloat(3, 1.0f);
                } else {
                    alphaMod = 1.0f;
                }
                // Lightness comes from index 2 only on API 31 and up, otherwise from index 4; -1
                // means unset.
                if (Build.VERSION.SDK_INT >= 31 && array.hasValue(2)) {
                    lStar = array.getFloat(2, -1.0f);
                } else {
                    lStar = array.getFloat(4, -1.0f);
                }
                // Recycled before the state loop, which reads attrs directly rather than this
                // array.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Every attribute other than color, alpha and the two listed ids becomes a state:
                // its id if the value is true, the negated id if false, so an item can require a
                // state to be off.
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attrs.getAttributeNameResource(index);
                    int colorAttr = android.R.attr.color;
                    if (attributeNameResource != colorAttr && attributeNameResource != android.R.attr.alpha && attributeNameResource != 2130903041 && attributeNameResource != 2130903067) {
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            stateValue = -attributeNameResource;
                        } else {
                            stateValue = attributeNameResource;
                        }
                        stateSpec[stateCount] = stateValue;
                        stateCount++;
                    }
                }
                // Cuts the spec to stateCount entries, dropping the unused tail.
                int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, stateCount);
                // Any lStar outside 0–100, including the -1 default, leaves the color's lightness
                // alone.
                if (lStar >= 0.0f && lStar <= 100.0f) {
                    hasLStar = 1;
                } else {
                    hasLStar = 0;
                }
                if (alphaMod != 1.0f || hasLStar != 0) {
                    int baseAlpha = Color.alpha(color);
                    // Rounds to the nearest value: 255 × 0.5 = 127.5, plus 0.5 truncates to 128.
                    // The result is then clamped to 0–255.
                    int scaledAlpha = (int) (baseAlpha * alphaMod + 0.5f);
                    if (scaledAlpha < 0) {
                        alpha = 0;
                    } else if (scaledAlpha > 255) {
                        alpha = 255;
                    } else {
                        alpha = scaledAlpha;
                    }
                    if (hasLStar != 0) {
                        DrawStyle viewingConditions = DrawStyle.DEFAULT;
                        StateSets cam = StateSets.fromColor(color);
                        // Near-gray colors (chroma under 1) and lightness that rounds to 0 or 100
                        // skip the search and take a gray from labToArgb.
                        if (!(cam.chroma < 1.0d) && !(Math.round(lStar) <= 0.0d) && !(Math.round(lStar) >= 100.0d)) {
                            if (cam.hue < 0.0f) {
                                hue = 0.0f;
                            } else {
                                // A negative hue becomes 0 and anything above 360 is capped at
                                // 360.
                                hue = Math.min(360.0f, cam.hue);
                            }
                            // Binary search over chroma, and within it over J, for a color matching the requested L*
                            float highChroma = cam.chroma;
                            // The first pass tries the full source chroma; bisection between 0 and
                            // that chroma starts only if no match is found there.
                            int firstPass = 1;
                            float lowChroma = 0.0f;
                            float midChroma = highChroma;
                            StateSets best = null;
                            while (true) {
                                if (Math.abs(lowChroma - highChroma) < 0.4f) {
                                    break;
                                }
                                float bestLStarDiff = 1000.0f;
                                StateSets candidate = null;
                                float bestDeltaE = 1000.0f;
                                float lowJ = 0.0f;
                                float highJ = 100.0f;
                                while (true) {
                                    // Halves the J interval over 0–100 until it is no wider than
                                    // 0.01, moving toward the requested lightness.
                                    if (Math.abs(lowJ - highJ) > 0.01f) {
                                        float midJ = ((highJ - lowJ) / 2.0f) + lowJ;
                                        int argb = StateSets.fromJch(midJ, midChroma, hue).viewed(viewingConditions);
                                        float linearRed = ColorSpaceUtils.toLinearLuminance(Color.red(argb));
                                        float linearGreen = ColorSpaceUtils.toLinearLuminance(Color.green(argb));
                                        float linearBlue = ColorSpaceUtils.toLinearLuminance(Color.blue(argb));
                                        // Y comes from the luminance row applied to the linearized
                                        // channels and scaled to 0–1, then is turned into L* with
                                        // the CIE piecewise formula.
                                        float[] yRow = ColorSpaceUtils.rgbToXyz[1];
                                        float redPart = linearRed * yRow[0];
                                        float redGreenPart = linearGreen * yRow[1] + redPart;
                                        float y = (linearBlue * yRow[2] + redGreenPart) / 100.0f;
                                        float candidateLStar;
                                        if (y <= 0.008856452f) {
                                            candidateLStar = y * 903.2963f;
                                        } else {
                                            candidateLStar = ((float) Math.cbrt(y)) * 116.0f - 16.0f;
                                        }
                                        float lStarDiff = Math.abs(lStar - candidateLStar);
                                        // A color within 0.2 of the target is kept only if its hue
                                        // has not drifted. It is compared with the same J and
                                        // chroma at the requested hue, and the compressed distance
                                        // must be at most 1.
                                        if (lStarDiff < 0.2f) {
                                            StateSets from = StateSets.fromColor(argb);
                                            StateSets reference = StateSets.fromJch(from.j, from.chroma, hue);
                                            float dJ = from.jStar - reference.jStar;
                                            float dA = from.aStar - reference.aStar;
                                            float dB = from.bStar - reference.bStar;
                                            float deltaE = (float) (Math.pow(Math.sqrt((dA * dA) + (dJ * dJ) + (dB * dB)), 0.63d) * 1.41d);
                                            if (deltaE <= 1.0f) {
                                                candidate = from;
                                                bestDeltaE = deltaE;
                                                bestLStarDiff = lStarDiff;
                                            }
                                        }
                                        // Stops early only when both the lightness difference and
                                        // the distance are exactly 0.
                                        if (bestLStarDiff == 0.0f) {
                                            if (bestDeltaE == 0.0f) {
                                                break;
                                            }
                                        }
                                        if (candidateLStar < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // After the first pass, a hit raises the low chroma bound and
                                // keeps the hit, and a miss lowers the high bound. The loop ends
                                // when the bounds are within 0.4, leaving the highest-chroma hit
                                // found.
                                if (firstPass != 0) {
                                    if (candidate != null) {
                                        best = candidate;
                                        break;
                                    } else {
                                        midChroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                        firstPass = 0;
                                    }
                                } else {
                                    if (candidate == null) {
                                        highChroma = midChroma;
                                    } else {
                                        best = candidate;
                                        lowChroma = midChroma;
                                    }
                                    midChroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                }
                            }
                            // When no chroma gives an acceptable color, it falls back to the gray
                            // at that lightness.
                            if (best == null) {
                                color = ColorSpaceUtils.labToArgb(lStar);
                            } else {
                                color = best.viewed(viewingConditions);
                            }
                        } else {
                            color = ColorSpaceUtils.labToArgb(lStar);
                        }
                    }
                    // Keeps the resolved RGB and replaces the alpha with the value scaled from the
                    // item's original color, so the opaque result from labToArgb is overridden.
                    // For example, 0x80FF0000 with a multiplier of 0.5 gets alpha 64.
                    finalColor = (color & 16777215) | (alpha << 24);
                } else {
                    finalColor = color;
                }
                int newCount = count + 1;
                // Grows to 8 when count is at most 4, else to twice the count; starting from 20
                // slots, the 21st item grows the arrays to 40.
                if (newCount > colors.length) {
                    int[] grownColors = new int[count <= 4 ? 8 : count * 2];
                    System.arraycopy(colors, 0, grownColors, 0, count);
                    colors = grownColors;
                }
                colors[count] = finalColor;
                if (newCount > stateSpecs.length) {
                    // Array.newInstance keeps int[] as the component type, so the cast to int[][]
                    // holds.
                    Class<?> componentType = stateSpecs.getClass().getComponentType();
                    if (count > 4) {
                        newCapacity = count * 2;
                    } else {
                        newCapacity = 8;
                    }
                    int[][] grownSpecs = (int[][]) Array.newInstance((Class<?>) componentType, newCapacity);
                    System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                    stateSpecs = grownSpecs;
                }
                stateSpecs[count] = trimmedStateSpec;
                count = newCount;
            }
        }
        // Copies into exact-length arrays, so a selector with no items yields a list with no
        // entries.
        int[] finalColors = new int[count];
        int[][] finalSpecs = new int[count][];
        System.arraycopy(colors, 0, finalColors, 0, count);
        System.arraycopy(stateSpecs, 0, finalSpecs, 0, count);
        return new ColorStateList(finalSpecs, finalColors);
    }
}

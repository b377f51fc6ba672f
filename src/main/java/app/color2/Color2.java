/*
 * Packs a color into one long and decodes it. The low 6 bits hold a color space id that indexes
 * ColorSpaceRegistry.byId. Id 0 stores 8-bit alpha, red, green and blue in bits 56 to 63, 48 to
 * 55, 40 to 47 and 32 to 39. Any other id stores half-float red, green and blue in bits 48 to 63,
 * 32 to 47 and 16 to 31, plus a 10-bit alpha in bits 6 to 15. The static getters branch on that
 * id, convertTo maps a value to another space through cached connectors, and Color2 instances wrap
 * the raw bits with bitwise equality.
 */
package app.color2;

import collection.IntObjectCache;
import colorspace.ColorConnector;
import colorspace.ColorSpaceCache;
import colorspace.ColorSpaceFactory;
import colorspace.ColorSpaceRef;
import colorspace.ColorSpaceRegistry;
import common.HashUtils;
import numeric.Float16Util;

public final class Color2 {
    public static final int stable;
    public static final long BLACK;
    public static final long GRAY;
    public static final long WHITE;
    public static final long RED;
    public static final long BLUE;
    public static final long TRANSPARENT;
    public static final long UNSPECIFIED;
    public final long packedValue;

    static {
        stable = 0;
        // Each ARGB value is given as an unsigned 32-bit number in a long, so the top alpha byte
        // stays positive.
        BLACK = ColorUtils.fromArgbLong(4278190080L);
        ColorUtils.fromArgbLong(4282664004L);
        GRAY = ColorUtils.fromArgbLong(4287137928L);
        ColorUtils.fromArgbLong(4291611852L);
        WHITE = ColorUtils.fromArgbLong(4294967295L);
        RED = ColorUtils.fromArgbLong(4294901760L);
        ColorUtils.fromArgbLong(4278255360L);
        BLUE = ColorUtils.fromArgbLong(4278190335L);
        ColorUtils.fromArgbLong(4294967040L);
        ColorUtils.fromArgbLong(4278255615L);
        ColorUtils.fromArgbLong(4294902015L);
        TRANSPARENT = ColorUtils.fromArgbInt(0);
        UNSPECIFIED = ColorUtils.fromComponents(0.0F, 0.0F, 0.0F, 0.0F, ColorSpaceRegistry.unspecifiedSpace);
    }

    /**
     * Stores the bits as given, with no check that the space id is registered.
     */
    public Color2(final long packedValue) {
        this.packedValue = packedValue;
    }

    public static final long convertTo(long value, ColorSpaceRef destination) {
        ColorSpaceRef source = getColorSpace(value);
        int sourceId = source.id;
        int destinationId = destination.id;
        ColorConnector connector;
        // The OR of two ints is negative when either id is negative, so such pairs bypass the
        // cache and get a fresh connector on each call.
        if ((sourceId | destinationId) < 0) {
            connector = ColorSpaceFactory.createConnector(source, destination, 0);
        } else {
            // Connectors between registered spaces are cached under both ids packed into one key
            IntObjectCache cache = ColorSpaceCache.connectors;
            // << binds tighter than |, so the key is sourceId plus destinationId times 64. Source
            // 1 and destination 2 give 1 | 128 = 129. Distinct pairs get distinct keys while the
            // ids stay below 64.
            int key = sourceId | destinationId << 6;
            Object cached = cache.get(key);
            // On a miss the connector is built once and stored, and later conversions between the
            // same pair reuse it.
            if (cached == null) {
                cached = ColorSpaceFactory.createConnector(source, destination, 0);
                cache.put(key, cached);
            }
            connector = (ColorConnector) cached;
        }
        return connector.transform(value);
    }

    public static long withAlpha(long value, float alpha) {
        // Rebuilds the color from its decoded float components in the same space, replacing only
        // alpha.
        return ColorUtils.fromComponents(getRed(value), getGreen(value), getBlue(value), alpha, getColorSpace(value));
    }

    public static final boolean equals_impl0(long value, long other) {
        // Raw bit comparison: the same visible color in two spaces compares unequal.
        return value == other;
    }

    public static final float getAlpha(long value) {
        float component;
        float maxValue;
        // Color space id 0 keeps 8-bit channels, other spaces keep a 10-bit alpha
        if ((0x3fL & value) == 0L) {
            component = (float) Float16Util.unsignedToDouble(value >>> 56 & 0xffL);
            maxValue = 255.0F;
        } else {
            component = (float) Float16Util.unsignedToDouble(value >>> 6 & 0x3ffL);
            maxValue = 1023.0F;
        }
        // Division by the field's maximum scales it to 0..1; a 10-bit field of 512 gives 512 /
        // 1023 ≈ 0.5005.
        return component / maxValue;
    }

    public static final float getBlue(long value) {
        float result;
        if ((0x3fL & value) == 0L) {
            result = (float) Float16Util.unsignedToDouble(value >>> 32 & 0xffL) / 255.0F;
        } else {
            // Expands the half-precision channel into a 32-bit float
            short half = (short) (int) (value >>> 16 & 0xffffL);
            int sign = 0x8000 & half;
            // Masking with 0xffff first undoes the sign extension from the short cast before the
            // 5-bit exponent is taken.
            int exponent = (0xffff & half) >>> 10 & 0x1f;
            int mantissa = half & 0x3ff;
            int outMantissa;
            if (exponent == 0) {
                // Subnormal half: the value is built from the mantissa and
                // HalfFloatConstants.DENORMAL_OFFSET, and the sign is applied by negation instead
                // of as a bit.
                if (mantissa != 0) {
                    result = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_OFFSET;
                    if (sign == 0) {
                        return result;
                    }
                    return -result;
                }
                // Zero exponent and zero mantissa give a signed zero, so a half of 0x8000 becomes
                // -0.0f.
                exponent = 0;
                outMantissa = 0;
            } else {
                // The 10-bit mantissa is widened to the float's 23 bits by shifting it 13 places.
                outMantissa = mantissa << 13;
                if (exponent == 31) {
                    // Exponent 31 means infinity or NaN and maps to the float's 255. A NaN keeps
                    // its mantissa with bit 22 also set, so the result is a quiet NaN.
                    exponent = 255;
                    if (outMantissa != 0) {
                        outMantissa |= 0x400000;
                    }
                } else {
                    // Rebias from 15 to 127: half 0x3C00 has exponent 15 and mantissa 0, giving
                    // float exponent 127, which is 1.0f.
                    exponent += 112;
                }
            }
            result = Float.intBitsToFloat(exponent << 23 | sign << 16 | outMantissa);
        }
        return result;
    }

    public static final ColorSpaceRef getColorSpace(long value) {
        float[] referenceValues = ColorSpaceRegistry.referenceValues;
        // The index is the low 6 bits, 0 to 63, so byId must have an entry for each id that
        // appears.
        return ColorSpaceRegistry.byId[(int) (value & 0x3fL)];
    }

    public static final float getGreen(long value) {
        float result;
        // The green channel is decoded exactly as getBlue decodes its channel, from bits 40 to 47
        // for id 0 or from the half in bits 32 to 47.
        if ((0x3fL & value) == 0L) {
            result = (float) Float16Util.unsignedToDouble(value >>> 40 & 0xffL) / 255.0F;
        } else {
            // Expands the half-precision channel into a 32-bit float
            short half = (short) (int) (value >>> 32 & 0xffffL);
            int sign = 0x8000 & half;
            int exponent = (0xffff & half) >>> 10 & 0x1f;
            int mantissa = half & 0x3ff;
            int outMantissa;
            if (exponent == 0) {
                if (mantissa != 0) {
                    result = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_OFFSET;
                    if (sign == 0) {
                        return result;
                    }
                    return -result;
                }
                exponent = 0;
                outMantissa = 0;
            } else {
                outMantissa = mantissa << 13;
                if (exponent == 31) {
                    exponent = 255;
                    if (outMantissa != 0) {
                        outMantissa |= 0x400000;
                    }
                } else {
                    exponent += 112;
                }
            }
            result = Float.intBitsToFloat(exponent << 23 | sign << 16 | outMantissa);
        }
        return result;
    }

    public static final float getRed(long value) {
        float result;
        // Same decoding as getBlue, reading bits 48 to 55 for id 0 or the half in bits 48 to 63.
        if ((0x3fL & value) == 0L) {
            result = (float) Float16Util.unsignedToDouble(value >>> 48 & 0xffL) / 255.0F;
        } else {
            // Expands the half-precision channel into a 32-bit float
            short half = (short) (int) (value >>> 48 & 0xffffL);
            int sign = 0x8000 & half;
            int exponent = (0xffff & half) >>> 10 & 0x1f;
            int mantissa = half & 0x3ff;
            int outMantissa;
            if (exponent == 0) {
                if (mantissa != 0) {
                    result = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_OFFSET;
                    if (sign == 0) {
                        return result;
                    }
                    return -result;
                }
                exponent = 0;
                outMantissa = 0;
            } else {
                outMantissa = mantissa << 13;
                if (exponent == 31) {
                    exponent = 255;
                    if (outMantissa != 0) {
                        outMantissa |= 0x400000;
                    }
                } else {
                    exponent += 112;
                }
            }
            result = Float.intBitsToFloat(exponent << 23 | sign << 16 | outMantissa);
        }
        return result;
    }

    public static String toString_impl0(long value) {
        // Components print in red, green, blue, alpha order, and then the space name and closing
        // parenthesis go to HashUtils.appendAndBuild.
        return HashUtils.appendAndBuild(new StringBuilder("Color(").append(getRed(value)).append(", ").append(getGreen(value)).append(", ").append(getBlue(value))
                .append(", ").append(getAlpha(value)).append(", "), getColorSpace(value).name, ')');
    }

    @Override
    public final boolean equals(Object other) {
        // Only another Color2 with identical bits is equal; null and other types give false.
        boolean isColor = other instanceof Color2;
        boolean result = false;
        if (isColor) {
            long otherValue = ((Color2) other).packedValue;
            if (this.packedValue == otherValue) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the same bits that equals compares, which keeps the two consistent.
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return toString_impl0(packedValue);
    }
}

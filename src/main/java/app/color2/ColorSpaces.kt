/*
 * Converts color spaces in both directions between the colorspace library's ColorSpaceRef model
 * and android.graphics.ColorSpace. The sixteen named constants map one-to-one onto Android's named
 * spaces. A custom RgbColorSpaceSpec becomes an Android Rgb, built from parametric transfer
 * parameters when it has them, or otherwise from its oetf and eotf functions with a value range.
 * The reverse direction matches on the Android id, rebuilds unnamed Rgb spaces as
 * RgbColorSpaceSpec, and falls back to sRGB in either direction for anything it cannot map.
 */
package app.color2

import colorspace.ColorSpaceRef
import colorspace.ColorSpaces
import colorspace.RgbColorSpaceSpec
import colorspace.TransferParametersSpec
import colorspace.WhitePoint
import java.util.function.DoubleUnaryOperator
import android.graphics.ColorSpace as AndroidColorSpace

/**
 * Named constants are matched by equality before the type check, so a ref equal to one of them
 * always takes its named branch. Any other ref that is not an RgbColorSpaceSpec becomes sRGB.
 */
fun ColorSpaceRef.toAndroidColorSpace(): AndroidColorSpace = when (this) {
    ColorSpaces.SRGB -> AndroidColorSpace.get(AndroidColorSpace.Named.SRGB)
    ColorSpaces.ACES -> AndroidColorSpace.get(AndroidColorSpace.Named.ACES)
    ColorSpaces.ACESCG -> AndroidColorSpace.get(AndroidColorSpace.Named.ACESCG)
    ColorSpaces.ADOBE_RGB -> AndroidColorSpace.get(AndroidColorSpace.Named.ADOBE_RGB)
    ColorSpaces.BT2020 -> AndroidColorSpace.get(AndroidColorSpace.Named.BT2020)
    ColorSpaces.BT709 -> AndroidColorSpace.get(AndroidColorSpace.Named.BT709)
    ColorSpaces.CIE_LAB -> AndroidColorSpace.get(AndroidColorSpace.Named.CIE_LAB)
    ColorSpaces.CIE_XYZ -> AndroidColorSpace.get(AndroidColorSpace.Named.CIE_XYZ)
    ColorSpaces.DCI_P3 -> AndroidColorSpace.get(AndroidColorSpace.Named.DCI_P3)
    ColorSpaces.DISPLAY_P3 -> AndroidColorSpace.get(AndroidColorSpace.Named.DISPLAY_P3)
    ColorSpaces.EXTENDED_SRGB -> AndroidColorSpace.get(AndroidColorSpace.Named.EXTENDED_SRGB)
    ColorSpaces.LINEAR_EXTENDED_SRGB -> AndroidColorSpace.get(AndroidColorSpace.Named.LINEAR_EXTENDED_SRGB)
    ColorSpaces.LINEAR_SRGB -> AndroidColorSpace.get(AndroidColorSpace.Named.LINEAR_SRGB)
    ColorSpaces.NTSC_1953 -> AndroidColorSpace.get(AndroidColorSpace.Named.NTSC_1953)
    ColorSpaces.PRO_PHOTO_RGB -> AndroidColorSpace.get(AndroidColorSpace.Named.PRO_PHOTO_RGB)
    ColorSpaces.SMPTE_C -> AndroidColorSpace.get(AndroidColorSpace.Named.SMPTE_C)
    is RgbColorSpaceSpec -> {
        // Android's TransferParameters constructor takes gamma as its last argument, after a
        // through f.
        val tp = transferParameters?.let {
            AndroidColorSpace.Rgb.TransferParameters(it.a, it.b, it.c, it.d, it.e, it.f, it.gamma)
        }
        // In the parametric form Android derives the transfer functions from the parameters, and
        // the spec's min and max are not passed.
        if (tp != null) {
            AndroidColorSpace.Rgb(
                name,
                primaries,
                whitePoint.toArray(),
                tp,
            )
        } else {
            // Without parameters, the spec's oetf and eotf are wrapped as DoubleUnaryOperator, and
            // its min and max set the component range.
            AndroidColorSpace.Rgb(
                name,
                primaries,
                whitePoint.toArray(),
                DoubleUnaryOperator { x -> oetf.invoke(x) },
                DoubleUnaryOperator { x -> eotf.invoke(x) },
                min,
                max,
            )
        }
    }
    else -> AndroidColorSpace.get(AndroidColorSpace.Named.SRGB)
}

/**
 * Matching on id works because Android gives each named space an id equal to its Named ordinal.
 * Spaces built by hand have other ids and fall through to the else branch.
 */
fun AndroidColorSpace.toColorSpaceRef(): ColorSpaceRef = when (id) {
    AndroidColorSpace.Named.SRGB.ordinal -> ColorSpaces.SRGB
    AndroidColorSpace.Named.ACES.ordinal -> ColorSpaces.ACES
    AndroidColorSpace.Named.ACESCG.ordinal -> ColorSpaces.ACESCG
    AndroidColorSpace.Named.ADOBE_RGB.ordinal -> ColorSpaces.ADOBE_RGB
    AndroidColorSpace.Named.BT2020.ordinal -> ColorSpaces.BT2020
    AndroidColorSpace.Named.BT709.ordinal -> ColorSpaces.BT709
    AndroidColorSpace.Named.CIE_LAB.ordinal -> ColorSpaces.CIE_LAB
    AndroidColorSpace.Named.CIE_XYZ.ordinal -> ColorSpaces.CIE_XYZ
    AndroidColorSpace.Named.DCI_P3.ordinal -> ColorSpaces.DCI_P3
    AndroidColorSpace.Named.DISPLAY_P3.ordinal -> ColorSpaces.DISPLAY_P3
    AndroidColorSpace.Named.EXTENDED_SRGB.ordinal -> ColorSpaces.EXTENDED_SRGB
    AndroidColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> ColorSpaces.LINEAR_EXTENDED_SRGB
    AndroidColorSpace.Named.LINEAR_SRGB.ordinal -> ColorSpaces.LINEAR_SRGB
    AndroidColorSpace.Named.NTSC_1953.ordinal -> ColorSpaces.NTSC_1953
    AndroidColorSpace.Named.PRO_PHOTO_RGB.ordinal -> ColorSpaces.PRO_PHOTO_RGB
    AndroidColorSpace.Named.SMPTE_C.ordinal -> ColorSpaces.SMPTE_C
    else -> if (this is AndroidColorSpace.Rgb) {
        val tp = transferParameters
        val wp = whitePoint
        // A three-component (XYZ) white point is reduced to xy chromaticity
        val kmWhitePoint = if (wp.size == 3) {
            // Dividing each component by the sum gives xy chromaticity. For example, XYZ (0.9505,
            // 1.0, 1.089) sums to 3.0395, which gives x ≈ 0.3127 and y ≈ 0.3290.
            val sum = wp[0] + wp[1] + wp[2]
            WhitePoint(wp[0] / sum, wp[1] / sum)
        } else {
            // A two-element array is already xy and is used as given.
            WhitePoint(wp[0], wp[1])
        }
        // Only the range of component 0 is read, so a single min and max stand for every channel.
        // The Android id is carried over unchanged.
        RgbColorSpaceSpec(
            name = name,
            primaries = primaries,
            whitePoint = kmWhitePoint,
            transform = transform,
            oetf = { x -> oetf.applyAsDouble(x) },
            eotf = { x -> eotf.applyAsDouble(x) },
            min = getMinValue(0),
            max = getMaxValue(0),
            transferParameters = tp?.let {
                // The spec's constructor takes gamma first, so g moves from Android's last
                // position to the front.
                TransferParametersSpec(it.g, it.a, it.b, it.c, it.d, it.e, it.f)
            },
            id = id,
        )
    } else {
        // A space with neither a named id nor an RGB model has no spec form here and is reported
        // as sRGB.
        ColorSpaces.SRGB
    }
}

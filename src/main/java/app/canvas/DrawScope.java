/*
 * Declares drawing primitives over packed long geometry, plus static helpers that fill in
 * defaults. Each helper reads a bitmask in which a set bit swaps the matching argument for a fixed
 * value, such as a 0L origin, the full context size, alpha 1.0, DrawFill.DEFAULT or a null filter,
 * and then forwards to one draw call. Size and center are read from the DrawContext at call time,
 * so the full-size defaults follow whatever the context reports.
 */
package app.canvas;

import app.color2.Brush;
import app.color2.ColorFilter;
import app.color2.ImageBitmap;
import app.color2.ImageSource;
import app.color2.Painter;
import app.color2.Picture;
import app.color2.TextLayout;
import app.draw.DrawContext;
import app.geometry.Offset;
import app.geometry.Size2;
import app.layout.DensityScope;
import app.layout.LayoutDirection;
import app.node.CanvasOwner;
import app.rules.ChimeRules;
import app.sizing.SizeFactory;

public interface DrawScope extends DensityScope {
  DrawContext getDrawContext();

  default long getSize() {
    return getDrawContext().getSize();
  }

  LayoutDirection getLayoutDirection();

  default long getCenter() {
    return ChimeRules.halfOf(getDrawContext().getSize());
  }

  // Size that remains when the offset is taken away from the given size
  static long centerOffset(long size, long offset) {
    // Example: size 100 by 50 minus offset (10, 5) gives 90 by 45, repacked with
    // ChimeRules.packFloats.
    return ChimeRules.packFloats(Size2.width(size) - Offset.x(offset), Size2.height(size) - Offset.y(offset));
  }

  static void drawRectDefaults(DrawScope scope, long color, long size, int defaults) {
    // Bit 4 ignores the given size and covers the whole scope, measured from the fixed 0L top-left
    // passed below.
    long rectSize = (defaults & 4) != 0 ? centerOffset(scope.getSize(), 0L) : size;
    // Bit 0x40 passes 3 as the last argument, otherwise 0; alpha is always 1.0 and the filter is
    // always null.
    scope.drawRect(color, 0L, rectSize, 1.0f, DrawFill.DEFAULT, null, (defaults & 0x40) != 0 ? 3 : 0);
  }

  static void drawParagraphDefaults(DrawScope scope, TextLayout textLayout, Painter painter, float requestedAlpha, Filter filter, int defaults) {
    // Bits 4, 8 and 0x20 force alpha 1.0, DrawFill.DEFAULT, and 3 instead of 0 for the last
    // argument.
    float alpha = (defaults & 4) != 0 ? 1.0f : requestedAlpha;
    DrawStyle style = (defaults & 8) != 0 ? DrawFill.DEFAULT : filter;
    scope.drawParagraph(textLayout, painter, alpha, style, null, (defaults & 0x20) != 0 ? 3 : 0);
  }

  static void drawImageDefaults(DrawScope scope, Picture picture, long topLeft, Filter filter, int defaults) {
    // Only bit 8 is read; alpha 1.0, a null filter and 3 are always passed.
    DrawStyle style = (defaults & 8) != 0 ? DrawFill.DEFAULT : filter;
    scope.drawPicture(picture, topLeft, 1.0f, style, null, 3);
  }

  static void drawCircleDefaults(DrawScope scope, long color, float radius, long center, DrawStyle filter, int defaults) {
    // Bit 4 uses getCenter(), the halved context size, instead of the given center; bit 16 forces
    // DrawFill.DEFAULT.
    long circleCenter = (defaults & 4) != 0 ? scope.getCenter() : center;
    DrawStyle style = (defaults & 16) != 0 ? DrawFill.DEFAULT : filter;
    scope.drawCircle(color, radius, circleCenter, 1.0f, style, null, 3);
  }

  static void drawLineDefaults(DrawScope scope, long color, long start, long end, float strokeWidth, int cap, int defaults) {
    // Bit 0x10 forces cap 0; the stroke width and both end points always pass through unchanged.
    int lineCap = (defaults & 0x10) != 0 ? 0 : cap;
    scope.drawLine(color, start, end, strokeWidth, lineCap, 1.0f, null, 3);
  }

  static void drawPainterDefaults(CanvasScope scope, Painter painter, long topLeft, long size, float requestedAlpha, DrawStyle filter, int defaults) {
    // scope must be a CanvasOwner, or the casts throw ClassCastException.
    long origin = (defaults & 2) != 0 ? 0L : topLeft;
    // Uses the already resolved origin: on a 200 by 100 canvas, origin (20, 10) with bit 4 gives
    // an area of 180 by 90.
    long area = (defaults & 4) != 0 ? centerOffset(((CanvasOwner) scope).state.getSize(), origin) : size;
    float alpha = (defaults & 8) != 0 ? 1.0f : requestedAlpha;
    DrawStyle style = (defaults & 0x10) != 0 ? DrawFill.DEFAULT : filter;
    ((CanvasOwner) scope).drawPainter(painter, origin, area, alpha, style, null, 3);
  }

  static void drawImageRectDefaults(CanvasOwner owner, ImageBitmap imageBitmap, Brush brush) {
    DrawFill style = DrawFill.DEFAULT;
    DrawContextState state = owner.state;
    // Skips the DrawScope methods and draws straight on the canvas target at 0L, using the paint
    // that state.prepare builds from the brush, DrawFill.DEFAULT and alpha 1.0.
    state.canvas.target.drawImage(imageBitmap, 0L, state.prepare(null, style, 1.0f, brush, 3, 1));
  }

  static void drawVectorDefaults(CanvasOwner owner, ImageSource imageSource, long offset, long size, long extent, DrawStyle filter, int defaults) {
    long origin = (defaults & 2) != 0 ? 0L : offset;
    // The default area is measured from the resolved origin, as in the painter helper; bit 0x20
    // forces DrawFill.DEFAULT.
    long area = (defaults & 4) != 0 ? centerOffset(owner.state.getSize(), origin) : size;
    DrawStyle style = (defaults & 0x20) != 0 ? DrawFill.DEFAULT : filter;
    owner.drawVector(imageSource, origin, area, extent, 1.0f, style, null, 3);
  }

  static void drawBitmapDefaults(DrawScope scope, ImageBitmap image, long sourceOffset, long sourceSize, long destOffset, long dstSize, float alpha, ColorFilter colorFilter, int blendMode, int defaults) {
    long srcOffset = (defaults & 2) != 0 ? 0L : sourceOffset;
    long srcSize = (defaults & 4) != 0 ? SizeFactory.of(image.bitmap.getWidth(), image.bitmap.getHeight()) : sourceSize;
    long dstOffset = (defaults & 8) != 0 ? 0L : destOffset;
    // Follows the resolved srcSize, so with bits 4 and 0x10 both set, a 64 by 32 bitmap draws at
    // 64 by 32.
    long dstSize_ = (defaults & 0x10) != 0 ? srcSize : dstSize;
    float alpha_ = (defaults & 0x20) != 0 ? 1.0f : alpha;
    ColorFilter colorFilter_ = (defaults & 0x80) != 0 ? null : colorFilter;
    // Bit 0x200 forces 1; this value goes into the last drawBitmap parameter, after the fixed 3.
    int blendMode_ = (defaults & 0x200) != 0 ? 1 : blendMode;
    scope.drawBitmap(image, srcOffset, srcSize, dstOffset, dstSize_, alpha_, DrawFill.DEFAULT, colorFilter_, 3, blendMode_);
  }

  void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);
  void drawRect(long color, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);
  void drawLine(long color, long start, long end, float strokeWidth, int cap, float alpha, ColorFilter colorFilter, int blendMode);
  void drawParagraph(TextLayout textLayout, Painter painter, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);
  void drawCircle(long color, float radius, long center, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);
  void drawOval(long color, long topLeft, long size, long offset, DrawStyle style, float alpha, ColorFilter colorFilter, int blendMode);
  void drawPicture(Picture picture, long topLeft, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);
  void drawBitmap(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle style, ColorFilter colorFilter, int quality, int filterQuality);
}

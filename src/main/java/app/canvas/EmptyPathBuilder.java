/*
 * Implements every PathBuilder operation by throwing UnsupportedOperationException, so an instance
 * can fill a PathBuilder slot, but any actual call fails at once. It keeps no state and reads no
 * argument, so nothing is recorded before the throw.
 */
package app.canvas;

import app.color2.ImageBitmap;
import app.color2.Paint2;
import app.color2.PathBuilder;
import app.color2.TextLayout;
import app.geometry.Rect;

public final class EmptyPathBuilder implements PathBuilder {
    @Override
    public void reset() {
        // Even reset throws, so a caller cannot clear this builder and reuse it.
        throw new UnsupportedOperationException();
    }

    @Override
    public void moveTo(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void lineTo(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, Paint2 paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void addRoundRect(float left, float top, float right, float bottom, int filter) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, Paint2 paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void addPath(TextLayout textLayout, int filter) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void addPathWithPaint(TextLayout textLayout, Paint2 paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void drawLine(long start, long end, Paint2 paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void drawImage(ImageBitmap imageBitmap, long topLeftOffset, Paint2 paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void drawImageRect(ImageBitmap imageBitmap, long srcOffset, long srcSize, long dstOffset, long dstSize, Paint2 paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void clipRect(Rect rect, Paint2 paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void save() {
        throw new UnsupportedOperationException();

    }

    @Override
    public void restore() {
        throw new UnsupportedOperationException();

    }

    @Override
    public void transform(float[] matrix) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void rotate(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawColor(float alpha, long color, Paint2 paint) {
        throw new UnsupportedOperationException();
    }
}

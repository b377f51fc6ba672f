/*
 * Abstract closeable iterator with a public int position for subclasses.
 */
package app.iterator;

import java.util.Iterator;
import markers.CloseableIterator;

public abstract class PositionIterator implements Iterator, CloseableIterator {
    public int position;
}

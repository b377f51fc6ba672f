/*
 * Empty abstract subclass of CloseableUtils; it adds no fields or methods.
 */
package app.ui.model;

import app.base.CloseableUtils;

public abstract class BaseListViewModel extends CloseableUtils {
}

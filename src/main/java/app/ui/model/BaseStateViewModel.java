/*
 * Adds nothing to CloseableUtils; it exists only as an abstract supertype.
 */
package app.ui.model;

import app.base.CloseableUtils;

public abstract class BaseStateViewModel extends CloseableUtils {
}

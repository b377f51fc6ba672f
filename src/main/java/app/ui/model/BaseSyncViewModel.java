/*
 * Abstract base with no members of its own beyond CloseableUtils.
 */
package app.ui.model;

import app.base.CloseableUtils;

public abstract class BaseSyncViewModel extends CloseableUtils {
}

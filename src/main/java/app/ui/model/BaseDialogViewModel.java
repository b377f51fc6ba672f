/*
 * Abstract base with an empty body; all behavior is inherited from CloseableUtils.
 */
package app.ui.model;

import app.base.CloseableUtils;

public abstract class BaseDialogViewModel extends CloseableUtils {
}

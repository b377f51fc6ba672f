/*
 * Declares nothing of its own; subclasses get only what CloseableUtils provides.
 */
package app.ui.model;

import app.base.CloseableUtils;

public abstract class BaseFormViewModel extends CloseableUtils {
}

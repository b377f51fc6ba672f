/*
 * Abstract and empty; CloseableUtils supplies all of its members.
 */
package app.ui.model;

import app.base.CloseableUtils;

public abstract class BaseSettingsViewModel extends CloseableUtils {
}

/*
 * Abstract base that adds no members; everything comes from CloseableUtils.
 */
package app.ui.model;

import app.base.CloseableUtils;

public abstract class BaseDetailViewModel extends CloseableUtils {
}

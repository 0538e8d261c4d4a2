/*
 * View for the disturb setting screen; declares no methods beyond the base view.
 */
package app.disturb;

import app.core2.mvp.base.BaseView;

public interface DisturbView extends BaseView<DisturbPresenter> {
}

package app.im.forward;

import app.core2.mvp.base.BaseView;

/**
 * Adds nothing to BaseView; the dialog only needs to accept its presenter.
 */
public interface ForwardView extends BaseView<ForwardPresenter>
{
}

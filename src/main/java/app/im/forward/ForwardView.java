package app.im.forward;

import app.core2.mvp.base.BasePresenter;

/**
 * Adds nothing to BasePresenter; the dialog only needs to accept its presenter.
 */
public interface ForwardView extends BasePresenter<ForwardPresenter>
{
}

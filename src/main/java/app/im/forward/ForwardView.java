package app.im.forward;

import app.core2.mvp.base.MvpView;

/**
 * Adds nothing to MvpView; the dialog only needs to accept its presenter.
 */
public interface ForwardView extends MvpView<ForwardPresenter>
{
}

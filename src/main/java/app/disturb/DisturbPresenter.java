/*
 * Presenter contract that passes one setting to be saved as the disturb pattern.
 */
package app.disturb;

import common.app.im.model.entity.ImSetting;

import app.core2.mvp.base.BasePresenter;

public interface DisturbPresenter extends BasePresenter {

    void setDisturbPattern(ImSetting setting);
}

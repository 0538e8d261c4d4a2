/*
 * View contract whose presenter type parameter is left as plain Object.
 */
package app.group.base;

import app.core2.mvp.base.BaseView;

public interface GroupBaseView extends BaseView<Object> {
}

/*
 * View side that receives the group returned after a member is added.
 */
package app.group.member.add;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

public interface AddMemberView extends BaseView<AddMemberPresenter> {
    //群成员添加结果
    void onMemberAdded(ImGroup group);
}

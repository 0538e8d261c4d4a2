/*
 * Presenter contract for adding one member to a group.
 */
package app.group.member.add;

import app.core2.mvp.base.BasePresenter;

public interface AddMemberPresenter extends BasePresenter {

    void addMember(String memberId);

}

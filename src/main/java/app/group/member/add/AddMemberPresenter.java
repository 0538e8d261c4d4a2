package app.group.member.add;

import core.mvp.base.BaseView;

public interface AddMemberPresenter extends BaseView {

    /**
     * Requests adding the member with the given id.
     */
    void addMember(String memberId);

}

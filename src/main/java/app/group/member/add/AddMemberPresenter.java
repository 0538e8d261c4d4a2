package app.group.member.add;

import app.core2.mvp.base.BaseView;

public interface AddMemberPresenter extends BaseView {

    /**
     * Requests adding the member with the given id.
     */
    void addMember(String memberId);

}

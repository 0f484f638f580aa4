/*
 * Declares the contract for the team member list screen. The View shows the members or an error
 * message, the Presenter exposes the request parameters and the Persistence, and the Persistence
 * stores the member list.
 */
package com.oblavo.lady.biz.teammember;

import com.oblavo.lady.entities.request.TeamMemberListParam;
import com.oblavo.lady.entities.response.TeamMemberInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface TeamMemberContacts {

    interface View extends BaseView<Presenter> {

        void initViews();

        void onTeamMemberSuccess(ArrayList<TeamMemberInfo> teamMemberInfos);

        void onTeamMemberListFailed(String error);
    }

    interface Presenter extends BasePresenter {

        void listenTeamMemberListParam();

        void unListenTeamMemberListParam();

        TeamMemberListParam getTeamMemberListParam();

        TeamMemberContacts.Persistence getPersistence();
    }

    interface Persistence extends BasePersistence<ArrayList<TeamMemberInfo>> {

        /**
         * Stores a list of the element type that BasePersistence is typed over.
         */
        void saveTeamMemberInfos(ArrayList<TeamMemberInfo> teamMemberInfos);
    }
}

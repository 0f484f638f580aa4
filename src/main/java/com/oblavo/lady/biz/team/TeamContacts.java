/*
 * Declares the team screen's contract: the View sets up its views, receives either a list of
 * TeamInfo or an error message, and opens a member list for one team. The Presenter offers paired
 * listen and unlisten calls for the team-list parameter and exposes a Persistence that saves a
 * team list.
 */
package com.oblavo.lady.biz.team;

import com.oblavo.lady.entities.request.TeamListParam;
import com.oblavo.lady.entities.response.TeamInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface TeamContacts {
    interface View extends BaseView<Presenter> {

        void initViews();

        void onTeamListSuccess(ArrayList<TeamInfo> teamInfos);

        void onTeamListFailed(String errorMsg);

        void gotoTeamMemberListActivity(TeamInfo teamInfo);
    }

    interface Presenter extends BasePresenter {


        void listenTeamListParam();

        void unListenTeamListParam();

        TeamListParam getTeamListParam();

        Persistence getPersistence();
    }

    interface Persistence extends BasePersistence<ArrayList<TeamInfo>> {
        void saveTeamList(ArrayList<TeamInfo> teamInfos);
    }



}

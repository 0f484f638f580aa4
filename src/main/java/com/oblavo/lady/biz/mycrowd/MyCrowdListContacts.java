/*
 * Groups three contracts: a View bound to a Presenter through BaseView, a Presenter that hands out
 * a Persistence and a CrowdListParam, and a Persistence typed to CrowdInfo.
 */
package com.oblavo.lady.biz.mycrowd;

import com.oblavo.lady.entities.request.CrowdListParam;
import com.oblavo.lady.entities.response.CrowdInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface MyCrowdListContacts {
	interface View extends BaseView<Presenter> {
		
		void initDatas();
		
		void initViews();
		
		/**
		 * The View gets one of two results, either the CrowdInfo list or a message string.
		 */
		void onRequestSuccess(ArrayList<CrowdInfo> crowdInfos);
		
		void onRequestFailed(String msg);
	}
	
	interface Presenter extends BasePresenter {
		Persistence getPersistence();
		
		void getCrowdListInfo();
		
		CrowdListParam getCrowdListParam();
		
		void listenCrowdParam();
		
		void unListenCrowdParam();
	}
	
	/**
	 * CrowdInfo is fixed here as BasePersistence's type parameter.
	 */
	interface Persistence extends BasePersistence<CrowdInfo> {
		void saveCrowdInfo(ArrayList<CrowdInfo> crowdInfos);
	}
}

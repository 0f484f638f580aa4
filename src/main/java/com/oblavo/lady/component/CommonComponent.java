/*
 * Declares the shared Dagger component, built from the network, app and OSS modules, that fills
 * the injected fields of nearly every screen's supplier and two adapter helpers. Each inject
 * overload takes one concrete class, and Dagger picks the method by the argument's static type.
 * Bindings marked Singleton in these modules are therefore shared by every object injected through
 * the same component instance, not across separate instances. Every field type requested by any
 * listed class must be bound in one of the three modules, or the component fails to compile.
 */
package com.oblavo.lady.component;

import com.oblavo.lady.biz.address.add.AddressAddSupplier;
import com.oblavo.lady.biz.address.edit.AddressEditSupplier;
import com.oblavo.lady.biz.address.list.AddressSupplier;
import com.oblavo.lady.biz.cart.CartSupplier;
import com.oblavo.lady.biz.cart.WrapperDeleteSupplier;
import com.oblavo.lady.biz.cart.WrapperEditSupplier;
import com.oblavo.lady.biz.cart.recycle.GoodsWrapperRecyclerAdapterHelper;
import com.oblavo.lady.biz.confirm.BillConfirmSupplier;
import com.oblavo.lady.biz.confirm.MyBalanceSupplier;
import com.oblavo.lady.biz.confirm.PostageFeeSupplier;
import com.oblavo.lady.biz.confirm.WrapperCommitSupplier;
import com.oblavo.lady.biz.confirm.WrapperPaySupplier;
import com.oblavo.lady.biz.confirm.recycle.GoodsWrapperAdapterHelper;
import com.oblavo.lady.biz.crowdcollect.MineCrowdCollectSupplier;
import com.oblavo.lady.biz.findpwd.FindPwdSupplier;
import com.oblavo.lady.biz.findpwd.SendFindPwdSMSSupplier;
import com.oblavo.lady.biz.goodscollect.GoodsCollectListSupplier;
import com.oblavo.lady.biz.goodsdetail.GoodsAddCartSupplier;
import com.oblavo.lady.biz.goodsdetail.GoodsCollectSupplier;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailSupplier;
import com.oblavo.lady.biz.login.LoginSupplier;
import com.oblavo.lady.biz.main.DiscountInfoSupplier;
import com.oblavo.lady.biz.main.MainTabSupplier;
import com.oblavo.lady.biz.main.SystemParamSupplier;
import com.oblavo.lady.biz.main.tabs.classify.GoodsClassifySupplier;
import com.oblavo.lady.biz.main.tabs.classify.GoodsKindsSupplier;
import com.oblavo.lady.biz.main.tabs.crowd.CrowdSupplier;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdCollectSupplier;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdDetailSupplier;
import com.oblavo.lady.biz.main.tabs.home.HomeSupplier;
import com.oblavo.lady.biz.main.tabs.mine.MineSupplier;
import com.oblavo.lady.biz.main.tabs.mine.MyInfoSupplier;
import com.oblavo.lady.biz.main.tabs.school.SchoolSupplier;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioCollectSupplier;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioDetailSupplier;
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeSupplier;
import com.oblavo.lady.biz.main.tabs.school.videofg.pay.paystatus.PayStatusSupplier;
import com.oblavo.lady.biz.message.MessageListSupplier;
import com.oblavo.lady.biz.messagedetail.MessageDetailSupplier;
import com.oblavo.lady.biz.messagedetail.MessageSetReadSupplier;
import com.oblavo.lady.biz.mycrowd.MyCrowdListSupplier;
import com.oblavo.lady.biz.myschool.MySchoolVedioSupplier;
import com.oblavo.lady.biz.orders.OrderCancelSupplier;
import com.oblavo.lady.biz.orders.OrderConfirmSupplier;
import com.oblavo.lady.biz.orders.OrderEvaluateSupplier;
import com.oblavo.lady.biz.orders.OrderListSupplier;
import com.oblavo.lady.biz.recharge.RechargeSupplier;
import com.oblavo.lady.biz.register.RegisterSMSSupplier;
import com.oblavo.lady.biz.register.RegisterSupplier;
import com.oblavo.lady.biz.schoolcollect.MineSchoolCollectSupplier;
import com.oblavo.lady.biz.search.result.GoodsSearchResultSupplier;
import com.oblavo.lady.biz.settings.SettingsSupplier;
import com.oblavo.lady.biz.team.TeamListSupplier;
import com.oblavo.lady.biz.teammember.TeamMemberSupplier;
import com.oblavo.lady.biz.updatepwd.UpdatePwdSupplier;
import com.oblavo.lady.biz.walletdetail.DetailListSupplier;
import com.oblavo.lady.biz.withdraw.WithDrawSupplier;
import com.oblavo.lady.modules.AppModule;
import com.oblavo.lady.modules.NetModule;
import com.oblavo.lady.modules.OssModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 公用组件
 */
@Singleton
@Component(modules = {NetModule.class, AppModule.class, OssModule.class})
public interface CommonComponent {
    // The three address suppliers, for adding, editing and listing addresses, each get their own
    // overload. A supplier not listed here cannot be injected through this component.
    void inject(AddressAddSupplier mAddressAddSupplier);

    void inject(AddressEditSupplier mAddressEditSupplier);

    void inject(AddressSupplier mAddressSupplier);

    void inject(WrapperDeleteSupplier mWrapperDeleteSupplier);

    void inject(WrapperEditSupplier mWrapperEditSupplier);

    void inject(CartSupplier mCartSupplier);

    // An adapter helper is injected the same way as a supplier, so it must expose fields or
    // methods that Dagger can inject.
    void inject(GoodsWrapperRecyclerAdapterHelper mGoodsWrapperRecyclerAdapterHelper);

    // The order confirmation suppliers cover the bill, balance, postage, commit and pay steps.
    void inject(BillConfirmSupplier mBillConfirmSupplier);

    // This MyBalanceSupplier is the one from the confirm package; the wallet package has a class
    // of the same simple name, injected through its own overload further down.
    void inject(MyBalanceSupplier mMyBalanceSupplier);

    void inject(PostageFeeSupplier mPostageFeeSupplier);

    void inject(WrapperCommitSupplier mWrapperCommitSupplier);

    void inject(WrapperPaySupplier mWrapperPaySupplier);

    void inject(GoodsWrapperAdapterHelper mGoodsWrapperAdapterHelper);

    void inject(MineCrowdCollectSupplier mMineCrowdCollectSupplier);

    // Password recovery uses two suppliers: one resets the password and one sends the SMS code.
    void inject(FindPwdSupplier mFindPwdSupplier);

    void inject(SendFindPwdSMSSupplier mSendFindPwdSMSSupplier);

    void inject(GoodsCollectListSupplier mGoodsCollectListSupplier);

    void inject(GoodsAddCartSupplier mGoodsAddCartSupplier);

    void inject(GoodsCollectSupplier mGoodsCollectSupplier);

    void inject(GoodsDetailSupplier mGoodsDetailSupplier);

    // The login supplier gets its fields from the same singleton bindings as every other supplier
    // here.
    void inject(LoginSupplier mLoginSupplier);

    // The main screen's discount, tab and system parameter suppliers share this component with the
    // tabs they host.
    void inject(DiscountInfoSupplier mDiscountInfoSupplier);

    void inject(MainTabSupplier mMainTabSupplier);

    void inject(SystemParamSupplier mSystemParamSupplier);

    void inject(GoodsClassifySupplier mGoodsClassifySupplier);

    void inject(GoodsKindsSupplier mGoodsKindsSupplier);

    // The crowd tab and its detail page have separate suppliers for the list, the detail and
    // collecting.
    void inject(CrowdSupplier mCrowdSupplier);

    void inject(CrowdCollectSupplier mCrowdCollectSupplier);

    void inject(CrowdDetailSupplier mCrowdDetailSupplier);

    void inject(HomeSupplier mHomeSupplier);

    void inject(MineSupplier mMineSupplier);

    void inject(MyInfoSupplier mMyInfoSupplier);

    // The school tab's suppliers cover the list, the video detail, video collecting, free pay and
    // pay status.
    void inject(SchoolSupplier mSchoolSupplier);

    void inject(SchoolVedioCollectSupplier mSchoolVedioCollectSupplier);

    void inject(SchoolVedioDetailSupplier mSchoolVedioDetailSupplier);

    void inject(PayFreeSupplier mPayFreeSupplier);

    void inject(PayStatusSupplier mPayStatusSupplier);

    // The message suppliers cover the list, the detail and marking a message as read.
    void inject(MessageListSupplier mMessageListSupplier);

    void inject(MessageDetailSupplier mMessageDetailSupplier);

    void inject(MessageSetReadSupplier mMessageSetReadSupplier);

    void inject(MyCrowdListSupplier mMyCrowdListSupplier);

    void inject(MySchoolVedioSupplier mMySchoolVedioSupplier);

    // The order list and each order action, confirming, evaluating and cancelling, have their own
    // supplier.
    void inject(OrderListSupplier mOrderListSupplier);

    void inject(OrderConfirmSupplier mOrderConfirmSupplier);

    void inject(OrderEvaluateSupplier mOrderEvaluateSupplier);

    void inject(OrderCancelSupplier mOrderCancelSupplier);

    void inject(RechargeSupplier mRechargeSupplier);

    // Registration uses separate suppliers for sending the SMS code and for registering.
    void inject(RegisterSMSSupplier mRegisterSMSSupplier);

    void inject(RegisterSupplier mRegisterSupplier);

    void inject(MineSchoolCollectSupplier mMineSchoolCollectSupplier);

    void inject(GoodsSearchResultSupplier mGoodsSearchResultSupplier);

    void inject(SettingsSupplier mSettingsSupplier);

    // The team list and team member suppliers are injected independently, so each holds its own
    // field references.
    void inject(TeamListSupplier mTeamListSupplier);

    void inject(TeamMemberSupplier mTeamMemberSupplier);

    void inject(UpdatePwdSupplier mUpdatePwdSupplier);

    // The wallet MyBalanceSupplier is written with its fully qualified name because the import
    // slot for that simple name is taken by the confirm-package class. Both overloads must stay,
    // because each accepts only its own type.
    void inject(com.oblavo.lady.biz.wallet.MyBalanceSupplier mMyBalanceSupplier);

    void inject(DetailListSupplier mDetailListSupplier);

    // The withdraw supplier needs an ACache, a Retrofit and a PreferenceService, as its members
    // injector shows. These three types must therefore have bindings in the listed modules.
    void inject(WithDrawSupplier mWithDrawSupplier);
}

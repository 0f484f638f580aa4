/*
 * Wires shared services into the app's supplier and adapter-helper objects with Dagger. A Builder
 * collects three modules, and the constructor turns their factory methods into cached providers.
 * Each public inject overload then sets fields on an object the caller has already created. Eight
 * providers are linked in dependency order: the Application feeds an OkHttp Cache, that Cache and
 * the preference service feed the OkHttpClient, and Gson plus the client feed Retrofit. Every
 * provider makes its value on the first get() and returns that same value afterwards, so all
 * objects injected by one component share one ACache, Retrofit, PreferenceService and OSSClient.
 * Nothing is built until an inject call first asks for it.
 */
package com.oblavo.lady.component;

import android.app.Application;

import com.alibaba.sdk.android.oss.OSSClient;
import com.google.gson.Gson;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.biz.address.add.AddressAddSupplier;
import com.oblavo.lady.biz.address.add.AddressAddSupplier_MembersInjector;
import com.oblavo.lady.biz.address.edit.AddressEditSupplier;
import com.oblavo.lady.biz.address.edit.AddressEditSupplier_MembersInjector;
import com.oblavo.lady.biz.address.list.AddressSupplier;
import com.oblavo.lady.biz.address.list.AddressSupplier_MembersInjector;
import com.oblavo.lady.biz.cart.CartSupplier;
import com.oblavo.lady.biz.cart.CartSupplier_MembersInjector;
import com.oblavo.lady.biz.cart.WrapperDeleteSupplier;
import com.oblavo.lady.biz.cart.WrapperDeleteSupplier_MembersInjector;
import com.oblavo.lady.biz.cart.WrapperEditSupplier;
import com.oblavo.lady.biz.cart.WrapperEditSupplier_MembersInjector;
import com.oblavo.lady.biz.cart.recycle.GoodsWrapperRecyclerAdapterHelper;
import com.oblavo.lady.biz.cart.recycle.GoodsWrapperRecyclerAdapterHelper_MembersInjector;
import com.oblavo.lady.biz.confirm.BillConfirmSupplier;
import com.oblavo.lady.biz.confirm.BillConfirmSupplier_MembersInjector;
import com.oblavo.lady.biz.confirm.PostageFeeSupplier;
import com.oblavo.lady.biz.confirm.PostageFeeSupplier_MembersInjector;
import com.oblavo.lady.biz.confirm.WrapperCommitSupplier;
import com.oblavo.lady.biz.confirm.WrapperCommitSupplier_MembersInjector;
import com.oblavo.lady.biz.confirm.WrapperPaySupplier;
import com.oblavo.lady.biz.confirm.WrapperPaySupplier_MembersInjector;
import com.oblavo.lady.biz.confirm.recycle.GoodsWrapperAdapterHelper;
import com.oblavo.lady.biz.confirm.recycle.GoodsWrapperAdapterHelper_MembersInjector;
import com.oblavo.lady.biz.crowdcollect.MineCrowdCollectSupplier;
import com.oblavo.lady.biz.crowdcollect.MineCrowdCollectSupplier_MembersInjector;
import com.oblavo.lady.biz.findpwd.FindPwdSupplier;
import com.oblavo.lady.biz.findpwd.FindPwdSupplier_MembersInjector;
import com.oblavo.lady.biz.findpwd.SendFindPwdSMSSupplier;
import com.oblavo.lady.biz.findpwd.SendFindPwdSMSSupplier_MembersInjector;
import com.oblavo.lady.biz.goodscollect.GoodsCollectListSupplier;
import com.oblavo.lady.biz.goodscollect.GoodsCollectListSupplier_MembersInjector;
import com.oblavo.lady.biz.goodsdetail.GoodsAddCartSupplier;
import com.oblavo.lady.biz.goodsdetail.GoodsAddCartSupplier_MembersInjector;
import com.oblavo.lady.biz.goodsdetail.GoodsCollectSupplier;
import com.oblavo.lady.biz.goodsdetail.GoodsCollectSupplier_MembersInjector;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailSupplier;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailSupplier_MembersInjector;
import com.oblavo.lady.biz.login.LoginSupplier;
import com.oblavo.lady.biz.login.LoginSupplier_MembersInjector;
import com.oblavo.lady.biz.main.DiscountInfoSupplier;
import com.oblavo.lady.biz.main.DiscountInfoSupplier_MembersInjector;
import com.oblavo.lady.biz.main.MainTabSupplier;
import com.oblavo.lady.biz.main.MainTabSupplier_MembersInjector;
import com.oblavo.lady.biz.main.SystemParamSupplier;
import com.oblavo.lady.biz.main.SystemParamSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.classify.GoodsClassifySupplier;
import com.oblavo.lady.biz.main.tabs.classify.GoodsClassifySupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.classify.GoodsKindsSupplier;
import com.oblavo.lady.biz.main.tabs.classify.GoodsKindsSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.crowd.CrowdSupplier;
import com.oblavo.lady.biz.main.tabs.crowd.CrowdSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdCollectSupplier;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdCollectSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdDetailSupplier;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdDetailSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.home.HomeSupplier;
import com.oblavo.lady.biz.main.tabs.home.HomeSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.mine.MineSupplier;
import com.oblavo.lady.biz.main.tabs.mine.MineSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.mine.MyInfoSupplier;
import com.oblavo.lady.biz.main.tabs.mine.MyInfoSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.school.SchoolSupplier;
import com.oblavo.lady.biz.main.tabs.school.SchoolSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioCollectSupplier;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioCollectSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioDetailSupplier;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioDetailSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeSupplier;
import com.oblavo.lady.biz.main.tabs.school.videofg.PayFreeSupplier_MembersInjector;
import com.oblavo.lady.biz.main.tabs.school.videofg.pay.paystatus.PayStatusSupplier;
import com.oblavo.lady.biz.main.tabs.school.videofg.pay.paystatus.PayStatusSupplier_MembersInjector;
import com.oblavo.lady.biz.message.MessageListSupplier;
import com.oblavo.lady.biz.message.MessageListSupplier_MembersInjector;
import com.oblavo.lady.biz.messagedetail.MessageDetailSupplier;
import com.oblavo.lady.biz.messagedetail.MessageDetailSupplier_MembersInjector;
import com.oblavo.lady.biz.messagedetail.MessageSetReadSupplier;
import com.oblavo.lady.biz.messagedetail.MessageSetReadSupplier_MembersInjector;
import com.oblavo.lady.biz.mycrowd.MyCrowdListSupplier;
import com.oblavo.lady.biz.mycrowd.MyCrowdListSupplier_MembersInjector;
import com.oblavo.lady.biz.myschool.MySchoolVedioSupplier;
import com.oblavo.lady.biz.myschool.MySchoolVedioSupplier_MembersInjector;
import com.oblavo.lady.biz.orders.OrderCancelSupplier;
import com.oblavo.lady.biz.orders.OrderCancelSupplier_MembersInjector;
import com.oblavo.lady.biz.orders.OrderConfirmSupplier;
import com.oblavo.lady.biz.orders.OrderConfirmSupplier_MembersInjector;
import com.oblavo.lady.biz.orders.OrderEvaluateSupplier;
import com.oblavo.lady.biz.orders.OrderEvaluateSupplier_MembersInjector;
import com.oblavo.lady.biz.orders.OrderListSupplier;
import com.oblavo.lady.biz.orders.OrderListSupplier_MembersInjector;
import com.oblavo.lady.biz.recharge.RechargeSupplier;
import com.oblavo.lady.biz.recharge.RechargeSupplier_MembersInjector;
import com.oblavo.lady.biz.register.RegisterSMSSupplier;
import com.oblavo.lady.biz.register.RegisterSMSSupplier_MembersInjector;
import com.oblavo.lady.biz.register.RegisterSupplier;
import com.oblavo.lady.biz.register.RegisterSupplier_MembersInjector;
import com.oblavo.lady.biz.schoolcollect.MineSchoolCollectSupplier;
import com.oblavo.lady.biz.schoolcollect.MineSchoolCollectSupplier_MembersInjector;
import com.oblavo.lady.biz.search.result.GoodsSearchResultSupplier;
import com.oblavo.lady.biz.search.result.GoodsSearchResultSupplier_MembersInjector;
import com.oblavo.lady.biz.settings.SettingsSupplier;
import com.oblavo.lady.biz.settings.SettingsSupplier_MembersInjector;
import com.oblavo.lady.biz.team.TeamListSupplier;
import com.oblavo.lady.biz.team.TeamListSupplier_MembersInjector;
import com.oblavo.lady.biz.teammember.TeamMemberSupplier;
import com.oblavo.lady.biz.teammember.TeamMemberSupplier_MembersInjector;
import com.oblavo.lady.biz.updatepwd.UpdatePwdSupplier;
import com.oblavo.lady.biz.updatepwd.UpdatePwdSupplier_MembersInjector;
import com.oblavo.lady.biz.wallet.MyBalanceSupplier;
import com.oblavo.lady.biz.wallet.MyBalanceSupplier_MembersInjector;
import com.oblavo.lady.biz.walletdetail.DetailListSupplier;
import com.oblavo.lady.biz.walletdetail.DetailListSupplier_MembersInjector;
import com.oblavo.lady.biz.withdraw.WithDrawSupplier;
import com.oblavo.lady.biz.withdraw.WithDrawSupplier_MembersInjector;
import com.oblavo.lady.modules.AppModule;
import com.oblavo.lady.modules.AppModule_ProvideACacheFactory;
import com.oblavo.lady.modules.AppModule_ProvideSimplePreferencesFactory;
import com.oblavo.lady.modules.AppModule_ProvidesApplicationFactory;
import com.oblavo.lady.modules.NetModule;
import com.oblavo.lady.modules.NetModule_ProvideGsonFactory;
import com.oblavo.lady.modules.NetModule_ProvideOkHttpCacheFactory;
import com.oblavo.lady.modules.NetModule_ProvideOkHttpClientFactory;
import com.oblavo.lady.modules.NetModule_ProvideRetrofitFactory;
import com.oblavo.lady.modules.OssModule;
import com.oblavo.lady.modules.OssModule_ProviderOssFactory;
import com.oblavo.lady.utils.ACache;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds eight cached providers and routes each inject overload to a private helper that sets that
 * type's fields. Callers get an instance only through builder().build(), which requires all three
 * modules. All fields are assigned once, in initialize, before any inject method can run, so the
 * inject methods never see a null provider.
 */
public final class DaggerCommonComponent implements CommonComponent {
  /**
   * Handed to every private inject helper, and each helper sets it first, so every injected object
   * receives this one ACache instance.
   */
  private Provider<ACache> provideACacheProvider;

  /**
   * Read only as an input to the Retrofit factory, and no inject helper asks for it directly. A
   * different Gson binding therefore reaches the suppliers only through the Retrofit built from
   * it.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Used only by the OkHttp cache factory, so the Application is fetched the first time that cache
   * is needed.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Feeds only the OkHttpClient factory, so the cache is created when the client is first built
   * and not before.
   */
  private Provider<Cache> provideOkHttpCacheProvider;

  /**
   * Used in two places: as an input to the OkHttpClient factory, and directly by every helper
   * except the two adapter helpers. Because the provider is cached, the client and those suppliers
   * hold the very same PreferenceService object.
   */
  private Provider<PreferenceService> provideSimplePreferencesProvider;

  /**
   * Consumed only by the Retrofit factory, so each Retrofit handed out wraps this one client with
   * its cache and preference inputs.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Injected by every helper. Its first get() builds the whole network chain, and every later call
   * returns that stored Retrofit.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Only injectSettingsSupplier reads this provider, so the OSSClient is created the first time a
   * SettingsSupplier is injected. It is never created if none is.
   */
  private Provider<OSSClient> providerOssProvider;

  /**
   * Private so that only Builder.build can call it, and build has already rejected missing
   * modules. initialize can therefore read the builder's module fields without checking them for
   * null.
   */
  private DaggerCommonComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder. Each component it builds gets its own set of cached
   * providers, so two components never share an ACache, Retrofit or OSSClient.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create() call receives a provider field's current value, not a
   * live reference to the field. A provider must therefore be assigned before any line that passes
   * it on. If a dependent line moved above its input, its factory would be handed null.
   * DoubleCheck.provider stores the factory's first result and returns it from every later get(),
   * which is what makes each binding a single shared instance per component.
   */
  private void initialize(final Builder builder) {

    // Depends on appModule alone and takes no other provider, so its position in this sequence
    // does not affect the rest.
    this.provideACacheProvider =
        DoubleCheck.provider(AppModule_ProvideACacheFactory.create(builder.appModule));
    // Needs only netModule. It is placed before the Retrofit line at 193, which receives this
    // field's value.
    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
    // Has to be assigned before the cache line below, which passes this field's value into its
    // factory.
    this.providesApplicationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // Needs the Application provider assigned just above. In turn it has to come before the
    // OkHttpClient line, which captures this field.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpCacheFactory.create(
                builder.netModule, providesApplicationProvider));
    // Assigned ahead of the OkHttpClient line for the same reason. The same cached provider is
    // also read directly by the supplier helpers, so the client and the suppliers share one
    // instance.
    this.provideSimplePreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSimplePreferencesFactory.create(builder.appModule));
    // Receives both the cache and preference providers, which are already assigned. Moving this
    // statement above either of them would give the factory a null provider.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule,
                provideOkHttpCacheProvider,
                provideSimplePreferencesProvider));
    // Comes last in the network chain. On the first provideRetrofitProvider.get(), the factory
    // fetches Gson and the client. The client fetches the cache and the preference service, and
    // the cache fetches the Application. Each step stores its result, so a second get() returns
    // the stored Retrofit at once.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideGsonProvider, provideOkHttpClientProvider));
    // Takes only ossModule and nothing from the network chain, so it could sit anywhere in this
    // method.
    this.providerOssProvider =
        DoubleCheck.provider(OssModule_ProviderOssFactory.create(builder.ossModule));
  }

  /**
   * Each public overload hands its argument to a private helper and discards the returned value,
   * which is the same object the caller passed in. The overload is chosen at compile time from the
   * argument's declared type.
   */
  @Override
  public void inject(RegisterSupplier registerSupplier) {
    injectRegisterSupplier(registerSupplier);
  }

  /**
   * LoginSupplier gets the same ACache, Retrofit and PreferenceService objects as RegisterSupplier
   * above, because both read the same cached providers.
   */
  @Override
  public void inject(LoginSupplier loginSupplier) {
    injectLoginSupplier(loginSupplier);
  }

  /**
   * Calling inject twice on the same object just assigns the same cached instances again, so
   * repeated calls are harmless.
   */
  @Override
  public void inject(HomeSupplier homeSupplier) {
    injectHomeSupplier(homeSupplier);
  }

  @Override
  public void inject(MineSupplier mineSupplier) {
    injectMineSupplier(mineSupplier);
  }

  /**
   * AddressSupplier, AddressAddSupplier and AddressEditSupplier all receive one shared ACache and
   * one Retrofit from this component.
   */
  @Override
  public void inject(AddressSupplier addressSupplier) {
    injectAddressSupplier(addressSupplier);
  }

  @Override
  public void inject(GoodsClassifySupplier goodsClassifySupplier) {
    injectGoodsClassifySupplier(goodsClassifySupplier);
  }

  @Override
  public void inject(GoodsKindsSupplier goodsKindsSupplier) {
    injectGoodsKindsSupplier(goodsKindsSupplier);
  }

  @Override
  public void inject(GoodsSearchResultSupplier goodsSearchResultSupplier) {
    injectGoodsSearchResultSupplier(goodsSearchResultSupplier);
  }

  @Override
  public void inject(AddressAddSupplier addressAddSupplier) {
    injectAddressAddSupplier(addressAddSupplier);
  }

  @Override
  public void inject(AddressEditSupplier addressEditSupplier) {
    injectAddressEditSupplier(addressEditSupplier);
  }

  @Override
  public void inject(MainTabSupplier mainTabSupplier) {
    injectMainTabSupplier(mainTabSupplier);
  }

  /**
   * SettingsSupplier is the only type whose helper also sets an OSSClient. The first call here is
   * what creates that client.
   */
  @Override
  public void inject(SettingsSupplier settingsSupplier) {
    injectSettingsSupplier(settingsSupplier);
  }

  @Override
  public void inject(GoodsDetailSupplier goodsDetailSupplier) {
    injectGoodsDetailSupplier(goodsDetailSupplier);
  }

  @Override
  public void inject(GoodsCollectSupplier goodsCollectSupplier) {
    injectGoodsCollectSupplier(goodsCollectSupplier);
  }

  @Override
  public void inject(GoodsAddCartSupplier goodsAddCartSupplier) {
    injectGoodsAddCartSupplier(goodsAddCartSupplier);
  }

  @Override
  public void inject(CartSupplier cartSupplier) {
    injectCartSupplier(cartSupplier);
  }

  /**
   * Routed to a helper that sets only the cache and Retrofit. This adapter helper receives no
   * PreferenceService.
   */
  @Override
  public void inject(GoodsWrapperRecyclerAdapterHelper goodsWrapperRecyclerAdapterHelper) {
    injectGoodsWrapperRecyclerAdapterHelper(goodsWrapperRecyclerAdapterHelper);
  }

  @Override
  public void inject(WrapperCommitSupplier wrapperCommitSupplier) {
    injectWrapperCommitSupplier(wrapperCommitSupplier);
  }

  @Override
  public void inject(WrapperPaySupplier wrapperPaySupplier) {
    injectWrapperPaySupplier(wrapperPaySupplier);
  }

  @Override
  public void inject(WrapperEditSupplier wrapperEditSupplier) {
    injectWrapperEditSupplier(wrapperEditSupplier);
  }

  @Override
  public void inject(WrapperDeleteSupplier wrapperDeleteSupplier) {
    injectWrapperDeleteSupplier(wrapperDeleteSupplier);
  }

  @Override
  public void inject(CrowdSupplier crowdSupplier) {
    injectCrowdSupplier(crowdSupplier);
  }

  @Override
  public void inject(BillConfirmSupplier billConfirmSupplier) {
    injectBillConfirmSupplier(billConfirmSupplier);
  }

  /**
   * Like the recycler helper at 281, this type gets only the cache and Retrofit from its helper.
   */
  @Override
  public void inject(GoodsWrapperAdapterHelper goodsWrapperAdapterHelper) {
    injectGoodsWrapperAdapterHelper(goodsWrapperAdapterHelper);
  }

  @Override
  public void inject(PostageFeeSupplier postageFeeSupplier) {
    injectPostageFeeSupplier(postageFeeSupplier);
  }

  @Override
  public void inject(OrderListSupplier orderListSupplier) {
    injectOrderListSupplier(orderListSupplier);
  }

  @Override
  public void inject(TeamListSupplier teamListSupplier) {
    injectTeamListSupplier(teamListSupplier);
  }

  @Override
  public void inject(TeamMemberSupplier teamMemberSupplier) {
    injectTeamMemberSupplier(teamMemberSupplier);
  }

  @Override
  public void inject(CrowdDetailSupplier crowdDetailSupplier) {
    injectCrowdDetailSupplier(crowdDetailSupplier);
  }

  @Override
  public void inject(CrowdCollectSupplier crowdCollectSupplier) {
    injectCrowdCollectSupplier(crowdCollectSupplier);
  }

  /**
   * Takes the MyBalanceSupplier imported from the wallet package. The same-named class from the
   * confirm package has its own overload just below.
   */
  @Override
  public void inject(MyBalanceSupplier myBalanceSupplier) {
    injectMyBalanceSupplier(myBalanceSupplier);
  }

  /**
   * The parameter is fully qualified because the simple name MyBalanceSupplier already refers to
   * the wallet package's class. Java picks between the two overloads by the argument's declared
   * package type.
   */
  @Override
  public void inject(
      com.oblavo.lady.biz.confirm.MyBalanceSupplier myBalanceSupplier) {
    injectMyBalanceSupplier2(myBalanceSupplier);
  }

  @Override
  public void inject(WithDrawSupplier withDrawSupplier) {
    injectWithDrawSupplier(withDrawSupplier);
  }

  @Override
  public void inject(DetailListSupplier detailListSupplier) {
    injectDetailListSupplier(detailListSupplier);
  }

  @Override
  public void inject(MyCrowdListSupplier myCrowdListSupplier) {
    injectMyCrowdListSupplier(myCrowdListSupplier);
  }

  @Override
  public void inject(MineCrowdCollectSupplier mineCrowdCollectSupplier) {
    injectMineCrowdCollectSupplier(mineCrowdCollectSupplier);
  }

  @Override
  public void inject(GoodsCollectListSupplier goodsCollectListSupplier) {
    injectGoodsCollectListSupplier(goodsCollectListSupplier);
  }

  @Override
  public void inject(SchoolSupplier schoolSupplier) {
    injectSchoolSupplier(schoolSupplier);
  }

  @Override
  public void inject(PayFreeSupplier payFreeSupplier) {
    injectPayFreeSupplier(payFreeSupplier);
  }

  @Override
  public void inject(PayStatusSupplier payStatusSupplier) {
    injectPayStatusSupplier(payStatusSupplier);
  }

  /**
   * The registration SMS supplier and the RegisterSupplier at 201 end up holding the same cached
   * dependencies.
   */
  @Override
  public void inject(RegisterSMSSupplier registerSMSSupplier) {
    injectRegisterSMSSupplier(registerSMSSupplier);
  }

  @Override
  public void inject(SendFindPwdSMSSupplier sendFindPwdSMSSupplier) {
    injectSendFindPwdSMSSupplier(sendFindPwdSMSSupplier);
  }

  @Override
  public void inject(FindPwdSupplier findPwdSupplier) {
    injectFindPwdSupplier(findPwdSupplier);
  }

  @Override
  public void inject(UpdatePwdSupplier updatePwdSupplier) {
    injectUpdatePwdSupplier(updatePwdSupplier);
  }

  @Override
  public void inject(SchoolVedioCollectSupplier schoolVedioCollectSupplier) {
    injectSchoolVedioCollectSupplier(schoolVedioCollectSupplier);
  }

  @Override
  public void inject(SchoolVedioDetailSupplier schoolVedioDetailSupplier) {
    injectSchoolVedioDetailSupplier(schoolVedioDetailSupplier);
  }

  @Override
  public void inject(RechargeSupplier rechargeSupplier) {
    injectRechargeSupplier(rechargeSupplier);
  }

  @Override
  public void inject(MyInfoSupplier myInfoSupplier) {
    injectMyInfoSupplier(myInfoSupplier);
  }

  @Override
  public void inject(MySchoolVedioSupplier mySchoolVedioSupplier) {
    injectMySchoolVedioSupplier(mySchoolVedioSupplier);
  }

  @Override
  public void inject(MineSchoolCollectSupplier mineSchoolCollectSupplier) {
    injectMineSchoolCollectSupplier(mineSchoolCollectSupplier);
  }

  @Override
  public void inject(DiscountInfoSupplier discountInfoSupplier) {
    injectDiscountInfoSupplier(discountInfoSupplier);
  }

  @Override
  public void inject(MessageListSupplier messageListSupplier) {
    injectMessageListSupplier(messageListSupplier);
  }

  @Override
  public void inject(MessageDetailSupplier messageDetailSupplier) {
    injectMessageDetailSupplier(messageDetailSupplier);
  }

  /**
   * MessageSetReadSupplier, MessageDetailSupplier and MessageListSupplier all share the same
   * Retrofit instance from this component.
   */
  @Override
  public void inject(MessageSetReadSupplier messageSetReadSupplier) {
    injectMessageSetReadSupplier(messageSetReadSupplier);
  }

  @Override
  public void inject(OrderConfirmSupplier orderConfirmSupplier) {
    injectOrderConfirmSupplier(orderConfirmSupplier);
  }

  @Override
  public void inject(OrderEvaluateSupplier orderEvaluateSupplier) {
    injectOrderEvaluateSupplier(orderEvaluateSupplier);
  }

  @Override
  public void inject(OrderCancelSupplier orderCancelSupplier) {
    injectOrderCancelSupplier(orderCancelSupplier);
  }

  /**
   * SystemParamSupplier receives the same ACache and PreferenceService objects as every other
   * supplier injected by this component.
   */
  @Override
  public void inject(SystemParamSupplier systemParamSupplier) {
    injectSystemParamSupplier(systemParamSupplier);
  }

  /**
   * Each helper calls the static setters of the type's own MembersInjector companion in a fixed
   * order: ACache, then Retrofit, then PreferenceService. It then returns the same object it
   * received. The object's fields stay at whatever the object set itself until this runs, so
   * callers must inject before using them.
   */
  private RegisterSupplier injectRegisterSupplier(RegisterSupplier instance) {
    RegisterSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    // If this is the first Retrofit request in the component, the get() here builds the whole
    // network chain. If that build throws, the instance keeps the ACache set one line above but
    // gets no Retrofit or PreferenceService.
    RegisterSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    RegisterSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Same three setters in the same order as the register helper. Because the providers are cached,
   * the values are identical object references, not copies made per supplier.
   */
  private LoginSupplier injectLoginSupplier(LoginSupplier instance) {
    LoginSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    LoginSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    LoginSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Whichever helper runs first triggers creation of each shared value. Helpers that run later,
   * this one included, receive the stored results.
   */
  private HomeSupplier injectHomeSupplier(HomeSupplier instance) {
    HomeSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    HomeSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    HomeSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MineSupplier injectMineSupplier(MineSupplier instance) {
    MineSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MineSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    MineSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private AddressSupplier injectAddressSupplier(AddressSupplier instance) {
    AddressSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    AddressSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    AddressSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Goods classify and goods kinds suppliers get identical dependencies, each fetched from the
   * same three cached providers.
   */
  private GoodsClassifySupplier injectGoodsClassifySupplier(GoodsClassifySupplier instance) {
    GoodsClassifySupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    GoodsClassifySupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    GoodsClassifySupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private GoodsKindsSupplier injectGoodsKindsSupplier(GoodsKindsSupplier instance) {
    GoodsKindsSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    GoodsKindsSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    GoodsKindsSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * The longer type name only changes line wrapping. The three setters and their order are the
   * same as in every other supplier helper.
   */
  private GoodsSearchResultSupplier injectGoodsSearchResultSupplier(
      GoodsSearchResultSupplier instance) {
    GoodsSearchResultSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    GoodsSearchResultSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    GoodsSearchResultSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private AddressAddSupplier injectAddressAddSupplier(AddressAddSupplier instance) {
    AddressAddSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    AddressAddSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    AddressAddSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private AddressEditSupplier injectAddressEditSupplier(AddressEditSupplier instance) {
    AddressEditSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    AddressEditSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    AddressEditSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MainTabSupplier injectMainTabSupplier(MainTabSupplier instance) {
    MainTabSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MainTabSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    MainTabSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Sets the same three fields as the other supplier helpers, then one more: the OSSClient.
   */
  private SettingsSupplier injectSettingsSupplier(SettingsSupplier instance) {
    SettingsSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    SettingsSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    SettingsSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    // The only read of providerOssProvider in this component. The first SettingsSupplier injection
    // creates the OSSClient, and every later one receives that stored client.
    SettingsSupplier_MembersInjector.injectMOSSClient(instance, providerOssProvider.get());
    return instance;
  }

  private GoodsDetailSupplier injectGoodsDetailSupplier(GoodsDetailSupplier instance) {
    GoodsDetailSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    GoodsDetailSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    GoodsDetailSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private GoodsCollectSupplier injectGoodsCollectSupplier(GoodsCollectSupplier instance) {
    GoodsCollectSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    GoodsCollectSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    GoodsCollectSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private GoodsAddCartSupplier injectGoodsAddCartSupplier(GoodsAddCartSupplier instance) {
    GoodsAddCartSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    GoodsAddCartSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    GoodsAddCartSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * The cart supplier and the wrapper edit and delete suppliers below all receive one Retrofit, so
   * any state kept inside that Retrofit or its client is shared among them.
   */
  private CartSupplier injectCartSupplier(CartSupplier instance) {
    CartSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    CartSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    CartSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Runs only two setters, with no PreferenceService step. The OkHttpClient still gets its own
   * preference input, because the client factory reads that provider independently.
   */
  private GoodsWrapperRecyclerAdapterHelper injectGoodsWrapperRecyclerAdapterHelper(
      GoodsWrapperRecyclerAdapterHelper instance) {
    GoodsWrapperRecyclerAdapterHelper_MembersInjector.injectMACache(
        instance, provideACacheProvider.get());
    // This Retrofit call can still be the one that first builds the network chain, which includes
    // the preference service, even though this helper never sets a preference field.
    GoodsWrapperRecyclerAdapterHelper_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    return instance;
  }

  /**
   * The commit, pay, edit and delete wrapper helpers follow the three-setter pattern unchanged and
   * share every instance with the cart helpers.
   */
  private WrapperCommitSupplier injectWrapperCommitSupplier(WrapperCommitSupplier instance) {
    WrapperCommitSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    WrapperCommitSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    WrapperCommitSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private WrapperPaySupplier injectWrapperPaySupplier(WrapperPaySupplier instance) {
    WrapperPaySupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    WrapperPaySupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    WrapperPaySupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private WrapperEditSupplier injectWrapperEditSupplier(WrapperEditSupplier instance) {
    WrapperEditSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    WrapperEditSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    WrapperEditSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private WrapperDeleteSupplier injectWrapperDeleteSupplier(WrapperDeleteSupplier instance) {
    WrapperDeleteSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    WrapperDeleteSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    WrapperDeleteSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private CrowdSupplier injectCrowdSupplier(CrowdSupplier instance) {
    CrowdSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    CrowdSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    CrowdSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private BillConfirmSupplier injectBillConfirmSupplier(BillConfirmSupplier instance) {
    BillConfirmSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    BillConfirmSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    BillConfirmSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Like the recycler adapter helper at 623, this one sets only ACache and Retrofit, in that
   * order.
   */
  private GoodsWrapperAdapterHelper injectGoodsWrapperAdapterHelper(
      GoodsWrapperAdapterHelper instance) {
    GoodsWrapperAdapterHelper_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    GoodsWrapperAdapterHelper_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    return instance;
  }

  private PostageFeeSupplier injectPostageFeeSupplier(PostageFeeSupplier instance) {
    PostageFeeSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    PostageFeeSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    PostageFeeSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private OrderListSupplier injectOrderListSupplier(OrderListSupplier instance) {
    OrderListSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    OrderListSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    OrderListSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private TeamListSupplier injectTeamListSupplier(TeamListSupplier instance) {
    TeamListSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    TeamListSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    TeamListSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private TeamMemberSupplier injectTeamMemberSupplier(TeamMemberSupplier instance) {
    TeamMemberSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    TeamMemberSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    TeamMemberSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private CrowdDetailSupplier injectCrowdDetailSupplier(CrowdDetailSupplier instance) {
    CrowdDetailSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    CrowdDetailSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    CrowdDetailSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private CrowdCollectSupplier injectCrowdCollectSupplier(CrowdCollectSupplier instance) {
    CrowdCollectSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    CrowdCollectSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    CrowdCollectSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Helper for the wallet-package MyBalanceSupplier. It uses that package's MembersInjector,
   * imported at the top of the file.
   */
  private MyBalanceSupplier injectMyBalanceSupplier(MyBalanceSupplier instance) {
    MyBalanceSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MyBalanceSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    MyBalanceSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Named with a trailing 2 and written with fully qualified names so it stays apart from the
   * wallet helper above. Each uses the MembersInjector from its own package.
   */
  private com.oblavo.lady.biz.confirm.MyBalanceSupplier injectMyBalanceSupplier2(
      com.oblavo.lady.biz.confirm.MyBalanceSupplier instance) {
    // The confirm-package MembersInjector is named in full here. The imported simple name would
    // resolve to the wallet package's class.
    com.oblavo.lady.biz.confirm.MyBalanceSupplier_MembersInjector.injectMACache(
        instance, provideACacheProvider.get());
    com.oblavo.lady.biz.confirm.MyBalanceSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    com.oblavo.lady.biz.confirm.MyBalanceSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private WithDrawSupplier injectWithDrawSupplier(WithDrawSupplier instance) {
    WithDrawSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    WithDrawSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    WithDrawSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private DetailListSupplier injectDetailListSupplier(DetailListSupplier instance) {
    DetailListSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    DetailListSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    DetailListSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MyCrowdListSupplier injectMyCrowdListSupplier(MyCrowdListSupplier instance) {
    MyCrowdListSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MyCrowdListSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    MyCrowdListSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * The crowd-collect list supplier shares all three dependencies with the crowd and crowd-detail
   * suppliers injected earlier.
   */
  private MineCrowdCollectSupplier injectMineCrowdCollectSupplier(
      MineCrowdCollectSupplier instance) {
    MineCrowdCollectSupplier_MembersInjector.injectMACache(
        instance, provideACacheProvider.get());
    MineCrowdCollectSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    MineCrowdCollectSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private GoodsCollectListSupplier injectGoodsCollectListSupplier(
      GoodsCollectListSupplier instance) {
    GoodsCollectListSupplier_MembersInjector.injectMACache(
        instance, provideACacheProvider.get());
    GoodsCollectListSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    GoodsCollectListSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private SchoolSupplier injectSchoolSupplier(SchoolSupplier instance) {
    SchoolSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    SchoolSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    SchoolSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private PayFreeSupplier injectPayFreeSupplier(PayFreeSupplier instance) {
    PayFreeSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    PayFreeSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    PayFreeSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private PayStatusSupplier injectPayStatusSupplier(PayStatusSupplier instance) {
    PayStatusSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    PayStatusSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    PayStatusSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private RegisterSMSSupplier injectRegisterSMSSupplier(RegisterSMSSupplier instance) {
    RegisterSMSSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    RegisterSMSSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    RegisterSMSSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * The find-password SMS supplier and FindPwdSupplier below get the same cached instances, so
   * they read one PreferenceService.
   */
  private SendFindPwdSMSSupplier injectSendFindPwdSMSSupplier(SendFindPwdSMSSupplier instance) {
    SendFindPwdSMSSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    SendFindPwdSMSSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    SendFindPwdSMSSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private FindPwdSupplier injectFindPwdSupplier(FindPwdSupplier instance) {
    FindPwdSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    FindPwdSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    FindPwdSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private UpdatePwdSupplier injectUpdatePwdSupplier(UpdatePwdSupplier instance) {
    UpdatePwdSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    UpdatePwdSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    UpdatePwdSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Both school video helpers here call their setters with the cache, Retrofit and preference
   * values in the usual order.
   */
  private SchoolVedioCollectSupplier injectSchoolVedioCollectSupplier(
      SchoolVedioCollectSupplier instance) {
    SchoolVedioCollectSupplier_MembersInjector.injectMACache(
        instance, provideACacheProvider.get());
    SchoolVedioCollectSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    SchoolVedioCollectSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private SchoolVedioDetailSupplier injectSchoolVedioDetailSupplier(
      SchoolVedioDetailSupplier instance) {
    SchoolVedioDetailSupplier_MembersInjector.injectMACache(
        instance, provideACacheProvider.get());
    SchoolVedioDetailSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    SchoolVedioDetailSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * The recharge supplier and the wallet suppliers hold the same Retrofit and PreferenceService
   * objects.
   */
  private RechargeSupplier injectRechargeSupplier(RechargeSupplier instance) {
    RechargeSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    RechargeSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    RechargeSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MyInfoSupplier injectMyInfoSupplier(MyInfoSupplier instance) {
    MyInfoSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MyInfoSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    MyInfoSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MySchoolVedioSupplier injectMySchoolVedioSupplier(MySchoolVedioSupplier instance) {
    MySchoolVedioSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MySchoolVedioSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    MySchoolVedioSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MineSchoolCollectSupplier injectMineSchoolCollectSupplier(
      MineSchoolCollectSupplier instance) {
    MineSchoolCollectSupplier_MembersInjector.injectMACache(
        instance, provideACacheProvider.get());
    MineSchoolCollectSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    MineSchoolCollectSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private DiscountInfoSupplier injectDiscountInfoSupplier(DiscountInfoSupplier instance) {
    DiscountInfoSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    DiscountInfoSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    DiscountInfoSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * The message list, detail and set-read helpers use separate MembersInjector classes but pass in
   * the same three cached values.
   */
  private MessageListSupplier injectMessageListSupplier(MessageListSupplier instance) {
    MessageListSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MessageListSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    MessageListSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MessageDetailSupplier injectMessageDetailSupplier(MessageDetailSupplier instance) {
    MessageDetailSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MessageDetailSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    MessageDetailSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private MessageSetReadSupplier injectMessageSetReadSupplier(MessageSetReadSupplier instance) {
    MessageSetReadSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    MessageSetReadSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    MessageSetReadSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * The order confirm, evaluate and cancel helpers each return their argument unchanged after the
   * three setters. The public inject methods ignore that return value.
   */
  private OrderConfirmSupplier injectOrderConfirmSupplier(OrderConfirmSupplier instance) {
    OrderConfirmSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    OrderConfirmSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    OrderConfirmSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private OrderEvaluateSupplier injectOrderEvaluateSupplier(OrderEvaluateSupplier instance) {
    OrderEvaluateSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    OrderEvaluateSupplier_MembersInjector.injectMRetrofit(
        instance, provideRetrofitProvider.get());
    OrderEvaluateSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  private OrderCancelSupplier injectOrderCancelSupplier(OrderCancelSupplier instance) {
    OrderCancelSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    OrderCancelSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    OrderCancelSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Last helper. Like the others, it only fetches from providers built in initialize, so it adds
   * no new shared state.
   */
  private SystemParamSupplier injectSystemParamSupplier(SystemParamSupplier instance) {
    SystemParamSupplier_MembersInjector.injectMACache(instance, provideACacheProvider.get());
    SystemParamSupplier_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    SystemParamSupplier_MembersInjector.injectMPreferenceService(
        instance, provideSimplePreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the three modules until build. Its private constructor means instances come only from
   * DaggerCommonComponent.builder().
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private OssModule ossModule;

    private Builder() {
    }

    /**
     * Checks the modules in the order app, net, OSS and throws for the first one missing. For
     * example, with only netModule set, the message names AppModule, and the OssModule check is
     * never reached. The setters cannot store null, so a module is only missing here if its setter
     * was never called.
     */
    public CommonComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      if (ossModule == null) {
        throw new IllegalStateException(OssModule.class.getCanonicalName() + " must be set");
      }
      // The component reads each module from this builder once, during initialize. Later setter
      // calls on the same builder do not change a component already built. Calling build again
      // makes a second component with its own cached providers.
      return new DaggerCommonComponent(this);
    }

    /**
     * checkNotNull throws on a null argument right here, so a null module fails at this call
     * instead of later in build. Setting a module again replaces the earlier one, and returning
     * this allows chained calls in any order.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    /**
     * Same contract as netModule: null is rejected at once, and the last value set is the one
     * build uses.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same contract again. This module supplies only the OSSClient factory used for
     * SettingsSupplier.
     */
    public Builder ossModule(OssModule ossModule) {
      this.ossModule = Preconditions.checkNotNull(ossModule);
      return this;
    }
  }
}

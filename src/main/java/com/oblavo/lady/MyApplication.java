/*
 * Builds the app's dependency-injection components once at process start and exposes them through
 * static getters. onCreate runs the base class setup first. buildComponent then fills the four
 * static fields of ComponentHolder, and after that the local database helper is opened and
 * activity tracking is registered. Every getter in ComponentHolder only reads those static fields,
 * so code that asks for a component before onCreate has run gets null. getComponent gives the base
 * class the common component from the same holder.
 */
package com.oblavo.lady;

import com.oblavo.lady.component.BankComponent;
import com.oblavo.lady.component.CommonComponent;
import com.oblavo.lady.component.DaggerBankComponent;
import com.oblavo.lady.component.DaggerCommonComponent;
import com.oblavo.lady.component.DaggerGoodsWrapperComponent;
import com.oblavo.lady.component.DaggerUserSettingsComponent;
import com.oblavo.lady.component.GoodsWrapperComponent;
import com.oblavo.lady.component.UserSettingsComponent;
import com.oblavo.lady.database.PonyDBUtils;
import com.oblavo.lady.modules.AddressModule;
import com.oblavo.lady.modules.AppModule;
import com.oblavo.lady.modules.BankModule;
import com.oblavo.lady.modules.GoodsAndWrapperModule;
import com.oblavo.lady.modules.NetModule;
import com.oblavo.lady.modules.OssModule;
import com.oblavo.lady.utils.ActivityUtil;

import tom.hui.ren.core.BaseApplication;

public class MyApplication extends BaseApplication<CommonComponent> {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the database helper and activity tracking are set up, so the holder's fields
        // are already filled when either of those steps runs.
        buildComponent();
        PonyDBUtils.initHelper(this, "pony.db");
        ActivityUtil.track(this);
    }

    @Override
    public CommonComponent getComponent() {
        return ComponentHolder.getCommonComponent();
    }

    @Override
    public void buildComponent() {
        // The common component gets the application, the API base URL read from string resources
        // and an OSS module. Each of the other three builders here receives only its own module,
        // built from this application.
        ComponentHolder.sCommonComponent = DaggerCommonComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(getString(R.string.api_base_url)))
                .ossModule(new OssModule(this))
                .build();
        ComponentHolder.sGoodsWrapperComponent = DaggerGoodsWrapperComponent.builder()
                .goodsAndWrapperModule(new GoodsAndWrapperModule(this))
                .build();
        ComponentHolder.sBankComponent = DaggerBankComponent.builder()
                .bankModule(new BankModule(this))
                .build();
        ComponentHolder.sUserSettingsComponent = DaggerUserSettingsComponent.builder()
                .addressModule(new AddressModule(this))
                .build();
    }

    /**
     * 全局组件
     */
    public static class ComponentHolder {
        private static CommonComponent sCommonComponent;
        private static GoodsWrapperComponent sGoodsWrapperComponent;
        private static BankComponent sBankComponent;
        private static UserSettingsComponent sUserSettingsComponent;

        public static CommonComponent getCommonComponent() {
            return sCommonComponent;
        }

        public static GoodsWrapperComponent getGoodsWrapperComponent() {
            return sGoodsWrapperComponent;
        }

        public static BankComponent getUserBankComponent() {
            return sBankComponent;
        }

        public static UserSettingsComponent getUserSettingsComponent() {
            return sUserSettingsComponent;
        }
    }
}

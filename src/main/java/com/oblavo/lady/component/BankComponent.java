/*
 * Declares a singleton-scoped Dagger component built from BankModule that only fills the bank
 * fields of SettingsActivity.
 */
package com.oblavo.lady.component;

import com.oblavo.lady.biz.settings.SettingsActivity;
import com.oblavo.lady.modules.BankModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 银行卡组件
 * Dagger Components
 */
@Singleton
@Component(modules = BankModule.class)
public interface BankComponent {
    void inject(SettingsActivity mSettingsActivity);
}

/*
 * Declares a singleton-scoped component built from AddressModule that injects the add-address and
 * edit-address activities.
 */
package com.oblavo.lady.component;

import com.oblavo.lady.biz.address.add.AddressAddActivity;
import com.oblavo.lady.biz.address.edit.AddressEditActivity;
import com.oblavo.lady.modules.AddressModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AddressModule.class)
public interface UserSettingsComponent {
    void inject(AddressAddActivity activity);

    void inject(AddressEditActivity activity);
}

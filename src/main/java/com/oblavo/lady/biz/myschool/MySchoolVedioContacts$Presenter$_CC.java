package com.oblavo.lady.biz.myschool;

import tom.hui.ren.core.BasePersistence;

public final class MySchoolVedioContacts$Presenter$_CC
{
    public static BasePersistence $default$getPersistence(final MySchoolVedioContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}

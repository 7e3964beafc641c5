// Stands in for LocalizationActivity's OnLocaleChangedListener: told before and after a locale change.
package com.akexorcist.localizationactivity.core;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}

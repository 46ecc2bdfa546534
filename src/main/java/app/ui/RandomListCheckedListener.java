/*
 * Settings switch listener that stores the switch's checked state as the boolean preference
 * "swrandomlist": true when on, false when off.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.util.PreferenceHelper;

public final class RandomListCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment fragment;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Fragment fragment = this.fragment;
        // The state is written on every change, so the preference always matches the switch's last
        // position.
        if (isChecked) {
            PreferenceHelper.saveBoolean("swrandomlist", Boolean.TRUE, fragment.getContext());
        } else {
            PreferenceHelper.saveBoolean("swrandomlist", Boolean.FALSE, fragment.getContext());
        }
    }
    public RandomListCheckedListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
}

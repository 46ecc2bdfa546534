/*
 * Settings switch listener that stores the switch's checked state as the boolean preference
 * "swrepeat": true when on, false when off.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.util.PreferenceHelper;

public final class RepeatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment fragment;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Fragment fragment = this.fragment;
        // The state is written on every change, so the preference follows the switch.
        if (isChecked) {
            PreferenceHelper.saveBoolean("swrepeat", Boolean.TRUE, fragment.getContext());
        } else {
            PreferenceHelper.saveBoolean("swrepeat", Boolean.FALSE, fragment.getContext());
        }
    }
    public RepeatCheckedListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
}

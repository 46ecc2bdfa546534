/*
 * Button handler on the settings screen. It asks AppUtils to check for an app update and shows a
 * short check-update toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.AppUtils;

import com.galtario.wayanggolekasepsunandar889.R;

public final class CheckUpdateClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        AppUtils.checkUpdateApp(fragment.getContext());
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.check_update), 0).show();
    }
    public CheckUpdateClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Builds the settings screen. Three switches mirror boolean preferences stored through
 * PreferenceHelper, a text line shows the download folder path, and a row triggers an update
 * check. Each switch is first set from its stored value. Only then is it given a listener that
 * writes every change back under the same key.
 */
package app.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.galtario.wayanggolekasepsunandar889.R;

import java.io.File;

import app.ads.AppUtils;
import app.util.PreferenceHelper;

public class SettingFragment extends Fragment {
    public TextView version_name,pathlocation;
    public LinearLayout update;

    public SwitchCompat swshuffle,swrepeat,swrandomlist;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_setting, container, false);
        version_name=(TextView) view.findViewById(R.id.version_name);
        pathlocation=(TextView) view.findViewById(R.id.pathlocation);
        version_name.setText("10.21.89");

        update=(LinearLayout) view.findViewById(R.id.update);

        swshuffle=(SwitchCompat) view.findViewById(R.id.swshuffle);
        swrepeat=(SwitchCompat) view.findViewById(R.id.swrepeat);

        swrandomlist=(SwitchCompat) view.findViewById(R.id.swrandomlist);

        // The checked state is set before the listener is attached, so this initial sync does not
        // write the preference back.
        if (PreferenceHelper.getBoolean("swrepeat",getContext())){
            swrepeat.setChecked(true);
        } else {
            swrepeat.setChecked(false);
        }

        // Stores the new state under "swrepeat", the same key read above, so the switch shows it
        // the next time the screen opens.
        swrepeat.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    PreferenceHelper.saveBoolean("swrepeat",true, getContext());
                } else {
                    PreferenceHelper.saveBoolean("swrepeat",false, getContext());
                }
            }
        });

        if (PreferenceHelper.getBoolean("swshuffle",getContext())){
            swshuffle.setChecked(true);
        } else {
            swshuffle.setChecked(false);
        }

        // Same pattern as the repeat switch, using the "swshuffle" key for both the read and the
        // write.
        swshuffle.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    PreferenceHelper.saveBoolean("swshuffle",true, getContext());
                } else {
                    PreferenceHelper.saveBoolean("swshuffle",false, getContext());
                }
            }
        });

        if (PreferenceHelper.getBoolean("swrandomlist",getContext())){
            swrandomlist.setChecked(true);
        } else {
            swrandomlist.setChecked(false);
        }

        // Same pattern again, using the "swrandomlist" key.
        swrandomlist.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    PreferenceHelper.saveBoolean("swrandomlist",true, getContext());
                } else {
                    PreferenceHelper.saveBoolean("swrandomlist",false, getContext());
                }
            }
        });

        // Builds a relative path from the platform's Downloads folder name, the file separator and
        // the app name, such as "Download/" followed by the name. It is only displayed here.
        String file_download=Environment.DIRECTORY_DOWNLOADS+File.separator+getResources().getString(R.string.app_name);
        pathlocation.setText(file_download);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is shown right after the call, whatever checkUpdateApp finds.
                AppUtils.checkUpdateApp(getContext());
                Toast.makeText(getContext(),getResources().getString(R.string.check_update),Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}

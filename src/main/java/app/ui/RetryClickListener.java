/*
 * Retry handler for the downloads screen. It hides the empty notice, reloads downloads through
 * showDownload and shows a retry toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.galtario.wayanggolekasepsunandar889.R;

public final class RetryClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;
    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        // INVISIBLE keeps the notice's space in the layout.
        fragment.dialog_no_no_no.setVisibility(View.INVISIBLE);
        // showDownload sets the notice again based on the reload's result.
        fragment.showDownload(fragment.getContext());
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notif_retry), Toast.LENGTH_LONG).show();
    }
    public RetryClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}

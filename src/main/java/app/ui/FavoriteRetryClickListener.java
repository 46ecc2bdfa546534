/*
 * Retry handler for the favorites screen. It hides the empty notice, reloads favorites from the
 * database and shows a retry toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galtario.wayanggolekasepsunandar889.R;

import java.util.Objects;

public final class FavoriteRetryClickListener implements View.OnClickListener {
    public final FavoriteFragment fragment;
    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // Throws a NullPointerException at once if no fragment was supplied.
        Objects.requireNonNull(fragment);
        // The reload sets the notice again based on its result.
        FavoriteFragment.dialog_no_no_no.setVisibility(View.INVISIBLE);
        FavoriteFragment.showdataFavorite(fragment.getContext());
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.notif_retry), Toast.LENGTH_LONG).show();
    }
    public FavoriteRetryClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }
}

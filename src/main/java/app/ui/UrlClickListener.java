/*
 * Click handler that opens a link item's URL with ACTION_VIEW from the owning fragment, letting
 * the system choose the app.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.LinkItem;

import com.galtario.wayanggolekasepsunandar889.Fragments.FragmentAppList;

public final class UrlClickListener implements View.OnClickListener {
    public final FragmentAppList owner;
    public final LinkItem item;
    @Override
    public final void onClick(View view) {
        LinkItem linkItem = item;
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkItem.getUrl())));
    }
    public UrlClickListener(FragmentAppList owner, LinkItem item) {
        this.owner = owner;
        this.item = item;
    }
}

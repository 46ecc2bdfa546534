/*
 * Lists favorite ContentItem entries in a RecyclerView, filters them by title, starts playback in
 * PlayerActivity, and removes an entry after the user confirms. As in the category list, the
 * adapter shows the caller's own list and filters against a copy made in the constructor. Removal
 * deletes the entry through DatabaseHandler and then calls FavoriteFragment and PlaylistFragment
 * to reload. The adapter never removes the row from its own list, so the row disappears only
 * through those reloads.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.util.DatabaseHandler;
import app.util.PreferenceHelper;
import app.model.ContentItem;
import app.ui.FavoriteFragment;
import app.ui.PlaylistFragment;

import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;
import com.galtario.wayanggolekasepsunandar889.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> implements Filterable {

    private Context context;
    /**
     * The empty default is replaced in the constructor. The stored reference is then the caller's
     * list, which publishResults mutates in place.
     */
    private List<ContentItem> itemLists = Collections.emptyList();
    /**
     * Filled once in the constructor and used as the source for every filter run.
     */
    private List<ContentItem> itemListAll = new ArrayList<>();

    public FavoriteAdapter(Context context, List<ContentItem> itemLists) {
        this.context = context;
        this.itemLists = itemLists;
        this.itemListAll.addAll(itemLists);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                List<ContentItem> filteredList = new ArrayList<>();
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList.addAll(itemListAll);
                } else {
                    for (ContentItem item : itemListAll) {
                        // The match is a case-insensitive substring test on the raw title. A null
                        // or empty query returns every snapshot item.
                        if (item.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Refilling the shared list and then calling notifyDataSetChanged redraws all rows
                // with the filter result.
                itemLists.clear();
                itemLists.addAll((List) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list, parent, false);
        return new FavoriteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        final ContentItem item = itemLists.get(position);
        // Hyphens are shown as spaces, so "Lakon-Satu" displays as "Lakon Satu". The unchanged
        // title is still what goes to the player and the filter.
        holder.name.setText(item.getTitle().replace("-", " "));
        holder.description.setText(item.getDescription());
        // The count is the integer that PreferenceHelper holds under the item's file value. It
        // becomes text through string concatenation.
        holder.viewCount.setText("" + PreferenceHelper.getInteger(item.getFile(), context));
        // position is captured when the row is bound and sent as POSITION, so it counts within the
        // currently filtered list, not the snapshot. The ad call casts context to Activity, which
        // throws ClassCastException if the adapter was built with any other Context.
        holder.linearLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("POSITION", position);
            intent.putExtra("ID_AUDIO", item.getFile());
            intent.putExtra("ID_NAME", item.getTitle());
            intent.putExtra("ID_DESCRIPSI", item.getDescription());
            intent.putExtra("ID_IMAGE", item.getType());
            PlayerActivity.releaseExoPlayer();
            context.startActivity(intent);
            AdManager.showInterstitialAd((Activity) context);
        });

        if (item.getType().contains("https://")) {
            Picasso.get().load(item.getType()).placeholder(R.drawable.ic_account_circle_black_24dp).into(holder.picture);
        } else {
            holder.picture.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher_round));
        }

        // Puts the delete icon on the button slot of the shared custom_list layout. Any exception
        // from the drawable lookup is ignored.
        try {
            holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delete));
        } catch (Exception e) {
        }

        holder.btn_fav.setOnClickListener(view -> new AlertDialog.Builder(context).setMessage(R.string.remove)
                .setCancelable(true).setPositiveButton(R.string.btn_ok, (dialog, id) -> {
                    // Deletion is keyed by the item's file value. The two refresh calls share one
                    // try block, so an exception in the first one skips the second, and both
                    // failures are ignored.
                    DatabaseHandler sqLite = new DatabaseHandler(context);
                    sqLite.removeFavorite(item.getFile());
                    try {
                        FavoriteFragment.showdataFavorite(context);
                        PlaylistFragment.loadJSON(context);
                    } catch (Exception e) {
                    }
                }).show());
    }


    @Override
    public int getItemCount() {
        return itemLists.size();
    }


    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView description;
        public TextView viewCount;
        public LinearLayout linearLayout;
        public ImageView btn_fav;
        public RoundedImageView picture;


        public FavoriteViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.text);
            description = view.findViewById(R.id.description);
            viewCount = view.findViewById(R.id.viewCount);
            linearLayout = view.findViewById(R.id.linearLayout);
            btn_fav = view.findViewById(R.id.btn_fav);
            picture = view.findViewById(R.id.picture);
        }

    }

}

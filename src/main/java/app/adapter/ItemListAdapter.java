/*
 * Feeds a RecyclerView with ContentItem rows and lets the user search them by title. The adapter
 * keeps two lists. itemLists is the caller's own list, which is shown and rewritten in place.
 * itemListAll is a private snapshot taken at construction, and every search starts from it.
 * Binding a row reads a play count from preferences, loads artwork and checks the favorites
 * database. The row's handlers then open the player or toggle the favorite. A null entry in the
 * shown list is drawn with the loading layout instead of a row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.ContentItem;
import app.util.DatabaseHandler;
import app.util.PreferenceHelper;

import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;
import com.galtario.wayanggolekasepsunandar889.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Used for resources, database and preference access, and as the origin of the player launch.
     * The click handler casts it to Activity, so it must be one.
     */
    private Context context;
    /**
     * Unfiltered copy of the items as given to the constructor. Search results are always drawn
     * from here, so an empty query brings back the full set.
     */
    private List<ContentItem> itemListAll;
    /**
     * The same list object the caller passed in, not a copy. Publishing filter results therefore
     * rewrites the caller's list too.
     */
    private List<ContentItem> itemLists;

    public ItemListAdapter(Context context, List<ContentItem> items) {
        this.context = context;
        itemLists = items;
        // Takes the snapshot before any filtering empties and refills itemLists.
        itemListAll = new ArrayList();
        itemListAll.addAll(itemLists);
    }

    /**
     * Holds one row's views plus its favorite flag. The favorite button reads the flag to decide
     * whether a tap adds or removes.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public boolean favorite = false;
        public ImageView btn_fav;
        public TextView description;
        public LinearLayout linearLayout;
        public TextView name;
        public RoundedImageView picture;
        public TextView viewCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text);
            description = itemView.findViewById(R.id.description);
            viewCount = itemView.findViewById(R.id.viewCount);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            btn_fav = itemView.findViewById(R.id.btn_fav);
            picture = itemView.findViewById(R.id.picture);
        }
    }

    /**
     * Holder for the loading row. Binding leaves it exactly as inflated.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                ArrayList arrayList = new ArrayList();
                if (charSequence == null || charSequence.length() == 0) {
                    arrayList.addAll(ItemListAdapter.this.itemListAll);
                } else {
                    for (ContentItem contentItem : ItemListAdapter.this.itemListAll) {
                        if (contentItem.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            arrayList.add(contentItem);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list's contents in place and redraws every row. Positions
                // bound before this no longer point at the same items.
                itemLists.clear();
                itemLists.addAll((ArrayList) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        List<ContentItem> list = itemLists;
        // A null list yields zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null entry selects the loading layout (type 1), and any item selects the row layout
        // (type 0).
        return itemLists.get(i) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ItemViewHolder) {
            itemRows((ItemViewHolder) holder, i);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only type 0 gets the row layout. Every other value falls through to the loading layout.
        if (i == 0) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list, viewGroup, false));
        }
        return new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cus_loading, viewGroup, false));
    }

    private void showLoadingView(LoadingViewHolder loadingViewHolder, int i) {
    }

    private void itemRows(ItemViewHolder holder, final int position) {

        // position indexes the shown, possibly filtered, list. The player receives that same index
        // as POSITION.
        final ContentItem currentItem = itemLists.get(position);
        holder.name.setText(currentItem.getTitle());
        holder.description.setText(currentItem.getDescription());
        // The play count is read from preferences, keyed by the item's file value, and shown as
        // plain digits.
        holder.viewCount.setText(new StringBuilder().append(PreferenceHelper.getInteger(currentItem.getFile(), context)).toString());


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("POSITION", position);
                intent.putExtra("ID_AUDIO", currentItem.getFile());
                intent.putExtra("ID_NAME", currentItem.getTitle());
                intent.putExtra("ID_DESCRIPSI", currentItem.getDescription());
                intent.putExtra("ID_IMAGE", currentItem.getType());
                // Stops any running player before the new player screen starts.
                PlayerActivity.releaseExoPlayer();
                context.startActivity(intent);
                // The interstitial is requested right after the launch, using the adapter's
                // context as the Activity.
                AdManager.showInterstitialAd((Activity) context);
            }
        });

        // the type field holds the image URL for remote items
        if (!currentItem.getType().contains("https://")) {
            holder.picture.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher_round));
        } else {
            RequestCreator builder = Picasso.get()
                .load(currentItem.getType());
            // The placeholder shows while Picasso loads the image into the rounded view.
            builder.placeholder(R.drawable.ic_account_circle_black_24dp);
            builder.into(holder.picture, null);
        }


        // The favorites table is queried once per bind, by the item's file value. An empty result
        // marks the row as not a favorite.
        List<ContentItem> fav = new DatabaseHandler(context).getSingleFavorite(currentItem.getFile());
        if (fav.size() == 0) {
            holder.favorite = false;
            holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
        } else if (fav.get(0).getFile().equals(currentItem.getFile())) {
            holder.favorite = true;
            holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
        }

        // The tap trusts the holder's flag and does not query again. Removal is by file value. An
        // added copy has the favorite label string and a space put in front of its description.
        holder.btn_fav.setOnClickListener(v -> {
            DatabaseHandler databaseHandler = new DatabaseHandler(context);
            if (holder.favorite) {
                databaseHandler.removeFavorite(currentItem.getFile());
                holder.btn_fav.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_baseline_favorite_border_24));
                holder.favorite = false;
                Toast.makeText(v.getContext(), "Favorite remove", Toast.LENGTH_SHORT).show();
            } else {
                databaseHandler.AddtoFavorite(new ContentItem(currentItem.getFile(), currentItem.getTitle(), context.getResources().getString(R.string.nav_favorite) + " " + currentItem.getDescription(), currentItem.getType()));
                holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
                holder.favorite = true;
                Toast.makeText(v.getContext(), "Favorite add", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

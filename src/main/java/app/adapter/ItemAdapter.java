/*
 * Shows ContentItem entries in the shared custom_list row layout, with no filtering or deletion;
 * tapping a row starts PlayerActivity for that item. The adapter keeps the caller's list object
 * itself, so getItemCount and onBindViewHolder read whatever the caller has put in it. As with any
 * RecyclerView adapter, such changes appear only after the adapter is notified.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.util.PreferenceHelper;
import app.model.ContentItem;

import com.galtario.wayanggolekasepsunandar889.Activity.PlayerActivity;
import com.galtario.wayanggolekasepsunandar889.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private Context context;
    private List<ContentItem> itemLists = Collections.emptyList();

    public ItemAdapter(Context context, List<ContentItem> itemLists) {
        this.context = context;
        this.itemLists = itemLists;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final ContentItem item = itemLists.get(position);
        // Hyphens in the title are shown as spaces. The view count is the integer that
        // PreferenceHelper stores under the item's file value.
        holder.name.setText(item.getTitle().replace("-", " "));
        holder.description.setText(item.getDescription());
        holder.viewCount.setText("" + PreferenceHelper.getInteger(item.getFile(), context));
        // Unlike the favorites list, no POSITION extra is sent. releaseExoPlayer runs before the
        // new activity starts. The interstitial call casts context to Activity, so any other
        // Context throws ClassCastException.
        holder.linearLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, PlayerActivity.class);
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

        // The button slot shows a history icon and gets no click listener in this adapter. Errors
        // from the drawable lookup are ignored.
        try {
            holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_history_24));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return itemLists.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView description;
        public TextView viewCount;
        public LinearLayout linearLayout;
        public ImageView btn_fav;
        public RoundedImageView picture;

        public ItemViewHolder(View view) {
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

/*
 * Binds a list of CategoryData to card rows in a RecyclerView, filters the rows by category name,
 * and opens DetailListCategory when a card is tapped. The constructor keeps the caller's list as
 * the displayed list and copies its contents into a second list. The filter always searches that
 * copy and writes its result back into the displayed list. getItemCount and onBindViewHolder
 * therefore follow the result of the last filter run.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryData;

import com.galtario.wayanggolekasepsunandar889.Activity.DetailListCategory;
import com.galtario.wayanggolekasepsunandar889.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> implements Filterable {

    private Context context;
    /**
     * This is the same list object the caller passed in, not a copy. publishResults clears and
     * refills it, so the caller's list holds the filtered contents too.
     */
    private List<CategoryData> itemLists;
    /**
     * This is a snapshot taken once in the constructor. Items added to the caller's list
     * afterwards are never searched by the filter.
     */
    private List<CategoryData> itemListAll = new ArrayList<>();

    public CategoryAdapter(Context context, List<CategoryData> itemLists) {
        this.context = context;
        this.itemLists = itemLists;
        this.itemListAll = new ArrayList<>();
        this.itemListAll.addAll(itemLists);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                List<CategoryData> filteredList = new ArrayList<>();
                // A null or empty query restores every snapshot item. Otherwise the match is a
                // case-insensitive substring test on the name: query "ek" keeps a category named
                // "Golek".
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList.addAll(itemListAll);
                } else {
                    for (CategoryData category : itemListAll) {
                        if (category.getCatname().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredList.add(category);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Clearing before adding replaces the whole contents. notifyDataSetChanged then
                // redraws every row, because no finer change events are computed.
                itemLists.clear();
                itemLists.addAll((List) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_category, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final CategoryData itemCategory = itemLists.get(position);
        holder.tv_cat.setText(itemCategory.getCatname());

        // Picasso shows the placeholder until the image at getCatimg has loaded into the row.
        Picasso.get().load(itemCategory.getCatimg()).placeholder(R.drawable.ic_account_circle_black_24dp).into(holder.img_cat);

        // The name and image are sent as extras under ID_CAT_NAME and ID_CAT_IMG. They are read
        // from the bound item, not from the position, so a later filter does not change what a
        // tapped card sends.
        holder.cv_cat.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), DetailListCategory.class);
            intent.putExtra("ID_CAT_NAME", itemCategory.getCatname());
            intent.putExtra("ID_CAT_IMG", itemCategory.getCatimg());
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return itemLists.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CardView cv_cat;
        public TextView tv_cat;
        public ImageView img_cat;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            cv_cat = itemView.findViewById(R.id.cv_cat);
            tv_cat = itemView.findViewById(R.id.tv_cat);
            img_cat = itemView.findViewById(R.id.img_cat);
        }

    }

}

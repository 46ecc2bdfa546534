/*
 * Lists favorites from the local database in a FavoriteAdapter, with a notice when there are none.
 * The list is reversed so the last entry shows on top. The views, list and adapter are static, so
 * FavoriteRetryClickListener can reload through the static showdataFavorite. That method depends
 * on onCreateView having assigned those views. Search text is passed to the current adapter's
 * filter.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavoriteAdapter;
import app.model.ContentItem;
import app.util.DatabaseHandler;

import com.galtario.wayanggolekasepsunandar889.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {

    /**
     * Shared by all instances. Each load replaces it with a fresh database result.
     */
    public static List<ContentItem> mItemList = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static LinearLayout dialog_no_no_no;
    public static CardView card_retry_favorite;
    public static FavoriteAdapter mAdapter;
    public static LinearLayoutManager linearLayoutManager;
    public Toolbar toolbar;

    public FavoriteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorite, container, false);
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        dialog_no_no_no = (LinearLayout) v.findViewById(R.id.dialog_no_no_no);
        card_retry_favorite = (CardView) v.findViewById(R.id.card_retry_favorite);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Uses the same reversed layout as the downloads list.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        showdataFavorite(getContext());

        // The retry card reloads through the static method, which uses the views assigned just
        // above.
        card_retry_favorite.setOnClickListener(new FavoriteRetryClickListener(this));

        return v;
    }

    /**
     * Reads the favorites, shows or hides the notice depending on whether any exist, and attaches
     * a new adapter. Called before onCreateView, it fails on the still-null static views.
     */
    public static void showdataFavorite(Context ctx) {
        mItemList = new DatabaseHandler(ctx)
                .getAllDataFavorite();

        if (mItemList.size() == 0) {
            dialog_no_no_no.setVisibility(View.VISIBLE);
        } else {
            dialog_no_no_no.setVisibility(View.INVISIBLE);
        }
        mAdapter = new FavoriteAdapter(ctx, mItemList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        MenuItem m = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) m.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The query goes to whichever adapter the last reload created.
                mAdapter.getFilter().filter(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);

    }
}

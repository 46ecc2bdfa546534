/*
 * Lists downloaded items from the local database in an ItemListAdapter, in reversed order, with a
 * notice when there are none. The search field filters that adapter by title. RetryClickListener
 * reloads the list through showDownload.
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.model.ContentItem;
import app.util.DatabaseHandler;

import com.galtario.wayanggolekasepsunandar889.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends Fragment {
    public RecyclerView recyclerView;
    public ItemListAdapter mAdapter;
    public List<ContentItem> mItemList = new ArrayList<>();
    public LinearLayout dialog_no_no_no;
    public CardView card_retry_download;
    public LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download, container, false);
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        dialog_no_no_no = (LinearLayout)v.findViewById(R.id.dialog_no_no_no);
        card_retry_download = (CardView)v.findViewById(R.id.card_retry_download);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout puts the list's last entry at the top of the screen.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Needs recyclerView and dialog_no_no_no to be assigned above, because showDownload
        // touches both.
        showDownload(getContext());
        card_retry_download.setOnClickListener(new RetryClickListener(this));
        return v;

    }

    public void showDownload(Context ctx) {
        // Empties the list the previous adapter was given, before the field points at a fresh
        // database result.
        mItemList.clear();
        mItemList = new DatabaseHandler(ctx).getAllDataDownload();
        if (mItemList.size()==0){
            dialog_no_no_no.setVisibility(View.VISIBLE);
        } else {
            dialog_no_no_no.setVisibility(View.INVISIBLE);
        }
        // A new adapter is built on each load, so its search snapshot reflects this load. It
        // shares mItemList, which filtering rewrites in place.
        mAdapter = new ItemListAdapter(ctx, mItemList);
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
                // Filters by title off the main thread and publishes the matches back into
                // mItemList.
                mAdapter.getFilter().filter(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);

    }
}

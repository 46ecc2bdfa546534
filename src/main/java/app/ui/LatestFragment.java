/*
 * Shows the latest items from the local database in an ItemListAdapter, loaded once when the view
 * is created. When there are none, a notice is shown in place of the list. The fragment declares
 * no options menu, so this screen has no search.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.model.ContentItem;
import app.util.DatabaseHandler;

import com.galtario.wayanggolekasepsunandar889.R;

import java.util.ArrayList;
import java.util.List;

public class LatestFragment extends Fragment {

    public List<ContentItem> mItemList = new ArrayList<>();
    public RecyclerView recyclerView;
    public ItemListAdapter mAdapter;
    public LinearLayoutManager linearLayoutManager;
    public LinearLayout dialog_error_con;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_latest, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);
        dialog_error_con = (LinearLayout)v.findViewById(R.id.dialog_no_latest);
        // GONE, unlike INVISIBLE, frees the notice's space while rows are shown.
        dialog_error_con.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);

        loadDataLatest(getContext());

        return v;
    }

    private void loadDataLatest(Context ctx) {
        // Clearing only affects the previous list. The field then takes the new database result,
        // and the notice follows its size.
        mItemList.clear();
        mItemList = new DatabaseHandler(ctx).getLatest();
        if (mItemList.size() == 0) {
            dialog_error_con.setVisibility(View.VISIBLE);
        } else {
            dialog_error_con.setVisibility(View.GONE);
        }
        mAdapter = new ItemListAdapter(ctx, mItemList);
        recyclerView.setAdapter(mAdapter);
    }

}

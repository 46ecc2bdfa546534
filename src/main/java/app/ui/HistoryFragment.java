/*
 * Shows stored history rows in a list, reading them through DatabaseHandler and trimming the store
 * when it grows past AppConstants.maxListHistory. The views, adapter and handler are static fields
 * filled in onCreateView, so the static showdata can only run after the view has been created. The
 * delete menu item wipes the history and redraws the list through the same showdata path.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtario.wayanggolekasepsunandar889.R;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import app.adapter.ItemAdapter;
import app.model.ContentItem;
import app.util.DatabaseHandler;

public class HistoryFragment extends Fragment {

    public static RecyclerView recyclerView;
    public static ItemAdapter mAdapter;
    public static LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by the list getAllData returns on each showdata call, so a reference taken to an
     * older list will not see later updates.
     */
    public static List<ContentItem> mItemList = new ArrayList<>();

    public static LinearLayout dialog_no_no_no;
    public static DatabaseHandler databaseHandler;


    public HistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Reloads all rows, sets the empty-state panel from that count, then trims at most one row per
     * call. For example, if the limit were 20 and 21 rows came back, the row at index 0 is deleted
     * and the list is read again, leaving 20.
     */
    public static void showdata(Context context) {
        mItemList.clear();
        mItemList = databaseHandler.getAllData();
        if (mItemList.size() == 0) {
            dialog_no_no_no.setVisibility(View.VISIBLE);
        } else {
            dialog_no_no_no.setVisibility(View.INVISIBLE);
        }

        if (mItemList.size() > AppConstants.maxListHistory) {
            databaseHandler.deleteHistory(mItemList.get(0));
            mItemList = databaseHandler.getAllData();
        }
        mAdapter = new ItemAdapter(context, mItemList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_history, container, false);


        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        databaseHandler = new DatabaseHandler(getContext());

        linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout draws later list entries before earlier ones.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        dialog_no_no_no = (LinearLayout) view.findViewById(R.id.dialog_no_no_no);

        // Runs last because showdata reads recyclerView, databaseHandler and dialog_no_no_no,
        // which are all assigned just above.
        showdata(getContext());

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // After the wipe, showdata finds zero rows and makes the empty-state panel visible.
            databaseHandler.deleteAllHistory();
            showdata(getContext());
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows the category grid, and handles retry and search for it. The rows are read from the local
 * database, but only when the network is reported available. All state lives in static fields, so
 * the static showDataCategory can run without the fragment instance. It still needs onCreateView
 * to have assigned the views and the column count first. Offline, it shows the connection error
 * panel and builds no adapter, and the retry button hides that panel and tries again. Search text
 * reaches the category adapter's filter once an adapter exists.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.model.CategoryData;
import app.util.DatabaseHandler;
import app.util.NetworkUtil;

import com.galtario.wayanggolekasepsunandar889.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryFragment extends Fragment {


    /**
     * These fields are static, so every instance and caller shares these views and lists. Each new
     * onCreateView replaces them.
     */
    public static RecyclerView recyclerView;
    public static CategoryAdapter mAdapter;
    public static List<CategoryData> mItemList = new ArrayList<>();
    public static LinearLayout dialog_error_con, dialog_no_category;
    public static LinearLayoutManager linearLayoutManager;
    public static AppCompatButton btn_retry;
    /**
     * Grid column count. It is set in onCreateView and read by showDataCategory.
     */
    public static int columns;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);

        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerviewOnline);
        dialog_error_con = (LinearLayout)v.findViewById(R.id.dialog_error_con);
        // Both notices start hidden, and showDataCategory decides which one to show.
        dialog_error_con.setVisibility(View.INVISIBLE);

        dialog_no_category = (LinearLayout)v.findViewById(R.id.dialog_no_category);
        dialog_no_category.setVisibility(View.INVISIBLE);

        // one grid column per 130dp of screen width
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float density  = getResources().getDisplayMetrics().density;
        float dpWidth  = outMetrics.widthPixels / density;
        // Example: a width of 1080 px at density 2.625 is about 411.4 dp, and 411.4 / 130 is 3.16,
        // which rounds to 3 columns.
        columns = (int) Math.round(dpWidth/130);

        // Must run after the column count is computed, because the grid layout manager is built
        // from it.
        showDataCategory(getContext());

        btn_retry = (AppCompatButton) v.findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_error_con.setVisibility(View.INVISIBLE);
                showDataCategory(getContext());
                Toast.makeText(getContext(), getResources().getString(R.string.notif_retry), Toast.LENGTH_LONG).show();
            }
        });
        return v;
    }

    public static void showDataCategory(Context ctx) {
        // Network availability gates the load even though the rows themselves come from the
        // database.
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            // Empties the old list, which the previous adapter still holds, before the field is
            // pointed at a new result.
            mItemList.clear();
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new GridLayoutManager(ctx, columns);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // When the table is empty the notice is shown, and an empty adapter is still attached.
            mItemList = new DatabaseHandler(ctx).getAllDataCategory();
            if (mItemList.size() == 0) {
                dialog_no_category.setVisibility(View.VISIBLE);
            }
            // The list is shuffled on every load, so the category order changes each time.
            Collections.shuffle(mItemList);
            mAdapter = new CategoryAdapter(ctx, mItemList);
            recyclerView.setAdapter(mAdapter);

        } else {
            dialog_error_con.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        MenuItem m = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) m.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // no adapter exists while offline
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);

    }


}

/*
 * Builds a searchable list from the bundled playlist.json asset. loadJSONFromAsset reads the raw
 * text, and loadJSON parses it into ContentItem objects in the shared static mItemList and
 * installs a fresh ItemListAdapter on the static recyclerView. onCreateView wires up the views
 * before the first load, and a retry button repeats the load. The search box in the options menu
 * filters through the adapter's Filter as the user types.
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtario.wayanggolekasepsunandar889.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ItemListAdapter;
import app.model.ContentItem;
import app.util.DatabaseHandler;

public class PlaylistFragment extends Fragment {

    public static RecyclerView recyclerView;
    public static AppCompatTextView notif_no_data;
    public static ItemListAdapter mAdapter;

    public static LinearLayout dialog_error_con;
    public static AppCompatButton btn_retry;
    public static DatabaseHandler databaseHandlerm;

    public static List<ContentItem> mItemList = new ArrayList<>();

    public PlaylistFragment() {
        // Required empty public constructor
    }

    /**
     * Expects a top-level object whose "items" array holds objects with string fields file, title,
     * description and type. If any lookup throws JSONException, the error is only printed. Rows
     * parsed before the failure stay in mItemList, and the previous adapter stays on the view.
     */
    public static void loadJSON(Context context) {
        // Cleared first so that a repeated load, such as one from the retry button, does not
        // append a second copy of every entry.
        mItemList.clear();
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));

            JSONArray m_jArry = obj.getJSONArray("items");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                ContentItem model = new ContentItem(jo_inside.getString("file"),
                        jo_inside.getString("title"),
                        jo_inside.getString("description"),
                        jo_inside.getString("type")
                );
                mItemList.add(model);
            }
            mAdapter = new ItemListAdapter(context, mItemList);
            recyclerView.setAdapter(mAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On
     * IOException the trace is printed and null is returned instead of text.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("playlist.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The listener uses the static mAdapter, so it relies on loadJSON having installed an
        // adapter before the first keystroke.
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(
                            String query) {
                        mAdapter.getFilter()
                                .filter(query);
                        // Filtering runs on every text change, not only on submit. Returning false
                        // leaves the SearchView's default handling in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(
                            String query) {
                        return false;
                    }
                }
        );
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_main_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        notif_no_data = (AppCompatTextView) view.findViewById(R.id.notif_no_data);

        dialog_error_con = (LinearLayout) view.findViewById(R.id.dialog_error_con);

        // The error panel starts hidden. Only the retry handler below changes its visibility, and
        // it hides the panel again.
        dialog_error_con.setVisibility(View.INVISIBLE);

        setHasOptionsMenu(true);
        databaseHandlerm = new DatabaseHandler(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that its own size does not change with the adapter's contents, so it
        // can skip some layout passes.
        recyclerView.setHasFixedSize(true);

        // The layout manager must be set before this call, because loadJSON attaches the adapter
        // to recyclerView.
        loadJSON(getContext());

        btn_retry = (AppCompatButton) view.findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel, reloads the asset, then shows a toast whether or not the reload
                // parsed.
                dialog_error_con.setVisibility(View.INVISIBLE);
                loadJSON(getContext());
                Toast.makeText(getContext(), getResources().getString(R.string.notif_retry), Toast.LENGTH_LONG).show();
            }
        });

        return view;
    }
}

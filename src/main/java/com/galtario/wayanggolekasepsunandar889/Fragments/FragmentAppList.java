/*
 * Shows a list of apps read live from the "appdata" database node, one row per child parsed into
 * LinkItem. onCreateView builds a reversed list, keeps the node synced and wires a
 * FirebaseRecyclerAdapter whose rows show a title, image, fixed five-star rating, a click handler,
 * and a badge when the app's package is installed on the device. The adapter listens only between
 * onStart and onStop, and its data callback hides the loading view.
 */
package com.galtario.wayanggolekasepsunandar889.Fragments;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LinkItem;
import app.ui.UrlClickListener;
import c.c.a.b.c_2;
import c.c.a.b.d_2;
import c.e.d.n.f_2;
import c.e.d.n.g_2;
import c.e.d.n.n;

import com.galtario.wayanggolekasepsunandar889.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class FragmentAppList extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public FirebaseRecyclerAdapter<LinkItem, FragmentAppList.AppViewHolder> adapter;
    public g_2 databaseReference;
    public d_2<LinkItem> options;
    private LinearLayout loadingProsesMoreApp;
    private PackageManager packageManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myInflaterView = inflater.inflate(R.layout.fragment_applist,container,false);
        recyclerView = (RecyclerView) myInflaterView.findViewById(R.id.recyclerapp);

        loadingProsesMoreApp = (LinearLayout)myInflaterView.findViewById(R.id.loadingProsesMoreApp);
        packageManager = getContext().getPackageManager();

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout with stack-from-end puts the last child in query order at the top of the
        // list.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        databaseReference = c.e.d.n.i.a().b().e("appdata");
        // Keep this reference synced
        if (!databaseReference.b.isEmpty() && databaseReference.b.C().equals(c.e.d.n.v.b_2.d)) {
            // The guard throws only for a non-empty path whose first key matches the one named in
            // the message; "appdata" is built just above and passes.
            throw new f_2("Can't call keepSynced() on .info paths.");
        }
        databaseReference.a.l(new n(databaseReference, true));
        // The parser maps each child snapshot onto LinkItem, and the snapshot array pairs it with
        // the reference for the options.
        c.c.a.b.b_2 parser = new c.c.a.b.b_2<>(LinkItem.class);
        c_2 snapshots = new c_2<>(databaseReference, parser);
        options = new d_2<>(snapshots, null, null);
        adapter = new FirebaseRecyclerAdapter<LinkItem, AppViewHolder>(options) {
            @Override
            public void onBindViewHolder(@NonNull AppViewHolder holder, int position, @NonNull LinkItem model) {
                holder.judul.setText(model.getTitle());
                holder.relativeLayout.setOnClickListener(new UrlClickListener(FragmentAppList.this, model));

                Picasso.get().load(model.getImg()).placeholder(R.drawable.ic_account_circle_black_24dp).into(holder.imageView);
                // Every row gets the same rating of 5, whatever the model holds.
                holder.ratingBar.setRating(5);
                holder.rate_num.setText("5");

                // The package name is the "id" query parameter of the item URL, e.g. a URL ending
                // in "?id=com.example.app" yields "com.example.app".
                String packagename = Uri.parse(model.getUrl()).getQueryParameter("id");

                // Both branches set visibility because holders are reused; a recycled row would
                // otherwise keep the previous item's badge state.
                if (isAppInstalled(packagename,packageManager)) {
                    holder.layoutNotifInstalled.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the badge's space, so rows keep the same layout whether the
                    // app is installed or not.
                    holder.layoutNotifInstalled.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onDataChanged() {
                // Runs after each batch of data changes; hiding is idempotent, so after the first
                // load the loading view stays gone.
                loadingProsesMoreApp.setVisibility(View.GONE);
            }

            @NonNull
            @Override
            public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new AppViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.customapp,parent,false));
            }
        };
        recyclerView.setAdapter(adapter);
        return myInflaterView;
    }

    private boolean isAppInstalled(String packageName,PackageManager packageManager) {
        try {
            // Flag 0 asks for no extra details; only whether NameNotFoundException is thrown
            // decides the result.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is created in onCreateView, which runs before onStart, so it exists here;
        // each start is paired with the stop in onStop.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    /**
     * Looks up each view once per inflated row, so binding only sets values on stored references.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView judul,rate_num;
        public RoundedImageView imageView;
        public LinearLayout relativeLayout;
        public LinearLayout layoutNotifInstalled;
        public RatingBar ratingBar;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);

            judul = (TextView)itemView.findViewById(R.id.txtTitle);
            rate_num = (TextView)itemView.findViewById(R.id.rate_num);
            relativeLayout = (LinearLayout)itemView.findViewById(R.id.relativCategory);
            layoutNotifInstalled = (LinearLayout)itemView.findViewById(R.id.layoutNotifInstalled);
            imageView = (RoundedImageView)itemView.findViewById(R.id.imgAppCat);
            ratingBar = (RatingBar)itemView.findViewById(R.id.rb_app);
        }
    }
}

/* Stand-in for FirebaseUI for the Realtime Database (minified names), whose real package needs the
 * database client that is not served: works on the stand-in database in c.e.d.n. */
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.b.c_2;
import c.c.a.b.d_2;
import c.e.d.n.e_2;
import c.e.d.n.p;
import c.e.d.n.t.q0;
import c.e.d.n.v.m;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over the children of a reference, kept while it listens. */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final c_2<T> snapshots;
    private final List<T> rows = new ArrayList<>();
    private final p listener = new p() {
        @Override
        public void onDataChange(c.e.d.n.d_2 snapshot) {
            rows.clear();
            for (m child : snapshot.a) {
                rows.add(snapshots.parser.a(new c.e.d.n.d_2(child.key, child.value)));
            }
            // Redraws all rows on each change, unlike FirebaseUI, which notifies only the items
            // inserted, changed, moved or removed.
            notifyDataSetChanged();
            onDataChanged();
        }

        @Override
        public void onCancelled(e_2 error) {
        }
    };

    public FirebaseRecyclerAdapter(d_2<T> options) {
        this.snapshots = options.snapshots;
    }

    public void startListening() {
        snapshots.reference.a(new q0(snapshots.reference.a, listener, snapshots.reference.b()));
    }

    public void stopListening() {
        snapshots.reference.c(listener);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, rows.get(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    public void onDataChanged() {
    }
}

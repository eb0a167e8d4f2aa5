// Stand-in for FirebaseUI's database module (not served by a package registry): a RecyclerView
// adapter that, between startListening and stopListening, shows the children of its query, each
// turned into the model class and handed to onBindViewHolder.
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseRecyclerOptions<T> options;
    private List<DataSnapshot> snapshots = new ArrayList<>();
    /**
     * Unlike FirebaseUI, which reports each insert, change, move and removal as its own item
     * notification, this stub replaces the whole list and redraws every row on each change.
     */
    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            List<DataSnapshot> children = new ArrayList<>();
            for (DataSnapshot child : snapshot.getChildren()) {
                children.add(child);
            }
            snapshots = children;
            notifyDataSetChanged();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        options.query.addValueEventListener(listener);
    }

    public void stopListening() {
        options.query.removeEventListener(listener);
        snapshots = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, snapshots.get(position).getValue(options.modelClass));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}

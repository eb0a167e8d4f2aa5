/*
 * Shows the entries stored under bus/route1 in the Firebase Realtime Database as a scrolling list.
 * onCreateView builds the list and a FirebaseRecyclerAdapter fed by a key-ordered query. Each
 * child record becomes a Route, and its time, bus and place fill one bus_time row through
 * RouteViewHolder. The adapter listens for changes only from onStart to onStop, so it must already
 * exist by then; onCreateView, which the fragment lifecycle runs before onStart, creates it.
 */
package com.bu.badman.contactbu.route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bu.badman.contactbu.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class Route1Fragment extends Fragment {
    private View rootView;
    private RecyclerView deptRecycleView;

    private DatabaseReference deptDatabase;
    private FirebaseRecyclerAdapter<Route, RouteViewHolder> mPeopleRVAdapter;
    private Toolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_1_route, container, false);

        // keepSynced(true) keeps a local copy of this location up to date even while no listener
        // is attached, so the list can fill from cache when the fragment is shown again.
        deptDatabase = FirebaseDatabase.getInstance().getReference().child("bus").child("route1");
        deptDatabase.keepSynced(true);

        deptRecycleView = rootView.findViewById(R.id.myRecycleView);

        // The query is built separately but points at the same path. orderByKey puts keys that
        // parse as integers first, in numeric order, and other keys after them as strings, so keys
        // "1", "2" and "10" show as 1, 2, 10 rather than 1, 10, 2.
        final Query query = FirebaseDatabase.getInstance().getReference().child("bus").child("route1").orderByKey();

        // Adapter updates never resize the RecyclerView itself, so it can skip a full relayout on
        // each change.
        deptRecycleView.setHasFixedSize(true);
        deptRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Passing Route.class makes the adapter convert each child snapshot into a Route before
        // binding it.
        FirebaseRecyclerOptions<Route> options =
                new FirebaseRecyclerOptions.Builder<Route>()
                        .setQuery(query, Route.class)
                        .build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Route, RouteViewHolder>(options) {

            // Called for each row with the Route at that position; position itself plays no part
            // in filling the row.
            protected void onBindViewHolder(RouteViewHolder holder, final int position, Route model) {

                holder.setTime(model.getTime());
                holder.setBus(model.getBus());
                holder.setPlace(model.getPlace());

                holder.mView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            @Override
            public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself; parent is
                // still passed so the row's layout parameters resolve against it.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_time, parent, false);
                return new RouteViewHolder(v);
            }
        };

        deptRecycleView.setAdapter(mPeopleRVAdapter);

        return rootView;
    }

    /**
     * Holds one inflated bus_time row; each setter looks its TextView up by id on every call
     * rather than caching it.
     */
    public static class RouteViewHolder extends RecyclerView.ViewHolder {

        View mView;

        public RouteViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void setTime(String time) {

            TextView rowTime = mView.findViewById(R.id.time);
            rowTime.setText(time);


        }

        public void setBus(String bus) {

            TextView rowBus = mView.findViewById(R.id.bus);
            rowBus.setText(bus);
        }

        public void setPlace(String place) {

            TextView rowPlace = mView.findViewById(R.id.place);
            rowPlace.setText(place);


        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopListening in onStop, so database updates reach the list only while the
        // fragment is started.
        mPeopleRVAdapter.startListening();
    }

    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }

}

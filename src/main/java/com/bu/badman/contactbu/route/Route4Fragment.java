/*
 * Renders the data under bus/route4 in the Firebase Realtime Database as a list of bus_time rows.
 * onCreateView sets up the RecyclerView, keeps the path synced and attaches a
 * FirebaseRecyclerAdapter whose key-ordered query converts each child into a Route.
 * RouteViewHolder then writes that Route's time, bus and place into the row's TextViews. The
 * adapter starts listening in onStart and stops in onStop, so it depends on onCreateView, which
 * runs earlier in the lifecycle, having built it.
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

public class Route4Fragment  extends Fragment {
    private View rootView;
    private RecyclerView deptRecycleView;

    private DatabaseReference deptDatabase;
    /**
     * Declared with Route4Fragment's own nested RouteViewHolder, distinct from the same-named
     * classes in the other route fragments.
     */
    private FirebaseRecyclerAdapter<Route, Route4Fragment.RouteViewHolder> mPeopleRVAdapter;
    private Toolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_4_route, container, false);

        deptDatabase = FirebaseDatabase.getInstance().getReference().child("bus").child("route4");
        // keepSynced(true) keeps this location mirrored locally even when nothing is listening,
        // letting the list fill from cache on return.
        deptDatabase.keepSynced(true);

        deptRecycleView = rootView.findViewById(R.id.myRecycleView);

        // orderByKey lists integer-like keys first by numeric value, then other keys as strings;
        // with keys "2", "11" and "x" the order is 2, 11, x.
        final Query query = FirebaseDatabase.getInstance().getReference().child("bus").child("route4").orderByKey();

        deptRecycleView.setHasFixedSize(true);
        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically.
        deptRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Setting Route.class has the adapter build a Route from each child snapshot before
        // binding.
        FirebaseRecyclerOptions<Route> options =
                new FirebaseRecyclerOptions.Builder<Route>()
                        .setQuery(query, Route.class)
                        .build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Route, Route4Fragment.RouteViewHolder>(options) {

            // Called for each row shown or changed; model already holds the Route parsed from that
            // child, and position is not used.
            protected void onBindViewHolder(Route4Fragment.RouteViewHolder holder, final int position, Route model) {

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
            public Route4Fragment.RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated with parent for its layout parameters but not attached,
                // because the RecyclerView attaches it when needed.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_time, parent, false);
                return new Route4Fragment.RouteViewHolder(v);
            }
        };

        deptRecycleView.setAdapter(mPeopleRVAdapter);

        return rootView;
    }

    /**
     * Wraps a single bus_time row; every setter looks up its TextView by id on each call rather
     * than keeping a reference.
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
        // Matched by stopListening in onStop, so database updates reach the list only while the
        // fragment is started.
        mPeopleRVAdapter.startListening();
    }

    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }


}

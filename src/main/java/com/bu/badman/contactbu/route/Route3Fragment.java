/*
 * Displays the children of bus/route3 in the Firebase Realtime Database as rows of time, bus and
 * place. onCreateView inflates the layout, marks the location for keepSynced and binds a
 * FirebaseRecyclerAdapter to a key-ordered query on the same path. Each child becomes a Route that
 * fills a bus_time row through RouteViewHolder. onStart and onStop start and stop the adapter's
 * listening, and both rely on onCreateView having run first, as the fragment lifecycle ensures.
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

public class Route3Fragment  extends Fragment {
    private View rootView;
    private RecyclerView deptRecycleView;

    private DatabaseReference deptDatabase;
    /**
     * Uses the RouteViewHolder nested in this class, which is a separate type from the holders in
     * the other route fragments.
     */
    private FirebaseRecyclerAdapter<Route, Route3Fragment.RouteViewHolder> mPeopleRVAdapter;
    private Toolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_3_route, container, false);

        deptDatabase = FirebaseDatabase.getInstance().getReference().child("bus").child("route3");
        // Keeps bus/route3 cached and refreshed on the device even without an active listener, so
        // rows can appear from the local copy.
        deptDatabase.keepSynced(true);

        deptRecycleView = rootView.findViewById(R.id.myRecycleView);

        // Keys are sorted with integer-like keys first in numeric order, then the rest as strings;
        // for keys "3", "20" and "b" the rows read 3, 20, b.
        final Query query = FirebaseDatabase.getInstance().getReference().child("bus").child("route3").orderByKey();

        // The list's own size stays the same when rows change, which lets RecyclerView skip a full
        // relayout on adapter updates.
        deptRecycleView.setHasFixedSize(true);
        deptRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Route.class tells the adapter which type to build from each child snapshot.
        FirebaseRecyclerOptions<Route> options =
                new FirebaseRecyclerOptions.Builder<Route>()
                        .setQuery(query, Route.class)
                        .build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Route, Route3Fragment.RouteViewHolder>(options) {

            // Fills a recycled or newly created row from the Route at this position; the position
            // argument goes unused.
            protected void onBindViewHolder(Route3Fragment.RouteViewHolder holder, final int position, Route model) {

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
            public Route3Fragment.RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false since the RecyclerView attaches the row itself; passing
                // parent still gives the row correct layout parameters.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_time, parent, false);
                return new Route3Fragment.RouteViewHolder(v);
            }
        };

        deptRecycleView.setAdapter(mPeopleRVAdapter);

        return rootView;
    }

    /**
     * Keeps the row's root view so the setters can find the time, bus and place TextViews by id;
     * the lookup repeats on every call.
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
        // Paired with stopListening in onStop, so the list receives database changes only while
        // the fragment is started.
        mPeopleRVAdapter.startListening();
    }

    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }


}

/*
 * Lists the entries under bus/route2 of the Firebase Realtime Database, one bus_time row per
 * child. The view, database reference, query and FirebaseRecyclerAdapter are all set up in
 * onCreateView. The adapter turns each child into a Route and hands its time, bus and place to the
 * nested RouteViewHolder, which writes them into three TextViews. Live updates run from
 * startListening in onStart to stopListening in onStop; both calls use the adapter that
 * onCreateView created, which the lifecycle guarantees runs first.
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

public class Route2Fragment extends Fragment {
        private View rootView;
        private RecyclerView deptRecycleView;

        private DatabaseReference deptDatabase;
        /**
         * Typed with this class's own nested RouteViewHolder, not the same-named holder declared
         * in the other route fragments.
         */
        private FirebaseRecyclerAdapter<Route, Route2Fragment.RouteViewHolder> mPeopleRVAdapter;
        private Toolbar mToolbar;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_2_route, container, false);

            // In the shown code this reference is used only to turn on keepSynced for bus/route2;
            // rows are read through the separate query below.
            deptDatabase = FirebaseDatabase.getInstance().getReference().child("bus").child("route2");
            deptDatabase.keepSynced(true);

            deptRecycleView = rootView.findViewById(R.id.myRecycleView);

            // Children arrive in key order: integer-like keys first, by numeric value, then other
            // keys as strings, so "9" comes before "12" and both come before "a".
            final Query query = FirebaseDatabase.getInstance().getReference().child("bus").child("route2").orderByKey();

            deptRecycleView.setHasFixedSize(true);
            // A vertical LinearLayoutManager stacks rows top to bottom; a RecyclerView with no
            // layout manager lays out no rows at all.
            deptRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Each child snapshot under the query is mapped to a Route object before it reaches
            // onBindViewHolder.
            FirebaseRecyclerOptions<Route> options =
                    new FirebaseRecyclerOptions.Builder<Route>()
                            .setQuery(query, Route.class)
                            .build();

            mPeopleRVAdapter = new FirebaseRecyclerAdapter<Route, Route2Fragment.RouteViewHolder>(options) {

                // Runs when a row comes into view or its child changes; model is the Route already
                // read from that child.
                protected void onBindViewHolder(Route2Fragment.RouteViewHolder holder, final int position, Route model) {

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
                public Route2Fragment.RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The row is inflated against parent for its layout parameters but left
                    // unattached, because the RecyclerView attaches it itself.
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_time, parent, false);
                    return new Route2Fragment.RouteViewHolder(v);
                }
            };

            deptRecycleView.setAdapter(mPeopleRVAdapter);

            return rootView;
        }

        /**
         * Wraps one bus_time row; mView is the row's root, and each setter searches it by id on
         * every call.
         */
        public static class RouteViewHolder extends RecyclerView.ViewHolder {

            View mView;

            public RouteViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
            }

            /**
             * A null time shows as an empty field, since TextView treats null text as empty.
             */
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
            // Starts delivering database changes to the list; stopListening in onStop ends this,
            // so updates arrive only while the fragment is started.
            mPeopleRVAdapter.startListening();
        }

        public void onStop() {
            super.onStop();
            mPeopleRVAdapter.stopListening();
        }


}

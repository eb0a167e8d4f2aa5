/*
 * A bean for one timetable row holding time, bus and place as strings. The database client fills
 * it through the empty constructor and setters, matching child keys to property names.
 */
package com.bu.badman.contactbu.route;

/**
 * Database model for one departure of a bus route.
 */
public class Route {

    private String time, bus, place;

    public Route() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}

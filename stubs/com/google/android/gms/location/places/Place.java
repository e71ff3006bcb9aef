// Stand-in for the Google Places Place: a chosen place's name and address.
package com.google.android.gms.location.places;

public class Place {

    private final CharSequence name;
    private final CharSequence address;

    public Place(CharSequence name, CharSequence address) {
        this.name = name;
        this.address = address;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }
}

/*
 * Bundles two lists of Detail, locations and services, into one Parcelable. It uses the untyped
 * writeList and readList pair, so each element is written with its class, and the Parcel
 * constructor reads both lists back through Detail's class loader into lists it creates first.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Detail;

public class LocationsAndServices implements Parcelable {
    public ArrayList<Detail> locations;
    public ArrayList<Detail> services;

    public ArrayList<Detail> getLocations() {
        return locations;
    }

    public ArrayList<Detail> getServices() {
        return services;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(locations);
        parcel.writeList(services);
    }

    public static final Creator<LocationsAndServices> CREATOR = new Creator<LocationsAndServices>() {
        @Override
        public LocationsAndServices createFromParcel(Parcel in) {
            return new LocationsAndServices(in);
        }

        @Override
        public LocationsAndServices[] newArray(int size) {
            return new LocationsAndServices[size];
        }
    };

    /**
     * Both lists are created before reading because readList appends into an existing list. As a
     * result the rebuilt object always holds two non-null lists.
     */
    public LocationsAndServices(Parcel parcel) {
        locations = new ArrayList<>();
        services = new ArrayList<>();
        parcel.readList(locations, Detail.class.getClassLoader());
        parcel.readList(services, Detail.class.getClassLoader());
    }

    /**
     * Stores the given lists as they are, so later changes made through the caller's references
     * show up here.
     */
    public LocationsAndServices(ArrayList<Detail> locations, ArrayList<Detail> services) {
        this.locations = locations;
        this.services = services;
    }

    /**
     * Leaves both lists null until they are assigned.
     */
    public LocationsAndServices() {
    }
}

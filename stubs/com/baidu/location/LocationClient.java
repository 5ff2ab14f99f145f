/*
 * Stand-in for the Baidu location SDK's client (native, server-backed vendor SDK, not served). The
 * fixes come from Android's own LocationManager (in a Robolectric run: ShadowLocationManager):
 * start() delivers the latest known fix and, when scanSpan >= 1000 ms, subscribes to updates every
 * scanSpan; requestLocation() delivers the latest known fix again. Each fix is converted from
 * WGS-84 to the option's coorType and, when asked for, gets its address from
 * android.location.Geocoder. Without a fix (or permission, or an enabled provider) listeners get a
 * TypeServerError fix and a diagnostic, one second later (the SDK's own wait). Everything is
 * delivered on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class LocationClient {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final Context context;
    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
        if (started) {
            restart();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (option.scanSpan >= 1000 && locationManager != null) {
            try {
                for (String provider : providers()) {
                    locationManager.requestLocationUpdates(provider, option.scanSpan, 0f, updates, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // reported by the first fix below
            }
        }
        requestLocation();
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
    }

    public void restart() {
        stop();
        start();
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (locationManager == null) {
            fail(6, "无法获取定位依据");
            return 0;
        }
        List<String> providers = providers();
        if (providers.isEmpty()) {
            fail(5, "定位开关未打开");
            return 0;
        }
        Location latest = null;
        try {
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (latest == null || l.getTime() > latest.getTime())) {
                    latest = l;
                }
            }
        } catch (SecurityException e) {
            fail(4, "定位权限受限");
            return 0;
        }
        if (latest == null) {
            fail(6, "无法获取定位依据");
            return 0;
        }
        final Location fix = latest;
        main.post(() -> deliver(fix));
        return 0;
    }

    private List<String> providers() {
        List<String> enabled = new ArrayList<>(locationManager.getProviders(true));
        if (!option.openGps) {
            enabled.remove(LocationManager.GPS_PROVIDER);
        }
        enabled.remove(LocationManager.PASSIVE_PROVIDER);
        return enabled;
    }

    private void fail(final int diagnosticType, final String message) {
        main.postDelayed(() -> {
            if (!started) {
                return;
            }
            BDLocation error = new BDLocation();
            for (BDAbstractLocationListener l : listeners) {
                l.onLocDiagnosticMessage(BDLocation.TypeServerError, diagnosticType, message);
                l.onReceiveLocation(error);
            }
        }, 1000);
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        BDLocation loc = new BDLocation();
        loc.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation
                : BDLocation.TypeNetWorkLocation;
        LatLng converted;
        if ("bd09ll".equalsIgnoreCase(option.coorType)) {
            converted = CoordinateConverter.wgsToBd09(fix.getLatitude(), fix.getLongitude());
        } else if ("gcj02".equalsIgnoreCase(option.coorType)) {
            converted = CoordinateConverter.wgsToGcj(fix.getLatitude(), fix.getLongitude());
        } else {
            converted = new LatLng(fix.getLatitude(), fix.getLongitude());
        }
        loc.latitude = converted.latitude;
        loc.longitude = converted.longitude;
        loc.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis()));
        loc.radius = fix.getAccuracy();
        loc.speed = fix.getSpeed() * 3.6f;
        loc.direction = option.isNeedDeviceDirect ? fix.getBearing() : 0f;
        loc.altitude = fix.getAltitude();
        loc.locationID = Long.toHexString(System.currentTimeMillis()) + "-" + SEQUENCE.incrementAndGet();
        boolean inChina = !CoordinateConverter.outOfChina(fix.getLatitude(), fix.getLongitude());
        loc.locationWhere = inChina ? BDLocation.LOCATION_WHERE_IN_CN : BDLocation.LOCATION_WHERE_OUT_CN;
        Address address = null;
        if (option.isNeedAddress || option.isNeedLocationDescribe) {
            address = lookUp(fix);
        }
        if (address != null) {
            loc.country = "CN".equalsIgnoreCase(address.getCountryCode()) ? "中国" : address.getCountryName();
            loc.province = address.getAdminArea();
            loc.city = address.getLocality();
            loc.district = address.getSubLocality();
            loc.street = address.getThoroughfare();
            loc.streetNumber = address.getSubThoroughfare();
            if (option.isNeedLocationDescribe && address.getFeatureName() != null) {
                loc.locationDescribe = "在" + address.getFeatureName() + "附近";
            }
        } else {
            loc.country = inChina ? "中国" : "";
        }
        for (BDAbstractLocationListener l : listeners) {
            l.onReceiveLocation(loc);
        }
    }

    private Address lookUp(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Ties a location service, shared through the application object, to the visible lifetime of the
 * screen. onStart registers mListener, applies the service's default options and starts the
 * service; onStop unregisters the listener and stops the service. Each usable fix is turned into a
 * LatLng and passed to onLocation, which subclasses override. startLocation, requestLocation and
 * stopLocation let subclasses drive the service in between, and each does nothing when the
 * application provides no service.
 */
package com.syvorio.module_base.base;

import android.os.Bundle;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.syvorio.module_base.services.InstantLocationService;

public class BaseLocationActivity extends BaseActivity {


    private LocationClientOption mOption;
    private InstantLocationService instantLocationService;
    private static final String TAG = "BaseLocationActivity";
    /**
     * Kept in a final field so the same instance that onStart registers is the one onStop
     * unregisters.
     */
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null result or a server-error, network-exception or criteria-failure fix is dropped,
            // and onLocation is not called for it.
            if (null != location && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                LatLng desLatLng = null;
                // A fix whose country is China (中国) keeps its coordinates as reported. Any other
                // fix is treated as GPS coordinates and converted by CoordinateConverter before
                // onLocation sees it.
                if ("中国".equals(location.getCountry())) {
                    desLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                } else {
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(new LatLng(location.getLatitude(), location.getLongitude()));
                    desLatLng = converter.convert();
                }

                onLocation(desLatLng);
            }

        }

    };

    /**
     * 启动定位
     */
    protected void startLocation() {

        if (instantLocationService != null) {
            instantLocationService.start();
        }

    }

    public void requestLocation() {
        if (instantLocationService != null) {
            // Asks the running client for a fresh fix. It reaches onLocation through mListener
            // only while the listener is registered, between onStart and onStop.
            instantLocationService.getClient().requestLocation();
        }
    }

    protected void stopLocation() {
        if (instantLocationService != null)
            instantLocationService.stop();
    }

    protected void onLocation(final LatLng desLatLng) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the helper methods have the service even before onStart, which reads it
        // again.
        instantLocationService = ((BaseApp) getApplication()).instantLocationService;
    }

    @Override
    protected void onStart() {
        super.onStart();

        instantLocationService = ((BaseApp) getApplication()).instantLocationService;
        if (instantLocationService != null) {
            instantLocationService.registerListener(mListener);
            // Options are reset to the service defaults on every start.
            instantLocationService.setLocationOption(instantLocationService.getDefaultLocationClientOption());
            instantLocationService.start();
        }

    }

    @Override
    protected void onStop() {
        // The listener is removed and the service stopped before the superclass stop runs, so no
        // fix reaches onLocation after this screen stops.
        if (instantLocationService != null) {
            instantLocationService.unregisterListener(mListener);
            instantLocationService.stop();
        }
        super.onStop();
    }

}

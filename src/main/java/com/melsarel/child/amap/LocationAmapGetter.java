/*
 * Requests periodic location updates from the AMap location SDK through one shared instance and
 * hands each usable fix to a single LocationComplete callback. requestLocation first tears down
 * any earlier request, then stores the context and callback that later updates use. When a fix
 * carries no address in its extras under "desc", a reverse geocode runs instead. The callback then
 * fires only if that lookup returns a non-empty address, which is written back into the same
 * extras. Fixes with an error code are written to the SD-card log and not reported.
 */
package com.melsarel.child.amap;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;

public class LocationAmapGetter implements AMapLocationListener {
    private LocationManagerProxy locationManager;
    private static final String ADDRESS_KEY = "desc";
    
    /**
     * Created when the class loads; all callers share it, so a new requestLocation replaces the
     * previous caller's callback and context.
     */
    private static LocationAmapGetter mLocationManagerProxy = new LocationAmapGetter();
    
    public static LocationAmapGetter getInstance(){
        return mLocationManagerProxy;
    }
    
    /**
     * 获取的地址信息传递回调
     */
    public interface LocationComplete{
        public void onLocationSuccess(AMapLocation amapLocation);
    }
    
    private LocationComplete complete;
    private Context context;
    
    public void requestLocation(Context context, long frequency,LocationComplete complete) {
        // Removing the old proxy first keeps only one registration of this listener alive.
        destroyLocation();
        this.complete = complete;
        this.context = context;
        locationManager = LocationManagerProxy.getInstance(context);
        locationManager.setGpsEnable(true);
        // Passes frequency as the update interval and 10 as the minimum distance; this object
        // receives the updates.
        locationManager.requestLocationData(
               "lbs", frequency, 10, this);
    }

    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // A non-zero error code marks a failed fix; it is only logged and the callback is not
            // invoked.
            int respCode = amapLocation.getAMapException().getErrorCode();
            if (respCode != 0) {
                FileUtil.FileLogUtil.writeLogtoSdcard(LocationAmapStrategy.TAG, "定位失败，错误码："+respCode, true);
            }
            else{
                String strAddress = amapLocation.getExtras().getString(ADDRESS_KEY);
                if(StringUtil.isEmpty(strAddress)){
                    FileUtil.FileLogUtil.writeLogtoSdcard(LocationAmapStrategy.TAG, "定位获取的地址为空，需要通过逆地理编码获取地址", true);
                    GeoCoderSearchAMap mGeoCoderSearchAMap = new GeoCoderSearchAMap();
                    // Longitude is passed before latitude. The wrapper keeps the original fix so
                    // the address found can be attached to it.
                    mGeoCoderSearchAMap.searchAddress(context, amapLocation.getLongitude(), amapLocation.getLatitude(), new MyGeoCoderSearchAMap(amapLocation));
                }
                else{
                    if (complete != null) {
                        complete.onLocationSuccess(amapLocation);
                    }
                }
            }
        }
    }
    
    private class MyGeoCoderSearchAMap implements GeoCoderSearchAMap.GeoCoderSearchComplete{
        private AMapLocation location;
        
        public MyGeoCoderSearchAMap(AMapLocation location) {
            this.location = location;
        }
        
        @Override
        public void onSearchComplete(String desc) {
            // An empty lookup result drops this fix, so no callback fires for it.
            if(!StringUtil.isEmpty(desc)){
                location.getExtras().putString(ADDRESS_KEY, desc);
                if (complete != null) {
                    complete.onLocationSuccess(location);
                }
            }
        }
        
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    
    /**
     * Can be called when nothing is registered; it then only leaves the field null.
     */
    public void destroyLocation() {
        if (null != locationManager) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    public static String getLocationAddress(AMapLocation createGPSLocation) {
        // Returns null for a null location, otherwise the address under "desc", set either by the
        // SDK or by the geocode step.
        return createGPSLocation==null?null:createGPSLocation.getExtras().getString(ADDRESS_KEY);
    }

}

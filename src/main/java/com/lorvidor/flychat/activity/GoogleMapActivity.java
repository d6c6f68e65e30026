/*
 * Lets the user pick a place to send from a Google map, either the device's current position, one
 * of the nearby addresses listed under the map, or a result of an address search by name. Once
 * getMapAsync delivers the map to onMapReady, enableMyLocation checks the location permissions,
 * requests updates from the GPS and network providers and shows any cached fix. Each fix goes
 * through locatin, which reverse-geocodes on geocodeExecutor and then redraws the marker, circle
 * and address list on the UI thread. Picking a place ends the screen through sendLocationMsg with
 * result code 4 and an Intent holding latitude, longitude and address. A refused permission either
 * closes the screen or sends the user to the system settings, and onRestart asks again on return.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvidor.flychat.activity.map.MapAddressAdapter;
import com.lorvidor.flychat.activity.map.PermissionUtils;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.KeyboardUtil;
import com.lorvidor.flychat.utils.RomUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Of the callbacks implemented here, onMapReady, onRequestPermissionsResult and onClick drive the
 * screen, and the map callbacks can only arrive after initView calls getMapAsync.
 */
public class GoogleMapActivity extends BaseActivity implements
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener,
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleMap.OnMarkerDragListener,
        GoogleApiClient.OnConnectionFailedListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Key under which this page is marked alive in initView and destroyed in onDestroy with
     * HttpCallCancelHelper.
     */
    public static final String ACT_NAME = "GoogleMapActivity";
    /**
     * Request code for location permission request.
     *
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Null until onMapReady; enableMyLocation checks it, while locatin uses it unchecked because
     * location updates are only requested once it is set.
     */
    private GoogleMap mMap;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.txt_right)
    TextView tvRight;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.layoutSearch)
    View layoutSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.lvAddress)
    RecyclerView lvAddress;
    @BindView(R.id.lvAddressSearch)
    RecyclerView lvAddressSearch;
    /**
     * Adapter of the nearby-address list; its rows are indexed like addresses, which locatin hands
     * to it with setNewData.
     */
    private MapAddressAdapter adapter;
    /**
     * Flag indicating whether a requested permission has been denied after returning in
     * {@link #onRequestPermissionsResult(int, String[], int[])}.
     */
    private boolean permissionDenied = false;
    /**
     * Latest applied fix, null until locatin first runs; the send button refuses to send while it
     * is null.
     */
    private LatLng myPosition;
    /**
     * Plain copies of myPosition's coordinates, written together with it in locatin.
     */
    private double latitude, longitude;
    /**
     * Reverse-geocoded results for the latest fix; entry 0 serves as the current address for the
     * marker snippet and the send button.
     */
    private List<Address> addresses;
    /**
     * Adapter of the search result list, fed from searchAddresses by getAddressBySearch.
     */
    private MapAddressAdapter adapterSearch;
    /**
     * Replaced as a whole by each search result rather than appended to.
     */
    private List<Address> searchAddresses = new ArrayList<>();

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy under the same ACT_NAME key.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setCancelSliding(true);
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.gmap_send_position_titile));
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvRight.setText(getString(R.string.gmap_send_position));
        tvRight.setOnClickListener(this);
        layoutSearch.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lvAddress.setLayoutManager(layoutManager);
        adapter = new MapAddressAdapter(this, R.layout.item_google_map);
        lvAddress.setAdapter(adapter);
        // Row position indexes addresses directly, which holds because the adapter was given that
        // same list in locatin.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Address address = addresses.get(position);
                double latitude = address.getLatitude();
                double longitude = address.getLongitude();
                sendLocationMsg(latitude, longitude, address.getAddressLine(0));
            }
        });
        MyLinearLayoutManager layoutManagerSearch = new MyLinearLayoutManager(this);
        layoutManagerSearch.setOrientation(RecyclerView.VERTICAL);
        lvAddressSearch.setLayoutManager(layoutManagerSearch);
        adapterSearch = new MapAddressAdapter(this, R.layout.item_google_map);
        lvAddressSearch.setAdapter(adapterSearch);
        adapterSearch.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The search list can be null when the geocoder returned null, or shorter than the
                // clicked position, so both cases end the click without sending.
                if (searchAddresses == null || searchAddresses.size() <= position) {
                    return;
                }
                Address address = searchAddresses.get(position);
                double latitude = address.getLatitude();
                double longitude = address.getLongitude();
                sendLocationMsg(latitude, longitude, address.getAddressLine(0));
            }
        });
        // The search field stays unfocusable until the search layout is tapped in onClick, so the
        // keyboard cannot open before the search panel is shown; the cancel button makes it
        // unfocusable again.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty trimmed text starts a new geocoding search, so typing "Paris"
                // letter by letter starts five searches, while whitespace-only text starts none.
                String address = editable.toString().trim();
                if (!TextUtils.isEmpty(address)) {
                    getAddressBySearch(address);
                }
            }
        });
        // Moves the search panel up or down as the keyboard shows or hides.
        addkeyboardListener();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady, which starts the permission and location flow.
        mapFragment.getMapAsync(this);
        // Reads the stored night-mode flag, defaulting to 0 when the preference is missing.
        Integer nightModel = SharedPreferencesUtils.getParam(this, "share_night_model", 0) != null
                ? (Integer) SharedPreferencesUtils.getParam(this, "share_night_model", 0) : 0;
        boolean checkHaveNav = Utils.checkDeviceHasNavigationBar(this);
        // Only with a navigation bar and the flag equal to 1 do both lists get bottom padding of
        // the bar's height, so their last rows are not covered; otherwise the padding is reset to
        // zero.
        if (checkHaveNav && nightModel == 1) {
            lvAddress.setPadding(0, 0, 0, Utils.getNavigationBarHeight(this));
            lvAddressSearch.setPadding(0, 0, 0, Utils.getNavigationBarHeight(this));
        } else {
            lvAddress.setPadding(0, 0, 0, 0);
            lvAddressSearch.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_google_map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates enableMyLocation started and the geocoding thread, so they do
        // not reach a closed screen.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        // shutdown still lets an already queued geocode run, but its UI step sees isDestroyed and
        // drops the result.
        geocodeExecutor.shutdown();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        hiddenKeyboard(etSearch);
        EventBusHelper.unregister(this);
    }

    /**
     * KeyboardUtil reports keyboard visibility changes, and each one repositions the search panel
     * through updateSearchView.
     */
    private void addkeyboardListener() {
        KeyboardUtil helper = new KeyboardUtil(this);
        helper.setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int hight) {
                updateSearchView(true);
            }

            @Override
            public void onKeyboardHide() {
                updateSearchView(false);
            }
        });
    }

    /**
     * Sets the panel's top margin to 120 dp when the keyboard is shown (status true) and 260 dp
     * when it is hidden, converted to pixels by DensityUtil, so the search box rises above the
     * keyboard; focus is then kept on the search field.
     */
    private void updateSearchView(boolean status) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlSearch.getLayoutParams();
        int dimen = status ?
                DensityUtil.dip2px(this, 120) : DensityUtil.dip2px(this, 260);
        params.setMargins(0, dimen, 0, 0);
        rlSearch.setLayoutParams(params);
        etSearch.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through finishMap so the keyboard is hidden first, and returning
        // true stops the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishMap();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller receives result code 4 and reads the extras under the keys "latitude",
     * "longitude" and "address"; address can be an empty string when no nearby address is known.
     */
    private void sendLocationMsg(double latitude, double longitude, String address) {
        ItalkLog.e("cur-location:", "longitude:" + longitude + "  latitude:" + latitude);
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        setResult(4, intent);
        finishMap();
    }

    /**
     * Hides the keyboard before Utils.finish so it does not stay open after the screen closes.
     */
    private void finishMap() {
        hiddenKeyboard(etSearch);
        Utils.finish(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == ivLeft) {
            finishMap();
        } else if (view == tvRight) {
            // Before the first fix there is nothing to send, so the user only sees a toast.
            if (myPosition == null) {
                Utils.showShortToast(this, getString(R.string.location_msg_error));
                return;
            }
            double latitude = myPosition.latitude;
            double longitude = myPosition.longitude;
            // Sends the first nearby address line with the current position, or an empty string
            // when none was found.
            String address = (addresses == null || addresses.size() <= 0) ? "" : addresses.get(0).getAddressLine(0);
            sendLocationMsg(latitude, longitude, address);
        } else if (view == layoutSearch) {
            // Opening the search shows the panel, makes the field focusable again and brings up
            // the keyboard on it.
            llSearch.setVisibility(View.VISIBLE);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            showKeyboard(etSearch);
        } else if (view == llSearch) {

        } else if (view == tvCancel) {
            // Cancel undoes the opening step: keyboard hidden, field unfocusable, panel gone.
            hiddenKeyboard(etSearch);
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            llSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored before setMyLocation, because enableMyLocation only sets up location when mMap is
        // non-null.
        mMap = map;
        setMyLocation();
    }

    /**
     * Registers this activity for the my-location button and dot clicks, then starts the
     * permission check and location setup.
     */
    private void setMyLocation() {
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMyLocationClickListener(this);
        enableMyLocation();
    }

    /**
     * Handles every location fix by storing it as myPosition, refreshing the nearby address list
     * and redrawing the marker and accuracy circle. A null fix is ignored. After the first
     * non-null fix, addresses is never null again. The addresses are looked up on geocodeExecutor,
     * one fix after another, because the geocoder blocks on the network; the fix is then applied on
     * the UI thread, unless the screen was destroyed meanwhile.
     */
    private void locatin(Location location) {
        if (location == null) {
            return;
        }
        geocodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs the blocking reverse geocode here on the executor thread; the result can be
                // null when the geocoder threw.
                List<Address> found = getAddress(location.getLatitude(), location.getLongitude());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while geocoding ran, and touching the map or
                        // adapter then would act on a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        myPosition = new LatLng(latitude, longitude);
                        // First fix: the geocoded list itself becomes addresses, or an empty list
                        // when it is null; nothing has been drawn yet, so the map is not cleared.
                        if (addresses == null) {
                            addresses = new ArrayList<>();
                            addresses = found;
                            if (addresses == null) {
                                addresses = new ArrayList<>();
                            }
                            adapter.setNewData(addresses);
                        } else {
                            // Later fixes remove the previous marker and circle and refill the
                            // same addresses list in place, so the adapter and row clicks keep
                            // pointing at one list object.
                            mMap.clear();
                            addresses.clear();
                            List<Address> list = found;
                            if (list != null && list.size() > 0) {
                                addresses.addAll(list);
                            }
                            adapter.setNewData(addresses);
                        }

                        // Jumps straight to zoom 15 at the fix; the animation at the end then
                        // turns the camera with the same target and zoom.
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(myPosition, 15);
                        mMap.moveCamera(cameraUpdate);

                        // The origin-point drawable is scaled to 80 by 80 and cast to
                        // BitmapDrawable to get a bitmap for the marker icon.
                        Drawable drawable = ImageUtils.zoomImage(GoogleMapActivity.this, R.drawable.location_origin_point, 80, 80);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        Bitmap bm = bd.getBitmap();
                        String snippet = "";
                        // The snippet is the first nearby address line, or empty when geocoding
                        // found nothing.
                        if (addresses != null && addresses.size() > 0) {
                            snippet = addresses.get(0).getAddressLine(0);
                        }
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bm);
                        // anchor(0, 1) puts the icon's bottom-left corner on the position, and
                        // alpha 0.8 leaves the map slightly visible through it.
                        mMap.addMarker(new MarkerOptions()
                                .position(myPosition)
                                .alpha(0.8f)
                                .anchor(0, 1)
                                .icon(bitmap)
                                .title(getString(R.string.current_location)).snippet(snippet));

                        // Draws a 10 m radius circle around the fix; the fill colour is ARGB with
                        // alpha 0x40, so it is about 25 % opaque.
                        CircleOptions circleOptions = new CircleOptions()
                                .center(myPosition)   //设置圆心
                                .radius(10)   //设置半径
                                .fillColor(0x402092fd)  //设置填充颜色
                                .strokeColor(Color.LTGRAY)  //设置边框颜色
                                .strokeWidth(5);  //设置边框宽度

                        mMap.addCircle(circleOptions);

                        //移动镜头到指定位置
                        CameraPosition cameraPosition = CameraPosition.builder().target(myPosition)
                                .zoom(15).bearing(90).build();
                        // Animates over 500 ms to bearing 90, turning the map so that east faces
                        // the top of the screen.
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
                    }
                });
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        ItalkLog.sysOut("googlemapactivoty---5");
    }

    /**
     * Passes every fix from either provider to locatin; the status and provider callbacks only
     * log.
     */
    private final class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location argLocation) {
            double mLatitude = argLocation.getLatitude();
            double mLongitude = argLocation.getLongitude();
            locatin(argLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            ItalkLog.sysOut("GoogleMap---onStatusChanged：" + provider + ":" + status + ":" + extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            ItalkLog.sysOut("GoogleMap---onProviderEnabled：" + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            ItalkLog.sysOut("GoogleMap---onProviderDisabled：" + provider);
        }

    }


    /**
     * Set in enableMyLocation after permission is confirmed; getBestLocation dereferences it and
     * is only called after that assignment, and onDestroy checks it for null.
     */
    private LocationManager locationManager;
    /**
     * One listener instance is registered with both providers, so the single removeUpdates in
     * onDestroy detaches it from both.
     */
    private LocationListener locationListener = new MyLocationListener();
    /**
     * A single thread runs the reverse geocodes one at a time in the order the fixes arrive.
     */
    private final ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Blocking reverse geocode of up to 10 addresses; no match gives an empty list, while an
     * exception such as a network failure gives null, which locatin handles.
     */
    public List<Address> getAddress(double latitude, double longitude) {
        ItalkLog.sysOut("GoogleMap---：latitude:" + latitude + "/longitude:" + longitude);

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> list = geocoder.
                    getFromLocation(latitude, longitude, 10);
            if (list == null || list.size() == 0) {
                list = new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking forward geocode of up to 10 addresses on the calling thread; it returns null when
     * the geocoder throws.
     */
    public List<Address> getAddress(String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            return geocoder.getFromLocationName(address, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the name search on a new thread and posts the result to the UI thread; if the geocoder
     * throws, nothing is posted and the previous results stay.
     */
    public void getAddressBySearch(String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(GoogleMapActivity.this, Locale.getDefault());
                try {
                    List<Address> list = geocoder.getFromLocationName(address, 10);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list == null || list.size() == 0) {
                                searchAddresses = new ArrayList<>();
                            }
                            // searchAddresses takes whatever the geocoder returned, possibly null,
                            // which the search row click handler checks for.
                            searchAddresses = list;
                            adapterSearch.setNewData(searchAddresses);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Finds a last known location: first from the best enabled provider for a default Criteria,
     * otherwise from the network provider's cached fix. It returns null when no provider is
     * enabled (after a toast), when neither location permission is granted, or when no fix is
     * cached.
     */
    public Location getBestLocation(Context context) {
        Criteria criteria = new Criteria();
        Location l = null;
        String provider = locationManager.getBestProvider(criteria, true);
        boolean hasProvider = false;
        // No matching provider: it asks again, and if still none is found, it scans all providers
        // and sets hasProvider when any of them is enabled.
        if (provider == null) {
            Log.e("Location", "找不到滿足 Criteria 的提供者。嘗試更寬鬆的 Criteria。");
            Criteria backupCriteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
            criteria.setSpeedRequired(false);
            provider = locationManager.getBestProvider(backupCriteria, true);
            if (provider != null) {
                Log.i("[Location]", "使用非常寬鬆的 Criteria 找到提供者: " + provider);
            } else {
                Log.e("[Location]", "即使使用非常寬鬆的 Criteria 也找不到提供者。");
                List<String> allProviders = locationManager.getAllProviders();
                Log.d("[Location]", "所有可用的提供者: " + allProviders);
                for (String p : allProviders) {
                    if (locationManager.isProviderEnabled(p)) {
                        hasProvider = true;
                    }
                    Log.d("[Location]", "提供者 " + p + " 是否啟用: " + locationManager.isProviderEnabled(p));
                }
            }
        } else {
            Log.i("Location", "找到的最佳提供者: " + provider);
            hasProvider = true;
        }
        // No enabled provider at all means no fix is possible, so the user is told and null is
        // returned.
        if (!hasProvider) {
            showToast(this, getString(R.string.unable_to_get_loaction));
        } else {
            if (TextUtils.isEmpty(provider)) {
                l = getNetWorkLocation(context);
            } else {
                // At least one of the coarse and fine permissions must be granted before reading a
                // cached fix.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                l = locationManager.getLastKnownLocation(provider);
            }

            // A provider without a cached fix falls back to the network provider's cached fix.
            if (l == null && !TextUtils.isEmpty(provider)) {
                l = getNetWorkLocation(context);
            }
        }
        return l;
    }

    /**
     * Returns the network provider's cached fix, or null without the coarse permission or when
     * that provider is disabled.
     */
    public static Location getNetWorkLocation(Context context) {
        Location location = null;
        LocationManager lm = getLocationManager(context);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void enableMyLocation() {
        // 1. Without location permissions, explain why they are needed and ask for them
        //動態權限申請
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // OK asks for both permissions, and the answer arrives in onRequestPermissionsResult;
            // cancel closes the screen.
            new CommonDialog(this, getResources().getString(R.string.commondialog_title),
                    getString(R.string.permission_rationale_location), new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int tag) {
                    if (tag == CommonDialog.COMMON_DIALOG_SURE) {
                        ActivityCompat.requestPermissions(GoogleMapActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                LOCATION_PERMISSION_REQUEST_CODE);
                    } else if (tag == CommonDialog.COMMON_DIALOG_CANCEL) {
                        finishMap();
                    }
                }
            }).show();

            // Stops here, so the location setup below runs only when a later call finds both
            // permissions granted.
            return;
        }

        // 2. Otherwise, enable the my location layer and start listening for location updates.
        if (mMap != null) {
            // setMyLocationEnabled needs a location permission, which the check above guarantees.
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setRotateGesturesEnabled(true);

            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // GPS fixes arrive at most once every 60 s, while network fixes come on every change
            // with no time or distance limit. One listener serves both providers and feeds
            // locatin; onDestroy removes it from both.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            // Shows a cached fix first so the map is centred before the first update arrives.
            // When no fix is cached, the map waits for a listener callback.
            Location mGPSLocation = getBestLocation(this);
            if (mGPSLocation != null) {
                locatin(mGPSLocation);
            }
            // Keeps the default info window frame and fills its contents with the marker's title
            // and snippet from a custom layout; the marker from locatin always sets both, with a
            // possibly empty snippet.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter(){

                @Override
                public View getInfoWindow(Marker arg0) {
                    return null; // 使用默认的信息窗外框
                }

                @Override
                public View getInfoContents(Marker marker) {
                    // 加载自定义的信息窗布局
                    View inforContents = getLayoutInflater().inflate(R.layout.googlemap_markinfor, null);
                    TextView title = (TextView)inforContents.findViewById(R.id.title);
                    TextView info = (TextView)inforContents.findViewById(R.id.info);

                    title.setText(marker.getTitle().toString());
                    info.setText(marker.getSnippet().toString());

                    return inforContents;
                }

            });
        }
    }


    /**
     * Only the fine permission decides the result. On a grant, enableMyLocation checks both
     * permissions again before it turns on the location layer. An interrupted request delivers
     * empty arrays and changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers to the location request code are handled here.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE || permissions.length == 0) {
            return;
        }
        if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        } else {
            // permissions[0] is the fine permission in both request calls; a false rationale after
            // a denial means the user chose not to be asked again, so only the settings screen can
            // grant it.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) { // 不再询问
                ItalkLog.i("ACCESS_FINE_LOCATION", "--不再询问--");
                // Makes onRestart ask again once the user returns from the settings screen.
                permissionDenied = true;
                // 弹出dialog提示手动打开权限
                popupPermissionDialog(this, getResources().getString(R.string.please_open_the_location_permission_manually));
            } else {
                // A plain denial, with asking still possible, closes the screen.
                ItalkLog.i("ACCESS_FINE_LOCATION", "--用户询问后不同意--");
                finishMap();
            }
        }
    }

    /**
     * Confirming opens the permission settings through RomUtil, and cancelling closes the screen;
     * either button clears permissiondialog.
     */
    public void popupPermissionDialog(final Activity context, String msg) {
        permissiondialog = new CommonDialog(context, context.getResources().getString(R.string.commondialog_title),
                msg, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int tag) {
                if (tag == CommonDialog.COMMON_DIALOG_SURE) {
                    permissiondialog = null;
                    RomUtil.PermissionSetting(context);
                } else if (tag == CommonDialog.COMMON_DIALOG_CANCEL) {
                    permissiondialog = null;
                    finishMap();
                }

            }
        }
        );
        permissiondialog.show();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks once per return from settings, and clearing the flag keeps further restarts from
        // asking again; the answer goes through onRequestPermissionsResult, which enables location
        // on a grant.
        if (permissionDenied) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            permissionDenied = false;
        }
    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog
                .newInstance(true).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onConnected(Bundle bundle) {
        ItalkLog.i("MapsActivity", "--onConnected--");
        // Only a toast is shown, and only when both the fine and coarse permissions are missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Utils.showShortToast(this, "Permission to access the location is missing.");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default behaviour of moving the camera to the
        // user's location.
        return false;
    }

    @Override
    public void onMyLocationClick(Location location) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    private Marker perth;

    /**
     * Adds the marker only when perth is still null, so later calls leave the first marker's
     * position and draggable setting unchanged.
     */
    private void displayPerth(boolean draggable, LatLng perth1) {
        if (perth == null) {
            perth = mMap.addMarker(new MarkerOptions().position(perth1)
                    .title("Your Position"));
            perth.setDraggable(draggable);//设置标记是否可拖动
        }
    }
}

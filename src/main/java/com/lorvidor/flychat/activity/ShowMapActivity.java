/*
 * Shows one location on a Google map with its address and offers to hand the coordinates to an
 * installed navigation app. startShowMap checks location permission and passes the address,
 * latitude and longitude as string extras. initData validates and parses them, then sets up the
 * navigation button and the copy-address popup. onMapReady, reached through getMapAsync in
 * initView, places one marker at the parsed coordinates with a custom info window. The static
 * isFront flag, set in onResume and cleared in onPause, keeps a second launch from stacking while
 * the screen is showing.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.model.NavigationModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MapUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.NavigationDialog;
import com.lorvidor.italk.R;

import java.util.List;

public class ShowMapActivity extends BaseActivity
        implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {

    public static final String ACT_NAME = "ShowMapActivity";

    /**
     * Shared across instances; it is true only between onResume and onPause.
     */
    public static boolean isFront = false;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_Navigation)
    ImageView ivNavigation;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    private GoogleMap mMap;
    /**
     * Parsed from the intent extras in initData; both stay 0.0 when the strings fail validation.
     */
    private double longitude;
    private double latitude;
    /**
     * Also used as the marker snippet and for navigation; it is set to an empty string when
     * absent.
     */
    private String address;

    /**
     * Without location permission this only requests it and returns, so the caller has to call
     * again after the grant. With permission it starts the screen unless one is already in front.
     */
    public static void startShowMap(Activity activity, String adress, String lat,
                                    String lng) {
        if (!PermissionUtil.getInstance().checkPermissionLocal(activity)) {
            PictureSelectorHelper.getInstance();
            ActivityCompat.requestPermissions(activity, PermissionUtil.MANDATORY_PERMISSIONS_LOCAL, PictureSelectorHelper.REQUEST_PERMISSION_TAKELOCAL);
            return;
        }
        if (!isFront) {
            Intent intent = new Intent(activity, ShowMapActivity.class);
            intent.putExtra("address", adress);
            intent.putExtra("latitude", lat);
            intent.putExtra("longitude", lng);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_show_map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        ChatDialogHelper.dissShowCopyPop();
    }

    @Override
    protected void initView() {
        // Registers before the map request; onDestroy unregisters, marks the page destroyed and
        // dismisses any open copy popup.
        EventBusHelper.register(this);
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setCancelSliding(true);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.gmap_show_title));
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        // The map fragment comes from the layout, and getMapAsync later calls onMapReady on this
        // activity.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            address = getIntent().getStringExtra("address");
            String lat = getIntent().getStringExtra("latitude");
            String lng = getIntent().getStringExtra("longitude");
            // Both strings must pass MapUtils.verifylonglat before Double.valueOf parses them.
            boolean isValid = MapUtils.verifylonglat(lng, lat);
            if (isValid) {
                latitude = Double.valueOf(lat);
                longitude = Double.valueOf(lng);
                // Lists the installed navigation apps for the destination; an empty list grays out
                // the button and turns a tap into a toast.
                List<NavigationModel> finalNavigationModelList = MapUtils.getPackageNames(ShowMapActivity.this
                        , latitude, longitude, address);
                if (finalNavigationModelList.size() == 0) {
                    ivNavigation.setBackground(ContextCompat.getDrawable(ShowMapActivity.this, R.drawable.cirle_gray_bg));
                    ivNavigation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.showShortToast(ShowMapActivity.this, getResources().getString(R.string.no_navigation));
                        }
                    });
                } else {
                    // A tap opens a dialog of the listed apps, and its callback compares the
                    // chosen row's map type against four package names to choose a MapUtils
                    // launcher.
                    ivNavigation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationDialog navigationDialog = new NavigationDialog(ShowMapActivity.this, finalNavigationModelList,
                                    new NavigationDialog.ComommonItemClick() {
                                        @Override
                                        public void callback(int pos) {

                                            if (finalNavigationModelList.get(pos).getMapType() == "com.google.android.apps.maps") {
                                                MapUtils.startNaviGoogle(ShowMapActivity.this,
                                                        latitude, longitude, address);
                                            } else if (finalNavigationModelList.get(pos).getMapType() == "com.autonavi.minimap") {
                                                MapUtils.startNaviGaode(ShowMapActivity.this,
                                                        latitude, longitude, address);
                                            } else if (finalNavigationModelList.get(pos).getMapType() == "com.baidu.BaiduMap") {
                                                MapUtils.startBaiduMap(ShowMapActivity.this,
                                                        latitude, longitude, address);
                                            } else if (finalNavigationModelList.get(pos).getMapType() == "com.tencent.map") {
                                                MapUtils.startTencentMap(ShowMapActivity.this,
                                                        latitude, longitude, address);
                                            }
                                        }
                                    });

                            navigationDialog.show();
                        }
                    });
                }
            } else {
                // Invalid coordinates also gray out the button, and a tap explains why with a
                // toast.
                ivNavigation.setBackground(ContextCompat.getDrawable(ShowMapActivity.this, R.drawable.cirle_gray_bg));
                ivNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showShortToast(ShowMapActivity.this, getResources().getString(R.string.invalid_coordinates));
                    }
                });
            }
        }

        // A non-empty address is shown and can be copied through a popup; otherwise address is
        // normalized to an empty string.
        if (!TextUtils.isEmpty(address)) {
            tvAddressName.setText(address);
            tvAddressName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatDialogHelper.showCopyPop(ShowMapActivity.this, tvAddressName, new IntegerCallBack() {
                        @Override
                        public void callback(int position) {
                            StringUtils.copyStr(ShowMapActivity.this, address);
                            Utils.showShortToast(ShowMapActivity.this, getResources().getString(R.string.address_copy));
                        }
                    });
                }
            });
        } else {
            address = "";
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == ivLeft) {
            finish();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Uses whatever latitude and longitude hold at this moment, so the marker sits at 0,0 when
        // validation failed.
        mMap = googleMap;

        LatLng currentLocation = new LatLng(latitude, longitude);

        // The marker icon is the location drawable, scaled by ImageUtils.zoomImage to 80 by 80 and
        // turned into a bitmap descriptor.
        Bitmap bitmap = ((BitmapDrawable) (ImageUtils.zoomImage(this, R.drawable.location_origin_point, 80, 80)))
                .getBitmap();
        BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromBitmap(bitmap);
        mMap.addMarker(new MarkerOptions().position(currentLocation)
                .title(getString(R.string.gmap_show_title))
                .icon(bitmapDescriptor1)
                .snippet(address));
        // Centers on the marker without animation and leaves the zoom level unchanged.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                // Inflated fresh each time a marker's info window is shown; its title and address
                // rows are filled from the marker.
                View view = getLayoutInflater().inflate(R.layout.googlemap_markinfor, null);


                TextView title = ((TextView) view.findViewById(R.id.title));

                title.setText(marker.getTitle().toString());

                TextView snippet = ((TextView) view.findViewById(R.id.info));

                snippet.setText(marker.getSnippet().toString());

                return view;
            }
        });
    }

    @Override
    public void onMyLocationClick(Location location) {
        // Shows the raw Location string in a toast.
        Utils.showShortToast(this, "Current location:\n" + location);
    }


    @Override
    public boolean onMyLocationButtonClick() {
        Utils.showShortToast(this, "MyLocation button clicked");
        // Return false so that we don't consume the event and the default behavior still occurs
        // (the camera animates to the user's current position).
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, this flag gates startShowMap.
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }
}

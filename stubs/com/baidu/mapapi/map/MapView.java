/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * a plain view of a BaiduMap: the map status's target at its centre, the markers, the
 * places of the stand-in's list as named points and my location as dots; a tap on a place's
 * point reports that place, any other tap the point under it (256-pixel Web Mercator tiles).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Places;

public class MapView extends View {
    private static final double METRES_PER_DEGREE = 111320;
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These three lifecycle methods do nothing in this stub, unlike the SDK's MapView, which ties
     * its map rendering to them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private LatLng centre() {
        if (map.status.target != null) {
            return map.status.target;
        }
        if (map.myLocationData != null) {
            return new LatLng(map.myLocationData.latitude, map.myLocationData.longitude);
        }
        return new LatLng(0, 0);
    }

    private double metresPerPixel(LatLng centre) {
        return 156543.03392 * Math.cos(Math.toRadians(centre.latitude)) / Math.pow(2, map.status.zoom);
    }

    LatLng fromPixel(float x, float y) {
        LatLng c = centre();
        double m = metresPerPixel(c);
        return new LatLng(c.latitude + (getHeight() / 2f - y) * m / METRES_PER_DEGREE,
                c.longitude + (x - getWidth() / 2f) * m / (METRES_PER_DEGREE * Math.cos(Math.toRadians(c.latitude))));
    }

    PointF toPixel(LatLng p) {
        LatLng c = centre();
        double m = metresPerPixel(c);
        return new PointF((float) (getWidth() / 2f + (p.longitude - c.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(c.latitude)) / m),
                (float) (getHeight() / 2f - (p.latitude - c.latitude) * METRES_PER_DEGREE / m));
    }

    /**
     * The SDK's map pans and zooms on gestures, but this one only reports taps, on ACTION_UP.
     * Returning true keeps the gesture's later events coming to the view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Places.Place place = placeAt(event.getX(), event.getY());
            if (place != null) {
                MapPoi poi = new MapPoi();
                poi.position = place.location;
                map.poiClick(poi);
            } else {
                map.click(fromPixel(event.getX(), event.getY()));
            }
            performClick();
        }
        return true;
    }

    /** The listed place whose point is nearest to the pixel, within a finger's reach (24 dp), or null. */
    private Places.Place placeAt(float x, float y) {
        float reach = 24 * getResources().getDisplayMetrics().density;
        Places.Place best = null;
        for (Places.Place place : Places.all()) {
            PointF at = toPixel(place.location);
            float distance = (float) Math.hypot(at.x - x, at.y - y);
            if (distance <= reach) {
                best = place;
                reach = distance;
            }
        }
        return best;
    }

    /**
     * Unlike the SDK's view, this one draws no base map. It draws place points with labels, then
     * markers, then the location dot on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        for (Places.Place place : Places.all()) {
            PointF at = toPixel(place.location);
            if (at.x < 0 || at.y < 0 || at.x > getWidth() || at.y > getHeight()) {
                continue;
            }
            paint.setColor(Color.parseColor("#E53935"));
            canvas.drawCircle(at.x, at.y, size / 6f, paint);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawText(place.name, at.x + size / 4f, at.y + paint.getTextSize() / 3, paint);
        }
        for (OverlayOptions overlay : map.overlays) {
            if (!(overlay instanceof MarkerOptions)) {
                continue;
            }
            MarkerOptions marker = (MarkerOptions) overlay;
            Drawable icon = marker.icon == null ? null : getContext().getDrawable(marker.icon.resId);
            if (icon == null || marker.position == null) {
                continue;
            }
            PointF at = toPixel(marker.position);
            icon.setBounds((int) at.x - size / 2, (int) at.y - size, (int) at.x + size / 2, (int) at.y);
            icon.draw(canvas);
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            PointF at = toPixel(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            paint.setColor(Color.parseColor("#1E88E5"));
            canvas.drawCircle(at.x, at.y, size / 3f, paint);
        }
    }
}

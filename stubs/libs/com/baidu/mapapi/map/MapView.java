package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's MapView (not served; there are no map tiles here). It draws a
 * plain map face: the center's coordinates, the markers as dots and the user's position, placed
 * by a Web-Mercator-like scale of the zoom level. A tap reports the tapped point to the map's
 * click listener; a drag moves the center and is reported as a gesture status change.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (com.baidu.mapapi.SDKInitializer.context == null) {
            com.baidu.mapapi.SDKInitializer.initialize(context);
        }
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8EDE0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        map.onChanged = this::invalidate;
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This does nothing here, and so does showScaleControl below. In the Baidu MapView, these
     * calls show or hide the zoom buttons and the scale bar.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /**
     * onResume and onPause are empty here, and onDestroy only drops the redraw callback. The Baidu
     * MapView pauses, resumes and releases its map rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.onChanged = null;
    }

    /** Degrees of longitude per pixel at the current zoom. */
    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.getMapStatus().zoom));
    }

    /** The point under view coordinates (x, y). */
    public LatLng pointAt(float x, float y) {
        LatLng c = map.getMapStatus().target;
        double d = degreesPerPixel();
        return new LatLng(c.latitude - (y - getHeight() / 2f) * d, c.longitude + (x - getWidth() / 2f) * d);
    }

    private float[] place(LatLng p) {
        LatLng c = map.getMapStatus().target;
        double d = degreesPerPixel();
        return new float[]{(float) (getWidth() / 2f + (p.longitude - c.longitude) / d),
                (float) (getHeight() / 2f - (p.latitude - c.latitude) / d)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng c = map.getMapStatus().target;
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", c.latitude, c.longitude), 16, paint.getTextSize() + 8, paint);
        float r = 6 * getResources().getDisplayMetrics().density;
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.options instanceof MarkerOptions && ((MarkerOptions) overlay.options).position != null) {
                float[] xy = place(((MarkerOptions) overlay.options).position);
                paint.setColor(0xFFE53935);
                canvas.drawCircle(xy[0], xy[1], r, paint);
            }
        }
        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            float[] xy = place(new LatLng(me.latitude, me.longitude));
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(xy[0], xy[1], r * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                return true;
            // The center moves only once, when the finger lifts, and multi-touch gives no pinch
            // zoom. The Baidu map pans while the finger drags and zooms on a pinch.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    LatLng center = pointAt(getWidth() / 2f - (event.getX() - downX), getHeight() / 2f - (event.getY() - downY));
                    map.move(new MapStatus(center, map.getMapStatus().zoom), BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                } else {
                    map.click(pointAt(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

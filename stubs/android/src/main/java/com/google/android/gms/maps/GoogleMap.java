// Stand-in for play-services-maps' GoogleMap (Google Maps needs Google Play services, which this host
// lacks): a plain map on the fragment's view. The view is one solid colour with the polylines and the
// markers' images drawn at their places; no tiles. The camera is a target and a zoom; an update
// applies at once, then the move and idle listeners are told, as after a finished move. A drag pans
// the camera (move listener while dragging, idle on release) while scroll gestures are enabled.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveListener moveListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean movePosted;
    private float dragX, dragY;
    private boolean dragged;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        float density = view.getResources().getDisplayMetrics().density;
        double centerX = paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2.0;
        double centerY = paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2.0;
        return new Projection(target, zoom, density, centerX, centerY);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fit(update.bounds, update.padding);
        } else {
            target = update.target;
            zoom = clampZoom(update.zoom);
        }
        moved();
    }

    /** Centres the bounds in the padded area at the largest zoom that holds them and [padding]. */
    private void fit(LatLngBounds bounds, int padding) {
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double world = 256.0 * view.getResources().getDisplayMetrics().density;
        // Floors the area at one pixel, so fitting never throws on a view not yet laid out; the
        // real map throws IllegalStateException when its size is 0.
        double width = Math.max(1, view.getWidth() - paddingLeft - paddingRight - 2 * padding);
        double height = Math.max(1, view.getHeight() - paddingTop - paddingBottom - 2 * padding);
        double fitX = east > west ? Math.log(width / ((east - west) * world)) / Math.log(2) : MAX_ZOOM;
        double fitY = south > north ? Math.log(height / ((south - north) * world)) / Math.log(2) : MAX_ZOOM;
        zoom = clampZoom((float) Math.min(fitX, fitY));
        target = Projection.place((west + east) / 2, (north + south) / 2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** After a camera update: redraws, then tells the move and idle listeners once the caller is done. */
    private void moved() {
        view.invalidate();
        if (movePosted) return;
        movePosted = true;
        handler.post(() -> {
            movePosted = false;
            if (moveListener != null) moveListener.onCameraMove();
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    /** Called once the map's view is laid out (at once when it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        // Fires once the view is laid out, while the real map waits until its tiles have rendered.
        if (view.isLaidOut()) handler.post(this::loaded);
    }

    void loaded() {
        OnMapLoadedCallback callback = loadedCallback;
        loadedCallback = null;
        if (callback != null) callback.onMapLoaded();
    }

    boolean isLoadPending() {
        return loadedCallback != null;
    }

    /**
     * The listener is dropped, so marker taps reach no one, unlike on the real map.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /**
     * Also dropped: no info window is ever shown or clicked.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, view::invalidate);
        polylines.removeIf(Polyline::isRemoved);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    /** Draws the polylines, then the markers' images with their anchors on their places. */
    void draw(Canvas canvas) {
        Projection projection = getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            PolylineOptions options = polyline.getOptions();
            if (polyline.isRemoved() || options.getPoints().isEmpty()) continue;
            Path path = new Path();
            for (LatLng point : options.getPoints()) {
                float x = (float) projection.screenX(point);
                float y = (float) projection.screenY(point);
                if (path.isEmpty()) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setColor(options.getColor());
            paint.setStrokeWidth(options.getWidth());
            // One cap for the whole line, read from the start cap; the real map draws start and
            // end caps separately.
            paint.setStrokeCap(polyline.getStartCap() instanceof RoundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            canvas.drawPath(path, paint);
        }
        for (Marker marker : markers) {
            MarkerOptions options = marker.getOptions();
            Bitmap icon = options.getIcon() == null ? null : options.getIcon().getBitmap();
            // A marker with no icon is skipped, where the real map draws its default pin.
            if (icon == null || options.getPosition() == null) continue;
            float x = (float) projection.screenX(options.getPosition()) - options.getAnchorU() * icon.getWidth();
            float y = (float) projection.screenY(options.getPosition()) - options.getAnchorV() * icon.getHeight();
            canvas.drawBitmap(icon, x, y, null);
        }
    }

    /** A drag pans the camera with the finger; the move listener follows it, idle comes on release. */
    boolean onTouch(MotionEvent event) {
        if (!uiSettings.isScrollGesturesEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                target = getProjection().fromTarget(dragX - event.getX(), dragY - event.getY());
                dragged = true;
                view.invalidate();
                if (moveListener != null) moveListener.onCameraMove();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged && idleListener != null) idleListener.onCameraIdle();
                break;
        }
        dragX = event.getX();
        dragY = event.getY();
        return true;
    }
}

/**
 * Stand-in for BGAQRCode-Android's QRCodeView (the served 1.1.7 lacks
 * Delegate.onCameraAmbientBrightnessChanged; small working replacement). It shows the camera
 * preview in a SurfaceView with a scan box drawn over it. startCamera opens the back camera
 * (android.hardware.Camera) and starts its preview; when the camera cannot be opened the delegate
 * hears onScanQRCodeOpenCameraError. While spotting, every NV21 preview frame goes to processData
 * (the subclass's decoder); the first text found stops the spotting and goes to
 * onScanQRCodeSuccess, so each startSpot reports at most one result. The frames' mean luminance
 * also tells the delegate when the scene turns dark or light again. openFlashlight and
 * closeFlashlight switch the camera's torch.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = "QRCodeView";
    /** Mean luminance (0-255) below which the scene counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView mPreview;
    private final ScanBoxView mScanBox;
    private Delegate mDelegate;
    private Camera mCamera;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private boolean mSurfaceReady;
    private boolean mSpotting;
    private boolean mDark;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The scan box is built without the layout's attrs in this stub, unlike BGAQRCode-Android,
        // whose ScanBoxView takes its qrcv_ styling attributes from the layout.
        mScanBox = new ScanBoxView(context);
        mScanBox.setVisibility(GONE);
        addView(mScanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Decodes one preview frame (NV21: luminance first); null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            int id = backCameraId();
            mCamera = id < 0 ? Camera.open() : Camera.open(id);
            if (mCamera == null) {
                throw new RuntimeException("no camera");
            }
            mCamera.setDisplayOrientation(displayOrientation(id));
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            if (mSurfaceReady) {
                mCamera.setPreviewDisplay(mPreview.getHolder());
            }
            mCamera.startPreview();
            if (mSpotting) {
                mCamera.setPreviewCallback(this);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open the camera", e);
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    /** The first back-facing camera, else the first camera, else -1 (none listed). */
    private static int backCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    private int displayOrientation(int cameraId) {
        if (cameraId < 0) {
            return 90;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public void stopCamera() {
        stopSpot();
        mScanBox.setVisibility(GONE);
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        mSpotting = true;
        if (mCamera != null) {
            mCamera.setPreviewCallback(this);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBox.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        mSpotting = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
        }
    }

    /** Turns the torch on (when the open camera has one). */
    public void openFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "torch: " + e);
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotting || data == null || data.length < mPreviewWidth * mPreviewHeight
                || mPreviewWidth <= 0 || mPreviewHeight <= 0) {
            return;
        }
        checkBrightness(data);
        // This stub decodes synchronously inside onPreviewFrame, on the thread that delivers
        // preview frames, whereas BGAQRCode-Android hands each frame to a background task for
        // decoding.
        String result = processData(data, mPreviewWidth, mPreviewHeight);
        if (result != null && mSpotting) {
            stopSpot();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    }

    private void checkBrightness(byte[] data) {
        int pixels = mPreviewWidth * mPreviewHeight;
        int step = Math.max(1, pixels / 4096);
        long sum = 0;
        int n = 0;
        for (int i = 0; i < pixels; i += step) {
            sum += data[i] & 0xff;
            n++;
        }
        boolean dark = sum / n < DARK_LUMINANCE;
        if (dark != mDark) {
            mDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "cannot show the preview", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /** The square the user aims at: the area round it dimmed, its corners marked. */
    private static class ScanBoxView extends View {

        private final Paint mMask = new Paint();
        private final Paint mCorner = new Paint();

        ScanBoxView(Context context) {
            super(context);
            mMask.setColor(0x66000000);
            mCorner.setColor(0xFFFFFFFF);
            mCorner.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            int side = Math.min(w, h) * 3 / 5;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            int right = left + side;
            int bottom = top + side;
            canvas.drawRect(0, 0, w, top, mMask);
            canvas.drawRect(0, top, left, bottom, mMask);
            canvas.drawRect(right, top, w, bottom, mMask);
            canvas.drawRect(0, bottom, w, h, mMask);
            int len = side / 8;
            canvas.drawLine(left, top, left + len, top, mCorner);
            canvas.drawLine(left, top, left, top + len, mCorner);
            canvas.drawLine(right, top, right - len, top, mCorner);
            canvas.drawLine(right, top, right, top + len, mCorner);
            canvas.drawLine(left, bottom, left + len, bottom, mCorner);
            canvas.drawLine(left, bottom, left, bottom - len, mCorner);
            canvas.drawLine(right, bottom, right - len, bottom, mCorner);
            canvas.drawLine(right, bottom, right, bottom - len, mCorner);
        }
    }
}

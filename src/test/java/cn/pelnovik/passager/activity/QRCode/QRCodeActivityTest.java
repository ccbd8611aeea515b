/*
 * Drives the in-taxi QR scan flow under Robolectric. Each test logs a phone number in to the main
 * screen, opens the scanner, and feeds it one synthetic camera preview frame that holds a QR code
 * with chosen text. A back camera is registered before each test, and the registry is cleared
 * after it. After each test, any order left by the first test's number is cancelled through the
 * backend driver, so the car is free again for later tests. Results are checked through the host
 * helper (screens reached, text shown) and through driver queries on the order and the fleet.
 */
package cn.pelnovik.passager.activity.QRCode;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.OrderSteps;
import cn.pelnovik.passager.activity.TaxiWaitActivity;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning the QR code inside a taxi: the main screen's scan button, the camera, the car's card. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest extends AppTest {

    /**
     * Plate used by every scan here, and the plate that fleetLine looks for in the fleet listing.
     */
    private static final String PLATE = "MX-11-14";

    @Before
    public void aBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera 0 as back-facing with the shadow camera registry, so the scanner screen
        // has a camera to open.
        ShadowCamera.addCameraInfo(0, info);
    }

    @After
    public void releaseTheCar() {
        ShadowCamera.clearCameraInfo();
        // Only the first test's number places an order that must be cancelled; lastOrder gives
        // null when that number has none, and then nothing is sent.
        String id = OrderSteps.lastOrder("66051001");
        if (id != null) {
            AppHost.driver("driver/cancel?id=" + id);
        }
    }

    @Test
    public void scanATaxiAndCallIt() {
        scanner("66051001");
        // Here the code text is a full URL with the plate in its query; the other tests pass only
        // the bare query string.
        show("https://taxi.example/call?app=macauTaxiCall&carNum=" + PLATE + "&v=1");
        host.reach(QRCheckTaxiActivity.class, 5000);
        host.waitForText(PLATE, 2000);
        host.tap(text(R.string.qr_code_dialog_need_user_ok));
        host.reach(TaxiWaitActivity.class, 5000);

        String order = OrderSteps.order(OrderSteps.lastOrder("66051001"));
        // The order must be recorded as a scanned call (type=11) carrying this plate; the full
        // order text is the failure message.
        assertTrue(order, order.contains("type=11") && order.contains("scanPlate=" + PLATE));
    }

    @Test
    public void wrongCodesAreRefusedAndTheScannerGoesOn() {
        scanner("66051002");
        show("https://example.com/menu");
        host.waitForText(text(R.string.qr_code_text_error), 2000);
        host.tap(text(R.string.dialog_know));
        // Gives the scanner time to resume after the error dialog closes, so the next frame is
        // decoded rather than dropped.
        host.run(3000);

        show("app=macauTaxiCall&carNum=MX-99-99");
        // A well-formed code whose plate the backend doesn't know gets the server's message, and
        // the app stays on the scanner.
        host.waitForText("No taxi with the plate MX-99-99", 5000);
        assertEquals(QRCodeActivity.class, host.current().getClass());
    }

    @Test
    public void notTakingTheCarReleasesIt() {
        scanner("66051003");
        show("app=macauTaxiCall&carNum=" + PLATE);
        host.reach(QRCheckTaxiActivity.class, 5000);
        // Reaching the check screen reserves the car for the scanning passenger, whose id is the
        // area code followed by the phone: 00853 + 66051003 gives 0085366051003.
        assertTrue(AppHost.driver("driver/fleet"), fleetLine().contains("reservedBy=0085366051003"));

        host.tap(text(R.string.qr_code_dialog_need_user_cancel));
        host.run(1000);
        // Cancelling clears the reservation, leaving the line ending in an empty reservedBy=; an
        // empty fleetLine result fails here too.
        assertTrue(fleetLine(), fleetLine().endsWith("reservedBy="));
    }

    /**
     * Common start for each test: main screen logged in as the phone, scan button tapped, scanner
     * reached within 5 s.
     */
    private void scanner(String phone) {
        OrderSteps.mainScreen(host, phone);
        host.tapId("iv_qrcode");
        host.reach(QRCodeActivity.class, 5000);
    }

    /** Holds a code with the text in front of the camera: one preview frame (NV21) shows it. */
    private void show(String content) {
        try {
            // The scanner view keeps its camera in a private field, so reflection fetches the
            // Camera of the view with id zxingview.
            Field field = QRCodeView.class.getDeclaredField("mCamera");
            field.setAccessible(true);
            Camera camera = (Camera) field.get(host.view("zxingview"));
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The code is rendered at exactly the preview size, so matrix coordinates map one to
            // one onto frame pixels.
            BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size.width, size.height);
            // An NV21 frame is a full-size luminance plane followed by interleaved chroma at a
            // quarter of that size; a 640x480 preview needs 307200 + 153600 = 460800 bytes.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            // 128 is neutral chroma, so the chroma half stays grey; the luminance plane is
            // overwritten below.
            Arrays.fill(frame, (byte) 128);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // Dark modules become luminance 0 and light ones 255, written row by row into
                    // the first plane only.
                    frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
            // Delivers the frame to the camera's registered preview callback, as a real preview
            // would; the run that follows lets decoding and the screen change take place.
            shadowOf(camera).invokePreviewCallback(frame);
            host.run(500);
        } catch (Exception e) {
            // Reflection and camera failures become unchecked, so the calling test fails with the
            // cause attached.
            throw new IllegalStateException(e);
        }
    }

    private static String fleetLine() {
        // Scans the driver's fleet listing line by line and returns the first line naming the
        // plate, trimmed.
        for (String line : AppHost.driver("driver/fleet").split("\n")) {
            if (line.contains(PLATE)) {
                return line.trim();
            }
        }
        // An empty string, not null, lets the caller's endsWith check fail cleanly when the plate
        // is missing.
        return "";
    }
}

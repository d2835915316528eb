package com.torreto.lexue.parent.activity.common;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torreto.lexue.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** J16: a QR code read from a picked image file (made with zxing's own encoder). */
@RunWith(RobolectricTestRunner.class)
public class CaptureQRCodeActivityTest {

    private static CaptureQRCodeActivity scan(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage picture = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(picture, "png", file);

        signIn();
        CaptureQRCodeActivity capture = Robolectric.buildActivity(CaptureQRCodeActivity.class).setup().get();
        capture.findViewById(R.id.buttonQrcodeCaptureFile).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return capture;
    }

    @Test
    public void aStudentsShareCodeOpensTheirCard() throws Exception {
        final CaptureQRCodeActivity capture = scan("http://m.shareapp.example/?s=200011");
        settle(capture::isFinishing);
        Intent card = started(capture);
        if (card.getComponent().getClassName().endsWith(".LoadActivity")) {
            card = started(capture); // the scanner was the task's root, so closing it went back to the start
        }
        assertEquals("com.torreto.lexue.parent.activity.user.UserVisitingCardPageActivity", card.getComponent().getClassName());
        assertEquals("200011", card.getStringExtra("CLASS_NUMBER"));
    }

    @Test
    public void anyOtherCodeIsRefused() throws Exception {
        final CaptureQRCodeActivity capture = scan("http://example.org/");
        settle(() -> !toast().isEmpty());
        assertEquals(capture.getString(R.string.capture_qrcode_error_student_decode), toast());
        assertFalse(capture.isFinishing());
    }
}

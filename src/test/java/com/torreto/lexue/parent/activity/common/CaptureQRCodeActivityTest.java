/*
 * Encodes a QR image with zxing, saves it as a PNG and feeds it to the scanner as a picked file.
 * The scanner is reached the way the app reaches it, through the chooser for joining a child. scan
 * leaves the chooser and the intent that started the scanner in static fields, because the first
 * test later passes the card screen's result back to the chooser by hand. One test follows a share
 * code to the visiting card and through joining; the other shows that any other code gives only an
 * error toast and leaves the scanner open.
 */
package com.torreto.lexue.parent.activity.common;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.user.UserSelectMethodActivity;
import com.torreto.lexue.parent.activity.user.UserVisitingCardPageActivity;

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

    /**
     * Set by scan and read by the test after scan returns; each call replaces both.
     */
    private static Activity chooser;
    private static Intent scanning;

    private static CaptureQRCodeActivity scan(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage picture = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Each set cell of the 240 by 240 matrix becomes a black pixel (0) and each clear
                // cell a white one (0xFFFFFF).
                picture.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(picture, "png", file);

        signIn();
        // the scanner as the chooser of how to join a child opens it
        chooser = Robolectric.buildActivity(UserSelectMethodActivity.class).setup().get();
        chooser.findViewById(R.id.semErweimalinear).performClick();
        scanning = shadowOf(chooser).getNextStartedActivityForResult().intent;
        CaptureQRCodeActivity capture = Robolectric.buildActivity(CaptureQRCodeActivity.class, scanning).setup().get();
        capture.findViewById(R.id.buttonQrcodeCaptureFile).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        // The picker's result carries only the file URI, and the scanner takes the code from that
        // file.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return capture;
    }

    @Test
    public void aStudentsShareCodeOpensTheirCard() throws Exception {
        final CaptureQRCodeActivity capture = scan("http://m.shareapp.example/?s=200012");
        settle(capture::isFinishing);
        Intent card = started(capture);
        if (card.getComponent().getClassName().endsWith(".LoadActivity")) {
            card = started(capture); // the scanner was the task's root, so closing it went back to the start
        }
        assertEquals(UserVisitingCardPageActivity.class.getName(), card.getComponent().getClassName());
        // The digits after s= in the scanned text arrive at the card as its CLASS_NUMBER extra.
        assertEquals("200012", card.getStringExtra("CLASS_NUMBER"));

        // 进入 on the relation screen closes the card with result 100; the scanner is gone, so the
        // card hands its result on to the chooser, which closes too
        assertTrue((card.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        Activity cardScreen = Robolectric.buildActivity(UserVisitingCardPageActivity.class, card).setup().get();
        // Joining is tapped only after the card's id text has been filled.
        settle(() -> ((TextView) cardScreen.findViewById(R.id.visitingCardIdTv)).length() > 0);
        cardScreen.findViewById(R.id.joinClassBtn).performClick();
        shadowOf(cardScreen).receiveResult(shadowOf(cardScreen).getNextStartedActivityForResult().intent, 100, null);
        assertTrue(cardScreen.isFinishing());
        // The card's own result code is delivered to the chooser against the scanning intent, the
        // request it answers here. The chooser finishing shows it accepted that code.
        shadowOf(chooser).receiveResult(scanning, shadowOf(cardScreen).getResultCode(), null);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void anyOtherCodeIsRefused() throws Exception {
        final CaptureQRCodeActivity capture = scan("http://example.org/");
        // Waits for any toast, then requires it to be the student-decode error string.
        settle(() -> !toast().isEmpty());
        assertEquals(capture.getString(R.string.capture_qrcode_error_student_decode), toast());
        assertFalse(capture.isFinishing());
    }
}

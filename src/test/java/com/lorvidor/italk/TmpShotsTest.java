package com.lorvidor.italk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorvidor.flychat.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TmpShotsTest {
    @Test
    @Config(application = App.class, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shots() throws Exception {
        StartApp.Device device = new StartApp.Device(false);
        new File("/tmp/i27shots").mkdirs();
        try {
            device.loginOnce();
            for (String name : new String(java.nio.file.Files.readAllBytes(new File("/tmp/i27shots/list.txt").toPath())).trim().split(",")) {
                try {
                    Activity before = device.front();
                    device.startActivity(new Intent(device.app, Class.forName(name)));
                    device.run(1_500);
                    Activity a = device.front();
                    View root = a.getWindow().getDecorView();
                    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(b));
                    String simple = name.substring(name.lastIndexOf('.') + 1);
                    try (FileOutputStream out = new FileOutputStream("/tmp/i27shots/" + simple + ".png")) {
                        b.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("SHOT " + simple + " front=" + a.getClass().getSimpleName() + " FAULTS " + LayoutsTest.faults(a));
                    for (int i = 0; i < 3 && device.front() != before; i++) {
                        device.front().finish();
                        device.run(400);
                    }
                } catch (Throwable t) {
                    System.out.println("SHOT " + name + " FAILED " + t);
                }
            }
        } finally {
            device.stop();
        }
    }
}

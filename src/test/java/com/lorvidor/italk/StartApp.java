package com.lorvidor.italk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvidor.device.AndroidKeyStore;
import com.lorvidor.device.MediaStoreProvider;
import com.lorvidor.device.PhoneBook;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.stubserver.StubServer;
import com.network.link.LinkClient;
import com.network.utils.ClientTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;
import javax.net.ssl.HttpsURLConnection;

/**
 * The start command (tools/start.sh runs this class alone: -Dtest=StartApp -Dstart.mode=first|account).
 * It starts the stand-in server (stubs/server) in-process, points the app at it, and runs the app as
 * Android starts it: Robolectric creates the manifest's Application, then this runner stands in for the
 * system: it starts the launcher activity from a MAIN/LAUNCHER intent, keeps the main looper's clock
 * running in real-time steps, starts each activity the app asks for and brings it to the front, closes
 * what the app finishes and hands its result to the activity that asked for it, creates the services the
 * app binds, reports the task to ActivityManager, is on Wi-Fi, a phone with a front camera, has the device's
 * key store, phone book and media store (stubs/lib), plays the app's raw sounds, and answers permission prompts as a user
 * who grants them. Each activity that comes to the front is printed, and a screen that shows is saved as a
 * PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.TaskMoves.class)
public class StartApp {

    /** The account the "account" mode logs in with (signed up on the stand-in server first). */
    public static final String ACCOUNT = "start@italk.test";
    public static final String PASSWORD = "start-pass-1";

    private Device device;

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
    }

    @Test
    public void start() throws Exception {
        String mode = System.getProperty("start.mode", "first");
        device = new Device(true);
        if ("account".equals(mode)) {
            device.loginOnce();
            device.restart();
        } else {
            device.firstStart();
        }
        device.run(3_000);
        device.shootFront();
        System.out.println("[start] in front at the end: " + device.frontName());
    }

    /** ActivityManager.moveTaskToFront: the app asks the system to bring its task back; {@link Device} does. */
    @Implements(ActivityManager.class)
    public static class TaskMoves extends ShadowActivityManager {
        static volatile boolean asked;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            asked = true;
        }
    }

    /** The phone's camera (android.hardware.Camera, robolectric.properties): a picture it takes is a solid grey JPEG of
     *  the picture size the app set, handed to the app's callbacks on the thread that holds the camera. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            Camera.Size size = camera.getParameters().getPictureSize();
            Bitmap picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            new Handler(Looper.myLooper()).post(() -> {
                if (shutter != null) {
                    shutter.onShutter();
                }
                jpeg.onPictureTaken(out.toByteArray(), camera);
            });
        }
    }

    /** The system side of a start: stand-in server, launcher, activity stack, looper clock, screenshots. */
    public static final class Device {
        public final StubServer server;
        public final Application app = ApplicationProvider.getApplicationContext();
        public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final boolean print;
        private final File screens = new File(System.getProperty("start.screens", "target/screens"));
        private static final int DESTROYED = 0, STOPPED = 1, PAUSED = 2, RESUMED = 3;
        private final Map<ActivityController<? extends Activity>, Integer> states = new IdentityHashMap<>();
        /** Who asked for each activity's result (startActivityForResult): {caller, requestCode}. */
        private final Map<Activity, Object[]> askedBy = new IdentityHashMap<>();
        /** Results waiting for their caller to come to the front: {caller, requestCode, resultCode, data}. */
        private final List<Object[]> results = new ArrayList<>();
        /** The intents the app started for other apps (a viewer, the SMS app), which this device does not have. */
        public final List<Intent> toOtherApps = new ArrayList<>();
        private Object handledPermissions;
        /** The GLSurfaceViews the display has given a surface. */
        private final Set<View> surfaces = Collections.newSetFromMap(new WeakHashMap<>());
        private Activity shotOf;
        private long frontSince;
        private int shots;

        public Device(boolean print) throws Exception {
            this.print = print;
            server = StubServer.start(0, 0);
            // AppConfig reads italk.server when it loads; set both for a sandbox that loaded it already
            System.setProperty("italk.server", server.baseUrl());
            AppConfig.DOMAIN = server.baseUrl();
            AppConfig.FILE_DOMAIN = server.baseUrl();
            for (String name : new String[]{"sInstance", "sInstanceGet"}) {
                Field f = ThirdLibs.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            // and builds its upload service anew, at this server
            Field upload = FileTransferManager.class.getDeclaredField("instance");
            upload.setAccessible(true);
            upload.set(null, null);
            // a new process has a new default EventBus: the sandbox keeps the last test's one, whose main-thread poster
            // waits for ever on the message that Robolectric's reset of the main looper dropped
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // the platform's key store provider (stubs/lib)
            AndroidKeyStore.install();
            // the device's phone book (stubs/lib), empty unless a run adds people
            Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
            // the device's media store (stubs/lib), empty unless a run adds pictures or files
            Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
            // the media player plays the app's raw sounds (MediaPlayer.create names them by package and id)
            for (Field f : R.raw.class.getFields()) {
                int id = f.getInt(null);
                try (InputStream in = app.getResources().openRawResource(id)) {
                    ByteBuffer wav = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
                    int ms = (int) (wav.getInt(40) * 1000L / wav.getInt(28)); // the WAV's data size over its byte rate
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                            new ShadowMediaPlayer.MediaInfo(ms, 0));
                }
            }
            // a bindService(BIND_AUTO_CREATE) creates and binds the real service, as Android does
            System.setProperty("robolectric.bindRealServices", "true");
            // the device is on Wi-Fi (Robolectric's active network has no capabilities of its own)
            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
            // it is a phone (an earpiece, phone calls) with one camera, a front one of the legacy (camera1) level
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
            CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadowFront = Shadow.extract(front);
            shadowFront.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
            shadowFront.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
            ((ShadowCameraManager) Shadow.extract(app.getSystemService(CameraManager.class))).addCamera("0", front);
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(0, info);
            // its camcorder profile (a 480p MPEG-4), which a camera app reads for its video sizes
            ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P,
                    MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2_000_000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1));
            // its shared storage is mounted
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // the user has let the app draw over other apps (the main screen asks for it otherwise)
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
            say("stand-in server at " + server.baseUrl() + ", link 127.0.0.1:" + server.linkPort());
        }

        public void stop() {
            for (int i = stack.size() - 1; i >= 0; i--) {
                destroy(stack.get(i));
            }
            stack.clear();
            server.stop();
            System.clearProperty("robolectric.bindRealServices");
        }

        void say(String line) {
            if (print) {
                System.out.println("[start] " + line);
            }
        }

        /** First start: launcher, the permission prompt, the guide; the user taps the guide's start button. */
        public void firstStart() {
            launch(null);
            runUntil(() -> front() != null && front().getClass().getSimpleName().equals("GuideActivity"), "the guide");
            run(1_000);
            shootFront();
            View startButton = front().findViewById(R.id.tv_start);
            say("the user taps the guide's start button");
            startButton.performClick();
            runUntil(() -> front() instanceof LoginRegisterActivity, "the login screen");
        }

        /** Signs the account up on the stand-in server, then logs in once through the login screen's own code. */
        public void loginOnce() throws Exception {
            signUp(ACCOUNT, PASSWORD);
            firstStart();
            run(500);
            say("the user logs in as " + ACCOUNT + " (LoginRegisterActivity.login)");
            ((LoginRegisterActivity) front()).login(ACCOUNT, PASSWORD);
            runUntil(() -> front() != null && front().getClass().getSimpleName().equals("FlyMainActivity"), "the main screen");
            online();
            run(2_000);
            shootFront();
        }

        /** The user leaves the app and starts it again from the launcher; the stored account stays. */
        public void restart() {
            say("all activities closed; starting again from the launcher");
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                c.get().finish();
                destroy(c);
            }
            stack.clear();
            runUntil(() -> !LinkClient.getInstance().getConnectStatus(), "the link closed"); // the main screen's link service logs out
            shadowOf(app).clearNextStartedActivities();
            launch(null);
            runUntil(() -> front() != null && front().getClass().getSimpleName().equals("FlyMainActivity"), "the main screen");
            online();
        }

        /** Waits until the app's link to the server is up and signed in: what others send from now on comes live. */
        private void online() {
            runUntil(() -> LinkClient.getInstance().getConnectStatus(), "the link to the server");
        }

        /** The user presses the home key: the system closes its dialogs (reason "homekey") and the launcher covers the app. */
        public void home() {
            say("the user presses the home key");
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            if (!stack.isEmpty()) {
                stop(stack.get(stack.size() - 1));
            }
        }

        /** Starts the launcher activity (resolved through the PackageManager), with data for a deep link. */
        public Activity launch(android.net.Uri data) {
            Intent intent;
            if (data == null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, data).addCategory(Intent.CATEGORY_BROWSABLE);
            }
            intent.setPackage(app.getPackageName());
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivity(intent);
        }

        public Activity front() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        String frontName() {
            return front() == null ? "(none)" : front().getClass().getName();
        }

        /** Runs the main looper's clock for ms of real time, in 50 ms steps, acting as the system after each. */
        public void run(long ms) {
            long end = System.currentTimeMillis() + ms;
            while (System.currentTimeMillis() < end) {
                step();
            }
        }

        /** What a blocking call (a Peer waiting on its link) answers, taken on a thread of its own while the device runs. */
        public <T> T whileRunning(Callable<T> call, String what) throws Exception {
            FutureTask<T> task = new FutureTask<>(call);
            new Thread(task).start();
            runUntil(task::isDone, what);
            return task.get();
        }

        public void runUntil(BooleanSupplier condition, String what) {
            long end = System.currentTimeMillis() + 60_000;
            while (!condition.getAsBoolean()) {
                if (System.currentTimeMillis() > end) {
                    shootFront();
                    throw new AssertionError("timed out waiting for " + what + "; in front: " + frontName());
                }
                step();
            }
        }

        private void step() {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            answerPermissionPrompt();
            display();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // the same start as Robolectric's instrumentation logged it, with its request code
                ShadowActivity.IntentForResult asked = ReflectionHelpers.callInstanceMethod(
                        shadowOf(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
                Activity caller = front();
                Activity started = startActivity(next);
                if (started != null && caller != null && started != caller && asked.requestCode >= 0) {
                    askedBy.put(started, new Object[]{caller, asked.requestCode});
                }
            }
            closeFinished();
            if (TaskMoves.asked && !stack.isEmpty()) {
                TaskMoves.asked = false;
                toFront(stack.get(stack.size() - 1));
                atFront();
            }
            if (front() != null && front() != shotOf && System.currentTimeMillis() - frontSince > 1_000) {
                shootFront();
            }
        }

        /** The display: a GLSurfaceView laid out on the front screen gets its surface, and its GL thread (whose EGL
         *  Robolectric does not have) calls its renderer, as on a device (the camera screen's preview). */
        private void display() {
            ArrayDeque<View> views = new ArrayDeque<>();
            if (front() != null) {
                views.add(front().getWindow().getDecorView());
            }
            for (View v; (v = views.poll()) != null; ) {
                for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
                if (v instanceof GLSurfaceView && v.isShown() && v.getWidth() > 0 && surfaces.add(v)) {
                    GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(v, "mRenderer");
                    GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
                    renderer.onSurfaceCreated(gl, null);
                    renderer.onSurfaceChanged(gl, v.getWidth(), v.getHeight());
                }
            }
        }

        /** The app asked for runtime permissions: the user grants them (ShadowApplication.grantPermissions). */
        private void answerPermissionPrompt() {
            Activity top = front();
            if (top == null) {
                return;
            }
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request == null || request == handledPermissions) {
                return;
            }
            handledPermissions = request;
            shootFront();
            say("permission prompt " + String.join(", ", request.requestedPermissions) + ": the user grants them");
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            pause(c);
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            toFront(c);
        }

        /** Starts (or brings to the front) the activity an intent names, as the system does for a startActivity. */
        public Activity startActivity(Intent intent) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                return null; // the permission prompt: answered in answerPermissionPrompt
            }
            android.os.Parcel parcel = android.os.Parcel.obtain(); // the activity gets a copy: the system parcels the intent
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            intent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
                if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
                    say("not started (outside the app): " + intent);
                    toOtherApps.add(intent);
                    return null;
                }
                component = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
            ActivityInfo info;
            Class<? extends Activity> cls;
            try {
                info = app.getPackageManager().getActivityInfo(component, 0);
                cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                say("not started (not in the manifest): " + component.getClassName());
                return null;
            }
            int flags = intent.getFlags();
            boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
            int existing = -1;
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == cls) {
                    existing = i;
                }
            }
            if (existing >= 0 && !clearTask && (clearTop || existing == stack.size() - 1) && singleTop) {
                // brought to the front with the new intent
                while (stack.size() - 1 > existing) {
                    ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                    above.get().finish();
                    destroy(above);
                }
                ActivityController<? extends Activity> c = stack.get(existing);
                pause(c);
                c.newIntent(intent);
                toFront(c);
                atFront();
                return c.get();
            }
            Activity below = front();
            if (below != null) {
                pause(stack.get(stack.size() - 1));
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            publishTask(stack.isEmpty() || clearTask ? component : stack.get(0).get().getComponentName(), component, stack.size() + 1);
            stack.add(c);
            c.create().start().postCreate(null).resume().visible().windowFocusChanged(true);
            states.put(c, RESUMED);
            if (clearTask) {
                while (stack.size() > 1) {
                    ActivityController<? extends Activity> old = stack.remove(0);
                    old.get().finish();
                    destroy(old);
                }
            } else if (below != null && !below.isFinishing()) {
                stop(stack.get(stack.size() - 2));
            }
            if (front() == c.get()) {
                atFront();
            }
            return c.get();
        }

        /** Activities the app finished leave the stack; the one below comes back to the front. */
        private void closeFinished() {
            boolean topGone = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    stack.remove(i);
                    topGone |= i == stack.size();
                    Object[] asked = askedBy.remove(c.get());
                    if (asked != null) {
                        results.add(new Object[]{asked[0], asked[1], shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent()});
                    }
                    destroy(c);
                }
            }
            if (topGone && !stack.isEmpty()) {
                ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
                toFront(c);
                atFront();
            }
        }

        /** The activity's lifecycle state as the activity itself tells it (Robolectric's recreate moves it too). */
        private int state(ActivityController<? extends Activity> c) {
            if (c.get() instanceof LifecycleOwner) {
                Lifecycle.State now = ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
                return now == Lifecycle.State.RESUMED ? RESUMED : now == Lifecycle.State.STARTED ? PAUSED
                        : now == Lifecycle.State.DESTROYED ? DESTROYED : STOPPED;
            }
            return states.getOrDefault(c, DESTROYED);
        }

        private void pause(ActivityController<? extends Activity> c) {
            if (state(c) == RESUMED) {
                c.pause();
                states.put(c, PAUSED);
            }
        }

        private void stop(ActivityController<? extends Activity> c) {
            pause(c);
            if (state(c) == PAUSED) {
                c.stop();
                states.put(c, STOPPED);
            }
        }

        private void toFront(ActivityController<? extends Activity> c) {
            if (state(c) == STOPPED) {
                c.restart();
            }
            // a finished activity's result goes to the activity that asked for it, before it resumes
            for (Object[] r : new ArrayList<>(results)) {
                if (r[0] == c.get()) {
                    results.remove(r);
                    say("result " + r[2] + " for request " + r[1] + " to " + c.get().getClass().getSimpleName());
                    shadowOf(c.get()).internalCallDispatchActivityResult(null, (int) r[1], (int) r[2], (Intent) r[3]);
                }
            }
            if (state(c) != RESUMED) {
                c.resume().windowFocusChanged(true);
                states.put(c, RESUMED);
            }
        }

        private void destroy(ActivityController<? extends Activity> c) {
            try {
                stop(c);
                if (state(c) == STOPPED) {
                    states.put(c, DESTROYED);
                    c.destroy();
                }
            } catch (RuntimeException e) {
                say("while closing " + c.get().getClass().getSimpleName() + ": " + e);
            }
        }

        /** ActivityManager.getRunningTasks answers this task, with its top activity. */
        private void publishTask(ComponentName base, ComponentName top, int activities) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = base;
            task.topActivity = top;
            task.numActivities = activities;
            shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        }

        private void atFront() {
            publishTask(stack.get(0).get().getComponentName(), front().getComponentName(), stack.size());
            frontSince = System.currentTimeMillis();
            shotOf = null; // shot again each time it comes to the front
            say("front: " + frontName());
        }

        /** Draws the top activity's decor view to a PNG under target/screens/. */
        public File shootFront() {
            Activity top = front();
            if (top == null || top == shotOf) {
                return null;
            }
            shotOf = top;
            View root = top.getWindow().getDecorView();
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            screens.mkdirs();
            File png = new File(screens, String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName()));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            say("screen saved: " + png.getAbsolutePath());
            return png;
        }

        /** A camera app or the media scanner puts a file on shared storage (path under it) and its row in the media store. */
        public File addMedia(android.net.Uri collection, String path, String mimeType, byte[] bytes) throws Exception {
            File file = new File(android.os.Environment.getExternalStorageDirectory(), path);
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), bytes);
            android.content.ContentValues row = new android.content.ContentValues();
            row.put(android.provider.MediaStore.MediaColumns.DATA, file.getPath());
            row.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mimeType);
            app.getContentResolver().insert(collection, row);
            return file;
        }

        /** A picture taken with the camera app (a PNG in DCIM/Camera) in the device's gallery. */
        public File addPicture(String name, Bitmap picture) throws Exception {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            return addMedia(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/" + name, "image/png", png.toByteArray());
        }

        /** Signs an account up on the stand-in server (code login with a password), as a registration would. */
        public void signUp(String account, String password) throws Exception {
            post("profile/sendCode", "account", account, "type", "4", "areaCode", "");
            post("profile/login", "account", account, "type", "2", "areaCode", "",
                    "checkCode", server.sentCode("", account), "password", ClientTools.hashMd5(password));
        }

        private void post(String path, String... kv) throws Exception {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(kv[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpsURLConnection c = (HttpsURLConnection) new URL(server.baseUrl() + "/api/v2/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!answer.contains("\"code\":0")) {
                    throw new AssertionError(path + ": " + answer);
                }
            }
        }
    }
}

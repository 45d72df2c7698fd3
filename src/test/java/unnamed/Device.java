package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * MicroEmulator's headless device, as org.microemu.app.Headless starts it, for tests that make
 * images; with a MIDlet class it starts that MIDlet too, on the tests' class loader.
 */
public final class Device {
    private static boolean started;

    public static synchronized void start(String midlet) throws Exception {
        // Once per JVM. A later call does nothing, even with a MIDlet name.
        if (started) {
            return;
        }
        started = true;
        ArrayList<String> args = new ArrayList<String>();
        // Record stores live in memory, so runs leave none behind.
        args.add("--rms");
        args.add("memory");
        // MIDlet classes load on the tests' class loader, so the tests see the same static fields.
        args.add("--usesystemclassloader");
        if (midlet != null) {
            args.add(midlet);
        }
        Headless headless = new Headless();
        // Headless keeps its emulator private. Reflection reaches it to set it up without
        // Headless.main.
        Field f = Headless.class.getDeclaredField("emulator");
        f.setAccessible(true);
        Common emulator = (Common) f.get(headless);
        emulator.initParams(args, new DeviceEntry("Default device", null,
                "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        if (midlet != null) {
            emulator.initMIDlet(true);
        }
    }

    /**
     * The device and a fresh world from the game's own files.
     */
    public static void world() throws Exception {
        start(null);
        Game.init();
    }
}

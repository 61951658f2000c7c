package com.pritator.gzl.host;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric there is no APK and no dex. This shadow makes {@code new DexFile(apk).entries()}
 * list what a device's dex would hold: every class of the test class path (app classes, AAR classes,
 * library jars) except the Android framework jar. Registered in robolectric.properties (shadows=...).
 * ARouter's ClassUtils.getFileNameByPackageName uses exactly new DexFile(path) / DexFile.loadDex,
 * entries() and close().
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static volatile List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
        // the native dex open is skipped: there is nothing to open
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {}

    static List<String> classNames() {
        if (classNames == null) {
            synchronized (ShadowDexFile.class) {
                if (classNames == null) classNames = scan();
            }
        }
        return classNames;
    }

    private static List<String> scan() {
        // surefire passes the real class path here (java.class.path may be a manifest-only jar)
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> names = new ArrayList<>();
        for (String entry : cp.split(File.pathSeparator)) {
            File f = new File(entry);
            if (f.getName().startsWith("android-all")) continue; // the framework is not in the APK
            if (f.isDirectory()) {
                Path root = f.toPath();
                try (Stream<Path> s = Files.walk(root)) {
                    s.filter(p -> p.toString().endsWith(".class"))
                     .forEach(p -> names.add(toName(root.relativize(p).toString())));
                } catch (IOException ignored) {
                }
            } else if (f.isFile() && f.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(f)) {
                    jar.stream().map(e -> e.getName())
                       .filter(n -> n.endsWith(".class") && !n.startsWith("META-INF/"))
                       .forEach(n -> names.add(toName(n)));
                } catch (IOException ignored) {
                }
            }
        }
        return Collections.unmodifiableList(names);
    }

    private static String toName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace(File.separatorChar, '.').replace('/', '.');
    }
}

/*
 * Collects every route path written in the app's Java sources and its values resources, and checks
 * that each resolves to a registered ARouter destination. Paths matched by ROUTE are deduplicated
 * in a TreeSet. More than 50 must be found, so a scan of the wrong directory cannot pass. Each
 * path is built into a Postcard and completed by LogisticsCenter, and every path whose completion
 * throws is listed in the failure message.
 */
package com.pritator.gzl.people;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Every route the app's code and its router arrays name maps to a screen of the build. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * Matches a path that starts after a quote or '>' and ends before a quote or '<', so both Java
     * string literals and XML item text count; group 1 is the path without its delimiters.
     */
    private static final Pattern ROUTE = Pattern.compile(
            "[\">](/(?:app|base|card|government|info|electronic|ConvenienceService|insurance|login|register|user)/\\w+)[\"<]");

    @Test
    public void everyNamedRouteReachesItsScreen() throws IOException {
        TestSupport.startBackend();
        Robolectric.buildActivity(MainActivity.class).setup();
        TreeSet<String> paths = new TreeSet<>();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Stream.concat(Files.walk(Paths.get("src/main/java/com/pritator")),
                Files.walk(Paths.get("src/main/res/values")))) {
            s.filter(Files::isRegularFile).forEach(files::add);
        }
        for (Path f : files) {
            Matcher m = ROUTE.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            while (m.find()) paths.add(m.group(1));
        }
        assertTrue(paths.size() > 50);
        List<String> missing = new ArrayList<>();
        for (String path : paths) {
            Postcard card = ARouter.getInstance().build(path);
            try {
                // Completion throws a RuntimeException when no destination is registered for the
                // path.
                LogisticsCenter.completion(card);
            } catch (RuntimeException e) {
                missing.add(path);
            }
        }
        assertTrue("no screen for " + missing, missing.isEmpty());
    }
}

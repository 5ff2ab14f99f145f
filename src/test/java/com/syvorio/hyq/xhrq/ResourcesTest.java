package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of the tree inflates under the app theme and holds the views the code binds, and the
 * hand-written R classes with literal ids point at the resources they name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyLayoutInflatesWithItsBoundViews() throws Exception {
        // The scanning screens' InputView reads the signed-in user, as it does after login.
        context.getSharedPreferences("dlh", Context.MODE_PRIVATE).edit()
                .putString("userinfo", "{\"corpCode\":\"10001\",\"userName\":\"demo\"}").commit();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        Set<String> bound = new HashSet<>();
        for (Class<?> binding : bindingClasses()) {
            bound.add(layoutOf(binding));
            try {
                Object b;
                try {
                    b = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    b = inflate.invoke(null, inflater, new LinearLayout(context));
                }
                for (Field f : binding.getFields()) {
                    if (f.get(b) == null) failures.add(binding.getName() + "." + f.getName() + " is null");
                }
            } catch (Throwable t) {
                failures.add(binding.getName() + ": " + rootCause(t));
            }
        }
        for (File xml : new File("src/main/res/layout").listFiles()) {
            String name = xml.getName().replace(".xml", "");
            if (bound.contains(name.replace("_", ""))) continue;
            try {
                int id = R.layout.class.getField(name).getInt(null);
                assertNotNull(inflater.inflate(id, new LinearLayout(context), false));
            } catch (Throwable t) {
                failures.add(name + ": " + rootCause(t));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue(bound.size() > 200);
    }

    @Test
    public void handWrittenRIdsNameTheirResources() throws Exception {
        Resources res = context.getResources();
        int n = 0;
        for (Class<?> r : new Class<?>[] {com.syvorio.base.library.R.class, com.syvorio.blenfc.R.class,
                com.syvorio.pda_hdhe.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field f : type.getFields()) {
                    int id = f.getInt(null);
                    assertEquals(f.getName(), res.getResourceEntryName(id));
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    n++;
                }
            }
        }
        assertEquals(69, n);
        // YingYongFragment names the menu entry literally and finds its badge through this string.
        assertEquals("液化气安检", context.getString(R.string.security_bill_text));
    }

    /** All ViewBinding classes compiled from src/main/java (each package's databinding folder). */
    private static List<Class<?>> bindingClasses() throws Exception {
        URI r = R.class.getResource("R.class").toURI();
        Path root = Paths.get(r).getParent().getParent().getParent().getParent().getParent();
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String rel = root.relativize(p).toString().replace(File.separatorChar, '.');
                if (rel.contains(".databinding.") && rel.endsWith("Binding.class") && !rel.contains("$")) {
                    Class<?> c = Class.forName(rel.substring(0, rel.length() - ".class".length()));
                    if (Modifier.isPublic(c.getModifiers())) out.add(c);
                }
            }
        }
        return out;
    }

    /** Layout name of a binding class without underscores, e.g. ActivityMainBinding -> activitymain. */
    private static String layoutOf(Class<?> binding) {
        return binding.getSimpleName().replaceAll("Binding$", "").toLowerCase();
    }

    private static String rootCause(Throwable t) {
        while (t.getCause() != null) t = t.getCause();
        return t.toString();
    }
}

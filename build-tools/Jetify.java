/*
 * Rewrites compiled classes in place so that references to old support-library names point at
 * their AndroidX or Material counterparts. main walks each directory argument and collects every
 * .class file. Files that lack the support prefix are skipped, and the rest go through ASM's
 * ClassRemapper, whose Remapper looks up each internal type name in MAP.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/**
 * Build glue: SmartRefreshLayout's AARs are compiled against the old support library, which Gradle's
 * jetifier maps to AndroidX on the fly. This does the same mapping on their unpacked classes.
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java CLASSES_DIR...
 */
public class Jetify {
    /**
     * Order matters, because map returns on the first prefix that matches, so narrower prefixes
     * must come before wider ones. For example, v4/view/animation/ and v4/view/ViewPager both
     * precede v4/view/.
     */
    static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    // Example: android/support/v4/view/ViewCompat misses the two earlier view
                    // entries and becomes androidx/core/view/ViewCompat. Entries without a
                    // trailing slash also match nested names such as ViewPager$LayoutParams.
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                // Names that match no prefix, including every class outside the support library,
                // pass through unchanged.
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The walk stream holds open directory handles, so it is closed before any file is
            // rewritten.
            try (Stream<Path> s = Files.walk(Path.of(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                // A cheap pre-check: ISO-8859-1 maps each byte to one char, so the ASCII prefix in
                // the constant pool is found as plain text. Classes without it are never
                // rewritten.
                if (!new String(in, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
                ClassReader reader = new ClassReader(in);
                // With flags 0, ASM recomputes neither max stack nor frames. Renaming types leaves
                // them valid, so the remapped values from the reader are written back.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}

/*
 * Unpacks the AARs under target/aars into target/aar, feeds their classes and resources to the
 * Java build and to aapt, then writes R sources and a Robolectric config. run works in a fixed
 * order. Within each scope, every archive is jetified if its bytecode mentions android/support/,
 * unpacked once (a .done file marks it), patched by fixResources and copied into the class folder.
 * Then aapt merges app and main-scope library resources into R.java files, resources.ap_ and
 * R.txt, and each library R is rebuilt from that R.txt. Later steps read files that earlier ones
 * write, so the order cannot change.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step that does what the Android Gradle plugin would: unpacks the AARs that Maven fetched
 * (target/aars/main, target/aars/test), jetifies the ones built on android.support, puts their
 * classes on the class paths (target/classes, target/test-classes), runs Debian's aapt over the
 * app's res and every library's res (R classes, the resources .ap_ and R.txt), writes each
 * library's R from its R.txt with aapt's values, R2 for ButterKnife, and the
 * test_config.properties that Robolectric reads.
 *
 * Usage: java AndroidPrep.java BASEDIR FRAMEWORK_RES_APK
 */
public class AndroidPrep {

    /**
     * Written into test_config.properties as android_custom_package, and skipped by writeLibraryR
     * along with EXTRA_PACKAGES.
     */
    private static final String APP_PACKAGE = "com.gardania.client.website";
    /**
     * Passed to aapt joined by colons, as a:b, so aapt writes an R for each of these packages
     * itself; run later copies the com.example.electronicsports one to R2.
     */
    private static final String[] EXTRA_PACKAGES = {"com.example.electronicsports", "com.example.basecomponent"};

    /**
     * Absolute, since main calls toAbsolutePath, so the paths written into test_config.properties
     * do not depend on the working directory.
     */
    private final Path base;
    private final Path target;
    /**
     * Passed unchanged to aapt -I as the framework resource APK.
     */
    private final String frameworkRes;

    AndroidPrep(Path base, String frameworkRes) {
        this.base = base;
        this.target = base.resolve("target");
        this.frameworkRes = frameworkRes;
    }

    public static void main(String[] args) throws Exception {
        // Expects two arguments, the module folder and the framework APK; with fewer, this throws
        // ArrayIndexOutOfBoundsException.
        new AndroidPrep(Path.of(args[0]).toAbsolutePath(), args[1]).run();
    }

    void run() throws Exception {
        // Main-scope res folders in scope-then-file-name order; aapt receives them as -S folders
        // after the app's own res.
        List<Path> libRes = new ArrayList<>();
        // Keyed by manifest package and sorted, so library R files are written in package order.
        Map<String, Path> libRTxt = new TreeMap<>();
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aars").resolve(scope);
            // A scope with no AAR folder, such as a module without test AARs, is skipped.
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars = list(dir, ".aar");
            for (Path aar : aars) {
                // Drops only a trailing .aar, so foo-1.0.aar gives foo-1.0; both scopes share
                // target/aar, so a file name found in both scopes is unpacked once.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = target.resolve("aar").resolve(name);
                // The .done marker is written last, so an interrupted unpack leaves no marker and
                // is redone on the next run; deleteTree first clears the partial output.
                if (!Files.exists(out.resolve(".done"))) {
                    Path source = needsJetifier(aar) ? jetify(aar, name) : aar;
                    deleteTree(out);
                    unzip(source, out);
                    fixResources(out.resolve("res"));
                    Files.writeString(out.resolve(".done"), "");
                }
                // Runs for cached archives too; copyClasses skips files already in the class
                // folder, so repeated runs add nothing.
                copyClasses(out, classes);
                // Test-scope AARs give classes only; their res and R.txt never reach aapt or
                // writeLibraryR.
                if (scope.equals("main")) {
                    if (Files.isDirectory(out.resolve("res"))) libRes.add(out.resolve("res"));
                    String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                    if (pkg != null && Files.exists(out.resolve("R.txt"))) {
                        // When two AARs declare the same package, merge keeps the R.txt seen first
                        // in the sorted walk.
                        libRTxt.merge(pkg, out.resolve("R.txt"), (a, b) -> a);
                    }
                }
            }
        }
        Path rSources = target.resolve("generated-sources").resolve("r");
        // Regenerated from empty on each run, so R files of libraries that are no longer present
        // do not linger.
        deleteTree(rSources);
        Files.createDirectories(rSources);
        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols);
        // Must run before readSymbols, which reads the R.txt that aapt writes into symbols.
        aapt(libRes, rSources, symbols);
        Map<String, String> values = readSymbols(symbols.resolve("R.txt"));
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            // Skipped so that writeLibraryR does not overwrite the R that aapt wrote for these
            // packages through --extra-packages.
            if (e.getKey().equals(APP_PACKAGE) || List.of(EXTRA_PACKAGES).contains(e.getKey())) continue;
            writeLibraryR(e.getKey(), e.getValue(), values, rSources);
        }
        // R2 is the electronicsports R with its outer class declaration renamed; the field values
        // stay exactly as aapt wrote them.
        Path r = rSources.resolve("com/example/electronicsports/R.java");
        Files.writeString(r.resolveSibling("R2.java"),
                Files.readString(r).replaceFirst("public final class R \\{", "public final class R2 {"));
        // Placed under test-classes so the file sits on the test class path as
        // com/android/tools/test_config.properties.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // One key per line; each value is an absolute path or the package name.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Copies classes.jar to a temp file, since ZipFile needs a file, then scans each .class for
     * the bytes of android/support/. Class files store type names in slash form, so any reference
     * to the support library shows up as that substring. Returns false when the AAR has no
     * classes.jar and true on the first hit; jars under libs/ are not checked.
     */
    private static boolean needsJetifier(Path aar) throws IOException {
        // ISO-8859-1 maps each of these ASCII characters to exactly one byte.
        byte[] marker = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry jar = zip.getEntry("classes.jar");
            if (jar == null) return false;
            Path tmp = Files.createTempFile("classes", ".jar");
            try (InputStream in = zip.getInputStream(jar)) {
                Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
            }
            try (ZipFile classes = new ZipFile(tmp.toFile())) {
                for (ZipEntry e : Collections.list(classes.entries())) {
                    if (!e.getName().endsWith(".class")) continue;
                    byte[] bytes = classes.getInputStream(e).readAllBytes();
                    if (indexOf(bytes, marker) >= 0) return true;
                }
            } finally {
                // Runs on the early return too, so the temp jar is deleted either way.
                Files.delete(tmp);
            }
        }
        return false;
    }

    /**
     * Naive search that returns the first offset of pattern in data, or -1. For example, data
     * "xxab" with pattern "ab" gives 2. An empty pattern gives 0, and a pattern longer than data
     * skips the loop and gives -1.
     */
    private static int indexOf(byte[] data, byte[] pattern) {
        // The label lets a mismatch jump straight to the next start offset.
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /**
     * Writes the jetified copy to target/jetified/NAME.aar using Jetifier's default config; any
     * earlier copy is deleted first.
     */
    private Path jetify(Path aar, String name) throws IOException {
        Path out = target.resolve("jetified").resolve(name + ".aar");
        Files.createDirectories(out.getParent());
        Files.deleteIfExists(out);
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
        return out;
    }

    /**
     * Normalizes each entry path and skips any that would land outside out, such as ../x. It
     * creates parent folders for files because archives may omit directory entries, and it
     * replaces existing files.
     */
    private static void unzip(Path zipFile, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /** Extracts classes.jar and libs/*.jar of an unpacked AAR into a class folder. */
    private static void copyClasses(Path aarDir, Path classes) throws IOException {
        // classes.jar goes first, then the libs jars in sorted order. Because existing files are
        // skipped, the first jar to supply a path wins and later copies of that class are dropped.
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs"))) jars.addAll(list(aarDir.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // With META-INF skipped, no jar's manifest or signature files end up in the
                    // class folder.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                    Path dest = classes.resolve(e.getName()).normalize();
                    // Also drops entries that normalize to a path outside classes. Existing files
                    // are never overwritten, which is why the plain Files.copy below cannot hit an
                    // existing file.
                    if (!dest.startsWith(classes) || Files.exists(dest)) continue;
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest);
                    }
                }
            }
        }
    }

    /**
     * Rewrites what the Android 10 aapt rejects in newer library resources: {@code <id name="x"/>},
     * a format on an android: attribute inside a declare-styleable, and {@code @id/x} references to
     * ids that the library declares only further down a layout, or never.
     */
    private static void fixResources(Path res) throws IOException {
        // An AAR without res has nothing to fix.
        if (!Files.isDirectory(res)) return;
        // declared holds ids defined by item tags with type="id"; referenced holds every @id/ name
        // seen in any XML file.
        Set<String> declared = new LinkedHashSet<>();
        Set<String> referenced = new LinkedHashSet<>();
        // @+id/x does not match, because + sits between @ and id; ids created that way count as
        // neither declared nor referenced.
        Pattern idRef = Pattern.compile("@id/([A-Za-z0-9_.]+)");
        // The two alternatives cover type-before-name and name-before-type; each match sets only
        // one of the groups.
        Pattern itemId = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f);
                // <id name="x"/> becomes <item type="id" name="x"/>, so it is counted as declared
                // below.
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Only folders whose name starts with values, such as values-v21, get the
                // styleable rewrite.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    fixed = stripAndroidAttrFormats(fixed);
                }
                // A file is rewritten only when something in it changed.
                if (!fixed.equals(text)) Files.writeString(f, fixed);
                Matcher m = itemId.matcher(fixed);
                while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
                collect(idRef, fixed, referenced);
            }
        }
        // What remains is referenced but never declared. For example, referenced {a, b} and
        // declared {a} leave b, which gets its own item tag.
        referenced.removeAll(declared);
        if (referenced.isEmpty()) return;
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : referenced) ids.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // Created if missing, since an AAR's res may have no values folder.
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/prep_undeclared_ids.xml"), ids.append("</resources>\n").toString());
    }

    /**
     * Removes format from android: attributes inside each declare-styleable block and copies the
     * text between blocks unchanged. (?s) lets a block span lines, and the lazy .*? ends each
     * block at its own closing tag. For example, <attr name="android:textSize"
     * format="dimension"/> becomes <attr name="android:textSize"/>. The second pattern handles
     * format written before name, and attributes without the android: prefix keep their format.
     */
    private static String stripAndroidAttrFormats(String text) {
        Matcher styleable = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (styleable.find()) {
            String block = styleable.group()
                    .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // quoteReplacement stops any $ or backslash in the block from being read as a group
            // reference.
            styleable.appendReplacement(out, Matcher.quoteReplacement(block));
        }
        styleable.appendTail(out);
        return out.toString();
    }

    /**
     * Adds group 1 of every match of p in text to into.
     */
    private static void collect(Pattern p, String text, Set<String> into) {
        Matcher m = p.matcher(text);
        while (m.find()) into.add(m.group(1));
    }

    /**
     * Builds and runs a single aapt package call. -m creates package folders under -J,
     * --auto-add-overlay lets later -S folders add resources the earlier ones lack, and the text
     * symbols go to symbols/R.txt. The aapt binary is found through the PATH.
     */
    private void aapt(List<Path> libRes, Path rSources, Path symbols) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes,
                "--extra-packages", String.join(":", EXTRA_PACKAGES),
                "-J", rSources.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        Path res = base.resolve("src/main/res");
        // The app's res is listed before the library folders, and aapt gives precedence to the
        // first -S folder that defines a resource, so app resources override library ones.
        if (Files.isDirectory(res)) Collections.addAll(cmd, "-S", res.toString());
        for (Path p : libRes) Collections.addAll(cmd, "-S", p.toString());
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) Collections.addAll(cmd, "-A", assets.toString());
        // inheritIO sends aapt's output to this process's console; a nonzero exit stops the build
        // before any R is written from its symbols.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** "type name" -> the whole R.txt line, from aapt's text symbols. */
    private static Map<String, String> readSymbols(Path rTxt) throws IOException {
        // A line such as "int id foo 0x7f0a0001" gives the key "id foo". The split limit of 4
        // keeps an int[] value like { 0x1, 0x2 } whole. Shorter lines are skipped, and a repeated
        // key keeps the last line.
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], line);
        }
        return values;
    }

    /**
     * Builds an R for pkg that holds only the entries its own R.txt lists, but with the type and
     * value aapt assigned in the merged R.txt, so library code and app resources agree on ids.
     * Entries missing from the merged symbols are dropped. Nested classes come out sorted by name
     * through the TreeMap, and fields keep the library's R.txt order. For example, library line
     * "int attr color 0x7f040001" with merged line "int attr color 0x7f030005" gives public static
     * final int color = 0x7f030005; inside class attr.
     */
    private static void writeLibraryR(String pkg, Path libRTxt, Map<String, String> values, Path rSources)
            throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(libRTxt)) {
            String[] parts = line.split(" ", 4);
            // A line with fewer than three words has no class and name to look up.
            if (parts.length < 3) continue;
            String app = values.get(parts[1] + " " + parts[2]);
            if (app == null) continue;
            String[] a = app.split(" ", 4);
            String field = a[0].equals("int[]")
                    ? "        public static final int[] " + a[2] + " = " + a[3].replace("{ ", "{ ").trim() + ";\n"
                    : "        public static final int " + a[2] + " = " + a[3].trim() + ";\n";
            types.computeIfAbsent(a[1], k -> new StringBuilder()).append(field);
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("    public static final class ").append(t.getKey()).append(" {\n")
                    .append(t.getValue()).append("    }\n");
        }
        src.append("}\n");
        // Package a.b is written to rSources/a/b/R.java.
        Path out = rSources.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }

    /**
     * Takes the first package="..." that the regex finds in the manifest text. Returns null when
     * the file or the attribute is missing, and run then skips that library's R.txt.
     */
    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Non-recursive and sorted by path, so archives and jars are handled in the same order on
     * every run.
     */
    private static List<Path> list(Path dir, String suffix) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(java.util.stream.Collectors.toList());
        }
    }

    /**
     * Sorting paths in reverse puts each child before its parent, so folders are empty by the time
     * they are deleted; a missing folder is a no-op.
     */
    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (File f : (Iterable<File>) s.sorted(Collections.reverseOrder()).map(Path::toFile)::iterator) {
                f.delete();
            }
        }
    }
}

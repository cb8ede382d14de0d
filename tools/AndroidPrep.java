/*
 * The Android part of the Maven build (no Android SDK, no Gradle): run by exec-maven-plugin in generate-sources as
 *     java tools/AndroidPrep.java <project dir>
 * after maven-dependency-plugin has copied the AARs and apklibs to target/aar/main (test-only AARs to target/aar/test).
 * JDK only; it runs Debian's `aapt` (from PATH) against Debian's framework-res.apk (package android-framework-res).
 *   1. skips everything when the inputs are those of its last run (fingerprint in target/android/fingerprint)
 *   2. explodes the libraries into target/android/aars/<name>/; their classes go to target/classes (test-only AARs:
 *      target/test-classes), where javac and surefire find them
 *   3. copies apklib sources to target/generated-sources/apklib, moved from the support library to androidx
 *   4. rewrites the libraries' res/ where aapt v1 cannot read what aapt2 wrote
 *   5. merges the app's manifest with the libraries' into target/android/AndroidManifest.xml
 *   6. runs aapt once: the app's R.java (constant ids), R.txt, resources.ap_ (assets: target/android/assets)
 *   7. writes each library's R class: the names of its own R.txt, the ids of the app's R.txt
 *   8. writes com/android/tools/test_config.properties, which points Robolectric at the manifest, resources and assets
 */

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class AndroidPrep {
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /** apklib sources were written for the support library: move them to androidx. */
    static final String[][] APKLIB_REWRITES = {
        {"android\\.support\\.v4\\.view\\.(ViewPager|PagerAdapter)\\b", "androidx.viewpager.widget.$1"},
        {"android\\.support\\.v4\\.view\\.", "androidx.core.view."},
        // viewpagerindicator's IcsLinearLayout: LinearLayout has a protected method of this name, a private one clashes
        {"private boolean hasDividerBeforeChildAt\\(", "protected boolean hasDividerBeforeChildAt("},
    };

    final Path base, target, android, aars, classes, testClasses, rSources, apklibSources, assets, appManifest, testConfig;
    final List<Lib> libs = new ArrayList<>();
    final Set<String> frameworkAttrs = new HashSet<>();
    int platformApi;

    /** An AAR or apklib of target/aar/main, exploded into dir; pkg is its manifest's package. */
    static final class Lib {
        final Path dir;
        final String pkg;
        Lib(Path dir, String pkg) { this.dir = dir; this.pkg = pkg; }
    }

    public static void main(String[] args) throws Exception {
        new AndroidPrep(Paths.get(args[0]).toAbsolutePath().normalize()).run();
    }

    AndroidPrep(Path base) {
        this.base = base;
        target = base.resolve("target");
        android = target.resolve("android");
        aars = android.resolve("aars");
        assets = android.resolve("assets");
        classes = target.resolve("classes");
        testClasses = target.resolve("test-classes");
        rSources = target.resolve("generated-sources/r");
        apklibSources = target.resolve("generated-sources/apklib");
        appManifest = base.resolve("src/main/AndroidManifest.xml");
        testConfig = testClasses.resolve("com/android/tools/test_config.properties");
    }

    void run() throws Exception {
        long start = System.currentTimeMillis();
        List<Path> mainArchives = files(target.resolve("aar/main")), testArchives = files(target.resolve("aar/test"));

        // 1. up to date?
        Path stamp = android.resolve("fingerprint");
        String fingerprint = fingerprint(mainArchives, testArchives);
        if (Files.exists(stamp) && fingerprint.equals(Files.readString(stamp)) && Files.exists(testConfig)
                && Files.exists(android.resolve("resources.ap_")) && Files.isDirectory(rSources)) {
            log("up to date");
            return;
        }
        for (Path dir : List.of(android, classes, testClasses, rSources, apklibSources)) deleteTree(dir);
        readFramework();

        // 2. explode; 3. apklib sources
        for (Path archive : mainArchives) {
            String name = archive.getFileName().toString();
            Path dir = aars.resolve(name.substring(0, name.lastIndexOf('.')));
            boolean apklib = name.endsWith(".apklib");   // sources + res; its bundled support-v4 jar is not wanted
            explode(archive, dir, apklib ? null : classes);
            if (apklib) copyApklibSources(dir.resolve("src"));
            libs.add(new Lib(dir, parse(dir.resolve("AndroidManifest.xml"), true).getDocumentElement().getAttribute("package")));
        }
        for (Path archive : testArchives) explode(archive, null, testClasses);

        // 4. res for aapt v1
        List<Path> libRes = new ArrayList<>();
        for (Lib lib : libs) if (Files.isDirectory(lib.dir.resolve("res"))) libRes.add(lib.dir.resolve("res"));
        sanitizeRes(libRes);

        // 5. manifest
        Path manifest = android.resolve("AndroidManifest.xml");
        String appPkg = mergeManifests(manifest);

        // 6. aapt: assets first (the app's, then the libraries'; the first one wins), then one run over all res
        copyTree(base.resolve("src/main/assets"), assets);
        for (Lib lib : libs) copyTree(lib.dir.resolve("assets"), assets);
        Files.createDirectories(assets);
        Files.createDirectories(rSources);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", FRAMEWORK_RES, "-J", rSources.toString(),
                "-F", android.resolve("resources.ap_").toString(), "-A", assets.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) Collections.addAll(cmd, "-S", appRes.toString());   // first -S wins
        for (Path res : libRes) Collections.addAll(cmd, "-S", res.toString());
        Collections.addAll(cmd, "--output-text-symbols", android.toString());
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        exec(cmd);

        // 7. library R classes
        int rClasses = writeLibraryRs(appPkg);

        // 8. Robolectric's test config (the keys AGP writes)
        Files.createDirectories(testConfig.getParent());
        Files.writeString(testConfig, "android_merged_manifest=" + manifest + "\nandroid_merged_assets=" + assets
                + "\nandroid_resource_apk=" + android.resolve("resources.ap_") + "\nandroid_custom_package=" + appPkg + "\n");

        Files.writeString(stamp, fingerprint);
        log(libs.size() + " libraries (" + libRes.size() + " with res), " + testArchives.size() + " test-only AARs, "
                + rClasses + " library R classes, " + (System.currentTimeMillis() - start) + " ms");
    }

    // ---- 1. fingerprint: this tool, the archives, the app's manifest, res and assets (paths and contents)

    String fingerprint(List<Path> mainArchives, List<Path> testArchives) throws Exception {
        List<Path> inputs = new ArrayList<>();
        inputs.add(base.resolve("tools/AndroidPrep.java"));
        inputs.addAll(mainArchives);
        inputs.addAll(testArchives);
        if (Files.exists(appManifest)) inputs.add(appManifest);
        inputs.addAll(files(base.resolve("src/main/res")));
        inputs.addAll(files(base.resolve("src/main/assets")));
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path p : inputs) {
            md.update((base.relativize(p) + "\n" + Files.size(p) + "\n").getBytes(UTF_8));
            md.update(Files.readAllBytes(p));
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md.digest()) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** The framework's API level and the names of its attrs (aapt v1 rejects android:X attrs it does not know). */
    void readFramework() throws Exception {
        Matcher api = Pattern.compile("sdkVersion:'(\\d+)'").matcher(exec(List.of("aapt", "dump", "badging", FRAMEWORK_RES)));
        if (!api.find()) throw new IllegalStateException("no sdkVersion in " + FRAMEWORK_RES);
        platformApi = Integer.parseInt(api.group(1));
        Matcher attr = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):")
                .matcher(exec(List.of("aapt", "dump", "resources", FRAMEWORK_RES)));
        while (attr.find()) frameworkAttrs.add(attr.group(1));
    }

    // ---- 2. explode

    /** Unzips an archive's manifest, R.txt, res/, assets/ and src/ into dir, and its jars' classes into classesOut. */
    static void explode(Path archive, Path dir, Path classesOut) throws IOException {
        try (ZipFile zip = new ZipFile(archive.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (classesOut != null && (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // no module-info (javac would take the app for a module), no META-INF
                            if (c.isDirectory() || c.getName().startsWith("META-INF/") || c.getName().endsWith("module-info.class")) continue;
                            copy(jar, classesOut.resolve(c.getName()));
                        }
                    }
                } else if (dir != null && (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.matches("(res|assets|src)/.+"))) {
                    try (InputStream in = zip.getInputStream(e)) { copy(in, dir.resolve(n)); }
                }
            }
        }
    }

    // ---- 3. apklib sources

    void copyApklibSources(Path src) throws IOException {
        for (Path f : files(src)) {
            if (!f.toString().endsWith(".java")) continue;
            String text = Files.readString(f, UTF_8);
            for (String[] r : APKLIB_REWRITES) text = text.replaceAll(r[0], r[1]);
            Path out = apklibSources.resolve(src.relativize(f).toString());
            Files.createDirectories(out.getParent());
            Files.writeString(out, text, UTF_8);
        }
    }

    // ---- 4. library res for aapt v1 (the libraries were built with aapt2)

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    void sanitizeRes(List<Path> resDirs) throws Exception {
        // folders for API levels above the framework's refer to what it lacks (e.g. @android:color/system_*)
        for (Path res : resDirs) {
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path d : dirs.collect(Collectors.toList())) {
                    Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > platformApi) deleteTree(d);
                }
            }
        }
        // <macro> (aapt2 only): collect every library's, expand @macro/x everywhere, drop the declarations
        Map<String, String> macros = new HashMap<>();
        List<Path> xmlFiles = new ArrayList<>();
        for (Path res : resDirs) for (Path f : files(res)) if (f.toString().endsWith(".xml")) xmlFiles.add(f);
        for (Path f : xmlFiles) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f, UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmlFiles) {
            String text = Files.readString(f, UTF_8), fixed = expandMacros(text, macros);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                if (!fixed.equals(text) || fixed.contains("<macro") || fixed.contains("<id ") || fixed.contains("<declare-styleable")
                        || fixed.contains("<style") || fixed.contains("%</dimen>")) {
                    Document doc = parse(fixed, false);
                    if (sanitizeValues(doc) || !fixed.equals(text)) write(doc, f);
                }
            } else {
                fixed = fixed.replace("\"@id/", "\"@+id/");   // aapt v1 wants ids declared before use
                Matcher m = ANDROID_ATTR.matcher(fixed);
                StringBuffer sb = new StringBuffer();
                while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? "$0" : "");
                fixed = m.appendTail(sb).toString();
                if (!fixed.equals(text)) Files.writeString(f, fixed, UTF_8);
            }
        }
    }

    static String expandMacros(String text, Map<String, String> macros) {
        Matcher m = MACRO_REF.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = macros.get(m.group(1));
            if (value == null) throw new IllegalStateException("undefined @macro/" + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(expandMacros(value, macros)));
        }
        return m.appendTail(sb).toString();
    }

    /** Rewrites one values file in place; true when it changed. */
    boolean sanitizeValues(Document doc) {
        boolean changed = false;
        for (Element e : children(doc.getDocumentElement(), null)) {
            String tag = e.getTagName();
            if (tag.equals("macro")) {
                e.getParentNode().removeChild(e);
                changed = true;
            } else if (tag.equals("id")) {                                 // <id name="x"/> -> <item type="id" name="x"/>
                doc.renameNode(e, null, "item");
                e.setAttribute("type", "id");
                changed = true;
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {   // 30% is a fraction
                doc.renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                // android:X attrs: only a reference to the framework's (no format, no enum values), known to it, once
                Set<String> seen = new HashSet<>();
                for (Element attr : children(e, "attr")) {
                    String name = attr.getAttribute("name");
                    boolean isAndroid = name.startsWith("android:");
                    if (!seen.add(name) || isAndroid && !frameworkAttrs.contains(name.substring(8))) {
                        e.removeChild(attr);
                        changed = true;
                    } else if (isAndroid && (attr.getAttributes().getLength() > 1 || attr.hasChildNodes())) {
                        while (attr.hasChildNodes()) attr.removeChild(attr.getFirstChild());
                        for (String a : List.of("format", "min", "max")) attr.removeAttribute(a);
                        changed = true;
                    }
                }
            } else if (tag.equals("style")) {
                for (Element item : children(e, "item")) {
                    String name = item.getAttribute("name");
                    if (name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) {
                        e.removeChild(item);
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    // ---- 5. manifests: the app's, plus the libraries' permissions, features and components

    static final Set<String> TOP_LEVEL_MERGED = Set.of("uses-permission", "uses-permission-sdk-23", "permission", "uses-feature");

    /** Writes the merged manifest to out and returns the app's package. */
    String mergeManifests(Path out) throws Exception {
        Document doc = parse(appManifest, true);
        Element root = doc.getDocumentElement();
        String appPkg = root.getAttribute("package");
        Element application = children(root, "application").get(0);

        // tools:node="remove" in the app drops the element of that tag and name wherever a library declares it
        Set<String> removed = new HashSet<>();
        for (Element e : descendants(root)) {
            if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) {
                removed.add(key(e, appPkg));
                e.getParentNode().removeChild(e);
            }
        }
        Map<String, Element> have = new HashMap<>();
        for (Element e : children(root, null)) have.put(key(e, appPkg), e);
        for (Element e : children(application, null)) have.put(key(e, appPkg), e);

        for (Lib lib : libs) {
            Element libRoot = parse(lib.dir.resolve("AndroidManifest.xml"), true).getDocumentElement();
            List<Element> wanted = new ArrayList<>();
            for (Element e : children(libRoot, null)) if (TOP_LEVEL_MERGED.contains(e.getTagName())) wanted.add(e);
            for (Element app : children(libRoot, "application")) wanted.addAll(children(app, null));
            for (Element e : wanted) {
                String key = key(e, lib.pkg);
                if (removed.contains(key) || "remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) continue;
                Element mine = have.get(key);
                if (mine == null) {                                        // new: take it, with its class name resolved
                    Element copy = (Element) doc.importNode(e, true);
                    String name = copy.getAttributeNS(ANDROID_NS, "name");
                    if (name.startsWith(".")) copy.setAttributeNS(ANDROID_NS, "android:name", lib.pkg + name);
                    (TOP_LEVEL_MERGED.contains(e.getTagName()) ? root : application).appendChild(copy);
                    have.put(key, copy);
                    continue;
                }
                // declared already: add the attributes it lacks and the meta-data it lacks (Firebase's
                // ComponentDiscoveryService collects every Firebase library's registrar this way)
                NamedNodeMap attrs = e.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    if (ANDROID_NS.equals(a.getNamespaceURI()) && !mine.hasAttributeNS(ANDROID_NS, a.getLocalName())) {
                        mine.setAttributeNodeNS((Attr) doc.importNode(a, true));
                    }
                }
                Set<String> mineMeta = new HashSet<>();
                for (Element m : children(mine, "meta-data")) mineMeta.add(key(m, appPkg));
                for (Element m : children(e, "meta-data")) {
                    String metaKey = key(m, lib.pkg);
                    if (!removed.contains(metaKey) && mineMeta.add(metaKey)) mine.appendChild(doc.importNode(m, true));
                }
            }
        }
        // ${applicationId}; no tools: attributes
        List<Element> all = descendants(root);
        all.add(root);
        for (Element e : all) {
            NamedNodeMap attrs = e.getAttributes();
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue()) && "xmlns".equals(a.getPrefix())) {
                    e.removeAttributeNode(a);
                } else if (a.getValue().contains("${applicationId}")) {
                    a.setValue(a.getValue().replace("${applicationId}", appPkg));
                }
            }
        }
        Files.createDirectories(out.getParent());
        write(doc, out);
        return appPkg;
    }

    /** An element's identity for merging: tag and android:name (a relative class name resolved against pkg). */
    static String key(Element e, String pkg) {
        String name = e.getAttributeNS(ANDROID_NS, "name");
        return e.getTagName() + "|" + (name.startsWith(".") ? pkg + name : name);
    }

    // ---- 7. library R classes

    static final Pattern SYMBOL = Pattern.compile("(int(?:\\[\\])?) (\\w+) (\\w+) (.*)");

    /** For each library package, R with the names of the libraries' R.txt and the values of the app's; returns the count. */
    int writeLibraryRs(String appPkg) throws Exception {
        Map<String, String> appValues = new HashMap<>();
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            Matcher m = SYMBOL.matcher(line);
            if (m.matches()) appValues.put(m.group(2) + " " + m.group(3), m.group(4));
        }
        // package -> type -> name -> java type
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        for (Lib lib : libs) {
            if (lib.pkg.equals(appPkg)) continue;
            Path rTxt = lib.dir.resolve("R.txt");
            if (!Files.exists(rTxt) && Files.isDirectory(lib.dir.resolve("res"))) {
                // an apklib has no R.txt: let aapt list what the library's own res declares
                Path scratch = android.resolve("r-" + lib.dir.getFileName());
                Files.createDirectories(scratch);
                exec(List.of("aapt", "package", "-m", "-M", lib.dir.resolve("AndroidManifest.xml").toString(),
                        "-I", FRAMEWORK_RES, "-S", lib.dir.resolve("res").toString(), "-J", scratch.toString(),
                        "--output-text-symbols", lib.dir.toString()));
            }
            if (!Files.exists(rTxt)) continue;
            for (String line : Files.readAllLines(rTxt)) {
                Matcher m = SYMBOL.matcher(line);
                if (m.matches()) packages.computeIfAbsent(lib.pkg, k -> new TreeMap<>())
                        .computeIfAbsent(m.group(2), k -> new TreeMap<>()).put(m.group(3), m.group(1));
            }
        }
        int missing = 0;
        for (Map.Entry<String, Map<String, Map<String, String>>> p : packages.entrySet()) {
            StringBuilder java = new StringBuilder("/* AndroidPrep: ids from the app's R.txt */\npackage ")
                    .append(p.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> type : p.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> field : type.getValue().entrySet()) {
                    String name = field.getKey(), value = appValues.get(type.getKey() + " " + name);
                    if (value == null && name.contains("_android_")) {
                        // an android:X attr the framework lacks was dropped (4.); the library's own X stands in (lStar)
                        value = appValues.get(type.getKey() + " " + name.replace("_android_", "_"));
                    }
                    if (value == null) { missing++; continue; }
                    java.append("    public static final ").append(field.getValue()).append(' ').append(name).append(" = ")
                            .append(value).append(";\n");
                }
                java.append("  }\n");
            }
            Path out = rSources.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.append("}\n"), UTF_8);
        }
        if (missing > 0) log(missing + " library R fields left out: no such resource in the app's R.txt (e.g. only in dropped -vNN folders)");
        return packages.size();
    }

    // ---- helpers

    static void log(String s) { System.out.println("[AndroidPrep] " + s); }

    /** Runs a command; returns its output, or fails with it (aapt package's full command: target/android/aapt-command.txt). */
    static String exec(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed:\n" + out);
        return out;
    }

    /** The regular files under dir, sorted; none when it does not exist. */
    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void copy(InputStream in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Copies the files under from to to, keeping files already there. */
    static void copyTree(Path from, Path to) throws IOException {
        for (Path f : files(from)) {
            Path out = to.resolve(from.relativize(f).toString());
            if (Files.exists(out)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(f, out);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Collections.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static Document parse(Path file, boolean namespaces) throws Exception {
        return parse(Files.readString(file, UTF_8), namespaces);
    }

    static Document parse(String xml, boolean namespaces) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(namespaces);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    static void write(Document doc, Path file) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }

    /** The element children of parent, of one tag (any when tag is null), as a list safe to modify the DOM under. */
    static List<Element> children(Node parent, String tag) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) out.add((Element) n);
        }
        return out;
    }

    static List<Element> descendants(Element root) {
        List<Element> out = new ArrayList<>();
        for (Element e : children(root, null)) {
            out.add(e);
            out.addAll(descendants(e));
        }
        return out;
    }
}

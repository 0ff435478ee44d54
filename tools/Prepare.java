/*
 * Prepares Android inputs for a build without the Android Gradle plugin. Every AAR in
 * builddir/aar/all has its jars unpacked into classes, or into test-classes when the AAR is not
 * also in aar/main. Its resources are extracted, with values files rewritten by fix, and its
 * manifest package and R.txt symbol keys are collected. A single aapt run compiles the app's and
 * all libraries' resources into resources.ap_ and a merged R.txt; checkApp compares the app's
 * R.java against that file, and writeR writes an R class per library with the merged ids. Finally
 * it writes test_config.properties and deletes the aar directory.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** generate-sources: unpacks the AARs, compiles resources with aapt, writes library R classes. Args: basedir builddir */
public class Prepare {
  /**
   * DOTALL lets a block span lines, and the lazy body ends at the first closing tag, so each block
   * is matched on its own.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Matches only self-closing attr tags; an attr that contains enum or flag children is never
   * deduplicated or stripped.
   */
  static final Pattern ATTR = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?/>");

  public static void main(String[] a) throws Exception {
    // a[0] is the project base and a[1] the build dir; generated R sources go to
    // generated-sources/r.
    Path base = Path.of(a[0]), out = Path.of(a[1]), res = out.resolve("aar-res"), gen = out.resolve("generated-sources/r");
    Set<String> mainAars = names(out.resolve("aar/main"));
    // The app's res comes first, and library -S dirs are appended in the loop; --auto-add-overlay
    // lets those later dirs add resources the app does not define.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", base + "/src/main/AndroidManifest.xml",
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", out + "/resources.ap_", "-J", out + "/aapt-r",
        "--output-text-symbols", out.toString(), "-S", base + "/src/main/res"));
    // A TreeMap with TreeSets writes packages and fields in sorted order.
    Map<String, Set<String>> syms = new TreeMap<>();
    del(res);
    del(gen);
    for (String n : names(out.resolve("aar/all"))) {
      // Library code goes to classes only for AARs that are also in aar/main; the others go to
      // test-classes.
      Path target = out.resolve(mainAars.contains(n) ? "classes" : "test-classes"), r = res.resolve(n).resolve("res");
      String pkg = null;
      List<String> rtxt = List.of();
      try (ZipFile z = new ZipFile(out.resolve("aar/all/" + n).toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String en = e.getName();
          if (e.isDirectory()) continue;
          byte[] b = z.getInputStream(e).readAllBytes();
          // Jars are unpacked; entries under res/ are written below aar-res/<aar>/res with the
          // res/ prefix removed, and values files pass through fix. The manifest supplies the
          // package, and R.txt supplies the library's symbol lines.
          if (en.equals("classes.jar") || en.matches("libs/[^/]+\\.jar")) unjar(b, target);
          else if (en.startsWith("res/")) write(r.resolve(en.substring(4)), en.startsWith("res/values") ? fix(new String(b, "UTF-8")).getBytes("UTF-8") : b);
          else if (en.equals("AndroidManifest.xml")) pkg = m(new String(b, "UTF-8"), "package=\"([^\"]+)\"");
          else if (en.equals("R.txt")) rtxt = new String(b, "UTF-8").lines().collect(Collectors.toList());
        }
      }
      // A -S dir is added only when the AAR wrote resources there.
      if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
      // AARs with no manifest package, the app's own package and androidx.cardview get no
      // generated R class.
      if (pkg == null || pkg.equals("com.example.clickdevice") || pkg.equals("androidx.cardview")) continue;
      // The set is created only when a non-blank line exists, so an AAR with an empty R.txt gets
      // no R class.
      for (String l : rtxt) if (!l.isBlank()) syms.computeIfAbsent(pkg, k -> new TreeSet<>()).add(key(l));
    }
    del(out.resolve("aapt-r"));
    Files.createDirectories(out.resolve("aapt-r"));
    // aapt's output goes to the console; a non-zero exit stops the run.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    Map<String, String> merged = new HashMap<>();
    // aapt wrote this R.txt through --output-text-symbols; lines are indexed by "type name" so
    // that library keys can look up the app's final values.
    for (String l : Files.readAllLines(out.resolve("R.txt"))) if (!l.isBlank()) merged.put(key(l), l);
    checkApp(base, merged);
    for (var e : syms.entrySet()) writeR(gen, e.getKey(), e.getValue(), merged);
    Path tc = out.resolve("test-classes/com/android/tools/test_config.properties");
    // Points the tests at the app manifest, the compiled resource APK and the app package.
    write(tc, ("android_merged_manifest=" + base + "/src/main/AndroidManifest.xml\nandroid_resource_apk=" + out
        + "/resources.ap_\nandroid_custom_package=com.example.clickdevice\n").getBytes("UTF-8"));
    // This also removes aar/all and aar/main, so a later run needs them filled again first.
    del(out.resolve("aar"));
  }

  /** Debian's aapt v1 rejects <id> tags, formats on android: attrs, duplicate attrs in a styleable and android:lStar. */
  static String fix(String s) {
    // For example, <id name="x"/> becomes <item type="id" name="x"/>; the \s keeps other tags
    // starting with "id" from matching.
    s = s.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
    Matcher m = STYLEABLE.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // seen is reset for every block, so duplicates are removed only within one styleable.
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) {
        String name = am.group(1), rep = am.group();
        // android:lStar and any repeated name are removed; the first android: attr stays without
        // its format, for example <attr name="android:textColor" format="color"/> becomes <attr
        // name="android:textColor"/>.
        if (name.equals("android:lStar") || !seen.add(name)) rep = "";
        else if (name.startsWith("android:")) rep = rep.replaceAll("\\sformat=\"[^\"]*\"", "");
        // quoteReplacement keeps $ and \ from the XML literal.
        am.appendReplacement(body, Matcher.quoteReplacement(rep));
      }
      am.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** R.txt line "int type name value" or "int[] styleable name { ... }" -> "type name". */
  static String key(String l) {
    // A line with fewer than three fields throws here.
    String[] f = l.trim().split("\\s+");
    return f[1] + " " + f[2];
  }

  static void checkApp(Path base, Map<String, String> merged) throws IOException {
    String type = null;
    // Walks the app's R.java: a class line other than R sets the current type, and each int field
    // after it is compared with the merged value.
    for (String l : Files.readAllLines(base.resolve("src/main/java/com/example/clickdevice/R.java"))) {
      String t = m(l, "class (\\w+)"), f = m(l, "int (\\w+=0x\\w+)");
      if (t != null && !t.equals("R")) type = t;
      if (f == null) continue;
      String[] kv = f.split("=");
      // The aapt line must end with the same hex value, for example "int id foo 0x7f080001" for
      // foo=0x7f080001; any mismatch or missing symbol stops the build.
      String got = merged.get(type + " " + kv[0]);
      if (got == null || !got.endsWith(" " + kv[1])) throw new IllegalStateException("R." + type + "." + kv[0] + " is " + kv[1] + " in R.java but " + got + " in resources");
    }
  }

  static void writeR(Path gen, String pkg, Set<String> keys, Map<String, String> merged) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String k : keys) {
      // alt is the key with "_android_" reduced to "_", for example styleable Foo_android_text
      // becomes styleable Foo_text.
      String l = merged.get(k), alt = k.replace("_android_", "_");
      // When only alt exists, its line is used with the name swapped back: substring(10) removes
      // "styleable ", so Foo_text is replaced by Foo_android_text.
      if (l == null && k.startsWith("styleable ") && merged.containsKey(alt)) l = merged.get(alt).replace(alt.substring(10), k.substring(10));
      if (l == null) continue;
      // The limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole in f[3].
      String[] f = l.trim().split("\\s+", 4);
      // Array values become "new int[]{ ... }", and plain ints keep their hex text.
      String v = f[0].equals("int[]") ? "new int[]" + f[3] : f[3];
      types.computeIfAbsent(f[1], t -> new StringBuilder()).append("public static ").append(f[0]).append(' ').append(f[2]).append('=').append(v).append(";\n");
    }
    StringBuilder s = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
    // Each type becomes a nested class, sorted by the TreeMap, holding that library's fields with
    // the app's merged values.
    types.forEach((t, b) -> s.append("public static final class ").append(t).append(" {\n").append(b).append("}\n"));
    write(gen.resolve(pkg.replace('.', '/') + "/R.java"), s.append("}\n").toString().getBytes("UTF-8"));
  }

  static void unjar(byte[] jar, Path dir) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(jar))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        // The jar manifest and top-level .SF, .RSA and .DSA signature files are skipped; any other
        // entry overwrites a file of the same name written by an earlier jar.
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
        write(dir.resolve(n), z.readAllBytes());
      }
    }
  }

  static Set<String> names(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      // Only .aar file names are returned, sorted, so AARs are processed and their -S dirs added
      // in alphabetical order; the directory must exist.
      return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).collect(Collectors.toCollection(TreeSet::new));
    }
  }

  static String m(String s, String re) {
    Matcher m = Pattern.compile(re).matcher(s);
    // Returns group 1 of the first match, or null when the pattern does not match.
    return m.find() ? m.group(1) : null;
  }

  static void write(Path p, byte[] b) throws IOException {
    Files.createDirectories(p.getParent());
    // Parent directories are created first, and an existing file is overwritten.
    Files.write(p, b);
  }

  static void del(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Deepest paths sort first in reverse order, so children are deleted before their
      // directories; a missing path is a no-op.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}

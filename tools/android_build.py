#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

  unpack    LIBS_TARGET           unpack the AARs copied by libs/pom.xml: classes into classes/
                                  (androidx.test:monitor into test-aar-classes/), assets into
                                  aar-assets/, resources into
                                  aars/<name>/res with the rewrites aapt 10 needs
  sources   ROOT TARGET [LIST]    mirror src/main/java into TARGET/filtered-src, less the files
                                  listed in LIST (ROOT/excluded-sources.txt)
  resources ROOT TARGET LIBS_TARGET
                                  aapt: R.java of the app's packages, each library's R from its
                                  R.txt, the binary resources (res.ap_) and Robolectric's
                                  test_config.properties
"""
import os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "com.alvanex.app"
EXTRA_PACKAGES = ["com.alvanex.base", "com.alvanex.style", "com.alvanex.network", "com.alvanex.tripartite"]
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = ("androidx.test.monitor",)
# the old support library is here for its classes only (ARouter calls them); AndroidX holds the
# same resources
SUPPORT_LIBRARY = ("com.android.support.",)


def extract_jar(data_zip, name, dest):
    with data_zip.open(name) as f, zipfile.ZipFile(f) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.endswith("module-info.class"):
                continue
            if entry.startswith("META-INF/") and entry.rsplit(".", 1)[-1] in ("SF", "RSA", "DSA", "MF"):
                continue
            target = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(jar.read(entry))


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r"(?=<attr )", m.group(2)):
            a = re.match(r'<attr [^>]*?name="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    # drop a repeated attr (and its enum/flag children)
                    rest = re.sub(r'^<attr [^>]*?(/>|>.*?</attr>)', "", line, flags=re.S)
                    out.append(rest)
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:"):
                    line = re.sub(r'^(<attr [^>]*?)\s*format="[^"]*"', r"\1", line)
            out.append(line)
        return m.group(1) + "".join(out) + m.group(3)

    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def unpack(libs_target):
    aars, classes = os.path.join(libs_target, "aars"), os.path.join(libs_target, "classes")
    test_classes = os.path.join(libs_target, "test-aar-classes")
    assets = os.path.join(libs_target, "aar-assets")
    for d in (aars, classes, test_classes, assets):
        shutil.rmtree(d, ignore_errors=True)
    res_dirs, packages = [], []
    src = os.path.join(libs_target, "aar-files")
    for file in sorted(os.listdir(src)):
        name = file[:-4]
        dest = os.path.join(aars, name)
        with zipfile.ZipFile(os.path.join(src, file)) as aar:
            for entry in aar.namelist():
                if entry in ("classes.jar",) or (entry.startswith("libs/") and entry.endswith(".jar")):
                    out = test_classes if name.startswith(TEST_ONLY) else classes
                    extract_jar(aar, entry, out)
                elif entry.startswith(("res/", "AndroidManifest.xml", "R.txt")) and not entry.endswith("/"):
                    aar.extract(entry, dest)
                elif entry.startswith("assets/") and not entry.endswith("/"):
                    target = os.path.join(assets, entry[len("assets/"):])
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, "wb") as out:
                        out.write(aar.read(entry))
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and not name.startswith(TEST_ONLY + SUPPORT_LIBRARY):
            for folder in os.listdir(res):
                for f in os.listdir(os.path.join(res, folder)):
                    path = os.path.join(res, folder, f)
                    if not f.endswith(".xml"):
                        continue
                    text = open(path, encoding="utf-8").read()
                    fixed = fix_values(text) if folder.startswith("values") else text.replace('"@id/', '"@+id/')
                    if fixed != text:
                        open(path, "w", encoding="utf-8").write(fixed)
            res_dirs.append(res)
        manifest = os.path.join(dest, "AndroidManifest.xml")
        rtxt = os.path.join(dest, "R.txt")
        if os.path.exists(manifest) and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if pkg and not name.startswith(TEST_ONLY + SUPPORT_LIBRARY):
                packages.append(pkg.group(1) + " " + rtxt)
    open(os.path.join(libs_target, "aar-res-dirs.txt"), "w").write("\n".join(res_dirs) + "\n")
    open(os.path.join(libs_target, "aar-packages.txt"), "w").write("\n".join(packages) + "\n")


def sources(root, target, exclusions=None):
    out = os.path.join(target, "filtered-src")
    shutil.rmtree(out, ignore_errors=True)
    # classes of files that left the build must not stay behind for the others to compile against
    shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
    excluded = set()
    exclusions = exclusions or os.path.join(root, "excluded-sources.txt")
    if os.path.exists(exclusions):
        for line in open(exclusions):
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    src = os.path.join(root, "src", "main", "java")
    count = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in excluded or os.path.dirname(rel) + "/**" in excluded:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(out, rel))
            count += 1
    print(f"sources: {count} files in the build, {len(excluded)} entries on the exclusion list")


def r_java(package, lines, values):
    body = {}
    for line in lines:
        parts = line.split()
        if len(parts) < 3:
            continue
        kind, cls, name = parts[0], parts[1], parts[2]
        key = (cls, name)
        if key not in values:
            continue
        body.setdefault(cls, []).append(f"    public static {kind} {name} = {values[key]};")
    out = [f"package {package};", "", "public final class R {"]
    for cls in sorted(body):
        out.append(f"  public static final class {cls} {{")
        out.extend(sorted(set(body[cls])))
        out.append("  }")
    out.append("}")
    return "\n".join(out) + "\n"


def resources(root, target, libs_target):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [l.strip() for l in open(os.path.join(libs_target, "aar-res-dirs.txt")) if l.strip()]
    main = os.path.join(root, "src", "main")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(main, "AndroidManifest.xml"), "-S", os.path.join(main, "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    for assets in (os.path.join(main, "assets"), os.path.join(libs_target, "aar-assets")):
        if os.path.isdir(assets):
            cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK_RES, "--extra-packages", ":".join(EXTRA_PACKAGES), "-J", gen,
            "-F", os.path.join(target, "res.ap_"), "--output-text-symbols", target]
    subprocess.run(cmd, check=True)
    values = {}
    for line in open(os.path.join(target, "R.txt")):
        parts = line.split(None, 3)
        values[(parts[1], parts[2])] = parts[3].strip() if parts[0] == "int" else "new int[]" + parts[3].strip()
    by_package = {}
    for line in open(os.path.join(libs_target, "aar-packages.txt")):
        if line.strip():
            pkg, rtxt = line.split()
            by_package.setdefault(pkg, []).extend(open(rtxt).read().splitlines())
    for pkg, lines in by_package.items():
        if pkg == APP_PACKAGE or pkg in EXTRA_PACKAGES:
            continue
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write(r_java(pkg, lines, values))
    config = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        f"android_merged_manifest={os.path.join(main, 'AndroidManifest.xml')}\n"
        f"android_resource_apk={os.path.join(target, 'res.ap_')}\n"
        f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    step, args = sys.argv[1], [os.path.abspath(a) for a in sys.argv[2:]]
    {"unpack": unpack, "sources": sources, "resources": resources}[step](*args)

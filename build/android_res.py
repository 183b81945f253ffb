#!/usr/bin/env python3
"""Links the app's resources with those of its Android libraries, as the Android build would.

Run by Maven (pom.xml, generate-sources) after the AARs are copied into target/aar/:
- puts each AAR's classes.jar and libs/*.jar on the class path (unpacked into target/classes);
- copies each library's res/ through a filter for Debian's aapt v1 (see shared notes);
- runs aapt against Debian's framework-res.apk: R classes for the app and for every library
  package into target/generated-sources/r, the resource package into target/resources.ap_;
- writes com/android/tools/test_config.properties, which Robolectric reads to load them.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
aars = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
filtered = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
assets = os.path.join(base, "src", "main", "assets")
stamp = os.path.join(target, "android_res.stamp")


def newest(path):
    times = [os.path.getmtime(path)]
    for root, _, files in os.walk(path):
        times += [os.path.getmtime(os.path.join(root, f)) for f in files]
    return max(times)


def library_dirs():
    """Unpacks each AAR that Maven copied into target/aar into a folder of its own."""
    libs = []
    for f in sorted(os.listdir(aars)):
        if f.endswith(".aar"):
            lib = os.path.join(aars, f[:-4])
            if not os.path.isdir(lib):
                with zipfile.ZipFile(os.path.join(aars, f)) as z:
                    z.extractall(lib)
            libs.append(lib)
    return libs


def unpack_classes(libs):
    os.makedirs(classes, exist_ok=True)
    for lib in libs:
        jars = [os.path.join(lib, "classes.jar")]
        libdir = os.path.join(lib, "libs")
        if os.path.isdir(libdir):
            jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for name in z.namelist():
                        # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                        if not name.startswith("META-INF/") or name.startswith("META-INF/services/") \
                                or name.endswith(".kotlin_module"):
                            z.extract(name, classes)


VERSION = re.compile(r"-v(\d+)(-|$)")


def filter_values(text):
    # aapt v1 refuses a format on an android: attribute inside a declare-styleable, a repeated
    # attribute in one declare-styleable, and attributes that API 29 does not know.
    def styleable(m):
        seen, out = set(), []
        for attr in re.findall(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen or name == "android:lStar":
                continue
            seen.add(name)
            if name.startswith("android:"):
                attr = re.sub(r'\s+format="[^"]*"', "", attr)
            out.append(attr)
        return m.group(1) + "\n".join(out) + m.group(3)
    text = re.sub(r"(<declare-styleable\b[^>]*(?<!/)>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    # aapt v1 reads an id only in its item form.
    return re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)


def copy_res(lib, dest):
    res = os.path.join(lib, "res")
    if not os.path.isdir(res):
        return False
    for d in os.listdir(res):
        m = VERSION.search(d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(res, d)):
            src, out = os.path.join(res, d, f), os.path.join(dest, d, f)
            if f.endswith(".xml"):
                with open(src, encoding="utf-8") as fh:
                    text = fh.read()
                if d.startswith("values"):
                    text = filter_values(text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                with open(out, "w", encoding="utf-8") as fh:
                    fh.write(text)
            else:
                shutil.copy(src, out)
    return True


def copy_app_res(src, dest):
    """aapt v1 has no navigation type: the graphs go in as xml resources, R.navigation names them."""
    shutil.rmtree(dest, ignore_errors=True)
    graphs = []
    for d in os.listdir(src):
        out_dir = os.path.join(dest, "xml" if d == "navigation" else d)
        os.makedirs(out_dir, exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            if d == "navigation":
                graphs.append(f[:-4])
            if f.endswith(".xml"):
                with open(path, encoding="utf-8") as fh:
                    text = fh.read().replace("@navigation/", "@xml/").replace('"@id/', '"@+id/')
                with open(os.path.join(out_dir, f), "w", encoding="utf-8") as fh:
                    fh.write(text)
            else:
                shutil.copy(path, out_dir)
    return graphs


def package_of(lib):
    path = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    with open(path, encoding="utf-8") as fh:
        m = re.search(r'package="([^"]+)"', fh.read())
    return m.group(1) if m else None


def main():
    libs = library_dirs()
    inputs = [os.path.join(base, "src", "main", "res"), manifest, os.path.abspath(__file__), aars]
    if os.path.isdir(assets):
        inputs.append(assets)
    if os.path.exists(stamp) and os.path.exists(os.path.join(classes, "androidx")) and \
            os.path.getmtime(stamp) > max(newest(p) for p in inputs):
        return
    unpack_classes(libs)
    shutil.rmtree(filtered, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs, packages = [], []
    for lib in libs:
        dest = os.path.join(filtered, os.path.basename(lib))
        pkg = package_of(lib)
        if copy_res(lib, dest) and os.path.isdir(dest):
            res_dirs.append(dest)
        if pkg and pkg not in packages and pkg != "id.lanmerio.whitelabel":
            packages.append(pkg)
    app_res = os.path.join(target, "app-res")
    graphs = copy_app_res(os.path.join(base, "src", "main", "res"), app_res)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen, "-F", apk, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    done = subprocess.run(cmd, capture_output=True, text=True)
    if done.returncode:
        sys.exit("aapt failed:\n" + done.stderr[-20000:])
    # API 29 has no android:lStar; the R field that androidx reads for it points at app:lStar.
    for root, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(root, f)
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
                text = re.sub(r"(\n\s*public static )(final )?int ColorStateListItem_lStar\s*=\s*(\w+);",
                              r"\g<0>\1\2int ColorStateListItem_android_lStar=\3;", text)
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(text)
    app_r = os.path.join(gen, "id", "lanmerio", "whitelabel", "R.java")
    with open(app_r, encoding="utf-8") as fh:
        text = fh.read()
    fields = "".join("        public static final int %s = R.xml.%s;\n" % (g, g) for g in graphs)
    text = text[:text.rindex("}")] + "    public static final class navigation {\n" + fields + "    }\n}\n"
    with open(app_r, "w", encoding="utf-8") as fh:
        fh.write(text)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\n" % apk)
        fh.write("android_merged_manifest=%s\n" % manifest)
        fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_custom_package=id.lanmerio.whitelabel\n")
    with open(stamp, "w") as fh:
        fh.write("ok\n")


main()

#!/usr/bin/env python3
"""Resource step of the build, run by Maven (generate-sources): res.py BASEDIR TARGET

1. Unpacks each AAR that maven-dependency-plugin copied to TARGET/aars: its classes.jar and libs/*.jar go
   into TARGET/classes, its res/ is rewritten for aapt 1 (the AARs are written for aapt2) into TARGET/aar-res.
2. Runs Debian's aapt over src/main/AndroidManifest.xml, src/main/res and the AARs' res against
   framework-res.apk: R for hyh.ph.bn and, with the same ids, for com.mimedor.mktapp and each library
   package whose classes read their R; the resource apk for Robolectric's binary resource mode.
   R is compiled into TARGET/classes here.
3. Writes com/android/tools/test_config.properties for Robolectric into TARGET/test-classes.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.mimedor.mktapp", "com.mimedor.res", "cn.udesk", "udesk.udeskasr"]
AAR_DIR, RES_DIR = os.path.join(TARGET, "aar"), os.path.join(TARGET, "aar-res")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
MAX_API = 29


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def unpack_test_aars():
    """Test-only AARs (Robolectric's androidx.test): their classes go into TARGET/test-classes."""
    main_aars = set(os.listdir(os.path.join(TARGET, "aars")))
    for aar in glob.glob(os.path.join(TARGET, "aars-test", "*.aar")):
        if os.path.basename(aar) in main_aars:
            continue
        with zipfile.ZipFile(aar) as z:
            with zipfile.ZipFile(z.open("classes.jar")) as jar:
                jar.extractall(os.path.join(TARGET, "test-classes"),
                               [n for n in jar.namelist() if not n.startswith("META-INF/")])


def unpack_aars():
    """Unzips new AARs; returns [(name, manifest package, res dir or None, reads its R)]."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(AAR_DIR, name)
        stamp = os.path.join(dest, ".stamp")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(dest)
            for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        # Kotlin finds an AAR's top-level functions (viewModelScope, ...) through its .kotlin_module.
                        z.extractall(os.path.join(TARGET, "classes"), [n for n in z.namelist()
                                     if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            open(stamp, "w").close()
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        reads_r = False
        jar = os.path.join(dest, "classes.jar")
        if os.path.exists(jar):
            needle = (package.replace(".", "/") + "/R$").encode()
            with zipfile.ZipFile(jar) as z:
                reads_r = any(needle in z.read(n) for n in z.namelist() if n.endswith(".class"))
        res = os.path.join(dest, "res")
        libs.append((name, package, res if os.path.isdir(res) and os.listdir(res) else None, reads_r))
    return libs


DEFINED = set()  # attrs that have a format somewhere: aapt 1 wants one for each


def rewrite_values(text, attrs):
    """aapt2-only forms of a values file, in the forms aapt 1 reads."""
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, body = set(), []
        for attr in re.findall(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                if name[8:] not in attrs:
                    # keeps the R field (Styleable_android_x) that library code reads
                    attr = '<attr name="android_%s" format="float|integer|boolean|string|color|reference"/>' % name[8:]
                else:
                    attr = re.sub(r'\s+format="[^"]*"', "", attr)
                    attr = re.sub(r">.*</attr>", "/>", attr, flags=re.S)
            elif name not in DEFINED and "format=" not in attr and "/>" in attr[-2:]:
                attr = attr[:-2] + ' format="reference|string|integer|float|boolean|color|dimension"/>'
                DEFINED.add(name)
            body.append(attr)
        return m.group(1) + "\n".join(body) + "</declare-styleable>"

    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)
    # style items that set framework attributes API 29 doesn't know
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    return text


def rewrite_res(name, src, attrs, macros):
    dest = os.path.join(RES_DIR, name)
    shutil.rmtree(dest, ignore_errors=True)
    for folder in os.listdir(src):
        api = re.search(r"-v(\d+)$", folder)
        if api and int(api.group(1)) > MAX_API:
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path, out = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
            for macro, value in macros.items():
                text = text.replace("@macro/" + macro, value)
            if folder.startswith("values"):
                text = rewrite_values(text, attrs)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) in attrs else "", text)
            open(out, "w", encoding="utf-8").write(text)
    return dest


def main():
    libs = unpack_aars()
    unpack_test_aars()
    manifest = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
    res = os.path.join(BASE, "src", "main", "res")
    assets = os.path.join(BASE, "src", "main", "assets")
    inputs = [manifest, os.path.abspath(__file__)] + glob.glob(os.path.join(TARGET, "aars", "*.aar"))
    for top in (res, assets):
        for d, _, files in os.walk(top):
            inputs += [d] + [os.path.join(d, f) for f in files]
    apk = os.path.join(TARGET, "resources.ap_")
    if os.path.exists(apk) and os.path.isdir(R_SRC) and \
            all(os.path.getmtime(p) <= os.path.getmtime(apk) for p in inputs if os.path.exists(p)):
        write_test_config(manifest, apk)
        return
    attrs = framework_attrs()
    macros = {}
    for _, _, lib_res, _ in libs:
        for f in glob.glob(os.path.join(lib_res or "/nonexistent", "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    for _, _, lib_res, _ in libs:
        for f in glob.glob(os.path.join(lib_res or "/nonexistent", "values*", "*.xml")):
            text = re.sub(r"<!--.*?-->", "", open(f, encoding="utf-8").read(), flags=re.S)
            for tag, body in re.findall(r"(<attr\b[^>]*>)(\s*<(?:enum|flag))?", text):
                name = re.search(r'name="([^"]+)"', tag)
                if name and ("format=" in tag or body):
                    DEFINED.add(name.group(1))
    shutil.rmtree(RES_DIR, ignore_errors=True)
    res_dirs = [rewrite_res(n, r, attrs, macros) for n, _, r, _ in libs if r]
    packages = APP_PACKAGES + sorted({p for _, p, _, reads in libs if reads})
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "--extra-packages", ":".join(packages),
           "-J", R_SRC, "-F", apk, "--output-text-symbols", TARGET]
    if os.path.isdir(res):
        cmd += ["-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    # R is compiled here, once per resource change, rather than with the sources on every build
    r_files = [os.path.join(d, f) for d, _, fs in os.walk(R_SRC) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(TARGET, "classes")] + r_files,
                   check=True)
    # classes compiled against the old R hold its ids as constants: have the compilers build every source anew
    for d, _, fs in os.walk(os.path.join(TARGET, "listed-src")):
        for f in fs:
            os.utime(os.path.join(d, f))
    write_test_config(manifest, apk)


def write_test_config(manifest, apk):
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=hyh.ph.bn\n"
                % (manifest, apk))


if __name__ == "__main__":
    main()

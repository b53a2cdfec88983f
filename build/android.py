#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources from the project root.

- jetifies the pre-AndroidX AARs, unpacks every AAR, and puts its classes into target/classes
  (test-only AARs into target/test-classes);
- runs Debian's aapt over src/main/res and the AARs' res: R for the app and each library, the
  resource apk, and the test_config.properties that Robolectric reads. The resources of
  androidx.cardview keep the ids of the checked-in src/main/java/androidx/cardview/R.java.

Argument: the pom's app.jetify list.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from pathlib import Path

ROOT = Path.cwd()
TARGET = ROOT / "target"
PACKAGE = "com.brarizo.facebookcard"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
CARDVIEW_R = ROOT / "src/main/java/androidx/cardview/R.java"
GEN = TARGET / "generated-sources/r"


def aar_list(name):
    text = (TARGET / name).read_text().strip()
    return [Path(p) for p in text.split(os.pathsep) if p]


def jetify(aars, names):
    todo = [a for a in aars if any(a.name.startswith(n + "-") for n in names)]
    out = {a: TARGET / "jetified" / a.name for a in todo}
    missing = [a for a in todo if not out[a].exists()]
    if missing:
        cp = TARGET / "jetifier-classpath.txt"
        if not cp.exists():
            subprocess.run(["mvn", "-q", "-f", "build/jetifier.xml", "dependency:build-classpath",
                            "-Dmdep.outputFile=" + str(cp)], check=True)
        (TARGET / "jetified").mkdir(parents=True, exist_ok=True)
        args = [str(x) for a in missing for x in (a, out[a])]
        subprocess.run(["java", "-cp", cp.read_text().strip(), "build/Jetify.java"] + args, check=True)
    return [out.get(a, a) for a in aars]


def unpack(aar, classes):
    dest = TARGET / "aar" / aar.stem
    stamp = dest / ".unpacked"
    if stamp.exists():
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [dest / "classes.jar"] + sorted((dest / "libs").glob("*.jar"))
    for jar in jars:
        if jar.exists():
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
    # aapt v1 rejects a format on an android: attr inside a styleable (constraintlayout 2.x).
    for values in (dest / "res").glob("values*/*.xml"):
        text = values.read_text(encoding="utf-8")
        fixed = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
        if fixed != text:
            values.write_text(fixed, encoding="utf-8")
    stamp.touch()
    return dest


def aar_package(dest):
    manifest = (dest / "AndroidManifest.xml").read_text(encoding="utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def cardview_ids():
    ids, kind = {}, None
    for line in CARDVIEW_R.read_text().splitlines():
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-f]+);", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


def read_symbols(r_txt):
    symbols = {}
    for line in r_txt.read_text().splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def aapt(res_dirs, extra):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--min-sdk-version", "21",
           "--target-sdk-version", "34", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK]
    for d in res_dirs:
        cmd += ["-S", str(d)]
    if (ROOT / "src/main/assets").is_dir():
        cmd += ["-A", "src/main/assets"]
    subprocess.run(cmd + extra, check=True)


def pin_cardview(res_dirs, pinned):
    """Gives aapt a public.xml with cardview's ids and one entry for every other resource type."""
    probe = TARGET / "aapt-probe"
    probe.mkdir(parents=True, exist_ok=True)
    aapt(res_dirs, ["-m", "-J", str(probe), "--output-text-symbols", str(probe)])
    first = {}
    for (kind, name) in read_symbols(probe / "R.txt"):
        if kind != "styleable":
            first.setdefault(kind, name)
    fixed = {kind for kind, _ in pinned}
    used = {(value >> 16) & 0xff for value in pinned.values()}
    free = (n for n in range(2, 256) if n not in used)  # aapt v1: type 1 is attr or nothing
    # R names a style's dots as underscores; public.xml takes the resource's own name.
    entries = [(kind, name.replace("_", ".") if kind == "style" else name, value)
               for (kind, name), value in pinned.items()]
    for kind in sorted(set(first) - fixed):
        entries.append((kind, first[kind], 0x7f000000 | next(free) << 16))
    pins = TARGET / "pins"
    (pins / "values").mkdir(parents=True, exist_ok=True)
    lines = ['<public type="%s" name="%s" id="0x%08x" />' % e for e in entries]
    (pins / "values/public.xml").write_text("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    return pins


def library_r(package, names, symbols):
    classes = {}
    for kind, name in names:
        if (kind, name) in symbols:
            classes.setdefault(kind, []).append((name,) + symbols[(kind, name)])
    out = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(classes):
        out.append("  public static final class %s {" % kind)
        for name, jtype, value in classes[kind]:
            if jtype == "int[]":
                value = "new int[] " + value
            out.append("    public static final %s %s = %s;" % (jtype, name, value))
        out.append("  }")
    out.append("}")
    path = GEN / package.replace(".", "/") / "R.java"
    path.parent.mkdir(parents=True, exist_ok=True)
    path.write_text("\n".join(out) + "\n")


def main():
    jetified = sys.argv[1].split()
    compile_aars = aar_list("aar-compile.txt")
    test_only = [a for a in aar_list("aar-test.txt") if a not in compile_aars]
    compile_aars = jetify(compile_aars, jetified)
    dests = [unpack(a, TARGET / "classes") for a in compile_aars]
    for a in test_only:
        unpack(a, TARGET / "test-classes")

    res_dirs = [ROOT / "src/main/res"] + [d / "res" for d in dests if (d / "res").is_dir()]
    pinned = cardview_ids()
    pins = pin_cardview(res_dirs, pinned)
    shutil.rmtree(GEN, ignore_errors=True)
    GEN.mkdir(parents=True)
    aapt(res_dirs + [pins], ["-m", "-J", str(GEN), "--output-text-symbols", str(TARGET),
                             "-F", str(TARGET / "resources.ap_")])
    symbols = read_symbols(TARGET / "R.txt")
    wrong = [k for k, v in pinned.items() if int(symbols[k][1], 16) != v]
    if wrong:
        sys.exit("aapt did not keep cardview's ids: %s" % wrong)

    packages = {}
    for d in dests:
        r_txt = d / "R.txt"
        if r_txt.exists() and r_txt.stat().st_size:
            names = [(k, n) for k, n in read_symbols(r_txt)]
            packages.setdefault(aar_package(d), []).extend(names)
    for package, names in packages.items():
        if package not in (PACKAGE, "androidx.cardview"):
            library_r(package, dict.fromkeys(names), symbols)

    config = TARGET / "test-classes/com/android/tools/test_config.properties"
    config.parent.mkdir(parents=True, exist_ok=True)
    config.write_text("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                      "android_custom_package=%s\n" % (ROOT / "src/main/AndroidManifest.xml",
                                                       TARGET / "resources.ap_", ROOT / "src/main/assets",
                                                       PACKAGE))


main()

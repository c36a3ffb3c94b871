"""Helpers of resources.sh.

prepare ROOT WORK: copies the app's res (first, so that it wins) and each library's res into
WORK/res, rewritten where aapt v1 rejects library resources.
rclasses ROOT WORK TARGET: writes one R class per library package with that library's symbols and
the linked values, and Robolectric's test_config.properties.
"""
import os, re, shutil, sys

def prepare(root, work):
    res = os.path.join(work, "res")
    shutil.copytree(os.path.join(root, "src/main/res"), os.path.join(res, "000-app"))
    aars = os.path.join(work, "aar")
    for n in sorted(os.listdir(aars)):
        src = os.path.join(aars, n, "res")
        if not os.path.isdir(src):
            continue
        dst = os.path.join(res, n)
        shutil.copytree(src, dst)
        for d, _, files in os.walk(dst):
            for f in files:
                if f.endswith(".xml"):
                    fix(os.path.join(d, f), os.path.basename(d).startswith("values"))

def fix(path, values):
    s = open(path, encoding="utf-8").read()
    t = s
    if values:
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', t)

        def styleable(m):
            return re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                          lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
        t = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, t, flags=re.S)
    else:
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(path, "w", encoding="utf-8").write(t)

def symbols(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        p = line.split(None, 3)
        if len(p) == 4:
            rows.append(p)
    return rows

def rclasses(root, work, target):
    linked = {(t, n): (k, v.strip()) for k, t, n, v in symbols(os.path.join(work, "R.txt"))}
    out = os.path.join(target, "generated-r")
    aars = os.path.join(work, "aar")
    done = {"com.talks"}
    for n in sorted(os.listdir(aars)):
        rtxt = os.path.join(aars, n, "R.txt")
        man = os.path.join(aars, n, "AndroidManifest.xml")
        if not (os.path.isfile(rtxt) and os.path.isfile(man)):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        if pkg in done:
            continue
        done.add(pkg)
        types = {}
        for k, t, name, _ in symbols(rtxt):
            if (t, name) in linked:
                types.setdefault(t, []).append((name, linked[(t, name)]))
        # src/main/java holds com.google.android.material.R$drawable itself.
        if pkg == "com.google.android.material":
            types.pop("drawable", None)
        lines = ["package %s;" % pkg, "", "public final class R {"]
        for t in sorted(types):
            lines.append("  public static final class %s {" % t)
            for name, (k, v) in types[t]:
                lines.append("    public static %s %s = %s;" % (k, name, v))
            lines.append("  }")
        lines.append("}")
        d = os.path.join(out, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")
    cfg = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    assets = os.path.join(root, "src/main/assets")
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.talks\n")

if __name__ == "__main__":
    {"prepare": prepare, "rclasses": rclasses}[sys.argv[1]](*sys.argv[2:])

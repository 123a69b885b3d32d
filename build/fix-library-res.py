#!/usr/bin/env python3
"""Rewrites library resource XML that Debian's aapt (v1) can't read into forms it links.

Each rewrite answers an error aapt gives on the served AARs (see the README's build notes):
<id name> tags, android: attrs redeclared with a format, forward @id references in layouts,
android:lStar (API 31), fraction dimens, and <macro> values (inlined).
"""
import pathlib
import re
import sys

root = pathlib.Path(sys.argv[1])
files = list(root.glob("*/res/*/*.xml"))
macros = {}
for f in files:
    if f.parent.name.startswith("values"):
        for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', f.read_text("utf-8"), re.S):
            macros[name] = body.strip()

for f in files:
    text = original = f.read_text("utf-8")
    if f.parent.name.startswith("values"):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr [^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'(<attr )format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    else:
        text = text.replace('="@id/', '="@+id/')
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    if text != original:
        f.write_text(text, "utf-8")

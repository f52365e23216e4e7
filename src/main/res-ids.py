# Writes the public.xml that makes aapt give each resource in res/ the id that the given R.java holds.
# Every R.id is declared, so that layouts may use them; other types only where res/ defines them.
import os, re, sys

r_java, res, out = sys.argv[1:4]
ids, kind = {}, None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line)
    if m:
        kind = m.group(1)
    m = re.search(r"int (\w+)=(0x[0-9a-f]+);", line)
    if m:
        ids[(kind, m.group(1))] = m.group(2)

defined = {("id", n): n for (k, n) in ids if k == "id"}
for folder in os.listdir(res):
    kind = folder.split("-")[0]
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        if kind != "values":
            defined[(kind, name.split(".")[0])] = name.split(".")[0]
            continue
        text = open(path, encoding="utf-8").read()
        for tag, name in re.findall(r'<(string-array|integer-array|array|string|style|color|dimen|attr|bool|integer|drawable|plurals)\s+name="([^"]+)"', text):
            tag = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
            defined[(tag, name.replace(".", "_"))] = name

with open(out, "w", encoding="utf-8") as f:
    f.write("<resources>\n")
    for (kind, name), value in sorted(ids.items()):
        if kind == "id":
            f.write('  <item type="id" name="%s"/>\n' % name)
        if (kind, name) in defined:
            f.write('  <public type="%s" name="%s" id="%s"/>\n' % (kind, defined[(kind, name)], value))
    f.write("</resources>\n")

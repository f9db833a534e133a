#!/usr/bin/env python3
"""Writes the stable-ids list that gives each resource that exists in the app's res the number its
hand-kept R.java holds, so that aapt2 links the resources under the numbers the code was built with.
Args: the Java source root, the res dir, the manifest package. Prints the list."""
import os, re, sys, glob, xml.etree.ElementTree as ET

src, res, pkg = sys.argv[1], sys.argv[2], sys.argv[3]
FILE_TYPES = {'anim', 'animator', 'color', 'drawable', 'font', 'interpolator', 'layout', 'menu',
              'mipmap', 'raw', 'transition', 'xml'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'integer': 'integer', 'bool': 'bool', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'fraction': 'fraction', 'drawable': 'drawable'}

def existing():
    have = set()
    for d in glob.glob(os.path.join(res, '*')):
        base = os.path.basename(d).split('-')[0]
        for f in os.listdir(d):
            path = os.path.join(d, f)
            if base in FILE_TYPES:
                have.add((base, f.split('.')[0]))
            if f.endswith('.xml'):
                try:
                    root = ET.parse(path).getroot()
                except ET.ParseError:
                    continue
                if base == 'values':
                    for e in root:
                        name = e.get('name')
                        if not name:
                            continue
                        t = e.get('type') if e.tag == 'item' else VALUE_TAGS.get(e.tag)
                        if e.tag == 'declare-styleable':
                            for a in e.iter('attr'):
                                if ':' not in a.get('name', ''):
                                    have.add(('attr', a.get('name')))
                        elif t:
                            have.add((t, name))
                for e in root.iter():
                    for v in e.attrib.values():
                        m = re.match(r'@\+id/(\w+)', v)
                        if m:
                            have.add(('id', m.group(1)))
    return {(t, n.replace('.', '_')) for t, n in have}, {(t, n.replace('.', '_')): n for t, n in have}

def r_fields():
    out = {}
    for path in glob.glob(os.path.join(src, '**', 'R*.java'), recursive=True):
        name = os.path.basename(path)[:-5]
        if name != 'R' and not name.startswith('R_'):
            continue
        cls = name[2:] if name.startswith('R_') else None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'class (\w+)[^{]*\{', line)
            if m and name == 'R' and m.group(1) != 'R':
                cls = m.group(1)
            m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
            if m and cls and cls != 'styleable':
                out[(cls, m.group(1))] = int(m.group(2), 0)
    return out

have, names = existing()
for (t, f), v in sorted(r_fields().items(), key=lambda x: x[1]):
    if (t, f) in have and v >> 24 == 0x7f:
        print('%s:%s/%s = 0x%08x' % (pkg, t, names[(t, f)], v))

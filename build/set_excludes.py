#!/usr/bin/env python3
"""Writes the compiler's <excludes> in app/pom.xml from a list of files (paths from the project root)."""
import re, sys
files = [l.strip() for l in open(sys.argv[1]) if l.strip()]
files += [l.strip() for l in open('build/left-out.txt') if l.strip() and not l.startswith('#')]
rel = sorted(set(re.sub(r'^(src/main/java|stubs/java)/', '', f).replace('$', '?') for f in files))
body = ''.join('            <exclude>%s</exclude>\n' % f for f in rel)
p = 'app/pom.xml'
s = open(p).read()
s = re.sub(r'(<excludes>\n).*?(          </excludes>)', lambda m: m.group(1) + body + m.group(2), s, flags=re.S)
open(p, 'w').write(s)

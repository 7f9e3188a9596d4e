#!/usr/bin/env python3
"""Helper: turns tools/plain-deps.txt (g:a[:v] [excl-g:excl-a,...]) into ordinary <dependency> entries
(normal transitive resolution; no version = managed by a BOM of the pom)."""
import sys
out = []
for line in open(sys.argv[1]):
    line = line.split('#')[0].strip()
    if not line: continue
    parts = line.split()
    c = parts[0].split(':')
    g, a, v = c[0], c[1], (c[2] if len(c) > 2 else None)
    ver = f'<version>{v}</version>' if v else ''
    ex = ''
    if len(parts) > 1:
        ex = '<exclusions>' + ''.join(f'<exclusion><groupId>{e.split(":")[0]}</groupId><artifactId>{e.split(":")[1]}</artifactId></exclusion>' for e in parts[1].split(',')) + '</exclusions>'
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>{ver}{ex}</dependency>')
print('\n'.join(out))

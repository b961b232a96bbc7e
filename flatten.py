#!/usr/bin/env python3
"""Flatten an Android dependency graph for Maven the way Gradle resolves it (highest version wins).
usage: flatten.py android-deps.txt > flat.txt   in: g:a:v[:type] lines   out: g:a:v:type (type MISSING = not served)
Uses Maven itself (dependency:tree -Dverbose, POMs only): pins conflicting/older versions in
dependencyManagement until every artifact sits at the highest version anything in the graph asks for."""
import os, re, subprocess, sys, tempfile
M2 = os.path.expanduser('~/.m2/repository')
Q = {'alpha': -4, 'a': -4, 'beta': -3, 'b': -3, 'm': -2, 'milestone': -2, 'rc': -1, 'cr': -1}
def plain(v): return v.strip('[]()').split(',')[0]
def vkey(v):
    k = [(1, int(p)) if p.isdigit() else (0, Q.get(p.lower(), -6)) for p in re.findall(r'\d+|[A-Za-z]+', plain(v))]
    return k + [(1, 0)] * (6 - len(k)) + [(0.5, 0)]
def dep(g, a, v, t): return f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>'
def tree(top, pins, wd):
    mgmt = ''.join(dep(g, a, v, t) for (g, a), v in sorted(pins.items()) for t in ('jar', 'aar'))
    open(f'{wd}/pom.xml', 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>flat</artifactId><version>1</version>'
        f'<dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement><dependencies>{"".join(dep(*d) for d in top)}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose', '-DoutputFile=tree.txt'],
                       cwd=wd, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr, open(f'{wd}/tree.txt').read() if r.returncode == 0 else ''
top = [(l.split(':') + ['jar'])[:4] for l in (x.split('#')[0].strip() for x in open(sys.argv[1])) if l]
pins, wd = {}, tempfile.mkdtemp(prefix='flat')
while True:
    rc, out, text = tree(top, pins, wd)
    if rc:  # hard ranges like [2.6.1] that Maven's nearest-wins cannot reconcile
        m = re.search(r'Could not resolve version conflict among \[(.*?)\]', out, re.S)
        if not m: sys.exit(out[-3000:])
        for chain in m.group(1).split(', '):
            g, a, _, v = chain.split(' -> ')[-1].strip().split(':')[:4]
            if vkey(v) > vkey(pins.get((g, a), '0')): pins[(g, a)] = plain(v)
        continue
    seen, sel = {}, {}
    for line in text.splitlines()[1:]:
        for g, a, v in re.findall(r'([\w.\-]+):([\w.\-]+):(?:jar|aar|pom|bundle):([^:\s()]+):\w+', line):
            seen.setdefault((g, a), set()).add(v)
            if not line.strip(' |+\\-').startswith('('): sel[(g, a)] = v
        m = re.search(r'([\w.\-]+):([\w.\-]+):\w+:[^:\s]+:\w+.*?managed from ([^\s;)]+)', line)  # what was asked before pinning
        if m: seen.setdefault(m.group(1, 2), set()).add(m.group(3))
    bump = {ga: plain(max(vs, key=vkey)) for ga, vs in seen.items() if ga in sel and vkey(max(vs, key=vkey)) > vkey(sel[ga])}
    bump = {ga: v for ga, v in bump.items() if pins.get(ga) != v}
    if not bump: break
    pins.update(bump)
for (g, a), v in sorted(sel.items()):
    p = f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    pk = (re.findall(r'<packaging>([^<]+)', open(p).read()) or ['jar'])[0] if os.path.exists(p) else 'MISSING'
    print(f'{g}:{a}:{v}:{"jar" if pk == "bundle" else pk}')

#!/usr/bin/env python3
"""Finds which first-commit sources compile: builds, puts every first-commit file that has a
compile error on the out-of-build list, and repeats until the build passes.

usage (in the checkout): python3 tools/out-of-build.py [--all] [--build-dir DIR]
  --all        start from an empty list (every file in) instead of the current one
  --build-dir  a separate Maven build folder (default target)
The list file is out-of-build.txt, or $OUT_OF_BUILD. Lines with a comment ('# repeat of X') stay.
"""
import argparse, os, re, subprocess

ROOTS = ['001_com/src/main/java', '002_syleren/src/main/java']
ERROR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\d+:\d+ |:\[\d+)')


def read(path):
    lines = {}
    if os.path.exists(path):
        for line in open(path):
            if line.strip() and not line.lstrip().startswith('#'):
                lines[line.split()[0]] = line.rstrip('\n')
    return lines


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--all', action='store_true')
    ap.add_argument('--build-dir', default='target')
    args = ap.parse_args()
    listfile = os.environ.get('OUT_OF_BUILD', 'out-of-build.txt')
    out = read(listfile)
    if args.all:
        out = {p: l for p, l in out.items() if '#' in l and os.path.exists(p)}
    src = os.path.abspath(args.build_dir) + '/src/'
    for rnd in range(1, 100):
        with open(listfile, 'w') as f:
            f.writelines(out[p] + '\n' for p in sorted(out))
        log = subprocess.run(['mvn', '-B', '-DbuildDir=' + os.path.abspath(args.build_dir), 'compile'],
                             stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True).stdout
        with open(os.path.join(args.build_dir, 'out-of-build.log'), 'w') as f:
            f.write(log)
        bad, other = set(), set()
        for line in log.splitlines():
            m = ERROR.match(line)
            if not m:
                continue
            rel = m.group(1)[len(src):] if m.group(1).startswith(src) else None
            found = [r + '/' + rel for r in ROOTS if rel and os.path.exists(r + '/' + rel)]
            (bad if found else other).update(found or [m.group(1)])
        new = bad - set(out)
        print(f'round {rnd}: {len(bad)} first-commit files with errors, {len(new)} newly out;'
              f' errors elsewhere: {len(other)} {sorted(other)[:3]}', flush=True)
        if 'BUILD SUCCESS' in log:
            print(f'build passes; {len(out)} files out of the build')
            return 0
        if not new:
            print('the build fails outside the first-commit files: see', args.build_dir + '/out-of-build.log')
            return 1
        out.update({p: p for p in new})


if __name__ == '__main__':
    raise SystemExit(main())

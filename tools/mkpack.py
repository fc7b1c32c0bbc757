#!/usr/bin/env python3
"""Builds target/assets: copies src/main/assets/** and writes the image blob pack/md, with
art/<K>.png at Kmd.OFFSETS[K] (zeros elsewhere). Fails if a PNG does not fit its Kmd.SIZES[K] slot.
Run from anywhere: python3 tools/mkpack.py"""
import os, re, shutil, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = open(os.path.join(root, 'src/main/java/com/gx/flyingsquirrel/Kmd.java')).read()

# Element assignments per local array, then which local array becomes OFFSETS and SIZES.
arrays = {}
for name, k, v in re.findall(r'(\w+)\[(\d+)\]\s*=\s*(\d+);', src):
    arrays.setdefault(name, {})[int(k)] = int(v)
offsets = arrays[re.search(r'OFFSETS\s*=\s*(\w+);', src).group(1)]
sizes = arrays[re.search(r'SIZES\s*=\s*(\w+);', src).group(1)]

out = os.path.join(root, 'target/assets')
shutil.copytree(os.path.join(root, 'src/main/assets'), out, dirs_exist_ok=True)

blob = bytearray(max(offsets.get(k, 0) + s for k, s in sizes.items()))
art = os.path.join(root, 'art')
bad = []
for f in sorted(os.listdir(art)):
    k = int(f[:-len('.png')])
    data = open(os.path.join(art, f), 'rb').read()
    if len(data) > sizes.get(k, 0):
        bad.append('K%d: %d bytes > slot %d' % (k, len(data), sizes.get(k, 0)))
        continue
    blob[offsets.get(k, 0):offsets.get(k, 0) + len(data)] = data
if bad:
    sys.exit('mkpack: PNG larger than its Kmd slot:\n  ' + '\n  '.join(bad))

os.makedirs(os.path.join(out, 'pack'), exist_ok=True)
with open(os.path.join(out, 'pack/md'), 'wb') as f:
    f.write(blob)
print('mkpack: %d images, pack/md %d bytes' % (len(os.listdir(art)), len(blob)))

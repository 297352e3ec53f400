#!/usr/bin/env python3
"""Builds the binary raw resources from the text beside this script (run: python3 make_raw.py).

weekly_selected.sql -> ../res/raw/weekly_selected, the SQLite file WeeklySelectStore copies in.
body_maps.txt -> ../res/raw/avt_*_map, the region maps AvatarActivity hit-tests: 203 columns of
370 bytes, byte (x/2)*370 + y/2 for a point (x, y) of the 406x740 image.
"""
import os, sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
RAW = os.path.join(HERE, '..', 'res', 'raw')

def weekly():
    path = os.path.join(RAW, 'weekly_selected')
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    with open(os.path.join(HERE, 'weekly_selected.sql'), encoding='utf-8') as f:
        db.executescript(f.read())
    db.commit()
    db.execute('VACUUM')
    db.close()

def inside(shape, x, y, x0, y0, x1, y1):
    if shape == 'rect':
        return x0 <= x < x1 and y0 <= y < y1
    cx, cy, rx, ry = (x0 + x1) / 2, (y0 + y1) / 2, (x1 - x0) / 2, (y1 - y0) / 2
    return ((x - cx) / rx) ** 2 + ((y - cy) / ry) ** 2 <= 1

def maps():
    shapes = {}
    with open(os.path.join(HERE, 'body_maps.txt'), encoding='utf-8') as f:
        for line in f:
            if line.strip() and not line.startswith('#'):
                name, code, shape, *box = line.split()
                shapes.setdefault(name, []).append((int(code) & 0xFF, shape, *map(int, box)))
    for name, items in shapes.items():
        data = bytearray(203 * 370)
        for col in range(203):
            for row in range(370):
                x, y = 2 * col + 1, 2 * row + 1
                for code, shape, *box in items:
                    if inside(shape, x, y, *box):
                        data[col * 370 + row] = code
        with open(os.path.join(RAW, name), 'wb') as f:
            f.write(data)

weekly()
maps()

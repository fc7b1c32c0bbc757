#!/usr/bin/env python3
"""Writes the level patterns to src/main/assets/pack/0, the record format LevelInputStreamNoZip reads.

Each pattern is 16 map rows, top of the screen first, one character per 20-unit cell ('.' is the
empty cell '0'; the other characters are those of LayoutEditor.getChar). Row 14 is the ground's
surface, row 15 its fill. Shorter rows are padded with empty cells. A record is: byte 1, then
width, rating, difficulty, number, repeatitivity as big-endian int32, then the grids empty, bonus
and peaks (each a byte of lines, a byte of columns and the cells row by row; 0 lines = none).
The list ends with a 0 byte. Run from the project root: python3 tools/levels.py
"""
import struct

# (rating, difficulty, repeatitivity, rows); difficulty d comes from level 2d-1 on.
PATTERNS = [
    (3, 1, -1, """
.
.
.
.
.
.
.
.
.................ddd
...............d.....d
..............d.......d
.
.........................................aaa
.....a.a.a..........................d.d.d.......
1111111111111113...21111111111111111111111111111
mmmmmmmmmmmmmmmm...mmmmmmmmmmmmmmmmmmmmmmmmmmmmm
"""),
    (3, 1, -1, """
.
.
.
.
.
.
.
.
.
..............b.b.b.........ccc
.............5444446.........
.
.....................................dddd
.......k.............a.a.a.............u........
111111111111111111111111111111111111111111111111
mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm
"""),
    (2, 1, 2, """
.
.
.
.
.
.
.
.
..................ddd
.
..........................dd.dd........a
.
...........a..a...........................d.d
....................u...........................
1111111111111111111111111113....2111111111111111
mmmmmmmmmmmmmmmmmmmmmmmmmmmm....mmmmmmmmmmmmmmmm
"""),
    (3, 2, -1, """
.
.
.
.
.
.
.
.....................ccc
.
...................5444446..........q
.............d.d..............544444446
.
......a.a.a
.........................f..........i...........
11111111113....2111111111111111113.....211111111
mmmmmmmmmmm....mmmmmmmmmmmmmmmmmmm.....mmmmmmmmm
"""),
    (2, 2, 2, """
.
.
.
.
.
.
.
.
.
.................ccccc
...............c.......c
.
..........h
.......................................f........
111111111111113.......21111111111111111111111111
mmmmmmmmmmmmmmmrrrrrrrmmmmmmmmmmmmmmmmmmmmmmmmmm
"""),
    (3, 3, 2, """
.
.
.
.
.
.
.
....................j
................d.d.d.d.d
................lllll
................lllll
................lllll
.....a.a.a......lllll
................lllll.............u.............
11111111111113..lllll..2111111111111111111111111
mmmmmmmmmmmmmm..lllll..mmmmmmmmmmmmmmmmmmmmmmmmm
"""),
    (2, 3, -1, """
.
.
.
.
.
.........................ddddd
........................8777779
.
..........e..........................e
.
.................................5446
.
....d.d.d...........c.c.c
.......................................u........
1111111111111111111113.....211111111111111111111
mmmmmmmmmmmmmmmmmmmmmm.....mmmmmmmmmmmmmmmmmmmmm
"""),
    (3, 4, -1, """
.
.
.
.
.
.
..............................q
..................dddddddd
.................8777777779
.
........g
...............d.d.d.d.d.d.d.d.d
.
.......k
11111111111113....................21111111111111
mmmmmmmmmmmmmm....................mmmmmmmmmmmmmm
"""),
    (2, 5, -1, """
.
.
.
.
.
.
.........e..........................e
.
...................ccc
...................5446...................c.c
.............................544446
.
....................................i
.......f.................u......................
1111111111111113......2111111111113.....21111111
mmmmmmmmmmmmmmmm......mmmmmmmmmmmmm.....mmmmmmmm
"""),
]

CHARS = set('0123456789abcdefghijklmqru')


def grid(text):
    rows = [r.replace('.', '0') for r in text.strip('\n').split('\n')]
    assert len(rows) == 16, len(rows)
    width = len(rows[14])
    assert len(rows[15]) == width, 'ground rows differ in width'
    rows = [r.ljust(width, '0') for r in rows]
    for r in rows:
        assert len(r) == width and set(r) <= CHARS, r
    return rows


def record(number, rating, difficulty, repeat, rows):
    out = bytearray([1])
    out += struct.pack('>5i', len(rows[0]), rating, difficulty, number, repeat)
    out += bytes([len(rows), len(rows[0])]) + ''.join(rows).encode('ascii')
    out += bytes([0, 0])  # no bonus grid, no peaks grid
    return out


def main():
    data = bytearray()
    for n, (rating, difficulty, repeat, text) in enumerate(PATTERNS):
        data += record(n, rating, difficulty, repeat, grid(text))
    data += bytes([0])
    with open('src/main/assets/pack/0', 'wb') as f:
        f.write(data)


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""Placeholder audio in src/main/assets/pack/<K> (WAV, PCM 16-bit mono): sound effects K5..27 are
short tones of a different pitch each; music K1..4 are a few seconds of a simple tone pattern.
Run from anywhere: python3 tools/mkaudio.py"""
import math, os, struct, wave

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pack = os.path.join(root, 'src/main/assets/pack')
os.makedirs(pack, exist_ok=True)


def tones(notes, rate):
    """notes: (frequency Hz, seconds) pairs; each note fades in and out to avoid clicks."""
    frames = bytearray()
    for freq, dur in notes:
        n = int(rate * dur)
        fade = min(n // 4, rate // 100)
        for i in range(n):
            env = min(1.0, i / fade, (n - i) / fade) if fade else 1.0
            frames += struct.pack('<h', int(9000 * env * math.sin(2 * math.pi * freq * i / rate)))
    return bytes(frames)


def write(k, notes, rate):
    with wave.open(os.path.join(pack, str(k)), 'wb') as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(tones(notes, rate))


for k in range(5, 28):
    write(k, [(330 * 2 ** ((k - 5) / 8), 0.1 + 0.2 * ((k - 5) % 5) / 4)], 22050)

# Music: 8 notes of 0.4 s from a pentatonic scale, a different pattern per track (K2 menu, looped).
scale = [262, 294, 330, 392, 440, 523, 587, 659]
patterns = {1: [0, 2, 4, 2, 3, 5, 4, 1], 2: [4, 3, 2, 0, 2, 3, 4, 4],
            3: [0, 4, 1, 5, 2, 6, 3, 7], 4: [7, 5, 6, 4, 5, 3, 4, 2]}
for k, p in patterns.items():
    write(k, [(scale[i], 0.4) for i in p], 11025)

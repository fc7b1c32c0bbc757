/*
 * Feeds the level reader a hand-built byte stream and checks the single level it decodes, then the
 * null that follows it.
 */
package com.gx.flyingsquirrel.level;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class LevelInputStreamNoZipTest {

    @Test
    public void readsRecordsUntilTheEndByte() throws IOException {
        // After the leading 1, five four-byte big-endian ints follow, so 0,0,1,2 reads as 256+2 =
        // 258. Each grid is a row count, a column count, then its chars row by row, and a lone 0
        // leaves that grid null.
        byte[] data = {
            1,
            0, 0, 0, 3,  0, 0, 0, 2,  0, 0, 1, 2,  0, 0, 0, 7,  -1, -1, -1, -1,
            2, 3, '0', 'a', '0', '2', '1', '3',
            0,
            1, 1, 'k',
            0 };
        LevelInputStreamNoZip in = new LevelInputStreamNoZip(new ByteArrayInputStream(data), 0);
        LevelData level = in.readLevel();
        assertEquals(3, level.width);
        assertEquals(2, level.rating);
        assertEquals(258, level.difficulty);
        assertEquals(7, level.number);
        assertEquals(-1, level.repeatitivity);
        assertArrayEquals(new char[][] { { '0', 'a', '0' }, { '2', '1', '3' } }, level.empty);
        assertNull(level.bonus);
        assertArrayEquals(new char[][] { { 'k' } }, level.peaks);
        // The trailing 0 ends the records.
        assertNull(in.readLevel());
    }
}

package com.gx.flyingsquirrel.level;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class LevelInputStreamNoZipTest {

    @Test
    public void readsRecordsUntilTheEndByte() throws IOException {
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
        assertNull(in.readLevel());
    }

    @Test
    public void theShippedPatternsReadToTheEndInRisingDifficulty() throws IOException {
        try (InputStream file = new FileInputStream("src/main/assets/pack/0")) {
            LevelInputStreamNoZip in = new LevelInputStreamNoZip(file, 0);
            int count = 0, difficulty = 0;
            for (LevelData level; (level = in.readLevel()) != null; count++) {
                assertTrue(level.difficulty >= difficulty);
                difficulty = level.difficulty;
                assertEquals(level.width, level.empty[0].length);
            }
            assertTrue(count > 1);
            assertEquals(-1, file.read());
        }
    }
}

/*
 * Checks the raster bytes that DocumentEXPCL_LP makes from PNG files. Each test draws a bitmap
 * into a temporary PNG, sets a printer model and compares the whole output of writeImage. The
 * output is ESC, 'V', a two-byte line count with the low byte first, then one head-width line per
 * image row. In each line the leftmost pixel is the most significant bit, set for a dark pixel.
 */
package welvatro.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentEXPCL_LPTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /// Writes a PNG of the given width whose rows are the given colours, white where a row is short.
    private String png(int width, int[]... rows) throws Exception
    {
        Bitmap bitmap = Bitmap.createBitmap(width, rows.length, Bitmap.Config.ARGB_8888);
        // The white background keeps pixels past a short row unprinted.
        bitmap.eraseColor(0xFFFFFFFF);
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length; x++)
                bitmap.setPixel(x, y, 0xFF000000 | rows[y][x]);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static byte[] document(DocumentEXPCL_LP.PrinterModel model, String fileName)
    {
        DocumentEXPCL_LP doc = new DocumentEXPCL_LP();
        doc.setPrinterModel(model);
        doc.writeImage(fileName);
        return doc.getDocumentData();
    }

    @Test
    public void writesImageRowsAsHeadWidthRasterLines() throws Exception
    {
        int w = 0xFFFFFF;
        String file = png(10, new int[] {0, w, w, w, w, w, w, w, w, 0}, new int[] {w, w, w, w, w, w, w, 0});

        // APEX2 lines are 48 bytes. Row 0 prints pixels 0 and 9, giving 0x80 in byte 0 and 0x40 in
        // byte 1. Row 1 prints pixel 7, giving 0x01. expected[3] stays 0 as the high byte of the
        // count 2.
        byte[] expected = new byte[4 + 2 * 48];
        expected[0] = 0x1B;
        expected[1] = 'V';
        expected[2] = 2;
        expected[4] = (byte)0x80;
        expected[5] = 0x40;
        expected[4 + 48] = 0x01;
        assertArrayEquals(expected, document(DocumentEXPCL_LP.PrinterModel.APEX2, file));
    }

    @Test
    public void lineCountOver255TakesTwoBytesLowFirst() throws Exception
    {
        // 300 empty rows give 300 white lines of one column. 300 is 0x012C, so it is written as
        // 0x2C then 0x01.
        byte[] data = document(DocumentEXPCL_LP.PrinterModel.APEX2, png(1, new int[300][0]));
        assertArrayEquals(new byte[] {0x1B, 'V', 0x2C, 0x01}, Arrays.copyOf(data, 4));
        assertEquals(4 + 300 * 48, data.length);
    }

    @Test
    public void modelSetsHeadWidthAndWiderColumnsAreDropped() throws Exception
    {
        String file = png(900, new int[900]);
        // These are indexed by ordinal, so they must follow the enum's declared order. 384, 576
        // and 832 dots make 48, 72 and 104 bytes per line.
        int[] headWidths = {384, 576, 832};
        for (DocumentEXPCL_LP.PrinterModel model : DocumentEXPCL_LP.PrinterModel.values())
        {
            byte[] data = document(model, file);
            byte[] line = new byte[headWidths[model.ordinal()] / 8];
            Arrays.fill(line, (byte)0xFF);
            assertArrayEquals(model.name(), line, Arrays.copyOfRange(data, 4, data.length));
        }
    }

    @Test
    public void midGreyStaysBlankAndDarkerIsPrinted() throws Exception
    {
        // The 0x808080 pixel stays blank and the 0x7F7F7F pixel sets bit 6 of the first byte, so
        // the dark threshold lies between them.
        byte[] data = document(DocumentEXPCL_LP.PrinterModel.APEX3, png(2, new int[] {0x808080, 0x7F7F7F}));
        assertEquals(0x40, data[4]);
    }

    @Test
    public void fileThatIsNoImageFailsAndAddsNothing() throws Exception
    {
        File file = folder.newFile();
        Files.write(file.toPath(), "no image".getBytes());
        DocumentEXPCL_LP doc = new DocumentEXPCL_LP();
        assertThrows(IllegalArgumentException.class, () -> doc.writeImage(file.getPath()));
        // A failed read leaves the document empty.
        assertEquals(0, doc.getDocumentData().length);
    }
}

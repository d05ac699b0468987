package welvatro.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DocumentEXPCL_LP extends Document
{
//////// EXPCL-specific enums
    public static enum PrinterModel
    {
        APEX2,	///< Datamax ApexII model
        APEX3,	///< Datamax ApexIII model
        APEX4	///< Datamax ApexIV model
    }

//////// Member data
    private PrinterModel m_printerModel = PrinterModel.APEX3;				///< printer model

//////// Operations

    /// <summary>Write image from file to document</summary><br>
    /// <remarks><p>The image is converted to monochrome raster lines. Image width is restricted by the print head width of the printer model.</p></remarks>
    /// <param name="fileName">File from which the image is read</param>
    public void writeImage(String fileName)
    {
        // Any failure, including a file that cannot be decoded, is passed to the caller.
        try
        {
            Bitmap b = BitmapFactory.decodeFile(fileName);
            int height = b.getHeight();
            int width = b.getWidth();
            int printHeadWidth = 0;

            // Head width in dots depends on the model selected before this call.
            switch ( getPrinterModel() )
            {
                case APEX2:
                    printHeadWidth = 384;
                    break;
                case APEX3:
                    printHeadWidth = 576;
                    break;
                case APEX4:
                    printHeadWidth = 832;
                    break;
            }
            // Graphics command: ESC 'V' followed by the number of raster lines, low byte first
            byte[] cmdString = new byte [4];
            cmdString[0] = (byte)ESC;
            cmdString[1] = (byte)'V';
            cmdString[2] = (byte)height;
            cmdString[3] = (byte)(height >> 8);
            addToDoc(m_Document, cmdString );
            // one bit per dot, dark pixels are set
            byte[] cmdLine = new byte [(printHeadWidth + 7) >> 3];
            int data = 0;
            int[] pixels = new int [height * width];
            b.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x += 8)
                {
                    data = 0;
                    // Image columns wider than the print head are dropped.
                    if (x >= printHeadWidth)
                    {
                        break;
                    }
                    int d = 0;
                    if ((x + 0) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 0];
                    }
                    else
                        d = 0xffffff;
                    // A dot is printed when R+G+B is below 0x180 (384), an average under 128.
                    // Mid-grey 0x808080 sums to exactly 384 and stays blank. Only the low 24 bits
                    // are read, so alpha is ignored.
                    boolean on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    // The leftmost pixel of each group of eight goes in the most significant bit.
                    data |= on ? 0x80 : 0;
                    if ((x + 1) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 1];
                    }
                    else
                        d = 0xffffff;
                    on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    data |= on ? 0x40 : 0;
                    if ((x + 2) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 2];
                    }
                    else
                        d = 0xffffff;
                    on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    data |= on ? 0x20 : 0;
                    if ((x + 3) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 3];
                    }
                    else
                        d = 0xffffff;
                    on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    data |= on ? 0x10 : 0;
                    if ((x + 4) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 4];
                    }
                    else
                        d = 0xffffff;
                    on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    data |= on ? 0x08 : 0;
                    if ((x + 5) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 5];
                    }
                    else
                        d = 0xffffff;
                    on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    data |= on ? 0x04 : 0;
                    if ((x + 6) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 6];
                    }
                    else
                        d = 0xffffff;
                    on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    data |= on ? 0x02 : 0;
                    if ((x + 7) < width)
                    {
                        d = 0xfffffff & pixels[y * width + x + 7];
                    }
                    else
                        d = 0xffffff;
                    on = (((d >>  0) & 0xff) + ((d >>  8) & 0xff) + ((d >> 16) & 0xff)) < 0x180;
                    data |= on ? 0x01 : 0;
                    cmdLine[x >> 3] = (byte)data;
                }

                // Each row is sent as a full head-width line.
                addToDoc(m_Document, cmdLine);
            }

        } catch (Exception e)
        {
            throw new IllegalArgumentException("Cannot write image from " + fileName, e);
        }
    }

    // -------------------------------------------------------------------------------------------------------------------------------------

    /// <summary>Get the document data</summary><br>
    /// <returns>Document data as a byte array</returns>
    @Override
    public byte[] getDocumentData()
    {
        // Returns a new array holding the bytes added so far.
        return m_Document.toByteArray();
    }

    // Properties

    ///<summary>Get the currently selected printer model</summary>
    ///<returns>the currently selected printer model</returns>
    public PrinterModel getPrinterModel()
    {
        return m_printerModel;
    }

    ///<summary>Set the printer model</summary>
    ///<remarks><p>Note that the printer model is used to set the print head width.</p></remarks>
    ///<param name="printerModel">The printer model</param>
    public void setPrinterModel(PrinterModel printerModel)
    {
        m_printerModel = printerModel;
    }
}

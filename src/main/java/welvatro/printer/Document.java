/*
 * Collects a printer document as bytes: subclasses append command and data bytes to m_Document
 * through addToDoc and return the finished bytes through getDocumentData.
 */
package welvatro.printer;

import java.io.ByteArrayOutputStream;

/// <summary>Base of the printer documents: holds the bytes made so far</summary>
public abstract class Document
{
//////// Constants
    protected static final int ESC = 0x1B;		///< escape byte that starts a command

//////// Member data
    protected ByteArrayOutputStream m_Document = new ByteArrayOutputStream();	///< document bytes so far

//////// Operations

    /// <summary>Append bytes to a stream</summary><br>
    /// <param name="stream">Stream to which the bytes are added</param>
    /// <param name="data">Bytes to add</param>
    protected void addToDoc(ByteArrayOutputStream stream, byte[] data)
    {
        // Writes the whole array from offset zero, so an empty array adds nothing.
        stream.write(data, 0, data.length);
    }

    /// <summary>Get the document data</summary><br>
    /// <returns>Document data as a byte array</returns>
    public abstract byte[] getDocumentData();
}

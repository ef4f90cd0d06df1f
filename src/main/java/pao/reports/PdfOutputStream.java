/*
 * In-memory byte buffer for building PDF output. Every string is encoded as SJIS, and size()
 * serves as the current byte offset.
 */
package pao.reports;

import java.io.ByteArrayOutputStream;

class PdfOutputStream extends ByteArrayOutputStream {
    private java.io.PrintStream printStream = new java.io.PrintStream(this);
    
    public PdfOutputStream() {
        
    }
    
    public void write(String value) {
        try {
            // If SJIS is unavailable, the stack trace is printed and nothing is written, so later
            // offsets would not include those bytes.
            byte[] buf = value.getBytes("SJIS");
            super.write(buf, 0, buf.length);
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    /*
     * Overloads that format through java.text.MessageFormat
     */
    public void write(String format, Object value) {
        write(format, new Object[] { value });
    }
    
    public void write(String format, Object[] values) {
        // MessageFormat treats single quotes and braces in the format specially, so literal text
        // containing them must be quoted.
        java.text.MessageFormat message = new java.text.MessageFormat(format);
        
        write(message.format(values));
    }
    
    public void writeLine(String value) {
        write(value + "\r\n");
    }
    
    public void writeLine(String format, Object value) {
        writeLine(format, new Object[] { value });
    }
    
    public void writeLine(String format, Object[] values) {
        java.text.MessageFormat message = new java.text.MessageFormat(format);
        
        writeLine(message.format(values));
    }
    
    /**
     * Closing the PrintStream also closes this stream; any IOException is ignored.
     */
    public void close() {
        try {
            printStream.close();
            super.close();
        } catch (java.io.IOException e) {
        }
    }

    public String toString() {
        try {
            return super.toString("SJIS");
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}

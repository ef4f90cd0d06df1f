/*
 * Supplies the line-break character, fixed at '\n', through a static getter.
 */
package pao.reports;

class Environment {
    private static char newLine = '\n';
    
    public static char getNewLine() {
        return newLine;
    }
}

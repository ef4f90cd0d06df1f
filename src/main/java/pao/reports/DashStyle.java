package pao.reports;

/**
 * Exposes five shared DashStyle references through static getters, each returning its private
 * static field directly, so every caller of one getter receives the same reference.
 */
class DashStyle {
    private static DashStyle solid;
    private static DashStyle dot;
    private static DashStyle dash;
    private static DashStyle dashdot;
    private static DashStyle dashdotdot;
    
    public static DashStyle getSolid() {
        return solid;
    }
    
    public static DashStyle getDot() {
        return dot;
    }
    
    public static DashStyle getDash() {
        return dash;
    }
    
    public static DashStyle getDashDot() {
        return dashdot;
    }
    
    public static DashStyle getDashDotDot() {
        return dashdotdot;
    }
}
